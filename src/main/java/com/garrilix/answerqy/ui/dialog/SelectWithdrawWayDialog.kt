/*
 * Lets the user withdraw the finished challenge's money: the main button calls applyWithdraw(2)
 * and the second button calls applyWithdraw(1).
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel

/** Withdraws the finished challenge's money to Alipay or WeChat. */
@SuppressLint("ViewConstructor")
class SelectWithdrawWayDialog(activity: Activity, private val viewModel: AnswerHomeViewModel) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "选择提现方式"
        tvMessage.text = "千元挑战奖励将提现到你选择的账户"
        btnConfirm.text = "提现到支付宝"
        showOther("提现到微信")
    }

    /**
     * The outcome arrives on applyWithdrawResult: true on success, or false with a toast on error.
     */
    override fun onConfirm() = viewModel.applyWithdraw(2)

    override fun onOther() = viewModel.applyWithdraw(1)
}
