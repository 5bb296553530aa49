/*
 * Gives the guide library a white label placed below the highlighted anchor, centred on it and
 * offset 10 downward. Tapping the label clicks the anchor and then runs any action set through
 * setOnSignupClick.
 */
package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component

/** The guide's note under the challenge's sign-up button; tapping it signs up. */
class ComponentAnswerSignup(private val anchor: View) : Component {
    private var onSignupClick: (() -> Unit)? = null

    fun setOnSignupClick(action: () -> Unit) {
        onSignupClick = action
    }

    override fun getView(inflater: LayoutInflater): View = TextView(inflater.context).apply {
        text = "点这里报名千元挑战"
        setTextColor(0xFFFFFFFF.toInt())
        textSize = 16f
        // The anchor's click runs first, so the sign-up still happens when no action was set.
        setOnClickListener {
            anchor.performClick()
            onSignupClick?.invoke()
        }
    }

    override fun getAnchor(): Int = Component.ANCHOR_BOTTOM

    override fun getFitPosition(): Int = Component.FIT_CENTER

    override fun getXOffset(): Int = 0

    override fun getYOffset(): Int = 10
}
