package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.AnswerResultDialog
import com.garrilix.answerqy.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.UpgradeDialog
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.event.AdPosition
import com.garrilix.common.helper.txauth.MessageAuthActivity
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.Presenter
import com.garrilix.common.update.UpdateHelper
import com.garrilix.newer.helper.NewerRedHelper
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.CaptchaListener
import unnamed.ActivityUtil
import unnamed.AdCallback
import unnamed.AdConfig
import unnamed.AdHelper
import unnamed.AdLogger
import unnamed.AdPreferences
import unnamed.AdSwitchConfig
import unnamed.DensityUtils
import unnamed.DisplayUtils
import unnamed.LifecycleUtils
import unnamed.PageCallback
import unnamed.StatisticsManager
import unnamed.TaskCallback

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    Presenter, PageCallback, AdCallback, TaskCallback {

    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var creditForMoneyEnabled = false
    private var interFullPresenter: InterFullSinglePresenter? = null
    private var gradeRoleTipShown = 0
    private var adHelper: AdHelper? = null
    private var animation: Animation? = null
    private var adConfig: AdSwitchConfig? = null
    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var userInfoDialog: UserInfoDialog? = null
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var isExitPrompted = false
    private var isInitialized = false
    private var bindPhoneView: BasePopupView? = null
    private var exitDialog: BasePopupView? = null
    private var dailyWithdrawPopup: BasePopupView? = null
    private var identifyWordsShown = false
    private var pendingFlag = false
    private var retryCount = 0
    private var firstShowDone = false
    private var loadingPopupView: BasePopupView? = null
    private var updateHelper: UpdateHelper? = null
    private var pendingAction: Int = -1
    private var gradeRoleShown = false
    private var bannerY: Float = 0.0f
    private var isFirstLoad = true
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null
    private var popupView: BasePopupView? = null
    private var isEggCountingDown = false
    private var captchaListener: CaptchaListener? = null
    private var hasNewerRedLoaded = false
    private var dialogPopup: BasePopupView? = null
    private var redPackDialog: ShowRedPackDialogFragment? = null
    private var isAdShown = false
    private var isAdShowing = false
    private var classicAnswerShown = false
    private var countDownMillis: Long = 0
    private var isLoading = false

    @JvmField
    @Autowired(name = "newer_red_pocket_money")
    var newerRedPocketMoney: String = ""

    @JvmField
    @Autowired(name = "newer_red_pocket_did")
    var newerRedPocketDid: String = ""

    private val createdTime: Long = 23000
    private var animManager: AnimManager? = null
    /**
     * Evaluated once, when the activity is constructed. Later changes to audit mode or the switch
     * are not seen.
     */
    private val addLifeEnabled: Boolean =
        AppConstants.getInstance().isAuditMode() || AdSwitchConfig.instance.getAdCqpSwitch() == 0
    private val mNewerRedHelper by lazy { NewerRedHelper() }
    private var countDownTimer2: CountDownTimer? = null
    private var countDownTimer3: CountDownTimer? = null
    private val delayedRunnable = Runnable { onEggCountDownFinish() }
    private var signInPopup: BasePopupView? = null
    private var isAdShowing2 = false
    private var cqpTimer: CountDownTimer? = null
    private var homeBean: AnswerHomeBean? = null
    private var countDownTimer: CountDownTimer? = null
    private var isGuideShown = false
    private var isAutoRefresh = true
    private var captchaTimer: CountDownTimer? = null
    private var isVisible = true
    private var cashOutPopup: BasePopupView? = null
    private var cashOutTimer: CountDownTimer? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var isNeedRefresh = false
    private var isCashOutReady = false

    private fun initButtonAnimation() {
        animation = AnimationUtils.loadAnimation(this, R.anim.btn_scale_anim)
        val btnAnim = AnimationUtils.loadAnimation(this, R.anim.btn_scale_anim)
        // The button gets its own Animation instance, separate from the one stored in animation.
        getMDatabind().btnStart.animation = btnAnim
    }

    private fun onRefreshCallback(success: Boolean) {
        if (success) {
            showChangeSuccessDialog()
        }
    }

    private fun handleWithdraw(upgradeBean: UserUpgradeBean) {
        if (txUpgradeHelper == null) {
            txUpgradeHelper = TxUpgradeHelper(this)
        }
        // Result codes from the upgrade helper: 1 means the withdrawal succeeded, 2 needs binding,
        // 3 needs message authorization, 4 carries new money, 5 marks the account as bound. Any
        // other code is ignored. The helper is created once and reused on later calls.
        txUpgradeHelper?.setOnResultListener { code, data ->
            when (code) {
                1 -> {
                    updateWithdrawState(false)
                    // Code 1 expects data to be a UserWithdrawResultBean; any other type throws
                    // ClassCastException here.
                    val result = data as UserWithdrawResultBean
                    // txType 2 maps to 0 and every other txType maps to 1, together with a fixed
                    // 3.
                    showTimedRewardFor(result.money.toString(), 3, if (result.txType == 2) 0 else 1)
                    StatisticsManager.getInstance().onEvent(AppConstants.appContext, "home_upgradetxsuccessful_view")
                }
                2 -> onWithdrawNeedBind()
                3 -> {
                    // The auth screen is opened only while this activity is still alive, because
                    // the callback can arrive after it has finished.
                    if (LifecycleUtils.isActivityAlive(this)) {
                        val intent = Intent(this, MessageAuthActivity::class.java)
                        intent.putExtra("position", AdPosition.UPGRADE_WITHDRAW)
                        startActivity(intent)
                    }
                }
                4 -> {
                    val bean = data as UserUpgradeBean
                    bannerY = bean.money.toFloat()
                }
                5 -> homeBean?.bind_zfb = true
            }
        }
        txUpgradeHelper?.startUpgrade(upgradeBean)
        StatisticsManager.getInstance().onEvent(AppConstants.appContext, "home_upgradepop_cashout_click")
    }

    private fun clearCacheIfNeeded() {
        try {
            val cache = ActivityUtil.getCacheSize(this)
            AdLogger.d("AnswerHomeActivity", "cache==$cache")
            // The cache is cleared only above 120, in whatever unit getCacheSize returns. Failures
            // are logged and swallowed so the caller carries on.
            if (cache > 120) {
                ActivityUtil.clearCache(this)
                AdLogger.d("AnswerHomeActivity", "cache==${ActivityUtil.getCacheSize(this)}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startCountDown(countDownTime: Long, isToast: Boolean) {
        cancelRainTimer()
        // countDownMillis holds the remaining milliseconds. It is refreshed every 1000 ms and set
        // to 0 on finish; for example, 5000 counts down through about 4000, 3000 and so on, ending
        // at 0.
        countDownMillis = countDownTime
        countDownTimer3 = object : CountDownTimer(countDownTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                countDownMillis = millisUntilFinished
            }

            override fun onFinish() {
                countDownMillis = 0
            }
        }.apply { start() }
    }

    private fun showUpgradeDialog() {
        // Without a user profile no dialog is shown and no view event is logged.
        val userProfile = homeBean?.getUserProfile() ?: return
        StatisticsManager.getInstance().onEvent(AppConstants.appContext, "home_upgradepop_view")
        // A missing level is treated as level 1.
        val userLevel = userProfile.user_level ?: 1
        xPopupBuilder().apply {
            ᴌ(DisplayUtils.getScreenWidth(this@AnswerHomeActivity))
            val dialog = UpgradeDialog(this@AnswerHomeActivity, userLevel) { type ->
                if (type == 1) {
                    // Defaults to 1, the no-ad upgrade, when the key was never stored. Values
                    // outside 1 to 3 do nothing, so the tap has no effect.
                    val withdrawalUpgrade = AdPreferences.getInt("KEY_WITHDRAWAL_UPGRADE", 1)
                    AdLogger.i("Test-", "AnswerHomeActivity withdrawalUpgrade=$withdrawalUpgrade")
                    when (withdrawalUpgrade) {
                        1 -> {
                            AdLogger.i("Test-", "withdrawalUpgrade=不看广告升级")
                            getMViewModel().requestUpgrade("1", "1")
                        }
                        2 -> {
                            AdLogger.i("Test-", "withdrawalUpgrade=插全屏")
                            showFullScreenAdAt(AdPosition.UPGRADE_WITHDRAW)
                        }
                        3 -> {
                            AdLogger.i("Test-", "withdrawalUpgrade=激励视频")
                            val param = RewardVideoParam().apply {
                                taskId = ""
                                this.did = ""
                                this.position = AdPosition.UPGRADE_WITHDRAW
                                this.type = 5000
                            }
                            handleRewardVideo(param)
                        }
                    }
                } else {
                    // Only 2 shows the full-screen ad. Every other value, including the default 1,
                    // upgrades without an ad.
                    val normalUpgrade = AdPreferences.getInt("KEY_NORMAL_UPGRADE", 1)
                    AdLogger.i("Test-", "AnswerHomeActivity normalUpgrade=$normalUpgrade")
                    if (normalUpgrade == 2) {
                        AdLogger.i("Test-", "normalUpgrade=插全屏")
                        showFullScreenAdAt(1102)
                    } else {
                        AdLogger.i("Test-", "normalUpgrade=不看广告")
                        getMViewModel().requestUpgrade("0", "2")
                    }
                }
            }
            asCustom(dialog)
            dialog.show()
        }
    }

    private fun handleCgStatus(): Boolean {
        // A null homeBean counts as status 0, so the method returns false. It returns true only
        // when it requested a result or opened a dialog.
        val bmStatus = homeBean?.getBmCgStatus() ?: 0
        val bean = homeBean
        return when {
            bean != null && bmStatus == 1 -> {
                // A missing count is treated as 0, which opens the limited-activity dialog instead
                // of requesting the result.
                val bmCount = bean.getGet_cg_info()?.getBm_count() ?: 0
                if (bmCount > 0) getMViewModel().requestAnswerResult() else showLimitedActivityDialog()
                true
            }
            bmStatus == 3 -> {
                // Status 3 requests the result only once per install. The flag is saved in
                // preferences, so later calls return false.
                if (!AdPreferences.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)) {
                    getMViewModel().requestAnswerResult()
                    AdPreferences.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                    true
                } else false
            }
            else -> false
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showChallengeResultDialog(value: Int) {
        // Any earlier result dialog is closed first. The new dialog is then stored in
        // loadingPopupView, so the next call closes it in turn.
        if (loadingPopupView?.isShow() == true) {
            loadingPopupView?.dismiss()
        }
        val builder = xPopupBuilder()
        val dialog = AnswerResultDialog(this, value, getMViewModel().getAnswerResult().value) { option ->
            if (option == 0) {
                getMViewModel().joinChallenge()
            } else if (option == 1) {
                onChallengeDismissed()
            }
        }
        builder.asCustom(dialog)
        loadingPopupView = dialog
        dialog.show()
    }

    private fun cancelCountDown() {
        // Cleared after cancelling so later code sees that no timer is running.
        cqpTimer?.cancel()
        cqpTimer = null
    }

    private fun onCaptchaVerified(response: YiDunVerifyBean?) {
        // Verification can finish after the activity is destroyed, and reopening the sign-in
        // dialog then must be avoided.
        if (isDestroyed) return
        // A null response leaves everything unchanged. Otherwise the verify flag on dailyGold is
        // cleared before the sign-in dialog is shown again.
        response?.let {
            dailyGold?.set_verify_captcha(false)
            showSignInDialog(dailyGold)
        }
    }

    private fun stopRefreshing() {
        // The refresh callback can arrive after destroy, when the binding should no longer be
        // touched.
        if (isDestroyed) return
        getMDatabind().refreshLayout.isRefreshing = false
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSelectWithdrawWayDialog() {
        // The dialog is built only once, 40 dp narrower than the screen, and later calls only show
        // it again.
        if (applyPopup == null) {
            xPopupBuilder().apply {
                ᴌ(DisplayUtils.getScreenWidth(this@AnswerHomeActivity) - DensityUtils.dp2px(40))
                val dialog = SelectWithdrawWayDialog(this@AnswerHomeActivity, getMViewModel())
                asCustom(dialog)
                applyPopup = dialog
            }
        }
        applyPopup?.show()
    }

    private var applyPopup: BasePopupView? = null

    private fun initAdBanner() {
        getMDatabind().headerView.setData(AdConfig.code.toString(), 1)
        getMDatabind().setActivity(this)
        requestMoneyTreeData()
    }
}
