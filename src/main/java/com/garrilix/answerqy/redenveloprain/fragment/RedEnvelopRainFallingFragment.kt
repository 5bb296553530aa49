package com.garrilix.answerqy.redenveloprain.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import unnamed.DisplayUtils
import unnamed.ResultCallback
import kotlin.random.Random

/**
 * The red rain: for RAIN_MILLIS envelopes fall from the top, and a tap catches one. Then the
 * envelopes caught take one of today's rains from the server; the page closes with the money
 * (get_red) and experience (get_exp) it gave as its result.
 */
class RedEnvelopRainFallingFragment : Fragment() {
    private var caught = 0
    private var ticks = 0
    private lateinit var rain: FrameLayout
    private lateinit var status: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rain = FrameLayout(inflater.context).apply { setBackgroundColor(Color.parseColor("#B71C1C")) }
        status = TextView(inflater.context).apply {
            setTextColor(Color.WHITE)
            textSize = 18f
        }
        rain.addView(status, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        tick.run()
        return rain
    }

    /** Each frame the envelopes fall a step and those past the bottom go; each DROP_MILLIS one more falls, until the rain's time is up. */
    private val tick: Runnable = Runnable {
        val left = RAIN_MILLIS - ticks * FRAME_MILLIS
        if (left <= 0) return@Runnable takeRain()
        status.text = "红包雨 ${(left + 999) / 1000}s  已抢到${caught}个"
        for (i in rain.childCount - 1 downTo 1) {
            val envelope = rain.getChildAt(i)
            envelope.translationY += rain.height * FRAME_MILLIS / FALL_MILLIS.toFloat()
            if (envelope.translationY > rain.height) rain.removeView(envelope)
        }
        if (ticks++ % (DROP_MILLIS / FRAME_MILLIS) == 0L) drop()
        rain.postDelayed(tick, FRAME_MILLIS)
    }

    /** One envelope falls from a random place along the top; tapped, it is caught. */
    private fun drop() {
        val size = DisplayUtils.dp2px(rain.context, 56f)
        val envelope = TextView(rain.context).apply {
            text = "红包"
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#FFEB3B"))
            setBackgroundColor(Color.parseColor("#F44336"))
            x = Random.nextInt(maxOf(1, rain.width - size)).toFloat()
            translationY = -size.toFloat()
            setOnClickListener {
                caught++
                rain.removeView(it)
            }
        }
        rain.addView(envelope, FrameLayout.LayoutParams(size, size))
    }

    private fun takeRain() {
        rain.removeAllViews()
        rain.addView(status)
        status.text = "已抢到${caught}个红包"
        NetworkClient.request("takeRedRain", mapOf("count" to caught), RedPackageBean::class.java, object : ResultCallback<RedPackageBean?> {
            override fun onSuccess(result: RedPackageBean?, status: Int) {
                activity?.run {
                    setResult(Activity.RESULT_OK, Intent().putExtra("get_exp", result?.getExp() ?: 0).putExtra("get_red", result?.getRed() ?: "0.00"))
                    finish()
                }
            }

            override fun onError(msg: String?, status: Int) {
                ToastHelper.showToast(msg)
                activity?.finish()
            }
        })
    }

    override fun onDestroyView() {
        rain.removeCallbacks(tick)
        super.onDestroyView()
    }

    companion object {
        const val RAIN_MILLIS = 10_000L
        private const val FRAME_MILLIS = 50L
        private const val DROP_MILLIS = 500L
        private const val FALL_MILLIS = 3_000L
    }
}
