/*
 * Base dialog fragment for withdrawal screens that binds a view model to a full-screen,
 * non-cancelable dialog. The view model's LiveData drives the UI: companion handlers turn its
 * emissions into verify prompts, account-binding popups or an interstitial ad. The order of calls
 * matters. onCreateView configures the window and inflates the binding. onViewCreated then creates
 * mViewModel before initView, createObserver and initData use it. On the first resume,
 * network-state observation starts after a short delay, and an EventBus ContinueEvent resumes the
 * withdrawal in the view model's current mode.
 */
package com.common.withdraw.dialog

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.common.withdraw.R
import com.common.withdraw.bean.WithdrawResult
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.ContinueEvent
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.aspectj.lang.JoinPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdRequest
import unnamed.AdSwitchConfig
import com.garrilix.common.widget.CustomProgressdialog
import unnamed.RequiresPermission
import unnamed.RewardCallback

abstract class BaseWithdrawDialogFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> : DialogFragment() {

    /**
     * Assigned in onViewCreated before any hook runs; reading it earlier, for example in
     * onCreateView, throws because it is lateinit.
     */
    lateinit var mViewModel: VM
    /**
     * Assigned in onCreateView, so it is available to initView and later hooks.
     */
    lateinit var mDatabind: DB

    /**
     * Stays true until observeNetState registers; while it is true, onNetworkState drops callbacks
     * and onVisible may still schedule observation. onViewCreated resets it for each new view.
     */
    private var firstVisible = true

    /**
     * True from onCreateView until releaseLoading runs during onDismiss(Any?).
     */
    var isViewReady = false
        private set

    private var loadingDialog: CustomProgressdialog? = null

    private var interstitialAdPresenter: BestInterFullRewardAdPresenter? = null

    /**
     * Delay in milliseconds between the first qualifying resume and the start of network
     * observation.
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    abstract fun layoutId(): Int

    private val handler=Handler()

    /**
     * Each of the six LiveData streams is routed to a companion handler; an override that skips
     * super leaves all of them unobserved.
     */
    open fun createObserver() {
        Log.e("zhangmin", "base-createObserver")
        mViewModel.payTypeSelectLive.observe(this) { onShowPayBind(this, it) }
        mViewModel.captchaRequiredLive.observe(this) { onVerifyStatusNormal(this, it) }
        mViewModel.phoneRequiredLive.observe(this) { onVerifyStatusBig(this, it) }
        mViewModel.showLoadingLive.observe(this) { disLoading(it) }
        mViewModel.bindRequiredLive.observe(this) { onAdRequested(this, it) }
        mViewModel.withdrawResultLive.observe(this) { onWithdrawSuccess(this, it) }
    }

    open fun initView(savedInstanceState: Bundle?) {

        // EventBus throws if the same subscriber registers twice, so a repeated initView would
        // fail without this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Runs before createObserver, so the view model is initialised before any observer can
        // fire.
        mViewModel.init(requireActivity())
        // The callback starts phone verification without reading the granted-permissions map.
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){it->

            mViewModel.yiDunVerifyPhone()



        }
    }



    open fun initData() {

    }

    /**
     * Called only for network changes that arrive after firstVisible has been cleared; the default
     * does nothing.
     */
    open fun onNetworkStateChanged(netState: NetState) {}


    /**
     * When true, onDismiss(DialogInterface) skips the DialogFragment handling.
     */
    open fun isDismissBlocked(): Boolean = dismissBlocked

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onContinueEvent(event: ContinueEvent?) {
        // Only code 999 continues; a null event fails the check through the safe call. Mode 0
        // retries through verifyAndWithdrawNew, mode 1 through verifyAndWithdrawBySelectType, and
        // any other mode does nothing.
        if (event?.getCode()==999){

            when(mViewModel.getWithdrawMode()){

                0->{
                    mViewModel.verifyAndWithdrawNew(mViewModel.withdrawInfo,mViewModel.getSourceType())
                }
                1->{
                    mViewModel.verifyAndWithdrawBySelectType(mViewModel.withdrawInfo,mViewModel.getSourceType())
                }
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragmentStyle)

    }

    private var dismissBlocked = false

    /**
     * Applied as the window gravity in configureWindow.
     */
    private var initialGravity = Gravity.CENTER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isViewReady = true
        // Runs before the content view is inflated, which Window.requestFeature requires.
        configureWindow()

        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Lets binding expressions observe LiveData for as long as this fragment is alive.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    private fun configureWindow() {
        val currentDialog = dialog
        val window = currentDialog?.window

        // Without an activity or a window the dialog keeps its default window settings.
        if (activity == null || window == null) return
        // Together with setCancelable(false), this stops back presses and outside taps from
        // closing the dialog, so only code can dismiss it.
        currentDialog?.setCanceledOnTouchOutside(false)
        currentDialog?.setCancelable(false)
        val layoutParams = window.attributes
        layoutParams.gravity = initialGravity
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        window.setDimAmount(0.82f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // getAttributes returns the live params object, and assigning it back applies the gravity
        // and full-screen size to the window.
        window.attributes = layoutParams
    }

    private var dismissArg: Any? = null

    /**
     * Dismisses any loading dialog and marks the view as no longer ready.
     */
    private fun releaseLoading() {
        loadingDialog?.dismiss()
        isViewReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending delayed observeNetState post so it cannot run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }


    override fun onDismiss(dialog: DialogInterface) {
        // When dismissal is blocked, super is skipped, so DialogFragment's own dismissal handling
        // does not run.
        if (!isDismissBlocked()) {
            super.onDismiss(dialog)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()


        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, but onVisible acts at most once per view.
        onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting this lets a recreated view start network observation again.
        firstVisible = true
        // The view model must exist before the next three calls, because each of them reads it.
        mViewModel = createViewModel()

        initView(savedInstanceState)
        createObserver()
        initData()

    }




    private fun onVisible() {

        // For example, on a second resume after observeNetState has run, firstVisible is false, so
        // this returns at once.
        if (lifecycle.currentState != Lifecycle.State.STARTED || !firstVisible) {
            return
        }


        // Delayed by lazyLoadTime, 300 ms by default; observeNetState checks again whether the
        // activity is still usable.
        handler.postDelayed({
            observeNetState(this)
        }, lazyLoadTime())
    }

    override fun show(manager: FragmentManager, tag: String?) {

        try {
            // Any exception from the removal or from showing is printed and swallowed, so a failed
            // show leaves the dialog hidden instead of crashing.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun isActivityGone(): Boolean {
        val context = activity
        // Treats the host as gone if it is missing, finishing or destroyed, or if this fragment is
        // not added or is detached.
        return context == null || context.isFinishing || context.isDestroyed || !isAdded || isDetached
    }


    @RequiresPermission(permissions = [Manifest.permission.READ_PHONE_STATE])
    private fun authPermission() {

        // Callers go through this method rather than calling yiDunVerifyPhone directly, so the
        // READ_PHONE_STATE annotation applies.
        mViewModel.yiDunVerifyPhone()
    }


    /**
     * Type 0 starts the captcha; any other type goes through authPermission.
     */
    open fun showVerifyDialog(verifyContent: String,type: Int) {
        val verifyDialog = VerifyDialog(activity, true)
        verifyDialog.setCanceledOnTouchOutside(true)
        val view = View.inflate(activity, R.layout.dialog_withdraw_verify_common, null)
        val tv_msg = view.findViewById<TextView>(R.id.tv_msg)
        val verify_btn = view.findViewById<TextView>(R.id.verify_btn)
        val close_btn = view.findViewById<ImageView>(R.id.closeIv)
        // With empty content, the configured yzsm text is rendered as HTML, or assigned as it is
        // when it is itself empty.
        if (TextUtils.isEmpty(verifyContent)) {
            if (!TextUtils.isEmpty(AdSwitchConfig.config.yzsm)) {
                tv_msg.text = Html.fromHtml(AdSwitchConfig.config.yzsm)
            } else {
                tv_msg.text = AdSwitchConfig.config.yzsm
            }
        } else {
            tv_msg.text = Html.fromHtml(verifyContent)
        }

        verify_btn.setOnClickListener {
            verifyDialog.dismiss()
            if (type == 0) { // 验证码验证
                mViewModel.startCaptcha()
            } else { // 手机号码验证
                authPermission()
            }
        }
        close_btn.setOnClickListener {
            verifyDialog.dismiss()
        }
        verifyDialog.setCustomView(view)

        if (!verifyDialog.isShowing) {
            verifyDialog.show()
        }
        // Set right after the prompt is shown. Later verify-status emissions therefore skip the
        // prompt: a second captchaRequiredLive emission for a large withdrawal goes straight to
        // startCaptcha.
        mViewModel.submitting = true
    }


    /**
     * 展示绑定信息提示
     */
    private fun showPayBindDialog(payType: Int) {
        // Does nothing without an activity. A callback value of 2 starts Alipay binding; any other
        // value binds WeChat.
        activity.let {
        it?.let {
            XPopup.Builder(it)
                .asCustom(
                    PayBindDialog(
                        it,
                        payType,
                        callback = {
                            if (it == 2) {//去绑定支付宝
                                mViewModel.startAlipayBind()
                            } else {//绑微信
                                mViewModel.bindWx()
                            }
                        })
                )
                .show()
        }

        }
    }


    fun showInterstitialAd(activity: Activity, sceneid: Int) {
        // The presenter is fetched once and then reused for later ads.
        if (interstitialAdPresenter == null) {
            interstitialAdPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        // The scene id is passed as task info with two empty strings, and RewardCallback wraps the
        // same builder.
        val builder = AdRequest(activity, 5000)
        builder.setTaskInfo(sceneid, "", "")
        builder.setCallback(null)
        interstitialAdPresenter?.show(activity, builder.build(), RewardCallback(builder))

    }

    /**
     * An overload separate from onDismiss(DialogInterface). It stores the argument, releases
     * loading, then uses dismissAllowingStateLoss so dismissal also works after state has been
     * saved; any exception is printed.
     */
    open fun onDismiss(dismissArg: Any? = null) {

        this.dismissArg = dismissArg

        releaseLoading()

        try {
            this.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * 创建viewModel
     */
    private fun createViewModel(): VM {
        // getVmClazz resolves VM from this subclass's type arguments, and the instance is scoped
        // to this fragment.
        return ViewModelProvider(this).get(getVmClazz(this)) as VM
    }

    companion object {
        /** The body of authPermission, which the permission aspect runs once the permission is granted. */
        @JvmStatic
        fun refreshData(fragment: BaseWithdrawDialogFragment<*, *>, joinPoint: JoinPoint) {
            fragment.mViewModel.yiDunVerifyPhone()
        }

        private fun onNetworkState(
            view: BaseWithdrawDialogFragment<*, *>,
            netState: NetState
        ) {

            // observeNetState clears firstVisible only after registering, so any value delivered
            // during registration is ignored.
            if (!view.firstVisible) {
                view.onNetworkStateChanged(netState)
            }
        }

        private fun observeNetState(view: BaseWithdrawDialogFragment<*, *>) {
            // Returns before firstVisible is cleared, so the next view that reaches onVisible
            // tries again.
            if (view.isActivityGone()) return

            NetworkStateManager.instance.mNetworkStateCallback
                .observeInFragment(
                    view
                ) { netState ->
                    Companion.onNetworkState(
                        view,
                        netState
                    )
                }
            view.firstVisible = false
        }

        private fun onWithdrawSuccess(
            fragment: BaseWithdrawDialogFragment<*, *>,
            it: WithdrawResult,
        ) {

            Log.e("zhangmin", "successDialogType:${fragment.mViewModel.getSourceType()}")
            fragment.mViewModel.getSourceType()

        }

        private fun onShowPayBind(fragment: BaseWithdrawDialogFragment<*, *>, payType: Int) {
            Log.e("zhangmin","base-收到事件")
            fragment.showPayBindDialog(payType)
        }

        private fun onVerifyStatusNormal(
            fragment: BaseWithdrawDialogFragment<*, *>,
            show: Boolean?
        ) {

            val withdrawInfo = fragment.mViewModel.withdrawInfo
            // For a large withdrawal not yet submitting, the prompt opens with type 0; otherwise
            // the captcha starts directly. getBigVerifyContent must be non-null here or the !!
            // throws.
            if (withdrawInfo != null && withdrawInfo.is_big() && !fragment.mViewModel.submitting) {
                fragment.showVerifyDialog(fragment.mViewModel.withdrawInfo?.getBigVerifyContent()!!, 0)
            }else{
                fragment.mViewModel.startCaptcha()
            }

        }

        private fun onVerifyStatusBig(fragment: BaseWithdrawDialogFragment<*, *>, show: Boolean?) {

            val withdrawInfo = fragment.mViewModel.withdrawInfo
            // Same rule for phone verification: a large withdrawal not yet submitting shows the
            // type 1 prompt; every other case calls authPermission directly.
            if (withdrawInfo != null && withdrawInfo.is_big()) {
                if (!fragment.mViewModel.submitting) {
                    fragment.showVerifyDialog(fragment.mViewModel.withdrawInfo?.getBigVerifyContent()!!, 1)
                }else{
                    fragment.authPermission()
                }
            }else{
                fragment.authPermission()
            }


        }

        private fun disLoading(show: Boolean?) {

        }

        private fun onAdRequested(baseWithdrawDialogFragment: BaseWithdrawDialogFragment<*, *>, event: Boolean?) {


            // The emitted value is ignored. requireActivity throws if the fragment is detached;
            // otherwise the interstitial is shown with scene id 999.
            val activity = baseWithdrawDialogFragment.requireActivity()
            baseWithdrawDialogFragment.showInterstitialAd(activity, 999)
        }


    }







}
