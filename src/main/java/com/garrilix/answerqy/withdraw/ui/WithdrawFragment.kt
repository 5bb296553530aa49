/*
 * initView ties the view model to the activity and loads the page. Each load rebuilds the option
 * rows and stores the answer in page, which the pre-checks in choose read. Confirming the
 * pre-dialog records the chosen option and starts the view model's withdrawal. The view model then
 * reports either an unbound account, answered by a binding dialog, or a result, answered by a
 * payout dialog and a reload so the balance and options refresh. Every dialog goes through show.
 */
package com.garrilix.answerqy.withdraw.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.common.withdraw.dialog.MakePaymentDialog
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawTipDialog
import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawPageBean
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.FragmentWithdrawBinding
import com.garrilix.answerqy.withdraw.dialog.LevelNotEnoughDialog
import com.garrilix.answerqy.withdraw.dialog.MoneyNotEnoughDialog
import com.garrilix.answerqy.withdraw.dialog.WithdrawPreDialog
import com.garrilix.answerqy.withdraw.dialog.WithdrawSuccessBigDialog
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.ResultCallback

/**
 * The withdraw page: the balance and the options the server lists. A tap on an option runs its
 * pre-checks (level, balance, withdrawals left today, the level's rate), then the withdraw flow
 * (pay type, binding, captcha, phone check); its payout is shown, a big one as such.
 */
class WithdrawFragment : WithdrawBaseFragment<WithdrawBaseViewModel, FragmentWithdrawBinding>() {
    private var page: WithdrawPageBean? = null
    private var chosen: WithdrawPageBean.WithdrawOption? = null

    override fun layoutId() = R.layout.fragment_withdraw

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.init(mActivity)
        mDatabind.btnBack.setOnClickListener { mActivity.finish() }
        load()
    }

    override fun createObserver() {
        super.createObserver()
        // The chosen account is not bound: binding it goes on with the withdrawal.
        mViewModel.payTypeSelectLive.observe(viewLifecycleOwner) { payType ->
            show(PayBindDialog(mActivity, payType, { if (it == 2) mViewModel.startAlipayBind() else mViewModel.bindWx() }))
        }
        // The shown amount is the server's money, else the chosen option's, else "0". A big option
        // gets the contact dialog; any other gets the payment dialog with the option's pay_type,
        // or 2 when that is unknown.
        mViewModel.withdrawResultLive.observe(viewLifecycleOwner) { result ->
            val money = result.money ?: chosen?.info?.money?.toString() ?: "0"
            show(if (chosen?.info?.is_big() == true) WithdrawSuccessBigDialog(mActivity, money, true, result.msg ?: "", "联系客服", "", {})
                 else MakePaymentDialog(mActivity, money, chosen?.info?.pay_type ?: 2, result.msg ?: "", "提现", true, callback = {}))
            load()
        }
    }

    private fun load() = NetworkClient.request("withdrawOptions", emptyMap(), WithdrawPageBean::class.java, object : ResultCallback<WithdrawPageBean?> {
        override fun onSuccess(result: WithdrawPageBean?, status: Int) {
            // A null answer, or one arriving after the fragment has left its activity, is dropped,
            // which keeps the previous page and rows.
            if (result == null || !isAdded) return
            page = result
            mDatabind.tvBalance.text = "余额 ¥${result.user_money}"
            mDatabind.llOptions.removeAllViews()
            result.options.orEmpty().forEach { option ->
                val item = LayoutInflater.from(mActivity).inflate(R.layout.item_answer_option, mDatabind.llOptions, false) as TextView
                item.text = "¥${option.info?.money}  ${option.level}级可提"
                item.setOnClickListener { choose(option) }
                // Width -1 is MATCH_PARENT; the height is the one the inflated row's own layout
                // gives.
                mDatabind.llOptions.addView(item, android.widget.LinearLayout.LayoutParams(-1, item.layoutParams.height))
            }
        }

        override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
    })

    /** The option's pre-checks; the one that fails shows its dialog, else the level's rate is offered before the withdrawal. */
    private fun choose(option: WithdrawPageBean.WithdrawOption) {
        // Taps before the first load, or on an option without info, do nothing.
        val page = page ?: return
        val info = option.info ?: return
        val money = info.money ?: 0f
        // least is the smallest offered amount, or 0 when no option has one. With options 0.3, 1
        // and 5 and a balance of 0.2, the second check below fails and the dialog names 0.3.
        val least = page.options.orEmpty().mapNotNull { it.info?.money }.minOrNull() ?: 0f
        // The checks run in this order, and only the first that fails shows its dialog: level,
        // balance below the smallest option, balance below this option, then no withdrawals left
        // today (zero or less).
        when {
            page.user_level < option.level -> show(LevelNotEnoughDialog(mActivity, option.level) { mActivity.finish() })
            page.user_money < least -> show(MoneyNotEnoughDialog(mActivity, least.toString()))
            page.user_money < money -> show(WithdrawTipDialog(mActivity, 0) {})
            page.today_left <= 0 -> show(WithdrawTipDialog(mActivity, 1) {})
            else -> show(WithdrawPreDialog(mActivity, money.toString(), page.user_level, option.rate) { action ->
                when (action) {
                    // The option is recorded before the withdrawal starts, since the result
                    // observer reads chosen for the amount and the dialog type. Action 1 leaves
                    // the page.
                    0 -> {
                        chosen = option
                        mViewModel.setPayTypeDialogEnabled(true)
                        mViewModel.verifyAndWithdrawBySelectType(info)
                    }
                    1 -> mActivity.finish()
                }
            })
        }
    }

    private fun show(popup: BasePopupView) {
        XPopup.Builder(mActivity).asCustom(popup).show()
    }
}
