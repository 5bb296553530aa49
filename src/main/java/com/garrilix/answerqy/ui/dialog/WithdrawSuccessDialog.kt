package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.lxj.xpopup.XPopup

/**
 * A withdrawal went through: money to Alipay (btType 0) or WeChat (1). The main button of the
 * sign-in kinds (btnType 0 to 2) sets up the daily reminder, callback(true); closing is callback(false).
 */
@SuppressLint("ViewConstructor")
class WithdrawSuccessDialog(activity: Activity, private val money: String?, private val btnType: Int, private val btType: Int,
                            private val callback: (Boolean) -> Unit) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "提现成功 ¥${money ?: "0"}"
        tvMessage.text = if (btType == 0) "已到账支付宝" else "已到账微信"
        btnConfirm.text = if (btnType <= 2) "开启签到提醒" else "我知道了"
    }

    override fun onConfirm() = callback(btnType <= 2)

    override fun onClose() = callback(false)

    companion object {
        @JvmStatic
        fun show(activity: Activity, money: String?, btnType: Int, btType: Int, callback: (Boolean) -> Unit) {
            XPopup.Builder(activity).asCustom(WithdrawSuccessDialog(activity, money, btnType, btType, callback)).show()
        }
    }
}
