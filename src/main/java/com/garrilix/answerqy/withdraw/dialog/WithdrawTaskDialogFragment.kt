/*
 * On creation the dialog asks the server for its withdraw task and keeps the offer it returns.
 * Confirm hands that offer to the withdraw view model, whose success LiveData closes the dialog
 * and reports status 2 with the result's experience. Dismiss reports status 1 with 0 experience.
 * Until the offer arrives, or if it comes back null, confirm does nothing.
 */
package com.garrilix.answerqy.withdraw.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.common.withdraw.dialog.BaseWithdrawDialogFragment
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogWithdrawTaskBinding
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import unnamed.ResultCallback

/**
 * The classic game's withdraw task, won by a lottery video: the amount the server offers is
 * withdrawn through the withdraw flow. The listener hears 2 with the experience the server gave for
 * the paid task, 1 when the user gives it up.
 */
class WithdrawTaskDialogFragment : BaseWithdrawDialogFragment<WithdrawBaseViewModel, DialogWithdrawTaskBinding>() {
    /**
     * A fun interface, so callers can pass a lambda. status 1 always comes with exp 0, and status
     * 2 with the exp from the server's result.
     */
    fun interface OnWithdrawListener {
        fun onResult(status: Int, exp: Int)
    }

    private var listener: OnWithdrawListener? = null
    private var option: WithdrawInfoBean? = null

    override fun layoutId() = R.layout.dialog_withdraw_task

    fun setListener(listener: OnWithdrawListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager) = show(manager, "WithdrawTaskDialogFragment")

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.tvTitle.text = "提现任务"
        mDatabind.btnConfirm.text = "立即提现"
        mDatabind.btnConfirm.setOnClickListener { option?.let { mViewModel.verifyAndWithdrawNew(it) } }
        mDatabind.btnDismiss.setOnClickListener {
            // Dismissal is requested before the listener runs, and allowing state loss keeps a tap
            // after the state was saved from throwing.
            dismissAllowingStateLoss()
            listener?.onResult(1, 0)
        }
        NetworkClient.request("withdrawTask", emptyMap(), WithdrawInfoBean::class.java, object : ResultCallback<WithdrawInfoBean?> {
            override fun onSuccess(result: WithdrawInfoBean?, status: Int) {
                option = result
                mDatabind.tvContent.text = "完成任务可提现¥${result?.money}"
            }

            override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
        })
    }

    override fun createObserver() {
        super.createObserver()
        // The dialog itself is the lifecycle owner, so observing ends when it is destroyed. Each
        // success the view model posts while it observes closes the dialog and notifies the
        // listener.
        mViewModel.withdrawResultLive.observe(this) {
            ToastHelper.showToast("提现成功¥${it.money}")
            dismissAllowingStateLoss()
            listener?.onResult(2, it.exp)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(autoWithdraw: Boolean, fromAnswer: Boolean) = WithdrawTaskDialogFragment()
    }
}
