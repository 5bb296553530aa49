package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup

/** Withdraws amount to Alipay: 2 withdraws, 1 binds Alipay first (bound tells it is bound), 3 opens the real-name check. */
@SuppressLint("ViewConstructor")
class AliPayBindDialog(activity: Activity, private val amount: Float, private val bound: Boolean, private val callback: (Int) -> Unit) :
    HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "¥$amount 可提现到支付宝"
        tvMessage.text = "实名认证"
        tvMessage.setOnClickListener { dismiss(); callback(3) }
        btnConfirm.text = "立即提现"
        if (!bound) showOther("绑定支付宝")
    }

    override fun onConfirm() = callback(2)

    override fun onOther() = callback(1)
}
