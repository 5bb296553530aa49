/*
 * Shows the out-of-lives dialog and reports the chosen action as a number to the Callback set by
 * its page. show stores the progress text that bind turns into the message, and bind wires all
 * three buttons to onClick. onClick does not act itself; it hands the tap to the click aspect.
 * handleClick dismisses the dialog and maps the button id to 2, 3 or 0.
 */
package com.garrilix.answerqy.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.garrilix.answerqy.R
import com.garrilix.common.bean.LiveInfoBean
import com.quateto.base.ActionDialogFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import unnamed.AspectRunner

/**
 * No lives left in the classic game: a video gives one (type 2), the wheel lottery may give more
 * (type 3), closing leaves answering (type 0). Taps go through the click aspect.
 */
class AddLifeDialogFragment : ActionDialogFragment(), View.OnClickListener {
    fun interface Callback {
        fun onAction(type: Int)
    }

    private var callback: Callback? = null
    /**
     * Null until show supplies it; when null or empty, bind falls back to a plain video prompt.
     */
    private var allProgress: String? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun show(manager: FragmentManager, tag: String, allProgress: String, bean: LiveInfoBean) {
        this.allProgress = allProgress
        show(manager, tag)
    }

    override fun bind() {
        tvTitle.text = "体力不足"
        // The progress text is parsed as HTML with flag 0, the legacy mode, so its markup is
        // rendered rather than shown as tags.
        tvMessage.text = if (allProgress.isNullOrEmpty()) "看视频可领取体力" else android.text.Html.fromHtml(allProgress, 0)
        btnConfirm.text = "看视频领体力"
        showOther("幸运大转盘")
        listOf(btnConfirm, btnOther, btnClose).forEach { it.setOnClickListener(this) }
    }

    override fun onClick(v: View) {
        // Packs the dialog, the tapped view and a join point built from staticPart into a closure,
        // and passes it to the aspect's around advice instead of handling the tap here.
        val closure = AddLifeDialogClickCall(arrayOf(this, v, Factory.makeJP(staticPart, this, this, v)))
        AspectRunner.aspectOf().aroundOnClick(closure.linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart = Factory("AddLifeDialogFragment.kt", AddLifeDialogFragment::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("1", "onClick", AddLifeDialogFragment::class.java.name, "android.view.View", "v", "", "void"), 44)
        }

        @JvmStatic
        fun newInstance(): AddLifeDialogFragment = AddLifeDialogFragment()

        /** The video (2), the lottery (3) or closing (0): the dialog closes and its page acts. */
        @JvmStatic
        fun handleClick(fragment: AddLifeDialogFragment, view: View, joinPoint: JoinPoint) {
            // dismissAllowingStateLoss avoids an exception after the page has saved its state.
            // With no callback the dialog only closes, and btnClose or any other id maps to 0.
            fragment.dismissAllowingStateLoss()
            fragment.callback?.onAction(
                when (view.id) {
                    R.id.btn_confirm -> 2
                    R.id.btn_other -> 3
                    else -> 0
                }
            )
        }
    }
}
