/*
 * Sets up a withdraw page in a fixed order. onAttach stores the host Activity. onCreateView
 * inflates layoutId() and ties the binding to the view's lifecycle. onViewCreated then creates the
 * view model and calls initView followed by createObserver. Each lateinit field is empty until its
 * step has run, so subclasses can use mViewModel only from initView onward.
 */
package com.common.withdraw.tixian

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.helper.ToastHelper
import me.hgj.jetpackmvvm.ext.getVmClazz

/**
 * A page that withdraws through a WithdrawBaseViewModel: its layout is bound, its view model made
 * from its type argument, and the flow's captcha and phone checks are started as they come up.
 */
abstract class WithdrawBaseFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    lateinit var mActivity: Activity

    abstract fun layoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    open fun createObserver() {
        // The observers follow viewLifecycleOwner, so they stop when the view is destroyed; a
        // false value starts nothing.
        mViewModel.captchaRequiredLive.observe(viewLifecycleOwner) { if (it) mViewModel.startCaptcha() }
        mViewModel.phoneRequiredLive.observe(viewLifecycleOwner) { if (it) mViewModel.yiDunVerifyPhone() }
        mViewModel.withdrawFailedLive.observe(viewLifecycleOwner) { showFailure(it.errMsg, it.errCode) }
    }

    /** A refused withdrawal: the server's message is shown. */
    open fun showFailure(msg: String?, code: Int) = ToastHelper.showToast(msg)

    open fun showMessage(msg: String?, code: Int) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that is not an Activity throws ClassCastException here.
        mActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so recreating the view returns the same
        // instance. It must exist before initView and createObserver read it.
        mViewModel = ViewModelProvider(this).get(getVmClazz(this)) as VM
        initView(savedInstanceState)
        createObserver()
    }
}
