/*
 * Every setting lives in Builder, and start reads them again on each call, so one AnimManager can
 * be played more than once. stop cancels whatever the image's view animator is running. start does
 * nothing unless both the image and the target view are set.
 */
package com.garrilix.answerqy.anim

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * A short fly-out animation: the image view starts over the target view and grows and fades
 * there, for duration ms; the listener hears its start and end. An http image URL is loaded into
 * the image first, otherwise the image keeps its own picture.
 */
class AnimManager private constructor(private val builder: Builder) {
    enum class AnimModule(val scale: Float) { SMALL(1.5f), LARGE(2.5f) }

    interface AnimListener {
        fun onAnimStart(manager: AnimManager)

        fun onAnimEnd(manager: AnimManager)
    }

    fun start() {
        val image = builder.targetImage ?: return
        val target = builder.targetView ?: return
        // Glide loads only when a context is set as well; the load is asynchronous, so the picture
        // can change while the animation runs.
        builder.imageUrl?.takeIf { it.startsWith("http") }?.let { url -> builder.context?.let { Glide.with(it).load(url).into(image) } }
        val targetXY = IntArray(2).also { target.getLocationInWindow(it) }
        val parentXY = IntArray(2).also { (image.parent as? View)?.getLocationInWindow(it) }
        // Translation moves the image from its laid-out place onto the target: with the target at
        // window x 300, the parent at 100 and the image's left at 20, translationX is 180, so the
        // image's left edge lands at 100 + 20 + 180 = 300.
        image.translationX = (targetXY[0] - parentXY[0]).toFloat() - image.left
        image.translationY = (targetXY[1] - parentXY[1]).toFloat() - image.top
        // Alpha and scale are reset so a later start begins at full size and full opacity after an
        // earlier run.
        image.alpha = 1f
        image.scaleX = 1f
        image.scaleY = 1f
        image.visibility = View.VISIBLE
        builder.listener?.onAnimStart(this)
        // Grows to 1.5 or 2.5 times, by module, and fades to alpha 0 over the same duration, 500
        // ms unless set.
        image.animate().scaleX(builder.module.scale).scaleY(builder.module.scale).alpha(0f).setDuration(builder.duration)
            .withEndAction {
                image.visibility = View.INVISIBLE
                builder.listener?.onAnimEnd(this)
            }.start()
    }

    fun stop() {
        builder.targetImage?.animate()?.cancel()
    }

    class Builder {
        internal var context: Context? = null
        internal var duration = 500L
        internal var module = AnimModule.SMALL
        internal var targetView: View? = null
        internal var targetImage: ImageView? = null
        internal var listener: AnimListener? = null
        internal var imageUrl: String? = null

        fun context(context: Context) = apply { this.context = context }
        fun duration(duration: Long) = apply { this.duration = duration }
        fun module(module: AnimModule) = apply { this.module = module }
        fun targetView(view: View) = apply { targetView = view }
        fun targetImage(image: ImageView) = apply { targetImage = image }
        fun listener(listener: AnimListener) = apply { this.listener = listener }
        fun imageUrl(url: String) = apply { imageUrl = url }
        fun build(): AnimManager = AnimManager(this)
    }
}
