/*
 * Shows a centered confirmation popup before a withdrawal, showing the level, rate, requested
 * amount, computed payout and user name. The caller learns the choice through callback: 0 for the
 * primary button, 1 for the secondary and 2 for the tertiary, with primary and tertiary dismissing
 * before they report.
 */
package com.garrilix.answerqy.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogWithdrawPreBinding
import com.garrilix.common.app.AppConstants
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AdSwitchConfig
import unnamed.DisplayUtils
import java.math.RoundingMode
import java.text.DecimalFormat

@SuppressLint("ViewConstructor")
class WithdrawPreDialog(
    activity: Activity,
    private val money: String,
    private val level: Int,
    private val curRate: Number,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_pre

    override fun getMaxWidth() = DisplayUtils.calcMaxWidth(AppConstants.dialogMargin)

    // Binds the layout and wires up the buttons
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        DataBindingUtil.bind<DialogWithdrawPreBinding>(popupImplView)?.run {
            // level and curRate are put into HTML markup in their toString form, with the rate
            // followed by a percent sign.
            tvTitle.text = Html.fromHtml("<font color=\"#8B6556\">当前等级</font><font color=\"#F23229\">$level</font><font color=\"#8B6556\">级，提现比例为</font><font color=\"#F23229\">$curRate%</font>")
            val df = DecimalFormat("#.##")
            df.roundingMode = RoundingMode.FLOOR
            // Payout is money times curRate percent, cut to at most two decimals by FLOOR: money
            // "12.5" with curRate 30 gives 3.75, and money that does not parse counts as 0, giving
            // "0".
            tvRate.text = df.format((money.toFloatOrNull() ?: 0f) * curRate.toFloat() * 0.01)
            tvMoney.text = "$money" + "元"
            // The user name is read from the shared AdSwitchConfig when the popup is created, not
            // passed in.
            tvUserName.text = AdSwitchConfig.config.userData.uname
            btnPrimary.setOnClickListener{
                onPrimaryClick(it)
            }
            btnTertiary.setOnClickListener{
                onTertiaryClick(it)
            }
            btnSecondary.setOnClickListener{
                onSecondaryClick(it)
            }
        }
    }

    private fun onPrimaryClick(view: View) {
        dismiss()
        callback.invoke(0)
    }

    /**
     * Unlike the other two buttons, this one never calls dismiss.
     */
    private fun onSecondaryClick(view: View) {
        callback.invoke(1)
    }

    private fun onTertiaryClick(view: View) {
        dismiss()
        callback.invoke(2)
    }
}
