/*
 * Shows a full-screen withdrawal-result popup whose look and behavior depend on the contactService
 * flag. When the flag is false, the popup shows a success title, a check icon and a fixed "keep
 * earning" button. When it is true, it shows a manual-review title, a service row and the caller's
 * bigBtnText. Both buttons report a code through the callback and then dismiss. Only in service
 * mode does the big button also open WebViewActivity at waiterUrl and refresh the login.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.web.WebViewActivity
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.AdLogger
import unnamed.AdSwitchConfig
import unnamed.BasePopupAnimator
import unnamed.DisplayUtils
import unnamed.LoginManager
import unnamed.ScaleAlphaAnimator

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog(
        activity: Activity,
        private val money: String,
        private val contactService: Boolean = false,
        bigDescText: String = "",
        private val bigBtnText: String = "",
        private val waiterUrl: String = "",
        private val callback: (Int) -> Unit
) :
        FullScreenPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    override fun getPopupAnimator(): BasePopupAnimator {
        return ScaleAlphaAnimator(popupContentView, animationDuration, PopupAnimation.ScaleAlphaFromCenter)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.let {
            val lp = it.window?.attributes
            // The dim is set to 0.8, and the flag below makes the window apply it. This assumes
            // the dialog has a window with attributes.
            lp!!.dimAmount = .8f
            it.window?.attributes = lp
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding: DialogWithdrawSuccessNewBinding? = DataBindingUtil.bind(popupImplView)
        binding?.let {
            // 提现金额
            it.tvMoney.text = "+$money"
            // 用户名
            it.tvName.text = AdSwitchConfig.config.userData.uname
            // 调整外层高度
            val lp = it.layoutContent.layoutParams
            // The content block is 133dp tall when the extra service row is visible and 90dp
            // otherwise, so the row fits without clipping.
            lp.height = DisplayUtils.dp2px(context, if (contactService) 133f else 90f)
            it.layoutContent.layoutParams = lp
            // 联系客服
            it.tvService.visibility = if (contactService) View.VISIBLE else View.GONE
            // 状态图标
            it.ivStatus.setImageResource(if (contactService) R.mipmap.icon_withdraw_dialog_gt else R.mipmap.icon_withdraw_dialog_gou)
            // 提现标题
            it.tvTitle.text = if (contactService) "联系客服进行人工审核" else "提现成功"
            // 按钮描述
            it.btnBig.text = if (contactService) bigBtnText else "继续赚钱"
            // 关闭按钮
            it.btnClose.setOnClickListener {v -> onCloseClick(v) }
            // 客服按钮
            it.btnBig.setOnClickListener { v -> onServiceClick(v) }
        }
    }

    // 关闭
    private fun onCloseClick(view: View){
        AdLogger.d("WithdrawSuccessNewDialog", "lottery_withdraw_close_type66")
        // Code 1 means the close button was pressed. It is sent before dismiss.
        callback.invoke(1)
        dismiss()
    }

    // 继续赚钱/联系客服
    private fun onServiceClick(view: View){
        AdLogger.d("WithdrawSuccessNewDialog", "lottery_withdraw_close_type55")
        // Code 2 is sent in both modes, before any navigation, so the caller sees it even when no
        // support page opens.
        callback.invoke(2)
        dismiss()
        // 联系客服
        if (contactService){
            // The page is opened from the popup's context. The Url, Task and Title extras carry
            // the support page address, the task name and the page title.
            val intent = Intent(context, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("Url", this.waiterUrl)
            bundle.putString("Task", "Login")
            bundle.putString("Title", "客服反馈")
            intent.putExtras(bundle)
            context.startActivity(intent)
            // The login refresh runs right after the support activity is started.
            LoginManager.getInstance().refreshLogin()
        }
    }
}
