/*
 * Lets the user pick one of two payout types and returns the choice through callback. payType
 * holds the current pick and starts at 2. Each row's click listener updates it together with the
 * selected states and check marks. Confirm reports payType as 1 or 2 and the close icon reports 0,
 * both after dismiss.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeCommonBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(activity: Activity, value: Double = 0.0, private val callback: (Int) -> Unit) :
    CenterPopupView(activity) {

    // 1：微信，2：支付宝
    var payType: Int = 2

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type_common
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("ralrolio", "onDestroy---")
    }

    override fun onCreate() {
        super.onCreate()
        val dataView = DataBindingUtil.bind<DialogWithdrawSelectPayTypeCommonBinding>(popupImplView)
        dataView?.apply {
            closeIv.setOnClickListener {
                dismiss()
                callback.invoke(0)
            }
            // These lines leave only alipayLay selected with its check shown, matching the
            // starting payType of 2; wechatCheck keeps its layout visibility.
            wechatLay.isSelected = true
            alipayLay.isSelected = true
            wechatLay.isSelected = false
            alipayCheck.visibility = View.VISIBLE
            wechatLay.setOnClickListener {
                payType = 1
                wechatLay.isSelected = true
                alipayLay.isSelected = false
                wechatCheck.visibility = View.VISIBLE
                alipayCheck.visibility = View.GONE
            }
            alipayLay.setOnClickListener{
                payType = 2
                alipayLay.isSelected = true
                wechatLay.isSelected = false
                alipayCheck.visibility = View.VISIBLE
                wechatCheck.visibility = View.GONE
            }
            // Any payType other than 2 reports 1, and dismiss runs before the callback on both
            // branches.
            confirmBtn.setOnClickListener {
                if (payType == 2) {
                    dismiss()
                    callback.invoke(2)
                } else {
                    dismiss()
                    callback.invoke(1)
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("ralrolio", "onDismiss---")
    }

    fun setChecked(checkedTypeId: Boolean) {
    }
}
