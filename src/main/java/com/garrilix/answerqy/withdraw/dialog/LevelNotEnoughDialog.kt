/*
 * Shows a centered popup telling the user their level is too low to withdraw, and the level passed
 * in decides its layout. When level is above zero, the upgrade section and the underlined link are
 * shown and the upgrade button reports back through callback. Otherwise those views are hidden and
 * every button only dismisses the popup.
 */
package com.garrilix.answerqy.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogWithdrawLevelNotEnoughBinding
import com.garrilix.common.app.AppConstants
import com.lxj.xpopup.core.CenterPopupView
import unnamed.DisplayUtils

@SuppressLint("ViewConstructor")
class LevelNotEnoughDialog(
    activity: Activity,
    private val level: Int,
    private val callback: () -> Unit
) : CenterPopupView(activity) {

    /**
     * The popup base class inflates this layout into popupImplView, which onCreate then binds.
     */
    override fun getImplLayoutId() = R.layout.dialog_withdraw_level_not_enough

    override fun getMaxWidth() = DisplayUtils.calcMaxWidth(AppConstants.dialogMargin)

    // Binds the layout and wires up the buttons
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The ?.run skips all setup when bind yields null, leaving layout defaults and no click
        // listeners.
        DataBindingUtil.bind<DialogWithdrawLevelNotEnoughBinding>(popupImplView)?.run {
            tvLink.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            layoutUpgrade.visibility = if (level > 0) {
                VISIBLE
            } else {
                GONE
            }
            // Example: level 3 gets the upgrade label, while level 0 or any negative level gets
            // the acknowledgement label.
            tvBtnText.text = if (level > 0) {
                "快速升级"
            } else {
                "我知道了"
            }
            tvLink.visibility = if (level > 0) {
                VISIBLE
            } else {
                GONE
            }
            tvLink.paint.isAntiAlias = true
            btnUpgrade.setOnClickListener{
                onUpgradeClick(it)
            }
            btnConfirm.setOnClickListener{
                onConfirmClick(it)
            }
            tvLink.setOnClickListener {
                onLinkClick(it)
            }
        }
    }

    private fun onUpgradeClick(view: View) {
        // The callback fires only when level > 0; otherwise the click just calls dismiss.
        if (level > 0) {
            dismiss()
            // dismiss is called before callback, so the callback runs after the popup has already
            // been asked to close.
            callback.invoke()
        } else {
            dismiss()
        }
    }

    private fun onLinkClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }
}
