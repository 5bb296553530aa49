package com.garrilix.common.widget.wheelsurfview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * A prize wheel of SLOTS slots, numbered 1 from the top going counter-clockwise, with a go button
 * in its middle. A tap on the button asks the listener (rotateBefore); startRotate spins the
 * wheel a few turns to a slot and tells the listener where it stopped (rotateEnd).
 */
class WheelSurfView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val wheel = Wheel(context)
    private val goButton = ImageView(context)
    private var listener: RotateListener? = null
    private var animator: ValueAnimator? = null

    init {
        addView(wheel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val size = (72 * resources.displayMetrics.density).toInt()
        goButton.setBackgroundColor(Color.parseColor("#F23229"))
        goButton.setOnClickListener { listener?.rotateBefore(goButton) }
        addView(goButton, LayoutParams(size, size, Gravity.CENTER))
        addView(TextView(context).apply {
            text = "开始"
            setTextColor(Color.WHITE)
            textSize = 18f
            isClickable = false
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setRotateListener(listener: RotateListener) {
        this.listener = listener
    }

    /** Spins to slot position (1..SLOTS). */
    fun startRotate(position: Int) {
        animator?.cancel()
        val slotAngle = 360f / SLOTS
        val start = wheel.rotation % 360
        val target = TURNS * 360f + (position - 1) * slotAngle
        animator = ValueAnimator.ofFloat(start, target).apply {
            duration = DURATION_MS
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                wheel.rotation = it.animatedValue as Float
                listener?.rotating(it)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.rotateEnd(position, null)
                }
            })
            start()
        }
    }

    /** The slots: coloured sectors, alternating so that each can be told apart. */
    private class Wheel(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val colors = intArrayOf(Color.parseColor("#FFC107"), Color.parseColor("#FF7043"))

        override fun onDraw(canvas: Canvas) {
            val size = minOf(width, height).toFloat()
            val oval = RectF((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
            val sweep = 360f / SLOTS
            for (slot in 0 until SLOTS) {
                paint.color = colors[slot % colors.size]
                canvas.drawArc(oval, -90 - sweep / 2 - slot * sweep, sweep, true, paint)
            }
        }
    }

    companion object {
        const val SLOTS = 8
        private const val TURNS = 4
        private const val DURATION_MS = 3000L
    }
}
