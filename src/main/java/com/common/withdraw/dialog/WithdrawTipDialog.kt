/*
 * Shows a centered, dimmed tip popup that tells the user why a withdrawal cannot go ahead. A
 * tipType of 0 means the balance is too low, and any other value means the daily withdrawal count
 * is used up. Both buttons dismiss the popup and then report 0 through the callback.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppConstants
import com.lxj.xpopup.core.CenterPopupView
import unnamed.DisplayUtils

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
        activity: Activity,
        private val tipType: Int,
        private val callback: (Int) -> Unit
) :
        CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_tip
    }

    override fun getMaxWidth(): Int {
        // Lets the content span the full screen width instead of the popup's default maximum.
        return DisplayUtils.getScreenWidth(AppConstants.appContext)
    }

    override fun onShow() {
        super.onShow()
        val lp = popupContentView.layoutParams
        // The height is set in onShow, after the views exist. It becomes the screen height plus
        // 100 pixels, so the content extends past the screen's bottom edge.
        lp.height = DisplayUtils.getScreenHeight(AppConstants.appContext) + 100
        popupContentView.layoutParams = lp
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.let {
            val lp = it.window?.attributes
            // The dim is 0.7, slightly lighter than the 0.8 used by the success dialog.
            lp!!.dimAmount = .7f
            it.window?.attributes = lp
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding: DialogWithdrawTipBinding? = DataBindingUtil.bind(popupImplView)
        binding?.let {
            // 提现标题
            it.tvTitle.text = if (tipType == 0) "账户红包余额不足" else "可提现次数不足"
            // 提现描述
            it.tvContent.text = if (tipType == 0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"
            it.btnDismiss.setOnClickListener { v -> onDismissClick(v) }
            it.btnConfirm.setOnClickListener{ v -> onConfirmClick(v) }
        }
    }

    private fun onDismissClick(view: View){
        dismiss()
        // Both buttons send the same code, 0, so the caller cannot tell which one was pressed.
        callback.invoke(0)
    }

    private fun onConfirmClick(view: View){
        dismiss()
        callback.invoke(0)
    }
}
