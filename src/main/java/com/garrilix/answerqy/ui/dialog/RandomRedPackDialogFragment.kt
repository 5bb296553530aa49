/*
 * Shows a red packet tied to a question number, with its money and experience. The confirm tap is
 * routed through AspectRunner's around-click advice, and handleClick dismisses the dialog.
 */
package com.garrilix.answerqy.ui.dialog

import android.view.View
import com.garrilix.answerqy.ui.dialog.base.RedPackDialogFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import unnamed.AspectRunner

/** The packet a passed classic question paid: its money and experience; taps go through the click aspect. */
class RandomRedPackDialogFragment : RedPackDialogFragment(), View.OnClickListener {
    override fun bind() {
        // A missing question_num leaves the number blank, and missing money or experience shows 0.
        tvTitle.text = "第${data?.question_num ?: ""}题红包"
        tvMessage.text = "¥${data?.getRed() ?: "0"}  +${data?.getExp() ?: 0}经验"
        btnConfirm.text = "开心收下"
        // Only the confirm button gets this listener here; the close link is not wired to it.
        btnConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Packs the fragment, the view and a join point built from staticPart into the closure
        // that aroundOnClick receives.
        val closure = RandomRedPackDialogClickCall(arrayOf(this, v, Factory.makeJP(staticPart, this, this, v)))
        AspectRunner.aspectOf().aroundOnClick(closure.linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once for the class; it describes onClick(View) as a method-execution join point
         * and is reused for every tap.
         */
        private val staticPart: JoinPoint.StaticPart = Factory("RandomRedPackDialogFragment.kt", RandomRedPackDialogFragment::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("1", "onClick", RandomRedPackDialogFragment::class.java.name, "android.view.View", "v", "", "void"), 23)
        }

        @JvmStatic
        fun newInstance(): RandomRedPackDialogFragment = RandomRedPackDialogFragment()

        /** The packet's money is already in the account: the tap closes it. */
        @JvmStatic
        fun handleClick(fragment: RandomRedPackDialogFragment, view: View, joinPoint: JoinPoint) = fragment.dismissAllowingStateLoss()
    }
}
