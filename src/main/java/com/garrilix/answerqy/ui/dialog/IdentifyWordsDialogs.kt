/*
 * Three popups of the identify-words round, each reporting the user's choice as a Boolean: true
 * for the main button, false for the second. All three hide their close button. The two that have
 * a show method also turn off dismissal by outside touch, so the choice comes from one of the two
 * buttons.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.garrilix.common.bean.IdentifyWordsAnswerBean
import com.garrilix.common.bean.IdentifyWordsBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/*
 * The identify-words game's dialogs.
 */

/** Leaving the round: staying is callback(true), giving it up callback(false). */
@SuppressLint("ViewConstructor")
class ExitIdentifyWordsDialog(activity: Activity, private val message: String, private val callback: (Boolean) -> Unit) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "确定要放弃吗？"
        // An empty message falls back to the default warning that the round's progress will be
        // cleared.
        tvMessage.text = message.ifEmpty { "放弃后本轮进度将清空" }
        btnConfirm.text = "继续挑战"
        showOther("放弃")
        // Hiding close leaves only the two answers, so the callback receives either true or false
        // from a button.
        btnClose.visibility = android.view.View.GONE
    }

    override fun onConfirm() = callback(true)

    override fun onOther() = callback(false)

    companion object {
        // Returns the shown popup so the caller can dismiss it itself; touches outside do not
        // close it.
        @JvmStatic
        fun show(activity: Activity, message: String, callback: (Boolean) -> Unit): BasePopupView? =
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(ExitIdentifyWordsDialog(activity, message, callback)).show()
    }
}

/** A miss (from 0) or the time ran out (from 1): a video revives, callback(true); refusing is callback(false). */
@SuppressLint("ViewConstructor")
class IdentifyWordsResultDialog(activity: Activity, private val bean: IdentifyWordsBean, private val from: Int, private val callback: (Boolean) -> Unit) :
    HomeActionPopup(activity) {
    override fun bind() {
        // Only 0 reads as a wrong answer; any other value of from gives the time-out title.
        tvTitle.text = if (from == 0) "答错了" else "时间到了"
        // Missing progress shows as 0/0; for example, start 3 and len 10 read 已答对3/10题.
        tvMessage.text = "已答对${bean.speedProgress?.start ?: 0}/${bean.speedProgress?.len ?: 0}题，看视频可复活继续"
        btnConfirm.text = "看视频复活"
        showOther("放弃")
        btnClose.visibility = android.view.View.GONE
    }

    override fun onConfirm() = callback(true)

    override fun onOther() = callback(false)

    companion object {
        @JvmStatic
        fun show(activity: Activity, bean: IdentifyWordsBean, from: Int, callback: (Boolean) -> Unit): BasePopupView? =
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(IdentifyWordsResultDialog(activity, bean, from, callback)).show()
    }
}

/** The round is won: claiming all after a video is callback(true), one at once callback(false). */
@SuppressLint("ViewConstructor")
class IdentifyWordsFinishDialog(activity: Activity, private val bean: IdentifyWordsAnswerBean, private val callback: (Boolean) -> Unit) :
    HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "挑战成功"
        // Only len is shown: len 10 gives 连续答对10题, and a missing speedProgress shows 0.
        tvMessage.text = "连续答对${bean.speedProgress?.len ?: 0}题，宝箱已开启"
        btnConfirm.text = "看视频全部领取"
        showOther("只领一个")
        btnClose.visibility = android.view.View.GONE
    }

    override fun onConfirm() = callback(true)

    override fun onOther() = callback(false)
}
