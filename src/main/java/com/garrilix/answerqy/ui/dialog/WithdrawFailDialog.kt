/*
 * Shows a centred popup saying a payout failed because the Alipay or WeChat account is not bound,
 * with a bottom ad and two buttons. failType 2 selects the Alipay title, text and icon, and any
 * other value selects WeChat. Both buttons dismiss first and then call their listener.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogWithdrawFailBinding
import com.garrilix.base.BaseCenterPopup
import com.garrilix.common.bean.BottomADParam

@SuppressLint("ViewConstructor")
class WithdrawFailDialog(
    mActivity: Activity,
    bankAccount: String?,
    private val failType: Int,
    private val bindListener: (Int) -> Unit,
    private val closeListener: () -> Unit,
) :
    BaseCenterPopup(mActivity) {

    private var binding: DialogWithdrawFailBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_fail
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        loadBottomAd(binding?.adContainer, BottomADParam(true, "签到打款失败弹窗底部", ""));

        binding?.apply {
            clickHandler = ClickHandler()

            tvDesc.text =
                if (failType == 2) "你的账号当前还未绑定支付宝，绑定成功后方可提现~" else "你的账号当前还未绑定微信，绑定成功后方可提现~"

            tvTitle.text = if (failType == 2) "支付宝打款失败" else "微信打款失败"

            val drawableTop =
                if (failType == 2) R.mipmap.icon_zhifubao_156 else R.mipmap.icon_weixin_156
            // Only the top drawable is set, since a 0 resource ID leaves that side empty.
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, drawableTop, 0, 0)
        }
    }

    inner class ClickHandler {

        fun onBindClick() {
            dismiss()
            // Passes failType back so the caller knows which account type to bind.
            bindListener.invoke(failType)
        }

        fun onCloseClick() {
            dismiss()
            closeListener.invoke()
        }
    }
}
