package com.garrilix.common.widget.wheelsurfview

import android.animation.ValueAnimator
import android.widget.ImageView

/** What a wheel tells while it is spun: before (its go button was tapped), during, and where it stopped. */
interface RotateListener {
    fun rotateBefore(view: ImageView?)

    fun rotating(valueAnimator: ValueAnimator?)

    fun rotateEnd(position: Int, des: String?)
}
