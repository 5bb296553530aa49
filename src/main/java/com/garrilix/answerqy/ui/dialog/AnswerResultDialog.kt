package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.garrilix.common.bean.AnswerNewQYResultBean

/** The 1000-yuan challenge's result: type 0 while it goes on (option 0 joins again), type 1 once it ended (option 1). */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(activity: Activity, private val type: Int, private val result: AnswerNewQYResultBean?, private val callback: (Int) -> Unit) :
    HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = if (type == 0) "千元挑战进行中" else "千元挑战已结束"
        tvMessage.text = "已答对${result?.cg_num ?: 0}题"
        btnConfirm.text = if (type == 0) "继续挑战" else "去提现"
    }

    override fun onConfirm() = callback(type)
}
