package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.ChangeSuccessDialog
import com.garrilix.answerqy.ui.dialog.LimitedActivityDialog
import com.garrilix.answerqy.ui.dialog.TargetWithdrawDialog
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.AnswerNewQYResultBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.event.RenwuRefreshEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Presenter
import com.garrilix.common.web.WebActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityStackManager
import unnamed.AdHelper
import unnamed.AdSwitchConfig
import unnamed.AdUtil
import unnamed.DateUtil
import unnamed.DisplayUtils
import unnamed.ExitHelper
import unnamed.OnDialogListener
import unnamed.OnResultListener
import unnamed.OnTaskListener
import unnamed.SpUtil
import unnamed.StartupHelper
import unnamed.UserSession

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(), Presenter, OnResultListener,
    OnDialogListener, OnTaskListener {
    private var interFullPresenter: InterFullSinglePresenter? = null
    private var adConfig: AdSwitchConfig? = null
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var classicAnswerShown: Boolean = false
    private var cpShown: Boolean = false
    private var userInfoDialog: UserInfoDialog? = null

    private var animManager: AnimManager? = null
    private var applyPopup: BasePopupView? = null

    private var gradeRoleShown = false

    private var isFirstLoad = true

    private var isNeedRefresh = false

    /** 待处理的RTA结果动作：-1=无 1=目标提现弹窗 2=支付宝提现入口显隐 */
    private var pendingAction = -1

    private var isRedPacketShown = false

    private var isRedShown = false

    /** 限时活动弹窗 */
    private var limitedActivityPopup: BasePopupView? = null
    private var adHelper: AdHelper? = null
    private var loadingPopupView: BasePopupView? = null

    /** 首次收到签到数据时检查今日是否已签到 */
    private var isFirstSignInCheck = true
    private var dailyWithdrawPopup: BasePopupView? = null
    private var countDownTimer: CountDownTimer? = null

    private var popupView: BasePopupView? = null

    private var limitedActivityCp = false
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var isRequestedPermission = false

    private var cqpTimer: CountDownTimer? = null
    private var homeBean: AnswerHomeBean? = null
    private var isAdShown = false
    private var signInFlowHandled = false
    private var hasEnteredChallenge = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A failure here is logged and does not stop onCreate.
            ActivityStackManager.getInstance().addActivity(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initHomeConfig()
        isFirstLoad = true
        limitedActivityCp = false
        signInFlowHandled = false
        classicAnswerShown = false
        isRedShown = false
        cpShown = false
        isRedPacketShown = false
        initNewerRedHelper()
        // Result launchers must be registered before the activity reaches STARTED, which is why
        // both are created in onCreate and not when first used.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionsResult(it)
        }
        StartupHelper.init()
        adConfig = AdSwitchConfig(this)
        // Like the permission launcher, this must be registered during onCreate.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResultReceived(it)
        }
    }

    /** 挑战赛结果：2 与 5 分别展示不同的结果弹窗 */
    private fun onChallengeStatusResult(bean: AnswerNewQYResultBean?) {
        // Only statuses 2 and 5 show a dialog; any other status is ignored.
        if (isDestroyed || bean == null) return
        val status = bean.bm_cg_status
        if (status == 2) {
            showChallengeResultDialog(0)
        } else if (status == 5) {
            showChallengeResultDialog(1)
        }
    }

    /** 限时活动报名结果，"1" 表示报名成功 */
    private fun onLimitedSignUpResult(result: String?) {
        // Only the exact string "1" counts; null or any other value does nothing.
        if (isDestroyed || result != "1") return
        limitedActivityPopup?.dismiss()
        // The status is set to 2 locally, so the challenge entry refreshes without waiting for new
        // home data.
        homeBean?.bmCgStatus = 2
        refreshChallengeEntry()
        hasEnteredChallenge = true
        startActivity(Intent(this, AnswerQYActivity::class.java))
    }

    private fun handleSignInData(bean: SignInDataHomeBean?) {
        if (isDestroyed) return
        if (bean == null) return
        if (bean.signed_finish == true) {
            mDatabind.ivDailyWithdrawRedDot.gone()
            mDatabind.ivDailyWithdraw.gone()
            // signInFlowHandled makes the home-flow step at position 3 run once per activity
            // instance, however often signed data arrives.
            if (!signInFlowHandled) {
                signInFlowHandled = true
                if (bean.isHomeFlow == true) {
                    handleShowPosition(3)
                }
            }
            return
        }
        // 今天尚未签到的每日金币
        val unsignedToday = bean.daily_gold?.filter { it.is_today == true && it.is_signed == 0 }
        // The finger guide needs at least one unsigned entry for today. Showing it stores today's
        // date under KEY_ALIPAY_SIGN_IN_FINGER.
        if (!DateUtil.hasShownToday(12) && !unsignedToday.isNullOrEmpty()) {
            mDatabind.lavDailyFingerGuide.visible()
            val date = DateUtil.getCurrentDate()
            SpUtil.putString("KEY_ALIPAY_SIGN_IN_FINGER", date)
        } else {
            mDatabind.lavDailyFingerGuide.gone()
        }
        // This runs only for the first delivery. If the first entry marked is_today is already
        // signed, the flow jumps to position 4 and skips the red dot and the sign-in dialog.
        if (isFirstSignInCheck) {
            isFirstSignInCheck = false
            val today = bean.daily_gold?.filter { it.is_today == true }
            if (!today.isNullOrEmpty() && today[0].is_signed == 1) {
                if (!signInFlowHandled) {
                    signInFlowHandled = true
                    if (bean.isHomeFlow == true) {
                        handleShowPosition(4)
                    }
                }
                return
            }
        }
        mDatabind.ivDailyWithdrawRedDot.visibility =
            if (!unsignedToday.isNullOrEmpty()) View.VISIBLE else View.GONE
        // This is set before any dialog opens, so a later delivery with signed_finish true does
        // not run position 3 again.
        signInFlowHandled = true
        // In the home flow, sign_pop_switch chooses between the dialog and position 27. Outside
        // the home flow the dialog always shows.
        if (bean.isHomeFlow == true) {
            if (AdSwitchConfig.appConfig?.isSign_pop_switch == true) {
                showSignInDialog(bean)
            } else {
                handleShowPosition(27)
            }
        } else {
            showSignInDialog(bean)
        }
    }

    private fun onRtaTargetResult(bean: RtaIsTargetBean?) {
        if (isDestroyed) return
        if (bean != null && bean.is_rta_target == true) {
            // pendingAction goes back to -1 only in this branch. The non-target branch below
            // leaves it as it is.
            when (pendingAction) {
                1 -> {
                    TargetWithdrawDialog.show(this, ShowDialogCallback1(this), ShowDialogCallback2(this))
                    pendingAction = -1
                }
                2 -> {
                    mDatabind.gpAlipayMoneyEntry.visibility =
                        if (AdSwitchConfig.appConfig.isRta_is_tx) View.GONE else View.VISIBLE
                    pendingAction = -1
                }
            }
        } else {
            when (pendingAction) {
                1 -> handleShowPosition(9)
                2 -> mDatabind.gpAlipayMoneyEntry.gone()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerBack(event: RenwuRefreshEvent) {
        if (isFlowBlocked()) return
        // isNeedRefresh swallows exactly one event and clears itself, so no ad is shown for that
        // event.
        if (isNeedRefresh) {
            isNeedRefresh = false
            return
        }

        showInterFullAd(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        adHelper = AdHelper(this, this)
        mDatabind.includeTitleBar.root.setBackgroundColor(Color.WHITE)
        setupStatusBar()
        initAdBanner()
        observeViewModel()
        initEvent()
        initButtonAnimation()
        loadInterstitialAd()

        Log.d("uid值", UserSession.getInstance().uid)
    }

    override fun layoutId(): Int {
        return R.layout.activity_answer_home
    }

    override fun onBackPressed() {
        // When AdUtil.isOpen() is false, the back press is consumed and nothing happens.
        if (!AdUtil.isOpen()) {
            return
        }
        // A non-target user never sees the back dialog; isTx picks between registerServices and a
        // toast.
        if (!ExitHelper.isTarget(this)) {
            if (AdUtil.isTx()) {
                registerServices()
            } else {
                ToastHelper.showToast("再按一次退出app")
            }
            return
        }
        mViewModel.showBackDialog()
    }

    /**
     * 显示自定义插屏广告
     */
    private fun showInterFullAd(finish: Boolean?) {
        // 页面已销毁时不调用广告接口，避免崩溃
        if (isDestroyed) return
        // The presenter is fetched once and reused for later shows.
        if (interFullPresenter == null) interFullPresenter = InterFullSinglePresenter.get(this)
        interFullPresenter?.show(1104, InterAdCallback(finish, this), this)
    }

    /**
     * 启动倒计时
     */
    private fun startCountdown(millis: Long) {
        // The previous timer is cancelled first, so only one countdown runs at a time.
        cancelCountDown2()
        countDownTimer = CountdownTimer(millis, this)
        countDownTimer?.start()
    }

    /**
     * 使用申请下来的数据提现
     */
    private fun requestWithdraw(isNeedInitCaptcha: Boolean) {
        // The captcha step runs only when the caller asks for it and the daily gold requires it.
        // Otherwise the withdraw is sent directly.
        if (isNeedInitCaptcha && dailyGold?.is_verify_captcha == true) {
            initCaptcha()
            return
        }
        mViewModel.withdraw(
            dailyGold?.type ?: "",
            dailyGold?.money ?: "",
            dailyGold?.withdraw_id.toString(),
            "2",
            if (!isAdShown) "1" else "2"
        )
    }

    /**
     * 检查绑定手机号，未绑定则走安全验证弹窗，绑定则走原选择提现方式弹窗
     */
    private fun checkBindPhone() {
        // Only an explicit false opens security verification; a null homeBean goes to the
        // withdraw-way dialog.
        if (homeBean?.bind_phone == false) {
            showSecurityVerificationDialog()
        } else {
            showSelectWithdrawWayDialog()
        }
    }

    private fun showChangeSuccessDialog() {
        val builder = XPopup.Builder(this)
        builder.ᄝ(false)
        builder.ớ(false)
        val dialog = ChangeSuccessDialog(this)
        builder.asCustom(dialog)
        dialog.show()
    }

    private fun refreshRewardDialog() {
        if (isDestroyed) return
        refreshHomeData2()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // Any open limited-activity popup is closed first, so at most one exists.
        limitedActivityPopup?.dismiss()
        val builder = popupBuilder()
        builder.ᴌ(DisplayUtils.getScreenWidth(this))
        val dialog = LimitedActivityDialog(this, object : LimitedActivityDialog.OnActionListener {
            override fun onDismiss() {
                // Position 11 runs only when no other popup is waiting.
                if (!hasPendingPopup()) {
                    handleShowPosition(11)
                }
            }

            override fun onRulesClick() {
                val rulesLink = homeBean?.ctivity_rules_link
                // A null or empty rules link shows a toast instead of opening the web page.
                if (!TextUtils.isEmpty(rulesLink)) {
                    val intent = Intent(this@AnswerHomeActivity, WebActivity::class.java)
                    intent.putExtras(bundleOf("web_url" to rulesLink, "web_titlebar_bg_is_alpha" to true))
                    startActivity(intent)
                } else {
                    ToastHelper.showToast("暂无链接")
                }
            }

            override fun onConfirm() {
                mViewModel.signUpLimitedActivity()
            }
        })
        builder.asCustom(dialog)
        limitedActivityPopup = dialog
        dialog.show()
    }

    private fun onApplyWithdrawResultInternal(success: Boolean) {
        if (isDestroyed) return
        // The apply popup closes on both outcomes; only success updates the withdraw views.
        applyPopup?.dismiss()
        if (success) {
            ToastHelper.showToast(getString(R.string.apply_withdraw_success))
            mDatabind.ramImgWithdraw.clearAnimation()
            mDatabind.gpSignuped.gone()
        }
    }
}
