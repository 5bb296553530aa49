/*
 * Shows the withdrawn amount in a centered popup. The OK button only dismisses it, and the onClose
 * callback runs from onDismiss, so it fires whichever way the popup is closed.
 */
package com.ralrolio.common_business.ninelottery.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R

/** The nine-grid lottery's prize was withdrawn; closing it tells the page. */
@SuppressLint("ViewConstructor")
class NineLotteryWithdrawSuccessDialog(activity: Activity, private val money: String, private val onClose: () -> Unit) :
    CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_nine_lottery_withdraw_success

    override fun onCreate() {
        super.onCreate()
        // money is shown as given; for example "0.3" becomes "+0.3元".
        findViewById<TextView>(R.id.tv_money).text = "+${money}元"
        findViewById<View>(R.id.btn_ok).setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }
}
