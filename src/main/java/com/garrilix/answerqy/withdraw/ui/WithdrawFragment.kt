package com.garrilix.answerqy.withdraw.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.answerqy.R
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import unnamed.ResultCallback

/** The withdraw page: the amount the server offers now, withdrawn through the withdraw flow (binding and checks included). */
class WithdrawFragment : Fragment() {
    private lateinit var viewModel: WithdrawBaseViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_home_action, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[WithdrawBaseViewModel::class.java]
        viewModel.init(requireActivity())
        view.findViewById<TextView>(R.id.tv_title).text = "提现"
        view.findViewById<View>(R.id.btn_close).setOnClickListener { activity?.finish() }
        NetworkClient.request("withdrawInfo", emptyMap(), WithdrawInfoBean::class.java, object : ResultCallback<WithdrawInfoBean?> {
            override fun onSuccess(result: WithdrawInfoBean?, status: Int) {
                if (result == null || !isAdded) return
                view.findViewById<TextView>(R.id.tv_message).text = "余额 ¥${result.user_money}"
                view.findViewById<TextView>(R.id.btn_confirm).apply { text = "提现 ¥${result.money}" }
                    .setOnClickListener { viewModel.verifyAndWithdraw(result) }
            }

            override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
        })
    }
}
