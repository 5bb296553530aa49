/*
 * Shows the RTA withdrawal offer and reports the choice through two callback objects. Confirm runs
 * onTake and the close link runs onClosed, each after the popup is dismissed.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.activity.RtaOfferTakenCallback
import com.garrilix.answerqy.ui.activity.RtaOfferClosedCallback
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.lxj.xpopup.XPopup

/** The RTA withdrawal offer: taken (onTake) or closed (onClosed). */
@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(activity: Activity, private val onTake: RtaOfferTakenCallback, private val onClosed: RtaOfferClosedCallback) :
    HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "恭喜获得提现机会"
        tvMessage.text = "现金可立即提现到支付宝"
        btnConfirm.text = "去提现"
    }

    override fun onConfirm() = onTake.onCall()

    override fun onClose() = onClosed.onCall()

    companion object {
        @JvmStatic
        fun show(activity: Activity, onTake: RtaOfferTakenCallback, onClosed: RtaOfferClosedCallback) {
            // Touching outside does not close this popup, so an outside tap can never skip both
            // callbacks.
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(TargetWithdrawDialog(activity, onTake, onClosed)).show()
        }
    }
}
