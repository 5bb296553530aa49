package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup

/*
 * The picture idiom game's dialogs.
 */

/** A right answer: content questions are left; going on and closing both call their listener. */
@SuppressLint("ViewConstructor")
class PicGuessIdiomNextDialog(activity: Activity, private val content: String, private val confirmListener: () -> Unit,
                              private val cancelListener: () -> Unit) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "回答正确"
        tvMessage.text = "再答对${content}可领红包"
        btnConfirm.text = "下一题"
    }

    override fun onConfirm() = confirmListener()

    override fun onClose() = cancelListener()
}

/** The last question was right: a red paper of at least minAmount (chance of value more) after a video, or one at once. */
@SuppressLint("ViewConstructor")
class PicGuessIdiomRedDialog(activity: Activity, private val minAmount: Double, private val chance: Double, private val value: Int,
                             private val confirmListener: () -> Unit, private val cancelListener: () -> Unit) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "恭喜闯关成功"
        tvMessage.text = "最低¥$minAmount，${(chance * 100).toInt()}%机会得¥$value"
        btnConfirm.text = "看视频领全部"
        showOther("只领一个")
        btnClose.visibility = android.view.View.GONE
    }

    override fun onConfirm() = confirmListener()

    override fun onOther() = cancelListener()
}

/** The tip: the idiom's first character. */
@SuppressLint("ViewConstructor")
class PicGuessIdiomTipsDialog(activity: Activity, private val idiom: String, private val callback: () -> Unit) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "提示"
        tvMessage.text = "成语的第一个字是「${idiom.take(1)}」"
        btnConfirm.text = "知道了"
    }

    override fun onConfirm() = callback()
}

/** Today's questions are all done; closing it closes the game. */
@SuppressLint("ViewConstructor")
class PicGuessIdiomFinishDialog(activity: Activity, private val callback: () -> Unit) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "今日题目已全部完成"
        tvMessage.text = "明天再来吧"
        btnConfirm.text = "好的"
        btnClose.visibility = android.view.View.GONE
    }

    override fun onConfirm() = callback()
}
