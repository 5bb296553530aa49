/*
 * Shows the red packet from a shake with its money and experience. Both buttons send their tap
 * through AspectRunner's around-click advice, and handleClick dismisses the dialog.
 */
package com.garrilix.answerqy.ui.dialog

import android.view.View
import com.garrilix.answerqy.ui.dialog.base.RedPackDialogFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import unnamed.AspectRunner

/** The red packet the shake gave: its money and experience; taps go through the click aspect. */
class ShowRedPackDialogFragment : RedPackDialogFragment(), View.OnClickListener {
    override fun bind() {
        tvTitle.text = "摇到红包"
        // Missing data shows ¥0 and +0.
        tvMessage.text = "¥${data?.getRed() ?: "0"}  +${data?.getExp() ?: 0}经验"
        btnConfirm.text = "开心收下"
        btnConfirm.setOnClickListener(this)
        // The close link shares the confirm button's listener, so both reach the same aspect path
        // and handleClick does not tell them apart.
        btnClose.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Packs the fragment, the view and a join point from staticPart into the closure handed to
        // aroundOnClick.
        val closure = ShowRedPackDialogClickCall(arrayOf(this, v, Factory.makeJP(staticPart, this, this, v)))
        AspectRunner.aspectOf().aroundOnClick(closure.linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Made once for the class and reused for every tap's join point.
         */
        private val staticPart: JoinPoint.StaticPart = Factory("ShowRedPackDialogFragment.kt", ShowRedPackDialogFragment::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("1", "onClick", ShowRedPackDialogFragment::class.java.name, "android.view.View", "v", "", "void"), 44)
        }

        @JvmStatic
        fun newInstance(): ShowRedPackDialogFragment = ShowRedPackDialogFragment()

        /** Either button closes the packet: its money is already in the account. */
        @JvmStatic
        fun handleClick(fragment: ShowRedPackDialogFragment, view: View, joinPoint: JoinPoint) = fragment.dismissAllowingStateLoss()
    }
}
