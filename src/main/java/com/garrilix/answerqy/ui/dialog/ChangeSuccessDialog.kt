package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup

/** The page was refreshed with a change that went through. */
@SuppressLint("ViewConstructor")
class ChangeSuccessDialog(activity: Activity) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "修改成功"
        tvMessage.text = "你的信息已更新"
        btnConfirm.text = "我知道了"
    }
}
