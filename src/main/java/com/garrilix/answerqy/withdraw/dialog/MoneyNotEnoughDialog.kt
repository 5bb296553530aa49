/*
 * Shows a centered popup stating the minimum withdrawal amount passed in as money, with a single
 * button that closes it; nothing is reported back to the caller.
 */
package com.garrilix.answerqy.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogWithdrawMoneyNotEnoughBinding
import com.garrilix.common.app.AppConstants
import com.lxj.xpopup.core.CenterPopupView
import unnamed.DisplayUtils

@SuppressLint("ViewConstructor")
class MoneyNotEnoughDialog(
    activity: Activity,
    private val money: String
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_money_not_enough

    override fun getMaxWidth() = DisplayUtils.calcMaxWidth(AppConstants.dialogMargin)

    // Binds the layout and wires up the button
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        DataBindingUtil.bind<DialogWithdrawMoneyNotEnoughBinding>(popupImplView)?.run {
            // money is inserted verbatim, so the caller must pass it already formatted, and the \n
            // forces a fixed line break in the message.
            tvMessage.text = "当前最小提现金额为$money，继续答\n题赚钱吧！"
            btnConfirm.setOnClickListener{
                onConfirmClick(it)
            }
        }
    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }
}
