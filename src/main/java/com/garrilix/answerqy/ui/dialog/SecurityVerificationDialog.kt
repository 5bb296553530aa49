package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.event.AdPosition
import com.garrilix.common.helper.txauth.MessageAuthActivity

/** A withdrawal needs a bound phone: the SMS check binds it, and the view model hears the result (bindPhoneResult). */
@SuppressLint("ViewConstructor")
class SecurityVerificationDialog(private val activity: Activity, private val viewModel: AnswerHomeViewModel) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "安全验证"
        tvMessage.text = "为保障资金安全，提现前请先验证手机号"
        btnConfirm.text = "去验证"
    }

    override fun onConfirm() = activity.startActivity(Intent(activity, MessageAuthActivity::class.java).putExtra("position", AdPosition.MESSAGE_AUTH))
}
