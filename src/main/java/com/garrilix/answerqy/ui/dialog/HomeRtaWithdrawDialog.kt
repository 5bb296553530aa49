/*
 * Offers the RTA user a withdrawal or an Alipay binding, and reports the outcome through the
 * callbacks. The confirm button asks the server to withdraw and passes the returned money on. The
 * second button starts the Alipay binding flow. The static show builds the popup through XPopup.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import com.lxj.xpopup.XPopup
import unnamed.ResultCallback
import unnamed.ZfbBindCallback
import unnamed.ZfbBinder

/** The RTA user's Alipay money: withdrawn (onWithdraw with the money), Alipay bound (onBound), or left (onOther). */
@SuppressLint("ViewConstructor")
class HomeRtaWithdrawDialog(private val activity: Activity, private val onWithdraw: (String?) -> Unit, private val onBound: () -> Unit,
                            private val onOther: () -> Unit) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "支付宝专享现金"
        tvMessage.text = "绑定支付宝即可立即提现"
        btnConfirm.text = "立即提现"
        showOther("绑定支付宝")
    }

    /**
     * Sends rtaWithdraw with no parameters. On success the money, which may be null, goes to
     * onWithdraw; on error only a toast shows the server's message.
     */
    override fun onConfirm() = NetworkClient.request("rtaWithdraw", emptyMap(), SignInResultBean::class.java, object : ResultCallback<SignInResultBean?> {
        override fun onSuccess(result: SignInResultBean?, status: Int) = onWithdraw(result?.money)

        override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
    })

    /**
     * A new ZfbBinder is made for each tap; only a successful binding reaches onBound, and a
     * failure just shows its message.
     */
    override fun onOther() = ZfbBinder(activity, object : ZfbBindCallback {
        override fun onZfbBound() = onBound()

        override fun onZfbBindFailed(msg: String) = ToastHelper.showToast(msg)
    }).bind()

    override fun onClose() = onOther()

    companion object {
        @JvmStatic
        fun show(activity: Activity, onWithdraw: (String?) -> Unit, onBound: () -> Unit, onOther: () -> Unit) {
            // Wraps a new instance in a default XPopup builder, so outside touches follow the
            // library's default behaviour.
            XPopup.Builder(activity).asCustom(HomeRtaWithdrawDialog(activity, onWithdraw, onBound, onOther)).show()
        }
    }
}
