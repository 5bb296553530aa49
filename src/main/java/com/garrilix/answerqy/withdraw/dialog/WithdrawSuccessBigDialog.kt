/*
 * Shows a full-screen popup announcing a successful withdrawal of money, scaling and fading in
 * from the centre over a dimmed background. Its one button always reports code 2 and dismisses.
 * When serviceEnabled is true, the button shows big_btn_text, and a click also opens
 * WebViewActivity at waiter_url and then calls finishAll on ActivityStack.
 */
package com.garrilix.answerqy.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogWithdrawSuccessBigBinding
import com.garrilix.common.web.WebViewActivity
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.ActivityStack
import unnamed.BasePopupAnimator
import unnamed.ScaleAlphaAnimator

@SuppressLint("ViewConstructor")
class WithdrawSuccessBigDialog(
    activity: Activity,
    private val money: String,
    private val serviceEnabled: Boolean,
    private val big_desc_text: String,
    private val big_btn_text: String,
    private val waiter_url: String,
    private val callback: (Int) -> Unit
) : FullScreenPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_success_big

    /**
     * Replaces the default animator so the content scales and fades from the centre over the base
     * class's animationDuration.
     */
    override fun getPopupAnimator(): BasePopupAnimator? {
        return ScaleAlphaAnimator(
            popupContentView,
            animationDuration,
            PopupAnimation.ScaleAlphaFromCenter
        )
    }

    // Dims the background, then binds the layout and wires up the button
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // These window changes only run when the backing dialog exists: dimAmount 0.8 darkens what
        // lies behind the popup, and FLAG_DIM_BEHIND makes the window apply that dimming.
        if (dialog != null) {
            val attributes = dialog?.window?.attributes
            attributes!!.dimAmount = 0.8f
            dialog?.window?.setAttributes(attributes)
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        DataBindingUtil.bind<DialogWithdrawSuccessBigBinding>(popupImplView)?.run {
            tvMoney.text = "+$money"
            // When serviceEnabled is false, the caller's big_btn_text is ignored and a fixed label
            // is shown instead.
            btnAction.text = if (serviceEnabled) big_btn_text else "继续赚钱"
            tvDesc.text = big_desc_text
            btnAction.setOnClickListener{
                onServiceClick(it)
            }
        }
    }

    private fun onServiceClick(view: View) {
        // Code 2 is reported on every click, before dismiss and whether or not the service is enabled.
        callback.invoke(2)
        dismiss()
        if (serviceEnabled) {
            val intent = Intent(context, WebViewActivity::class.java)
            val bundle = Bundle()
            // Extras are keyed Url, Task and Title; Task is always Login and the title is a fixed
            // string.
            bundle.putString("Url", waiter_url)
            bundle.putString("Task", "Login")
            bundle.putString("Title", "客服反馈")
            intent.putExtras(bundle)
            context.startActivity(intent)
            // finishAll is called after startActivity, so the web page is launched before the
            // stack is asked to finish.
            ActivityStack.getInstance().finishAll()
        }
    }
}
