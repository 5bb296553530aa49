package com.garrilix.answerqy.redenveloprain.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.answerqy.R
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import unnamed.ResultCallback

/**
 * The red rain: catching it takes one of today's rains from the server; the page closes with the
 * money (get_red) and experience (get_exp) it gave as its result.
 */
class RedEnvelopRainFallingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_home_action, container, false).apply {
            findViewById<TextView>(R.id.tv_title).text = "红包雨"
            findViewById<TextView>(R.id.tv_message).text = "红包从天而降，快来抢！"
            findViewById<TextView>(R.id.btn_confirm).apply { text = "抢红包" }.setOnClickListener { catchRain() }
            findViewById<View>(R.id.btn_close).setOnClickListener { activity?.finish() }
        }

    private fun catchRain() {
        NetworkClient.request("takeRedRain", emptyMap(), RedPackageBean::class.java, object : ResultCallback<RedPackageBean?> {
            override fun onSuccess(result: RedPackageBean?, status: Int) {
                activity?.run {
                    setResult(Activity.RESULT_OK, Intent().putExtra("get_exp", result?.getExp() ?: 0).putExtra("get_red", result?.getRed() ?: "0.00"))
                    finish()
                }
            }

            override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
        })
    }
}
