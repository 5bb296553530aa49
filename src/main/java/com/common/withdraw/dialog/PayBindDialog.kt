/*
 * Asks the user to bind a payout account after a failed payout: payType 2 picks one icon and
 * account name, any other value the other. Confirm hands payType back through callback and cancel
 * runs the optional cancelCallback, each then dismissing.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.AppConstants
import com.lxj.xpopup.core.CenterPopupView
import unnamed.DisplayUtils

@SuppressLint("ViewConstructor")
class PayBindDialog(activity: Activity, private val payType: Int, private val callback: (Int) -> Unit, private val cancelCallback: (() -> Unit)? = null) :
    CenterPopupView(activity) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_bind_pay
    }

    /**
     * Caps the popup at the screen width that DisplayUtils reports.
     */
    override fun getMaxWidth(): Int {
        return DisplayUtils.getScreenWidth(AppConstants.INSTANCE)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // If binding fails, dataView is null and the texts and listeners are all skipped, leaving
        // the buttons without listeners.
        val dataView: DialogWithdrawBindPayBinding? = DataBindingUtil.bind<DialogWithdrawBindPayBinding>(popupImplView)
        dataView?.apply {
            iconIv.setImageResource(if (payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            titleTv.text = (if (payType == 2) "支付宝" else "微信") + "打款失败"
            descTv.text = "你的账号当前还未绑定${if (payType == 2) "支付宝" else "微信"} \n绑定成功后方可提现～"
            cancelTv.setOnClickListener {
                cancelCallback?.invoke()
                dismiss()
            }
            confirmTv.setOnClickListener {
                callback.invoke(payType)
                dismiss()
            }
        }
    }
}
