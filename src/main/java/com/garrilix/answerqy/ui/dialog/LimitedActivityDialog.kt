/*
 * Offers sign-up to the 1000-yuan challenge and forwards each of its three buttons to one
 * OnActionListener method, after HomeActionPopup has dismissed the popup.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup

/** The 1000-yuan challenge's sign-up: signing up (onConfirm), its rules, or closing. */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(activity: Activity, private val listener: OnActionListener) : HomeActionPopup(activity) {
    interface OnActionListener {
        fun onDismiss()

        fun onRulesClick()

        fun onConfirm()
    }

    override fun bind() {
        tvTitle.text = "限时活动：千元挑战"
        tvMessage.text = "答对1000题，可提现1000元"
        btnConfirm.text = "立即报名"
        // The rules button only appears through showOther; it reaches onRulesClick through
        // onOther.
        showOther("活动规则")
    }

    override fun onConfirm() = listener.onConfirm()

    override fun onOther() = listener.onRulesClick()

    override fun onClose() = listener.onDismiss()
}
