/*
 * Runs the home screen. initView asks the ViewModel for the home data, observeViewModel routes
 * every LiveData result to its own handler, and a successful load is kept in homeBean and drawn by
 * refreshHomeUi. After a successful draw, handleFlowShow walks an ordered chain of home steps and
 * starts at most one of them; many dialogs call it again when they close, so popups appear one at
 * a time. Entries with a cooldown (shake, money tree, red rain, challenge) keep a CountDownTimer
 * in a field and refuse clicks while that field is non-null; onTimerFinished clears the field and
 * reloads the page. onCreate registers the result launchers and helpers before initView wires the
 * views, and EventBus subscribers, registered in initView and released in onDestroy, let other
 * pages push refreshes and results in.
 */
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
import unnamed.DisplayUtils
import unnamed.PageCallback
import unnamed.StatisticsManager
import android.text.SpannableString
import android.text.TextUtils
import com.garrilix.answerqy.ui.dialog.NewerSignInDialog
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.text.RadiusBackgroundSpan
import com.garrilix.common_ui.dialog.RewardAccountDialog
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AdCacheManager
import unnamed.AuthManager
import unnamed.IncentiveManager
import unnamed.ResultCallback
import unnamed.RewardVideoHelper
import unnamed.RouterHelper
import unnamed.ScreenUtils
import unnamed.TimeFormatUtils
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.answerqy.ui.fragment.AnswerIdentifyWordsFragment
import com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment
import com.garrilix.answerqy.withdraw.dialog.HomeUpgradeDialog
import com.garrilix.answerqy.withdraw.ui.WithdrawFragment
import com.garrilix.common.binding.bindClick
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.web.WebViewActivity
import org.greenrobot.eventbus.EventBus
import unnamed.AdUtil
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PointF
import android.view.View
import com.garrilix.answerqy.ui.dialog.GradeDialog
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.network.NetworkResult
import io.reactivex.ObservableEmitter
import unnamed.ActivityRequester
import unnamed.ActivityStack
import unnamed.PermissionUtils
import unnamed.ResumeObserver
import unnamed.TimeUtils
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.ralrolio.common_business.ninelottery.dialog.NineLotteryAnimDialog
import com.garrilix.answerqy.ui.dialog.AliPayBindDialog
import com.garrilix.answerqy.ui.dialog.ExitAppDialog
import com.garrilix.answerqy.ui.dialog.UserRedDialog
import com.garrilix.common.bean.ExitAppBean
import com.lxj.xpopup.XPopup
import android.text.Html
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.garrilix.common.network.Status
import java.math.BigDecimal
import me.hgj.jetpackmvvm.ext.view.invisible
import unnamed.UserLevelHelper
import android.view.animation.ScaleAnimation
import androidx.activity.result.ActivityResult
import com.airbnb.lottie.RenderMode
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.answerqy.ui.dialog.LifeOverDialog
import com.garrilix.answerqy.ui.dialog.UserEnergyDialog
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.TakeEnergyBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdRequest
import unnamed.RewardCallback
import unnamed.ThreadUtil
import unnamed.FullScreenAdListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garrilix.answerqy.redenveloprain.fragment.RedEnvelopRainFallingFragment
import com.garrilix.answerqy.ui.dialog.GetGoldEggDialog
import com.garrilix.answerqy.ui.dialog.HomeRtaWithdrawDialog
import com.garrilix.answerqy.ui.dialog.LoginDialog
import com.garrilix.answerqy.ui.dialog.SecurityVerificationDialog
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.netease.nis.captcha.Captcha
import unnamed.DelayedTask
import unnamed.ImmersiveBarHelper
import unnamed.LoginManager
import unnamed.RewardListener
import unnamed.StatusBarAdjuster
import unnamed.TaskStatusListener
import android.view.animation.LinearInterpolator
import com.binioter.guideview.GuideBuilder
import com.garrilix.answerqy.guide.ComponentAnswerSignup
import com.garrilix.answerqy.ui.dialog.GameTaskDialog
import com.garrilix.answerqy.ui.dialog.NewSetupDialog
import com.garrilix.common.event.EventMessage
import com.netease.nis.captcha.CaptchaConfiguration
import unnamed.PointTypeEvaluator
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.garrilix.answerqy.ui.dialog.ChangeSuccessDialog
import com.garrilix.answerqy.ui.dialog.LimitedActivityDialog
import com.garrilix.answerqy.ui.dialog.TargetWithdrawDialog
import com.garrilix.common.bean.AnswerNewQYResultBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.event.RenwuRefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DateUtil
import unnamed.ExitHelper
import unnamed.StartupHelper
import unnamed.UserSession
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.event.RefreshAnswerHomeEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.SecretUpdateEvent
import com.garrilix.common.event.AuthResultEvent
import com.garrilix.common.event.SignCalendarRemindEvent
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.WxBindEvent
import com.garrilix.common.helper.CalendarRemindHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.PhoneStateHelper
import unnamed.PermissionDeniedHelper

/**
 * 首页
 */
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(), Presenter,
    AdCallback, TaskStatusListener, RewardListener, PageCallback {

    /**
     * Registered in onCreate with the start-for-result contract, so it is null before onCreate has
     * run. startRedRain hands it to the red-rain page, so that page's result comes back through
     * onLotteryResult.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    private var creditForMoneyEnabled = false

    /**
     * Three places can fill it: loadInterstitialAd after its 1500 ms delay, showInterFullAd on
     * first use, or setInterstitialPresenter from outside. showInterFullAd only fetches a
     * presenter while this is still null.
     */
    private var interFullPresenter: InterFullSinglePresenter? = null

    private var gradeRoleTipShown = 0

    /**
     * Created in initView, with the activity passed as both arguments. checkDailyGold calls its
     * startBind when the sign-in data reports bind_zfb false.
     */
    private var adHelper: AdHelper? = null

    /**
     * Loaded once by initButtonAnimation. It is set as tvChallenge's animation while the challenge
     * is running (status 2) or waiting to be withdrawn (status 4); statuses 1 and 3 clear it from
     * that view.
     */
    private var animation: Animation? = null

    /**
     * Built in onCreate, and refreshed when a BindZfbEvent or a SecretUpdateEvent arrives.
     */
    private var adConfig: AdSwitchConfig? = null

    /**
     * Created only by handleWithdraw. Every other caller goes through ?., so startBind,
     * showAuthPage, verifyPhone, login and startUpgrade do nothing before the first
     * upgrade-withdraw flow has run.
     */
    private var txUpgradeHelper: TxUpgradeHelper? = null

    private var userInfoDialog: UserInfoDialog? = null

    /**
     * The sign-in day picked in NewerSignInDialog. checkDailyGold, requestWithdraw and the captcha
     * flow all read it. A phone or captcha success clears the matching verify flag on it in place,
     * so the next pass skips that step.
     */
    private var dailyGold: SignInDataHomeBean.DailyGold? = null

    /**
     * Lets the back-press exit dialog show once per activity instance. After that, onExitAppResult
     * always falls through to the double-press exit.
     */
    private var isExitPrompted = false

    /**
     * Set once a new-user pocket has been offered or shown, or by setLottieRunning, so
     * handleFlowShow does not offer that pocket again in this instance.
     */
    private var isInitialized = false

    // 体力为空弹窗
    private var bindPhoneView: BasePopupView? = null

    /**
     * Holds the last ExitAppDialog built by showExitHomeDialog.
     */
    private var exitDialog: BasePopupView? = null

    /**
     * Holds the LoginDialog. It is built on the first showLoginDialog and reused on later calls.
     */
    private var dailyWithdrawPopup: BasePopupView? = null

    /**
     * Lets handleFlowShow ask for the RTA cash status only once. The second and later passes skip
     * straight to the rest of the chain.
     */
    private var identifyWordsShown = false

    private var pendingFlag = false

    /**
     * Set to 1 by onBindZfb and back to 0 by onUpdateSecretEvent. onTaskStatusChanged only re-runs
     * the home chain while it is 1.
     */
    private var retryCount = 0

    /**
     * false until the first handleFlowShow call. That call only schedules a delayed retry, so the
     * chain really starts on the second call.
     */
    private var firstShowDone = false

    /**
     * Holds the challenge result dialog, so that showing a new one dismisses the previous one
     * first.
     */
    private var loadingPopupView: BasePopupView? = null

    /**
     * Created on the first checkAppUpdate and reused afterwards.
     */
    private var updateHelper: UpdateHelper? = null

    /**
     * Tells onRtaTargetResult why the RTA status was asked for. 1 means handleFlowShow asked
     * (offer the dialog or continue the chain), 2 means onResume asked (show or hide the entry),
     * and -1 means nothing is waiting. A target result resets it to -1; a non-target result leaves
     * it as it is.
     */
    private var pendingAction = -1

    /**
     * Set when the answer page is opened or the entry animation ends. The next home load shows the
     * nine-grid lottery if the switches allow, then clears this flag whatever happened.
     */
    private var gradeRoleShown = false

    // 横向滚动动画的 Y 坐标（px）
    private var bannerY = 0f

    /**
     * true until the first drawn load, which preloads the ad cache once. onCreate sets it again,
     * and a settled sign-in withdrawal clears it.
     */
    private var isFirstLoad = true

    /**
     * Fetched through getInstance on the first reward video and kept for later ones.
     */
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null

    private var popupView: BasePopupView? = null

    /**
     * Set when the chain reaches its last step (challenge status). Together with retryCount == 1,
     * it lets onTaskStatusChanged run the chain again.
     */
    private var isEggCountingDown = false

    // 认证
    private var captchaListener: CaptchaListener? = null

    /**
     * Set through setRewardPending when the withdraw success dialog closes by its settle path. A
     * successful calendar remind consumes it and moves the chain on.
     */
    private var hasNewerRedLoaded = false

    private var dialogPopup: BasePopupView? = null

    /**
     * One dialog fragment, reused. showRedPackDialog only shows it when it is not already showing.
     */
    private var redPackDialog: ShowRedPackDialogFragment? = null

    /**
     * Read only by requestWithdraw, which sends "1" while this is false and "2" once it is true.
     */
    private var isAdShown = false

    /**
     * With the sign-in interstitial switch on, lets handleFlowShow show one interstitial. It is
     * cleared when used.
     */
    private var isAdShowing = false

    /**
     * Reset in onCreate. The first time the chain reaches this step, it asks for the answer home
     * data; later arrivals go on to the lottery or challenge step.
     */
    private var classicAnswerShown = false

    /**
     * Milliseconds left on livesTimer. It is updated every second and set to 0 when the timer
     * ends.
     */
    private var countDownMillis: Long = 0

    /**
     * Once true, handleFlowShow no longer calls handleCgStatus. It is set when handleCgStatus has
     * started a step or when a reward-ready event arrives.
     */
    private var isLoading = false

    // ===== 路由／页面状态 =====
    @JvmField
    //必须要加@JvmField
    @Autowired(name = "newer_red_pocket_money")
    var newerRedPocketMoney  = ""

    @JvmField
    //必须要加@JvmField
    @Autowired(name = "newer_red_pocket_did")
    var newerRedPocketDid = ""

    /**
     * One pass of the banner marquee, from just off the left edge to the right edge, lasts this
     * long before it restarts.
     */
    private val createdTime: Long = 6000 // 动画执行时间，单位毫秒

    private var animManager: AnimManager? = null

    /**
     * Computed once, when the activity object is created. While true, none of the three
     * interstitial branches in handleFlowShow fires, and later changes to the audit mode or to the
     * switch are not seen by this instance.
     */
    private val addLifeEnabled: Boolean =
        AppConstants.instance.isAuditMode() || AdSwitchConfig.config.getAdCqpSwitch() == 0

    /**
     * Bound to this activity, together with its callback, in initNewerRedHelper, which onCreate
     * calls.
     */
    private val mNewerRedHelper by lazy { NewerRedHelper() }

    /**
     * Countdown for a finished challenge that has not yet been withdrawn (status 4).
     */
    private var redPacketTimer: CountDownTimer? = null

    /**
     * Countdown to the next life. Its only effect is to keep countDownMillis up to date.
     */
    private var livesTimer: CountDownTimer? = null

    /**
     * Posted on ivEgg for the egg's cooldown. refreshHomeUi removes it before each repost, so
     * reloads never leave two pending, and onDestroy removes it too.
     */
    private val delayedRunnable = Runnable { onEggCountDownFinish() }

    /**
     * Holds the SecurityVerificationDialog, built once. A successful phone bind dismisses it.
     */
    private var signInPopup: BasePopupView? = null

    private var isAdShowing2 = false

    /**
     * Shake cooldown: clickShake refuses while this field is non-null.
     */
    private var cqpTimer: CountDownTimer? = null

    /**
     * The last successful home result. A failed load leaves the previous value in place, so the
     * page keeps its data.
     */
    private var homeBean: AnswerHomeBean? = null

    /**
     * Money tree cooldown: collectMoneyTree refuses while this field is non-null.
     */
    private var countDownTimer: CountDownTimer? = null

    private var isGuideShown = false

    /**
     * When false, one successful load skips the home chain and sets this back to true.
     */
    private var isAutoRefresh = true

    /**
     * Holds the running-challenge countdown (status 2) started by startCoinTimer. When it
     * finishes, onTimerFinished sets isCashOutReady.
     */
    private var captchaTimer: CountDownTimer? = null

    private var isVisible = true

    private var cashOutPopup: BasePopupView? = null

    /**
     * Red rain cooldown: startRedRain refuses while this field is non-null.
     */
    private var cashOutTimer: CountDownTimer? = null

    /**
     * Registered in onCreate for several permissions at once; its result goes to
     * onPermissionsResult.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Set by openAnswerActivity. The next RenwuRefreshEvent consumes it and skips one
     * interstitial.
     */
    private var isNeedRefresh = false

    /**
     * Set when the challenge countdown finishes. The next drawn load with no time left acts on the
     * challenge status and clears it.
     */
    private var isCashOutReady = false

    /**
     * The animation is loaded twice, so btnStart and tvChallenge each get their own Animation
     * object. A single instance shared by two views would also share its timing state.
     */
    private fun initButtonAnimation() {
        animation = AnimationUtils.loadAnimation(this, R.anim.btn_scale_anim)
        val btnAnim = AnimationUtils.loadAnimation(this, R.anim.btn_scale_anim)
        getMDatabind().btnStart.animation = btnAnim
    }

    /**
     * Only a successful refresh shows the change-success dialog; false does nothing.
     */
    private fun onRefreshCallback(success: Boolean) {
        if (success) {
            showChangeSuccessDialog()
        }
    }

    /**
     * Runs the upgrade withdrawal through TxUpgradeHelper and reacts to its result codes. 1 is a
     * success: it hides the up-level group and shows the success dialog. 2 starts binding, 3 opens
     * the message auth page while the activity is alive, and 5 marks bind_zfb on the bean. Codes
     * not handled here are ignored.
     */
    private fun handleWithdraw(upgradeBean: UserUpgradeBean) {
        if (txUpgradeHelper == null) {
            txUpgradeHelper = TxUpgradeHelper(this)
        }
        txUpgradeHelper?.setOnResultListener { code, data ->
            when (code) {
                1 -> {
                    updateWithdrawState(false)
                    val result = data as UserWithdrawResultBean
                    // btType is 0 when the result's txType is 2 and 1 for any other txType. Button
                    // type 3 makes the dialog report ("1","2") through reportWithdrawShow when it
                    // closes.
                    showWithdrawSuccessDialog(result.money.toString(), 3, if (result.txType == 2) 0 else 1)
                    StatisticsManager.getInstance().onEvent(AppConstants.appContext, "home_upgradetxsuccessful_view")
                }
                2 -> onWithdrawNeedBind()
                3 -> {
                    if (ActivityUtil.isAlive(this)) {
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

    /**
     * Trims the cache when ActivityUtil reports more than 120 in its own units, logging the size
     * before and after. Any exception is printed and swallowed, so the page still starts.
     */
    private fun clearCacheIfNeeded() {
        try {
            val cache = ActivityUtil.getCacheSize(this)
            AdLogger.d("AnswerHomeActivity", "cache==$cache")
            if (cache > 120) {
                ActivityUtil.clearCache(this)
                AdLogger.d("AnswerHomeActivity", "cache==${ActivityUtil.getCacheSize(this)}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels any running lives timer first, so at most one ticks, at 1000 ms intervals.
     */
    private fun startCountDown(countDownTime: Long, isToast: Boolean) {
        cancelLivesTimer()
        countDownMillis = countDownTime
        livesTimer = object : CountDownTimer(countDownTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                countDownMillis = millisUntilFinished
            }

            override fun onFinish() {
                countDownMillis = 0
            }
        }.apply { start() }
    }

    /**
     * Returns without logging when the home data or its profile is missing. A null user_level
     * counts as level 1.
     */
    private fun showUpgradeDialog() {
        val userProfile = homeBean?.getUserProfile() ?: return
        StatisticsManager.getInstance().onEvent(AppConstants.appContext, "home_upgradepop_view")
        val userLevel = userProfile.user_level ?: 1
        popupBuilder().apply {
            maxWidth(DisplayUtils.getScreenWidth(this@AnswerHomeActivity))
            val dialog = UpgradeDialog(this@AnswerHomeActivity, userLevel) { type ->
                if (type == 1) {
                    // The mode comes from KEY_WITHDRAWAL_UPGRADE, which refreshHomeUi copies from
                    // withdrawal_upgrade. 1 (also the default) upgrades without an ad, 2 shows a
                    // full-screen ad and 3 a reward video; any other stored value does nothing.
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
                            showRewardVideoAd(param)
                        }
                    }
                } else {
                    // Only 2 picks the full-screen ad. 1, a missing key or any other value
                    // upgrades directly with ("0","2").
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

    /**
     * Returns true when it started a challenge step. Example: status 1 with bm_count 2 asks for
     * the answer result, while bm_count 0 opens the limited-activity dialog; both return true.
     * Status 3 asks for the result only the first time, tracked by
     * KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG, which refreshHomeUi clears whenever the status is
     * not 3. A missing bean counts as status 0 and returns false.
     */
    private fun handleCgStatus(): Boolean {
        val bmStatus = homeBean?.getBmCgStatus() ?: 0
        val bean = homeBean
        return when {
            bean != null && bmStatus == 1 -> {
                val bmCount = bean.getGet_cg_info()?.getBm_count() ?: 0
                if (bmCount > 0) getMViewModel().requestAnswerResult() else showLimitedActivityDialog()
                true
            }
            bmStatus == 3 -> {
                if (!AdPreferences.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)) {
                    getMViewModel().requestAnswerResult()
                    AdPreferences.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                    true
                } else false
            }
            else -> false
        }
    }

    /**
     * Dismisses the previous result dialog, then shows one built from the current answer result.
     * Option 0 joins the challenge; option 1 goes on to the phone-bind check that comes before
     * withdrawing.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showChallengeResultDialog(value: Int) {
        if (loadingPopupView?.isShow() == true) {
            loadingPopupView?.dismiss()
        }
        val builder = popupBuilder()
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
        cqpTimer?.cancel()
        cqpTimer = null
    }

    /**
     * A null response is ignored. The captcha flag is cleared before checkDailyGold runs, so
     * requestWithdraw does not open the captcha a second time.
     */
    private fun onCaptchaVerified(response: YiDunVerifyBean?) {
        if (isDestroyed) return
        response?.let {
            dailyGold?.set_verify_captcha(false)
            showSignInDialog(dailyGold)
        }
    }

    private fun stopRefreshing() {
        if (isDestroyed) return
        getMDatabind().swipeRefresh.isRefreshing = false
    }

    /**
     * Built once at the screen width minus 40 dp, and shown again on later calls.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSelectWithdrawWayDialog() {
        if (applyPopup == null) {
            popupBuilder().apply {
                maxWidth(DisplayUtils.getScreenWidth(this@AnswerHomeActivity) - DisplayUtils.dp2px(this@AnswerHomeActivity, 40f))
                val dialog = SelectWithdrawWayDialog(this@AnswerHomeActivity, getMViewModel())
                asCustom(dialog)
                applyPopup = dialog
            }
        }
        applyPopup?.show()
    }

    private var applyPopup: BasePopupView? = null

    /**
     * The header gets the current AdConfig code and the binding gets the activity; then the money
     * tree data is requested.
     */
    private fun initAdBanner() {
        getMDatabind().headerView.setData(AdConfig.code.toString(), 1)
        getMDatabind().setActivity(this)
        requestMoneyTreeData()
    }

    private var moneyPending = false

    private var progressOffset = 0F

    private var dailyWithdrawSuccess = false

    private var hasSignedIn = false

    private var signUpPopup: BasePopupView? = null

    private var needRefreshHome = false

    private var pendingType = -1

    /**
     * 现金激励来源
     */
    enum class MoneySource {
        /**
         * Passed to showRewardAccountDialog. When that dialog finishes, NEWER_RED goes on to the
         * doubled pocket, and every source except UNKNOWN reloads the home data.
         */
        UNKNOWN,
        NEWER_RED,
        NEWER_DOUBLE_RED,
        CRUSH_EGG,
        ANSWER_TASK,
        SPEED_UP_LEVEL,
        SHAKE_MONEY_TREE
    }

    /**
     * gradeRoleShown lets the next home load show the nine-grid lottery. isNeedRefresh makes the
     * next RenwuRefreshEvent skip its interstitial.
     */
    private fun openAnswerActivity() {
        gradeRoleShown = true
        isNeedRefresh = true
        RouterHelper.navigate("/app/AnswerActivity")
    }

    /**
     * Posted, so the animation starts on a later pass of the main thread, after the view's
     * visibility change.
     */
    private fun postCrushEggAnimation() {
        mDatabind.lavCruchEgg.post { startCrushEggAnimation() }
    }

    // 手机号认证结果
    private fun onPhoneVerifyResult(it: Boolean) {
        if (isDestroyed) {
            return
        }
        // On success, the phone flag is cleared and the withdrawal resumes with the captcha step
        // not allowed (flag false). On failure, the auth starts again.
        if (it) {
            dailyGold?.is_verify_phone = false
            ToastHelper.showToast("手机号认证成功")
            checkDailyGold(dailyGold, false)
        } else {
            AuthManager.getInstance().startAuth(this, false)
        }
    }

    /**
     * Logs the view, dismisses a sign-in dialog already on screen and shows a new one. Picking a
     * day resets hasSignedIn, so the next sign-in result is read as the sign-in step. The second
     * callback plays reward video 1112 and reopens the same dialog whether the video succeeds or
     * fails.
     */
    private fun showSignupDialog(data: SignInDataHomeBean) {
        StatisticsManager.getInstance().onEvent(AppConstants.appContext, "home_signin_view")
        if (signUpPopup?.isShow == true) {
            signUpPopup?.dismiss()
        }
        val builder = popupBuilder()
        builder.hasNavigationBar(ScreenUtils.hasNavigationBar(this))
        val dialog: BasePopupView = NewerSignInDialog(this, data, { gold ->
            hasSignedIn = false
            dailyGold = gold
            checkDailyGold(gold, false)
        }, {
            RewardVideoHelper.show(
                this, 1112,
                onSuccess = { showSignupDialog(data) },
                onFail = { showSignupDialog(data) }
            )
        })
        builder.asCustom(dialog)
        signUpPopup = dialog
        dialog.show()
    }

    private fun cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    // 签到结果：第一次回调对应签到，第二次回调对应提现
    private fun onSignInResult(bean: SignInResultBean?) {
        // hasSignedIn starts false. A non-null first result sets it and goes on to checkDailyGold
        // with the captcha allowed; that ends in the withdrawal, whose result is the second call.
        // A null first result leaves it false and shows failure code 5; a null second result shows
        // code 6.
        if (isDestroyed) {
            return
        }
        if (!hasSignedIn) {
            hasSignedIn = bean != null
            if (bean != null) {
                checkDailyGold(dailyGold, true)
            } else {
                onSignInFailed(5)
            }
        } else {
            if (bean != null) {
                signUpPopup?.dismiss()
                isFirstLoad = false
                refreshDailyGoldView()
                // Example: day 7 gives type 2 for any user; day 3 gives 1 for a new user and 0 for
                // an old one.
                val type = if (dailyGold?.day == 7) 2 else if (AdSwitchConfig.config.userData.isNew == 1) 1 else 0
                StatisticsManager.getInstance().onEvent(AppConstants.appContext, "signpopup-withdraw-success")
                dailyGold?.is_signed = 1
                mDatabind.apply {
                    ivDailyWithdrawRedDot.gone()
                    lavDailyFingerGuide.gone()
                }
                // On day 7 the sign-in entry is hidden and qiandao_switch is turned off on the
                // bean, so the next refreshHomeUi keeps ivSignIn gone.
                if (dailyGold?.day == 7) {
                    mDatabind.apply {
                        ivDailyWithdrawRedDot.gone()
                        ivDailyWithdraw.gone()
                    }
                    homeBean?.images?.qiandao_switch = false
                }
                dailyWithdrawSuccess = true
                needRefreshHome = true
                showWithdrawSuccessDialog(bean.money.toString(), type, 0)
            } else {
                onSignInFailed(6)
                if (!TextUtils.isEmpty(null)) {
                    ToastHelper.showToast("")
                }
            }
        }
    }

    // 没有答题次数时先请求次数，否则直接进入答题
    private fun startAnswer() {
        // Reached when the entry animation in onViewClicked ends. A missing bean or live entry
        // counts as zero lives.
        val lives = homeBean?.live?.lives ?: 0
        if (lives <= 0) {
            mViewModel.requestAddLives()
        } else {
            RouterHelper.navigate("/app/AnswerActivity")
        }
    }

    /**
     * Order matters here: the cache is trimmed first, and IncentiveManager is initialised before
     * the activity is bound to it.
     */
    private fun registerServices() {
        clearCacheIfNeeded()
        IncentiveManager.getInstance().init()
        AdCacheManager.init()
        IncentiveManager.getInstance().bind(this)
    }

    private fun showRewardAccountDialog(money: String, type: Int? = null, source: MoneySource) {
        // The user info is refreshed and the page is scrolled to the top before the dialog opens;
        // the dialog is handed the title's gold icon and gold text views.
        mViewModel.refreshUserInfo()
        mDatabind.scrollView.scrollTo(0, 0)
        RewardAccountDialog.show(
            this, type, money,
            mDatabind.includeTitle.ivGold,
            mDatabind.includeTitle.textGold,
            callback = {
                // The new-user pocket, once taken, offers its doubled pocket next.
                if (source == MoneySource.NEWER_RED) mNewerRedHelper.tryShowNewerDoubleRedPocketDialog()
                if (source != MoneySource.UNKNOWN) refreshHomeData()
            }
        )
    }

    // 砸金蛋倒计时结束
    private fun onEggCountDownFinish() {
        // Zeroing the bean's egg countdown is what lets smashEgg open the egg without waiting for
        // a reload.
        if (isDestroyed) {
            return
        }
        homeBean?.egg_count_down_time = 0L
        mDatabind.lavCruchEgg.visible()
        postCrushEggAnimation()
    }

    /**
     * Does nothing while any popup is showing. Otherwise the helper is created once, and its
     * result listener is set again before each check.
     */
    private fun checkAppUpdate(type: String) {
        if (hasShowingDialog()) {
            return
        }
        if (updateHelper == null) {
            updateHelper = UpdateHelper(this)
        }
        updateHelper?.let {
            it.setOnResultListener { code -> handleUpdateResult(type, code) }
            it.check(type)
        }
    }

    // 倒计时数字单独加背景
    private fun updateEggCountDownText(time: Long? = 0L) {
        // The backgrounds sit at fixed character offsets after the 4-character prefix, so they
        // only line up with the layout that TimeFormatUtils.formatCountDown returns. The full text
        // must be at least 13 characters long, or setSpan throws. 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        val text = SpannableString("倒计时 " + TimeFormatUtils.formatCountDown(time))
        text.setSpan(RadiusBackgroundSpan(), 4, 5, 33)
        text.setSpan(RadiusBackgroundSpan(), 6, 7, 33)
        text.setSpan(RadiusBackgroundSpan(), 7, 8, 33)
        text.setSpan(RadiusBackgroundSpan(), 9, 10, 33)
        text.setSpan(RadiusBackgroundSpan(), 10, 11, 33)
        text.setSpan(RadiusBackgroundSpan(), 12, 13, 33)
        text.setSpan(RadiusBackgroundSpan(), 13, text.length, 33)
        mDatabind.tvEggCountDown.text = text
    }

    /**
     * Posted 10 s after initView. If no home data has arrived by then, the ViewModel is told that
     * the request failed. onDestroy removes it.
     */
    private val homeTimeoutRunnable = Runnable {
        if (mViewModel.homeLiveData().value == null) {
            mViewModel.onRequestFail()
        }
        taskStateInfoCall(false, false)
    }

    /**
     * EventBus registration comes first, and it also delivers any sticky RefreshAnswerHomeEvent at
     * once. observeViewModel runs after the fetch has started; this works because LiveData hands
     * its latest value to a new observer.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 触发初始化
        mViewModel.fetchHomeData()
        adHelper = AdHelper(this, this)
        mDatabind.includeTitle.root.setBackgroundColor(Color.WHITE)
        setupStatusBar()
        initAdBanner()
        initUI()
        observeViewModel()
        initEvent()
        initButtonAnimation()
        loadInterstitialAd()
        // Posted on the root view, so it runs on the main thread and is removed from the same view
        // in onDestroy.
        mDatabind.root.postDelayed(homeTimeoutRunnable, 10000L)
        // Posted so the marquee reads llBanner's width and y after the first layout.
        mDatabind.llBanner.post(bannerMarqueeRunnable)

        Log.d("uid值", UserSession.getInstance().userId)
    }

    private fun initEvent() {

        // Pull to refresh reloads the home quietly, without the loading text.
        mDatabind.swipeRefresh.setOnRefreshListener { refreshHomeData() }

        mDatabind.ivSetup.bindClick {
            refreshAfterReturn()
        }
        mDatabind.ivAlipayMoneyEntry.bindClick {
            showAlipayMoneyDialog()
        }
        // Clears isNeedRefresh and hides the finger guide, then fetches the home data with the
        // loading spinner.
        mDatabind.ivDailyWithdraw.bindClick {
            setNeedRefresh(false)
            mDatabind.lavDailyFingerGuide.gone()
            mViewModel.fetchHomeData()
        }

        mDatabind.ivFeedback.bindClick {
            // Does nothing until AdUtil reports ready and the home data has loaded. The page URL
            // comes from waiter_url.
            if (!AdUtil.isReady()) return@bindClick
            if (mViewModel.homeLiveData().value != null) {
                val intent = Intent(this, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", this@AnswerHomeActivity.getAnswerHomeBean()?.waiter_url)
                bundle.putString("Task", "Login")
                bundle.putString("Title", "客服反馈")
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        mDatabind.includeHomeBottomBar.lavTask.bindClick {
            StatisticsManager.getInstance()
                .onEvent(AppConstants.HOME_PAGE, "home_taskicon_click")
            // TaskEvent(11, 0) is posted before the task dialog opens.
            EventBus.getDefault().post(TaskEvent(11, 0))
            showGameTaskDialog()
        }
        mDatabind.stvNoSignup.bindClick {
            mViewModel.onNoSignupClick()
        }

        // Both answer entries: marked as opened before the lives check, so it is set even when the
        // user has no lives; a missing bean or live entry counts as zero lives and goes to onNoLives.
        val goAnswer = {
            setAnswerPageOpened(true)
            val lives = this.getAnswerHomeBean()?.live?.lives ?: 0
            if (lives <= 0) {
                mViewModel.onNoLives()
            } else {
                onViewClicked(mDatabind.includeHomeTopBar.answerEntry)
            }
        }
        mDatabind.includeHomeBottomBar.ivGoAnswer.bindClick(goAnswer)
        mDatabind.includeHomeBottomBar.lavClassicAnswer.bindClick(goAnswer)


        mDatabind.includeHomeBottomBar.tvBtnUpgrade.bindClick {
            showUpgradeDialog()
        }

        // Status 2 opens the challenge page and status 4 goes to the phone-bind check before
        // withdrawing; any other status does nothing.
        mDatabind.stvSignup.bindClick {
            if (this.getAnswerHomeBean()?.bmCgStatus == 2) {
                setAnswerPageOpened(true)
                val intent = Intent(this, AnswerQYActivity::class.java)
                startActivity(intent)
            } else {
                when (this.getAnswerHomeBean()?.bmCgStatus) {
                    4 -> onChallengeDismissed()
                }
            }
        }

        mDatabind.ivTakeMoney.bindClick {
            triggerCollectMoneyTree(this)
        }

        mDatabind.includeHomeBottomBar.lavShake.bindClick {
            clickShake()
        }

        mDatabind.includeHomeBottomBar.lavRedRain.bindClick {
            triggerShowRedRain(this)
        }

        mDatabind.includeHomeBottomBar.lavRotate.bindClick {
            StatisticsManager.getInstance()
                .onEvent(AppConstants.HOME_PAGE, "home_zhuanpanicon_click")
            setAnswerPageOpened(true)
            RouterHelper.navigate("/app/LotteryActivity")
        }

        mDatabind.ivAppLogo.bindClick {
            // Only a loaded profile opens the user info dialog.
            getAnswerHomeBean()?.userProfile?.let {
                showLogoutDialog(
                    it.uname,
                    this.getAnswerHomeBean()?.zhu_xiao_url
                )
            }
        }
        mDatabind.ivLogin.bindClick {
            showLoginDialog()
        }
        mDatabind.includeHomeTopBar.stvExp.bindClick {

            val page = HomeUpgradeDialog()
            // The upgrade page gets a HomeUpgradeCallback bound to this activity.
            page.setCallback(HomeUpgradeCallback(this))
            page.show(supportFragmentManager)
        }
        mDatabind.includeHomeTopBar.toTxIv.bindClick {
            setAnswerPageOpened(true)
            BaseReplaceFragmentActivity.replaceFragment(
                WithdrawFragment(), this
            )
        }
        mDatabind.includeHomeTopBar.ivAddLife.bindClick {
            showUserEnergyDialog()
        }
        mDatabind.ivGradeRole.bindClick {
            showGradeDialog()
        }
        mDatabind.ivGradeRoleTip.bindClick {
            showGradeDialog()
        }

        // 看图猜成语
        mDatabind.lavLookPictureGuess.bindClick {
            // Each mini game sets isAnswerPageOpened first, then opens its fragment in a
            // replace-fragment activity.
            setAnswerPageOpened(true)
            showFragment(AnswerPicGuessIdiomFragment())
        }
        mDatabind.lavGetMoneyIdentifyWords.bindClick {
            setAnswerPageOpened(true)
            showFragment(AnswerIdentifyWordsFragment())
        }
        mDatabind.lavCruchEgg.bindClick {
            smashEgg()
        }
    }

    private fun initUI() {

        // true shows both the swipe spinner and the loading text; anything else, null included,
        // hides both.
        mViewModel.showLoadingLiveData.observe(this) {
            if (it == true) {
                mDatabind.swipeRefresh.isRefreshing = true
                showLoading("单词忙着干饭...")
            } else {
                mDatabind.swipeRefresh.isRefreshing = false
                dismissLoading()
            }
        }

    }

    /**
     * Both IDs are empty strings until home data with its ids has loaded.
     */
    override val gdtAdId: String
        get() = this.getAnswerHomeBean()?.ids?.gdtMateId ?: ""

    override val csjAdId: String
        get() = this.getAnswerHomeBean()?.ids?.csjExpressId ?: ""

    override fun onSwipeRefresh(reason: Int) {

    }

    /** The error page's retry: the home's own load again. */
    override fun loadData() = mViewModel.fetchHomeData()

    override fun onStartClimbClicked(data: NewerRedPacketBean?) {
    }

    override fun onUpgradeClicked(data: Double?) {
    }

    override fun onUpgradeFinished() {
    }

    private var cpShown = false

    private var currentPopup: BasePopupView? = null

    /**
     * true from onResume to onPause. The timed interstitial in handleFlowShow needs it, and
     * onAnswerBack does nothing while it is false.
     */
    private var cqpEnabled = false

    private var clickCountForFlow = 0

    private var popup: BasePopupView? = null

    private var isFullscreenAdShown = false

    private var isChang = true

    private var taskStarted = false

    /**
     * A new grade dialog, at full screen width, is built on every call.
     */
    private fun showGradeDialog() {
        val popupView = popupBuilder().apply {
            this@apply.maxWidth(DisplayUtils.getScreenWidth(this@AnswerHomeActivity))
        }.asCustom(GradeDialog(this@AnswerHomeActivity,mViewModel))
        popupView.show()
    }

    companion object {

        private fun onSelfResume(activity: AnswerHomeActivity) {
            activity.requestMoneyTreeData()
        }

        /**
         * Only a true event acts. The money tree countdown is cancelled, isCashOutReady is
         * cleared, isLoading is set so the chain skips the challenge step, and the new-user pocket
         * and money tree data are reloaded.
         */
        private fun onRewardReady(activity: AnswerHomeActivity, b: Boolean?) {
            if (b == true) {
                activity.cancelCountDownTimer()
                activity.isCashOutReady = false
                activity.isLoading = true
                activity.mViewModel.refreshNewerRed()
                activity.requestMoneyTreeData()
            }
        }

        /**
         * Ignored after destroy or for a null bean. Otherwise the reward dialog shows the red
         * amount and the exp, and the money tree data is reloaded.
         */
        private fun onShakeTreeReward(activity: AnswerHomeActivity, bean: RedPackageBean?) {
            if (activity.isDestroyed) return
            if (bean != null) {
                StatisticsManager.getInstance()
                    .onEvent(AppConstants.EVENT_CATEGORY, "hone_tree_receive")
                activity.showRewardAccountDialog(
                    bean.getRed().toString(),
                    bean.getExp(),
                    MoneySource.SHAKE_MONEY_TREE,
                )
                // 刷新摇钱树数据
                activity.requestMoneyTreeData()
            }
        }

        /**
         * Emits true when the permission was missing and a request with 39321 was started, and
         * false when it was already granted.
         */
        private fun checkPermissionAndEmit(activity: AnswerHomeActivity, e: ObservableEmitter<Boolean>) {
            if (!PermissionUtils.isPermissionGranted(activity)) {
                ActivityRequester().request(39321, activity, true)
                e.onNext(true)
            } else {
                e.onNext(false)
            }
        }

        /**
         * Only a successful bind acts: the bean is marked bound, the security dialog is closed and
         * the withdraw-way dialog opens.
         */
        private fun onBindPhoneResult(activity: AnswerHomeActivity, b: Boolean) {
            if (activity.isDestroyed) return
            if (b) {
                activity.homeBean?.setBind_phone(true)
                activity.signInPopup?.dismiss()
                // 继续走提现流程
                activity.showSelectWithdrawWayDialog()
            }
        }


        private fun onAnswerHomeLoaded(activity: AnswerHomeActivity, networkResult: NetworkResult<AnswerHomeBean>?) {
            // The spinner stops, and the binding receives the result even when the load failed.
            activity.mDatabind.swipeRefresh.isRefreshing = false
            activity.mDatabind.setResult(networkResult)
            // Only a successful load replaces the bean, so a failed refresh keeps the page's data;
            // from then on coming back to the page refreshes it (onResume).
            if (networkResult?.status == Status.SUCCESS) {
                activity.homeBean = networkResult.data
                activity.isPageLoaded = true
            }
            // refreshHomeUi draws nothing while homeBean is still null, so a failed first load
            // leaves only what setResult binds.
            activity.refreshHomeUi(networkResult)
            // The lottery needs gradeRoleShown set, its switch on, no guide showing and the
            // start-of-app lottery not yet recorded. gradeRoleShown is cleared afterwards in every
            // case.
            if (activity.gradeRoleShown && AdSwitchConfig.config.isZfbcxjdj_switch() && !activity.isGuideShown && !AdPreferences.getBoolean(
                    "is_start_app_show_nine_lottery",false)) {
                activity.showNineLotteryDialog()
            }
            activity.gradeRoleShown = false
        }

        /**
         * Copies the evaluator's PointF onto ivFly's position on every frame.
         */
        private fun onFloatAnimationUpdate(activity: AnswerHomeActivity, animation: ValueAnimator) {
            val point = animation.animatedValue as PointF
            activity.mDatabind.ivFly.x = point.x
            activity.mDatabind.ivFly.y = point.y
        }


        private fun handleLoginState(activity: AnswerHomeActivity, isLoggedIn: Boolean) {
            // Only a logged-out state asks LoginManager to refresh the login.
            if (!isLoggedIn) LoginManager.getInstance().refreshLogin()
        }

        @JvmStatic
        fun triggerCollectMoneyTree(instance: AnswerHomeActivity) {
            instance.collectMoneyTree()
        }

        private fun onRedRainReady(instance: AnswerHomeActivity) {
            // The spinner is stopped 3 s later; the header and the money tree reload straight
            // away.
            instance.mDatabind.root.postDelayed({ instance.stopRefreshing() }, 3000)
            instance.mDatabind.headerView.setData(AdConfig.code.toString(), 1)
            instance.requestMoneyTreeData()
        }

        @JvmStatic
        fun triggerReloadRedPacket(instance: AnswerHomeActivity) {
            instance.startAnswer()
        }

        private fun handleCaptchaVerifyError(
            activity: AnswerHomeActivity,
            it: YiDunVerifyErrorBean?
        ) {
            // A captcha that has run out of attempts (isCaptchaVerifyOut) is destroyed, and any
            // exception from that is printed. A non-empty message is toasted in either case.
            if (activity.isDestroyed) return

            it?.let { bean ->
                if (bean.isCaptchaVerifyOut) {
                    try {
                        Captcha.getInstance().destroy()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(bean.captchaVerifyOutText)) {
                    ToastHelper.showToast(bean.captchaVerifyOutText.toString())
                }
            }
        }

        @JvmStatic
        fun cancelLivesTimerStatic(instance: AnswerHomeActivity) {
            instance.cancelLivesTimer()
        }

        @JvmStatic
        fun setInterstitialPresenter(
            instance: AnswerHomeActivity,
            presenter: InterFullSinglePresenter
        ) {
            instance.interFullPresenter = presenter
        }

        @JvmStatic
        fun showMessage(activity: AnswerHomeActivity, text: String) {
            activity.postDelayedByType(text)
        }

        @JvmStatic
        fun triggerShowRedRain(instance: AnswerHomeActivity) {
            instance.startRedRain()
        }

        @JvmStatic
        fun getRedPacketCount(instance: AnswerHomeActivity): Int {
            return instance.redPacketCount
        }

        /** Holds the home flow's popups back (allow false) or lets them come again. */
        private fun setAllowPopup(activity: AnswerHomeActivity, allow: Boolean) {
            // isShowingPopup is the inverse of allow; hasPendingPopup and hasShowingDialog both
            // read it.
            activity.isShowingPopup = !allow
        }

        @JvmStatic
        fun setPendingState(activity: AnswerHomeActivity, state: Int) {
            activity.pendingAction = state
        }

        @JvmStatic
        fun triggerGetMoneyTree(instance: AnswerHomeActivity) {
            instance.cancelCountDown()
        }

        @JvmStatic
        fun refreshRewardDialog(instance: AnswerHomeActivity) {
            instance.requestPhonePermission()
        }
    }

    /**
     * Advances the home popup chain by one step and returns; the number passed in only appears in
     * the log. The order is: RTA cash check (once), new-user pocket from the route, new-user
     * pocket dialog, interstitial, first-launch guide, answer home request (once), nine-grid
     * lottery, and last the challenge status. Dialogs further along call this again when they
     * close.
     */
    private fun handleFlowShow(i: Int) {
        AdLogger.d("调用位置红包88",firstShowDone.toString())
        // The first call in this instance only schedules checkTypeAndRetry with an empty type,
        // which calls handleFlowShow(29) 2000 ms later. So the chain really starts 2 s after the
        // first trigger.
        if (!firstShowDone) {
            postDelayedByType("")
            firstShowDone = true
            return
        }
        AdLogger.d("调用位置",i.toString())
        // Runs only while RTA withdrawal is not done and its switch is on. pendingAction 1 makes
        // onRtaTargetResult either offer the target dialog or call handleFlowShow(9).
        if (!identifyWordsShown && !AdSwitchConfig.config.isRta_is_tx && AdSwitchConfig.config.isZfb_rta_switch) {
            identifyWordsShown = true
            pendingAction = 1
            mViewModel.requestRtaCash()
        } else {
            val isNew = AdSwitchConfig.config.userData?.isNew
            AdLogger.d("调用位置红包11","$isNew $newerRedPocketMoney")

            //来自新人红包页
            if (!TextUtils.isEmpty(newerRedPocketMoney)) {
                isInitialized = true
                showRewardAccountDialog(newerRedPocketMoney, source = MoneySource.NEWER_RED)
                newerRedPocketMoney = ""
                return
            }
            AdLogger.d("调用位置红包22","$isInitialized")
            // Offered only while no pocket has been shown here, the scene is 1 and the pocket has
            // not been taken. If the helper shows nothing, the chain goes on to the interstitial
            // in the same call.
            if (!isInitialized && homeBean?.getNews_red_scene() == 1 && homeBean?.getNo_take_newer_red() == false) {
                if (this.mNewerRedHelper.checkShowNewerRedPocketDialog { this.setLottieRunning(true) }) {
                    isInitialized = true
                    return
                }
            }

            // 插屏广告流程

            val showTime = AdPreferences.getLong(
                "KEY_ANSWER_HOME_SHOW_CQP_TIME", 0L
            )
            // Example: with a stored stamp S and app_home_cqp_time 5, the timed interstitial is
            // allowed once TimeUtils.now() passes S + 300; a stored 0 allows it at once. The new
            // stamp is written before showInterFullAd is called.
            val showFlowSec = AdSwitchConfig.config?.app_home_cqp_time ?: 0
            AdLogger.d("调用位置红包33","${AdSwitchConfig.config.isCp_shouye}  $addLifeEnabled")
            // The timed branch also needs the page resumed (cqpEnabled) and no interstitial yet in
            // this instance.
            if (!AdSwitchConfig.config.isCp_shouye && !addLifeEnabled && !cpShown && (showTime <= 0
                        || showTime + showFlowSec * 60 < TimeUtils.now()) && cqpEnabled
            ) {
                AdPreferences.putLong(
                    "KEY_ANSWER_HOME_SHOW_CQP_TIME",
                    TimeUtils.now()
                )
                cpShown = true
                showInterFullAd(false)
            } else if(AdSwitchConfig.config.isCp_shouye && !cpShown && !addLifeEnabled) {
                cpShown = true
                showInterFullAd(false)
            }else if(AdSwitchConfig.config.isQiandao_cp && isAdShowing && !addLifeEnabled){
                isAdShowing = false
                showInterFullAd(false)
            }else {
                AdLogger.d("调用位置红包44","${isNew.toString()}  ${AdPreferences.getBoolean(
                    "KEY_ANSWER_HOME_GUIDE",
                    false
                )}")
                // A new user is sent to the answer page once ever, 300 ms later; this is recorded
                // under KEY_ANSWER_HOME_GUIDE.
                if (isNew == 1 && !AdPreferences.getBoolean(
                        "KEY_ANSWER_HOME_GUIDE",
                        false
                    )
                ) {
                    AdPreferences.putBoolean("KEY_ANSWER_HOME_GUIDE", true)
                    mDatabind.root.postDelayed({
                        openAnswerActivity()
                    }, 300L)

                } else {
                    AdLogger.d("调用位置红包55","${classicAnswerShown.toString()}")
                    // The first arrival asks the ViewModel for the answer home with true; later
                    // arrivals go on to the lottery or challenge step.
                    if (!classicAnswerShown) {
                        classicAnswerShown = true
                        isVisible = true
                        mViewModel.requestAnswerHome(true)
                    } else {
                        isGuideShown = false
                        AdLogger.d("调用位置红包66","${AdSwitchConfig.config.isZfbcxjdj_switch()}  ${AdPreferences.getBoolean(
                            "is_start_app_show_nine_lottery",false)}  ${ActivityStack.getInstance().topActivity is AnswerHomeActivity}")
                        // The lottery shows only when its switch is on, it has not been recorded
                        // as shown at app start, and this activity is on top of the stack.
                        if (AdSwitchConfig.config.isZfbcxjdj_switch() && !AdPreferences.getBoolean(
                                "is_start_app_show_nine_lottery",false) && ActivityStack.getInstance().topActivity is AnswerHomeActivity) {
                            showNineLotteryDialog()
                        } else {
                            AdLogger.d("调用位置红包77",isLoading.toString())
                            // Once handleCgStatus has started a step, isLoading keeps later passes
                            // from starting another. isEggCountingDown is set either way.
                            if (!isLoading) {
                                if (this.handleCgStatus()) {
                                    isLoading = true
                                }
                            }
                            isEggCountingDown = true
                        }

                    }
                }
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun registerAdListeners() {
        val rebind = ResumeObserver.Helper
        //注册onResume监听
        rebind.get().addListener(this, false)
        rebind.get().register(this)


    }

    private fun cancelRedPacketTimer() {
        if (redPacketTimer != null) {
            redPacketTimer?.cancel()
            redPacketTimer = null
        }
    }

    /**
     * 提现成功弹窗
     */
    private fun showWithdrawSuccessDialog(money: String, btnType: Int, btType: Int) {
        // Only button types 0 to 2 log the view event.
        if (btnType == 0 || btnType == 1 || btnType == 2) {
            StatisticsManager.getInstance().onEvent(
                AppConstants.EVENT_CATEGORY, "home_finshtixiansignin_view"
            )
        }
        val popupView = popupBuilder().apply {
            this@apply.maxWidth(DisplayUtils.getScreenWidth(this@AnswerHomeActivity) - DisplayUtils.dp2px(this@AnswerHomeActivity, 40f))
            this@apply.shadowBgColor(Color.parseColor("#cc000000"))
        }.asCustom(
            WithdrawSuccessDialog(this@AnswerHomeActivity, money, btnType, btType) { isSettle ->
                if (!isSettle) {
                    // Closing without settling moves the chain on. Settling marks a pending reward
                    // and asks with 39321, the code onRequestPermissionsResult handles as the
                    // calendar permission. A successful calendar remind then reaches
                    // onSignCalendarRemindEvent, which consumes the pending flag and moves the
                    // chain on.
                    this@AnswerHomeActivity.handleFlowShow(18)
                } else {
                    this@AnswerHomeActivity.setRewardPending(isSettle)
                    val requester = ActivityRequester()
                    requester.request(
                        39321, this@AnswerHomeActivity, true
                    )
                }

                if (btnType == 3) {
                    mViewModel.reportWithdrawShow("1", "2")
                }
            },
        )
        popupView.show()
    }

    /**
     * 点击后播放动画
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun onViewClicked(v: View?) {
        // Clicks are throttled by AdUtil.isClickAllowed. The AnimManager is built on the first
        // click with that click's view as its target and reused afterwards; both callers pass
        // answerEntry. When the animation ends it is stopped, gradeRoleShown is set and
        // startAnswer runs.
        if (AdUtil.isClickAllowed() && v != null) {
            if (animManager == null) {
                animManager = AnimManager.Builder().apply {
                    context(this@AnswerHomeActivity)
                    duration(600L)
                    module(AnimManager.AnimModule.SMALL)
                    targetView(v)
                    targetImage(mDatabind.layoutAnim.ivAnim)
                    listener(object : AnimManager.AnimListener {
                        override fun onAnimStart(manager: AnimManager) {
                        }

                        override fun onAnimEnd(manager: AnimManager) {
                            this@AnswerHomeActivity.animManager?.stop()
                            this@AnswerHomeActivity.gradeRoleShown = true
                            triggerReloadRedPacket(this@AnswerHomeActivity)
                        }
                    })
                    imageUrl("animImgUrl")
                }.build()
            }
            animManager?.start()
        }
    }

    /**
     * Cancels the running shake timer before starting a new one for the given milliseconds.
     */
    private fun startCqpTimer(realOffLeftSec: Long) {
        cancelCountDown()
        cqpTimer = CqpCountDownTimer(realOffLeftSec,this)
        cqpTimer?.start()
    }

    private fun startCoinTimer(leftSeconds:Long) {
        captchaTimer?.cancel()
        captchaTimer = CoinCountDownTimer(leftSeconds,this)
        captchaTimer?.start()
    }

    /**
     * Replaces any running status-4 countdown with a new one.
     */
    private fun startRedPacketTimer(leftSeconds: Long) {
        cancelRedPacketTimer()
        redPacketTimer = RedPacketCountDownTimer(leftSeconds,this)
        redPacketTimer?.start()
    }

    private var cachedPopupView: BasePopupView? = null

    private var isAnswerPageOpened = false

    /**
     * The bind dialog cannot be closed by back or by touching outside it. 1 starts binding and 3
     * opens the auth page, both through txUpgradeHelper; 2 asks the ViewModel to withdraw the
     * amount.
     */
    private fun showAliPayBindDialog(amount: Float) {
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(AliPayBindDialog(this, amount, false) {
                when (it) {
                    1 -> {
                        txUpgradeHelper?.startBind()
                    }

                    2 -> {
                        mViewModel.requestWithdraw(amount, "")
                    }

                    3 -> {
                        txUpgradeHelper?.showAuthPage()
                    }
                }
            }).show()
    }

    private fun clickShake() {
        // A shake cooldown that is still running blocks the dialog before the label is checked.
        if (cqpTimer != null) {
            ToastHelper.showToast("还不能领取，稍等一下~")
            return
        }
        // The daily shake limit is read from the label text, so these two strings must match what
        // is written into tvShakeNum. Any other text lets the dialog open.
        if (TextUtils.equals(mDatabind.includeHomeBottomBar.tvShakeNum.text, "已领完") || TextUtils.equals(mDatabind.includeHomeBottomBar.tvShakeNum.text, "剩余0次")
        ) {
            ToastHelper.showToast("今日摇一摇次数已用完，请明日再来~")
            return
        }
        // The dialog's reward is wrapped in a RedPackageBean and handled by onRedPackageReceived.
        UserRedDialog.show(this, 1, {
            onRedPackageReceived(RedPackageBean(it.red, it.exp))
        })
    }

    /**
     * With READ_PHONE_STATE already granted, the upgrade starts at once. Otherwise the launcher
     * asks, and onPermissionsResult starts the upgrade afterwards whether or not the permission
     * was granted.
     */
    private fun requestPhonePermission() {
        val permissionsToRequest = mutableListOf<String>()

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.READ_PHONE_STATE)
        }

        if (permissionsToRequest.size==0){
            txUpgradeHelper?.startUpgrade()
        }else{
            permissionLauncher?.launch(permissionsToRequest.toTypedArray())
        }
    }

    /**
     * Skipped after destroy, or when AdUtil says no red pack may show. The dismiss callback, set
     * again on every call, reloads the money tree data.
     */
    private fun showRedPackDialog(data: RedPackageBean) {
        if (isDestroyed) {
            return
        }
        if (!AdUtil.canShowRedPack()) {
            return
        }
        if (redPackDialog == null) {
            redPackDialog = ShowRedPackDialogFragment.newInstance()
        }
        if (redPackDialog?.isShowing() == false) {
            redPackDialog?.showDialog(supportFragmentManager, "AnswerHomeActivity", data)
        }
        redPackDialog?.setOnDismissCallback {
            onSelfResume(this)
        }
    }

    /**
     * Three callbacks: the first asks for the exit info again, the second leaves for the answer or
     * wallet page, and the third exits the app. A new dialog is built on each call.
     */
    private fun showExitHomeDialog(bean: ExitAppBean) {
        val popupView = popupBuilder()
            .maxWidth(DisplayUtils.getScreenWidth(this@AnswerHomeActivity) - DisplayUtils.dp2px(this@AnswerHomeActivity, 40f))
            .asCustom(
                ExitAppDialog(this@AnswerHomeActivity, bean,{
                    mViewModel.requestExitInfo()
                }, { showType ->
                    isAnswerPageOpened = true
                    if (showType == 1) {
                        //去答题
                        val answerBean = homeBean
                        // A user with status 1 asks for the challenge info instead of opening the
                        // challenge page.
                        if (answerBean != null && (answerBean.bmCgStatus ?: 0) == 1) {
                            mViewModel.requestBmCgInfo()
                            return@ExitAppDialog
                        }
                        startActivity(Intent(this,AnswerQYActivity::class.java))
                    } else {
                        //去提现
                        RouterHelper.navigate("/app/UserWalletActivity")
                    }
                },{
                    exitApp()
                })
            )
        exitDialog = popupView
        if (exitDialog?.isShow == false) {
            exitDialog?.show()
        }
    }

    private fun showNineLotteryDialog() {
        // The lottery dialog cannot be closed by back or by touching outside it.
        if (!AdUtil.canShowLottery()) {
            return
        }
        XPopup.Builder(this@AnswerHomeActivity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(NineLotteryAnimDialog(this@AnswerHomeActivity)).show()
    }

    private fun openMessageAuth() {
        val intent = Intent(this,MessageAuthActivity::class.java)
        intent.putExtra("position", AdPosition.MESSAGE_AUTH)
        startActivity(intent)
    }

    /**
     * 刷新页面UI
     */
    @SuppressLint("SetTextI18n")
    private fun refreshHomeUi(it: NetworkResult<AnswerHomeBean>?) {
        // Draws nothing after destroy or before any successful load. Only a SUCCESS result is
        // drawn; any other status leaves the page as it is.
        if (isDestroyed || homeBean ==null) return
        if (isFirstLoad) {
            AdCacheManager.preload()
            isFirstLoad = false
        }
        when (it?.status) {
            //刷新布局
            Status.SUCCESS -> {
                mDatabind.ivCustomerService.visibility = if (TextUtils.isEmpty(homeBean?.kf_url)) View.GONE else View.VISIBLE

                // Any status except 3 clears the stored flag, so the third-status result dialog
                // can show again the next time the status is 3.
                if (homeBean?.bmCgStatus != 3) {
                    //非第三题，关闭首页弹框白名单
                    AdPreferences.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
                }
                //刷新轮播跑马
                if (isAutoRefresh) {
                    //加载跑马数据
                    handleFlowShow(10)
                } else {
                    isAutoRefresh = true
                }

                //检测倒计冲状态
                val remainingTime = homeBean?.get_cg_info?.cgingInfo?.remainingTime ?: 0
                // After the challenge countdown has finished, a load with no time left acts once:
                // status 3 stores the flag and reloads, and any other status goes through
                // handleCgStatus.
                if (remainingTime <= 0 && isCashOutReady) {
                    isCashOutReady = false
                    if (homeBean?.bmCgStatus == 3) {
                        //记录第三题弹框白名单
                        AdPreferences.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                        mViewModel.refreshHomeData()
                    } else {
                        handleCgStatus()
                    }
                }
                val lives = homeBean?.live?.lives //生命值
                val nextLiveTime = homeBean?.live?.next_live_time //生命值倒计时
                val timeLong = homeBean?.get_cg_info?.cgingInfo?.sjjsb_time
                mDatabind.includeHomeTopBar.run {
                    // Example: exp 30 out of next_level_exp 120 gives progress 25.
                    progressLevel.progress = homeBean?.let { ((homeBean?.new_user?.exp ?: 0) * 100.0f / (homeBean?.new_user?.next_level_exp ?: 0)).toInt() } ?: 0
                    tvLevel.text = homeBean?.new_user?.current_level.toString() + "级"
                    // Example: 120 lives show as "99+".
                    tvLives.text = if ((lives ?: 0) > 99) "99+" else "$lives"
                    // BigDecimal keeps the limit in plain digits: a Double that prints as 1.0E-4
                    // shows as "0.00010".
                    tvWithdrawalLimit.text = "¥${homeBean?.withdrawalLimit?.toString()?.let { BigDecimal(it).toPlainString() }}"
                    // -1 means full lives and shows "已满". A positive value also starts the lives
                    // timer in milliseconds: 90 becomes 90000.
                    tvLiveCountDown.text = if (nextLiveTime != -1) {
                        TimeFormatUtils.formatCountDown(nextLiveTime?.toLong())
                    } else {
                        "已满"
                    }
                    if (nextLiveTime != -1 && (nextLiveTime ?: 0) > 0) {
                        startCountDown(nextLiveTime?.times(1000L) ?: 0L, (timeLong ?: 0) > 0)
                    } else {
                        //满命，不启动
                        cancelLivesTimer()
                    }
                }
                //用户头像
                mDatabind.run {
                    val userProfile = homeBean?.userProfile
                    val img = homeBean?.images
                    //头像框标识是否显示
                    mDatabind.includeHomeBottomBar.gpUpLevel.visibility = if (userProfile?.is_up_level == 1) View.VISIBLE else View.INVISIBLE
                    // With login shown, either the avatar or the login button appears, depending
                    // on the binds; with login off, both are hidden.
                    if (img?.login_switch == true) {
                        //刷新头像
                        refreshUserAvatar()
                    } else {
                        mDatabind.ivLogin.invisible()
                        mDatabind.ivAppLogo.invisible()
                    }
                    mDatabind.clTree.visibility = if (img?.yqs_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.ivSignIn.visibility = if (img?.qiandao_switch == true) View.VISIBLE else View.GONE //签到
                    mDatabind.ivSettings.visibility = if (img?.set_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.includeHomeBottomBar.gpTask.visibility = if (img?.task_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.includeHomeBottomBar.gpShake.visibility = if (img?.yyy_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.includeHomeBottomBar.gpLuckyWheel.visibility = if (img?.dzp_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.includeHomeBottomBar.gpRedRain.visibility = if (img?.hby_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.clPictureGuess.visibility = if (img?.picture_guess_switch == true) View.VISIBLE else View.INVISIBLE
                    mDatabind.ivTreasure.visibility = if (img?.treasure_switch == true) View.VISIBLE else View.INVISIBLE

                    // A missing level counts as 1.
                    val level = UserLevelHelper.getLevel(userProfile?.user_level ?: 1)
                    mDatabind.ivLevelBadge.setImageResource(level.iconRes)
                    setTipText(level.tip)
                    //任务指引
                    if (mDatabind.includeHomeBottomBar.gpTask.visibility == View.VISIBLE) {
                        mDatabind.includeHomeBottomBar.ivTaskDot.visibility = if (homeBean?.renwu_status == true) View.VISIBLE else View.GONE
                    }
                    mDatabind.includeHomeBottomBar.tvAllProgress.text = Html.fromHtml(
                        homeBean?.all_progress,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }
                //金币宝箱
                val egg_count_down_time = homeBean?.egg_count_down_time ?: 0L //金币宝箱倒计时
                val egg_sheng_yu_num = homeBean?.egg_sheng_yu_num ?: 0
                // The egg shows only when its cooldown is over and at least one egg remains. The
                // runnable is removed before either branch posts, so reloads never leave two
                // pending. The cooldown is in seconds: 45 posts after 45000 ms.
                if (egg_count_down_time <= 0 && egg_sheng_yu_num > 0){
                    mDatabind.ivEgg.visibility = View.VISIBLE
                }else{
                    mDatabind.ivEgg.visibility = View.GONE
                }
                mDatabind.ivEgg.removeCallbacks(delayedRunnable)
                if (egg_count_down_time <= 0 && egg_sheng_yu_num > 0){
                    //宝箱可领取
                    postEggUpdate()
                }
                if (egg_count_down_time > 0 && egg_sheng_yu_num>0 ){
                    //宝箱不可领取
                    mDatabind.ivEgg.postDelayed(delayedRunnable, egg_count_down_time * 1000)
                }

                // Status 1 shows the sign-up view, 2 the running challenge, and 3 hides both; 4
                // shows the withdrawal while time remains. Any other status leaves the views as
                // they were.
                when (homeBean?.bmCgStatus) {
                    1 -> {
                        mDatabind.tvChallenge.clearAnimation()
                        mDatabind.gpSignuped.gone()
                        mDatabind.gpNoSignup.visible()
                    }

                    2 -> {
                        //答题中
                        mDatabind.gpNoSignup.gone()
                        mDatabind.gpSignuped.visible()
                        mDatabind.tvChallenge.animation = animation
                        mDatabind.tvChallenge.text = "继续挑战"
                        val get_cg_info = homeBean?.get_cg_info
                        // Example: cgNum 250 gives "再答750题\n可提现1000元". The last ten characters are
                        // fixed, so offsets 2 to length - 10 cover the number 750 (15 sp,
                        // highlighted), and length - 5 to length - 1 cover "1000".
                        val endTxt = "再答" + (1000 - (get_cg_info?.cgingInfo?.cgNum ?: 0)) + "题" + "\n可提现1000元"
                        val tipText = SpannableString(endTxt)
                        tipText.setSpan(
                            ForegroundColorSpan(getColor(R.color.color_FDE84A)),
                            tipText.length - 5,
                            tipText.length - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tipText.setSpan(
                            AbsoluteSizeSpan(15, true),
                            2,
                            tipText.length - 10,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tipText.setSpan(
                            ForegroundColorSpan(getColor(R.color.color_FDE84A)),
                            2,
                            tipText.length - 10,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        mDatabind.tvChallengeTip.text = tipText
                        mDatabind.tvChallengeCountDown.run {
                            setPadding(DisplayUtils.dp2px(context, 8f), 0, DisplayUtils.dp2px(context, 8f), 0)
                            setTextColor(getColor(R.color.color_D53718))
                            setBackgroundResource(R.drawable.bg_thousands_activity_countdown)
                        }
                        // The text is set at once, then the countdown runs for remainingTime
                        // seconds: 600 gives 600000 ms.
                        if ((get_cg_info?.cgingInfo?.remainingTime
                                ?: 0) > 0
                        ) {
                            onCountdownTick()
                            val remainingTime = get_cg_info?.cgingInfo?.remainingTime
                            val millisInFuture = if (remainingTime != null) remainingTime * 1000L else 0L
                            startCoinTimer(millisInFuture)
                        }
                    }

                    3 -> {
                        mDatabind.tvChallenge.clearAnimation()
                        mDatabind.gpNoSignup.gone()
                        mDatabind.gpSignuped.gone()
                    }

                    // cgadopt is the seconds left to withdraw; 0 or less hides both groups. The
                    // running-challenge countdown is cancelled first.
                    4 -> {
                        // 答题完成，但是未领取
                        captchaTimer?.cancel()
                        val cgadopt = homeBean?.get_cg_info?.cgadopt ?: 0
                        if (cgadopt > 0) {
                            mDatabind.gpNoSignup.gone()
                            mDatabind.gpSignuped.visible()
                            mDatabind.tvChallenge.animation = animation
                            mDatabind.tvChallenge.text = "立即提现"
                            val txt = "恭喜你完成挑战，请尽快提现\n可提现1000元"
                            val tipText = SpannableString(txt)
                            tipText.setSpan(
                                AbsoluteSizeSpan(15, true),
                                tipText.length - 5,
                                tipText.length - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            tipText.setSpan(
                                ForegroundColorSpan(getColor(R.color.color_FDE84A)),
                                tipText.length - 5,
                                tipText.length - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            mDatabind.tvChallengeTip.text = tipText

                            mDatabind.tvChallengeCountDown.run {
                                setPadding(DisplayUtils.dp2px(context, 12f), 0, DisplayUtils.dp2px(context, 12f), 0)
                                setTextColor(getColor(R.color.white))
                                setBackgroundResource(R.drawable.bg_withdraw_countdown)
                            }

                            //答题完成，但是未领取
                            startRedPacketTimer(cgadopt.times(1000L))
                        } else {
                            mDatabind.gpNoSignup.gone()
                            mDatabind.tvChallenge.clearAnimation()
                            mDatabind.gpSignuped.gone()
                        }
                    }
                }
                //摇钱树
                val moneyTreeInfo = homeBean?.moneyTree

                // A missing tree, or money_tree_close true, hides it. unlock other than 1 shows
                // the gray tree with no countdown or tip. A next_live_time of 1 or less counts as
                // ready: 1 shows the tip, while 2 starts a 2000 ms countdown.
                if (moneyTreeInfo != null && moneyTreeInfo.money_tree_close != true) {
                    if (moneyTreeInfo.unlock != 1) {
                        //未解锁
                        mDatabind.tvTreeCountDown.gone()
                        mDatabind.clTakeMoneyTip.gone()
                        mDatabind.ivTree.setImageResource(R.mipmap.icon_home_gray_tree_home)
                    } else {
                        mDatabind.ivTree.setImageResource(R.mipmap.icon_home_tree)
                        //可以使用
                        val next_live_time = moneyTreeInfo.next_live_time ?: 0
                        if (next_live_time > 1) {
                            //稍后在试
                            startCountdown(next_live_time * 1000L)
                            mDatabind.tvTreeCountDown.visible()
                            mDatabind.clTakeMoneyTip.gone()
                        } else {
                            //有红包
                            //显示红包
                            mDatabind.tvTreeCountDown.gone()
                            mDatabind.clTakeMoneyTip.visible()
                        }
                        mDatabind.tvTreeRed.text = "¥${moneyTreeInfo.red}"
                    }
                    mDatabind.clTree.visible()
                } else {
                    //不显示摇钱树
                    mDatabind.clTree.gone()
                }

                val shake_num_next_live_time = homeBean?.shake_num_next_live_time ?: 0
                //剩余次数
                val shake_num = homeBean?.shake_num ?: 0
                // The shake label is only written when no cooldown starts: "剩余N次" for N above 0
                // and "已领完" for 0. clickShake reads these exact strings back.
                if (shake_num_next_live_time > 1) {
                    startCqpTimer(shake_num_next_live_time * 1000L)
                } else if (shake_num > 0) {
                    //展示
                    mDatabind.includeHomeBottomBar.tvShakeNum.text = "剩余${homeBean?.shake_num}次"
                } else {
                    //全部领取完了
                    mDatabind.includeHomeBottomBar.tvShakeNum.text = "已领完"
                }
                // The same rules apply to red rain; startRedRain reads this label back.
                val rain_red_next_live_time = homeBean?.rain_red_next_live_time ?: 0
                //红包雨
                if (rain_red_next_live_time > 1) {
                    startRedRainTimer(rain_red_next_live_time * 1000L)
                } else {
                    //展示
                    val rain_red_num = homeBean?.rain_red_num
                    if (rain_red_num ?: 0 > 0) {
                        mDatabind.includeHomeBottomBar.tvRedRainNum.text = "剩余${rain_red_num}次"
                    } else {
                        //全部领取完了
                        mDatabind.includeHomeBottomBar.tvRedRainNum.text = "已领完"
                    }
                }
                // Missing values leave the stored modes as they were; showUpgradeDialog reads
                // them.
                val withdrawal = homeBean?.withdrawal_upgrade
                val normal = homeBean?.normal_upgrade

                if (withdrawal!=null){
                    AdPreferences.putInt("KEY_WITHDRAWAL_UPGRADE",withdrawal)
                }

                if (normal!=null){
                    AdPreferences.putInt("KEY_NORMAL_UPGRADE",normal)
                }
            }
            else -> {}
        }
    }

    private var eggTimer: CountDownTimer? = null

    private var redPackTimer: CountDownTimer? = null

    private var redPackPopup: BasePopupView? = null

    /**
     * Result 1102 reports ("0","2") and FULL_SCREEN_CALLBACK reports ("1","1"); any other result
     * is ignored.
     */
    private fun showFullScreenAd(adPos: Int) {
        FullScreenPresenter.getInstance(this)
            .show(this, adPos, object : FullScreenAdListener {
                override fun onCallback(result: Int, msg: String?) {
                    if (result == 1102) {
                        getMViewModel().reportAdStatus("0", "2")
                    } else if (result == AdPosition.FULL_SCREEN_CALLBACK) {
                        AdLogger.d("Test-", "showFullAd=插全屏回调")
                        getMViewModel().reportAdStatus("1", "1")
                    }
                }
            })
    }

    fun getDailyGold(): SignInDataHomeBean.DailyGold? {
        return dailyGold
    }

    fun setRewardPending(pending: Boolean) {
        hasNewerRedLoaded = pending
    }

    private fun onExitAppResult(bean: ExitAppBean?) {
        if (isDestroyed) return
        // A null bean, or is_show other than 1, goes to the double-press exit.
        val showExitDialog = bean?.outres?.is_show == 1
        if (showExitDialog && !isExitPrompted) {
            isExitPrompted = true
            bean?.let { showExitHomeDialog(it) }
        } else {
            // A first press only shows the toast; a second one within two seconds leaves the app.
            if (!AdUtil.isDoubleClick()) {
                ToastHelper.showToast("再按一次退出app")
                return
            }
            exitApp()
        }
    }

    private var retryPopup: BasePopupView? = null

    private var pendingAd = false

    // 处理落地页返回的经验和红包数值
    private fun onLotteryResult(result: ActivityResult) {
        // Only RESULT_OK reads the extras. A missing get_red counts as "0.00", and the value must
        // parse as a number. Example: exp 0 with "0.50" shows the reward dialog as UNKNOWN, which
        // does not reload the home. The money tree reloads for every result, cancels included.
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val expGained =
                result.data?.getIntExtra("get_exp", 0) ?: 0
            val redGained =
                result.data?.getStringExtra("get_red") ?: "0.00"
            if (expGained > 0 || redGained.toDouble() > 0.00) {
                showGetExpResult(redGained, expGained)
            }
        }
        requestMoneyTreeData()
    }

    /**
     * cancelEggTimer stops the red-rain timer held in cashOutTimer before the new one starts.
     */
    private fun startRedRainTimer(time: Long) {
        cancelEggTimer()
        cashOutTimer = AnswerHomeCountDownTimer(time, this).apply { start() }
    }

    private fun onTxAuthResult(map: Map<*, *>?) {
        txUpgradeHelper?.handleAuthResult()
    }

    fun setLottieRunning(running: Boolean) {
        isInitialized = running
    }

    fun showFullScreenAdAt(adPos: Int) {
        showFullScreenAd(adPos)
    }

    /**
     * Only an empty type moves the chain on, as call 29. Any other type, such as the "3" from the
     * setup dialog, does nothing.
     */
    private fun checkTypeAndRetry(type: String, retry: Int) {
        if (TextUtils.isEmpty(type)) {
            handleFlowShow(29)
        }
    }

    fun refreshAfterReturn() {
        showSetupDialog()
    }

    private fun onRedPackageReceived(redPackage: RedPackageBean?) {
        if (isDestroyed) return
        // Null rewards are ignored; a real one shows the red pack and reloads the money tree data.
        if (redPackage != null) {
            StatisticsManager.getInstance().onEvent(
                AppConstants.appContext,
                "hone_yaoyiyao_receive"
            )
            showRedPackDialog(redPackage)
            requestMoneyTreeData()
        }
    }

    private fun postDelayedByType(type: String) {
        // checkTypeAndRetry runs 2000 ms later on the main thread through the root view's
        // handler.
        getMDatabind().root.postDelayed({ checkTypeAndRetry(type, retryCount) }, 2000)
    }

    fun refreshUserInfo() {
        cancelCountDownTimer()
    }

    private fun showLifeOverDialog(bean: TakeEnergyBean) {
        val builder = popupBuilder()
        builder.maxWidth(DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 40f))
        // The second callback reloads the money tree data.
        val dialog = LifeOverDialog(this, getMViewModel(), bean, homeBean?.all_progress, { },
            { refreshPageFrom() })
        builder.asCustom(dialog).show()
    }

    fun setPendingAd(pending: Boolean) {
        pendingAd = pending
    }

    private fun showRewardVideoAd(param: RewardVideoParam) {
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(this)
        }
        // The request carries the param's type, and its position, task id and did are set as task
        // info before the presenter shows it.
        val request = AdRequest(this, param.type).apply {
            setTaskInfo(param.position, param.taskId, param.did)
            setCallback(null)
        }
        rewardAdPresenter?.show(this, request.build(), RewardCallback(request))
    }

    /**
     * 开始升级动画
     */
    private fun startRoleUpAnim() {
        // The ad cache is preloaded before both Lottie animations play once.
        AdCacheManager.preload()
        // 同时播放两个 Lottie 动画
        (getMDatabind()).lottieAnim.apply {
            renderMode = RenderMode.AUTOMATIC
            repeatCount = 0
            playAnimation()
        }
        (getMDatabind()).lottieAnim2.apply {
            renderMode = RenderMode.AUTOMATIC
            repeatCount = 0
            playAnimation()
        }

        // 主页图片缩小动画
        val scaleAnim = ScaleAnimation(
            1.0f, 0.3f, 1.0f, 0.3f,
            (getMDatabind()).roleUpImage.width / 2f,
            (getMDatabind()).roleUpImage.height / 2f
        ).apply {
            // Shrinks to 30% around the image centre in 500 ms, and REVERSE with one repeat brings
            // it back, so the whole scale takes 1000 ms, as long as the delay before the
            // interstitial.
            duration = 500
            fillBefore = true
            repeatMode = ScaleAnimation.REVERSE
            repeatCount = 1
        }
        (getMDatabind()).roleUpImage.startAnimation(scaleAnim)
        // 1 秒后继续后续流程
        lifecycleScope.launch {
            // lifecycleScope cancels this wait if the activity is destroyed, so no interstitial is
            // asked for after that.
            delay(1000)
            showInterFullAd(false)
        }
    }

    /**
     * 显示用户体力对话框
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showUserEnergyDialog() {
        // bindPhoneView holds the energy dialog, and one that is showing is dismissed before a new
        // one is built. Type 1 opens the lottery page; any other type reloads the money tree data.
        bindPhoneView?.let { if (it.isShow) it.dismiss() }
        val builder = popupBuilder()
        builder.maxWidth(DisplayUtils.getScreenWidth(this))
        val bindDialog = UserEnergyDialog(this, getMViewModel(), { type ->
            if (type == 1) {
                setAnswerPageOpened(true)
                RouterHelper.navigate("/app/LotteryActivity")
            } else {
                refreshPageFrom()
            }
        })
        builder.asCustom(bindDialog)
        bindPhoneView = bindDialog
        bindDialog.show()
    }

    /**
     * 观察 ViewModel 暴露的 LiveData，每个 observe 只转发给对应的处理方法。
     */
    private fun observeViewModel() {
        // Each result reaches its handler on the main thread, and only while the activity is at
        // least started, as LiveData.observe does.
        getMViewModel().answerHomeResult().observe(this) { onAnswerHomeLoaded(this, it) }
        getMViewModel().applyWithdrawResult().observe(this) { onApplyWithdrawResultInternal(it) }
        getMViewModel().bmSignResult().observe(this) { onLimitedSignUpResult(it) }
        getMViewModel().exitAppResult().observe(this) { onExitAppResult(it) }
        getMViewModel().signInData().observe(this) { handleSignInData(it) }
        getMViewModel().signInResult().observe(this) { onSignInResult(it) }
        getMViewModel().bmCgStatus().observe(this) { onChallengeStatusResult(it) }
        getMViewModel().phoneVerified().observe(this) { onPhoneVerifyResult(it) }
        getMViewModel().captchaVerified().observe(this) { onCaptchaVerified(it) }
        getMViewModel().captchaVerifyError().observe(this) { handleCaptchaVerifyError(this, it) }
        getMViewModel().shakeTreeReward().observe(this) { onShakeTreeReward(this, it) }
        getMViewModel().redPackageReceived().observe(this) { onRedPackageReceived(it) }
        // The reward-ready event comes from the app-wide ViewModel and is observed through its
        // observeInActivity.
        getAppViewModel().rewardReadyEvent().observeInActivity(this) { onRewardReady(this, it) }
        getMViewModel().userUpgrade().observe(this) { onUserUpgrade(it) }
        getMViewModel().bindPhoneResult().observe(this) { onBindPhoneResult(this, it) }
        getMViewModel().takeEnergyResult().observe(this) { onTakeEnergyResult(it) }
        getMViewModel().rtaTarget().observe(this) { onRtaTargetResult(it) }
        getMViewModel().refreshCallback().observe(this) { onRefreshCallback(it) }
        getMViewModel().withdrawalMoney().observe(this) { showAliPayBindDialog(it) }
    }

    /**
     * 刷新页面的入口
     */
    fun refreshPageFrom() {
        // Reloads only the money tree data, not the whole home page.
        requestMoneyTreeData()
    }

    private fun onTakeEnergyResult(bean: TakeEnergyBean?) {
        if (isDestroyed) return
        if (bean != null) {
            // Status 4 means today's free energy is used up. Any other status, null included,
            // shows the life-over dialog.
            if (bean.status == null || bean.status != 4) {
                showLifeOverDialog(bean)
            } else {
                ToastHelper.showToast("今日免费体力领取完毕!")
            }
        }
    }

    private var withdrawPopupView: BasePopupView? = null

    private var redPacketCount = 0

    private var hasRequestedPermission = false

    private var isPaused = false

    private var isShowingPopup = false

    private var isRequesting = false

    private var isFirstResume = true

    private fun setupStatusBar() {
        ImmersiveBarHelper.setTransparent(this)
        val statusBarHeight = ImmersiveBarHelper.getStatusBarHeight(this)
        StatusBarAdjuster.adjustHeight(mDatabind.flStatusBar, statusBarHeight)
    }

    private fun initNewerRedHelper() {
        mNewerRedHelper.apply {
            bindActivity(this@AnswerHomeActivity)
            setCallback(object : NewerRedHelper.RedPocketCallback {
                // Type 1 is the first pocket and any other type the doubled one; a null money
                // shows "0". A failed pocket moves the chain on, as call 28.
                override fun onReward(type: Int, money: String?, amount: Int?) {
                    val source = if (type == 1) MoneySource.NEWER_RED else MoneySource.NEWER_DOUBLE_RED
                    showRewardAccountDialog(money ?: "0", amount, source)
                }

                override fun onFailed() {
                    handleFlowShow(28)
                }
            })
        }
    }

    /**
     * Built once with a shadow and back-press dismissal, then shown again on later calls.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSecurityVerificationDialog() {
        if (signInPopup == null) {
            signInPopup = popupBuilder().hasShadowBg(true).dismissOnBackPressed(true)
                .asCustom(
                    SecurityVerificationDialog(
                        this,
                        mViewModel
                    )
                )
        }
        signInPopup?.show()
    }

    private fun collectMoneyTree() {
        // The checks run in this order: a locked tree (unlock 0), no tries left (a missing tree
        // counts as 0), then a cooldown still running. Only after all three pass is the money tree
        // reward video shown, with type 12000 and the tree's taskid.
        homeBean?.moneyTree?.takeIf { it.unlock == 0 }?.run {
            ToastHelper.showToast("答题升级解锁摇钱树可领取现金~")
            return
        }

        val mMoneyTreeNum = homeBean?.moneyTree?.num ?: 0
        if (mMoneyTreeNum < 1) {
            ToastHelper.showToast("今日摇钱树次数已用完，请明日再来~")
            return
        }

        if (countDownTimer != null) {
            ToastHelper.showToast("还不能领取，稍等一下~")
            return
        }

        homeBean?.moneyTree?.let {
            val rewardVideoParam = RewardVideoParam()
            rewardVideoParam.taskId = it.taskid ?: ""
            rewardVideoParam.did = ""
            rewardVideoParam.position = AdPosition.MONEY_TREE
            rewardVideoParam.type = 12000
            showRewardVideoAd(rewardVideoParam)
        }
    }

    private fun cancelLivesTimer() {
        livesTimer?.cancel()
        livesTimer = null
    }

    private fun smashEgg() {
        // Uses the bean's countdown, which onEggCountDownFinish sets to zero; a missing bean
        // counts as ready.
        val total = homeBean?.egg_count_down_time?:0L
        if (total>0){
            ToastHelper.showToast("冷却中，请稍后～～")
            return
        }
        StatisticsManager.getInstance().onEvent(this,"home_jindan_click")


        // When an egg is opened, the egg view hides and the reward dialog shows as CRUSH_EGG,
        // which reloads the home afterwards.
        GetGoldEggDialog.show(this,{money, amount ->
            val view = mDatabind.lavCruchEgg
            view.gone()

            showRewardAccountDialog(money, amount, MoneySource.CRUSH_EGG)
        })



    }

    private fun refreshUserAvatar() {
        // Either bind is enough to show the avatar; with neither, the login button shows instead.
        // Glide's placeholder, fallback and error all use the default head, so a null or broken
        // picture still shows it.
        val allowAvatarDisplay = (homeBean?.bind_zfb == true || homeBean?.bind_wx == true)
        if (!allowAvatarDisplay) {
            mDatabind.ivAppLogo.invisible()
            mDatabind.ivLogin.visible()
            return
        }

        val avatarRequestOptions = RequestOptions()
            .placeholder(com.garrilix.answerqy.R.mipmap.img_default_head)
            .fallback(com.garrilix.answerqy.R.mipmap.img_default_head)
            .error(com.garrilix.answerqy.R.mipmap.img_default_head)

        Glide.with(this)
            .load(homeBean?.userProfile?.pic)
            .apply(avatarRequestOptions)
            .into(mDatabind.ivAppLogo)
        mDatabind.ivLogin.invisible()
        mDatabind.ivAppLogo.visible()
    }

    private fun showLoginDialog() {
        // Built once at screen width minus 70 dp. Its callback holds the home popups back before
        // reloading the money tree data.
        if (isDestroyed) return

        if (dailyWithdrawPopup == null) {
            val dialogWidth = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 70f)
            dailyWithdrawPopup = popupBuilder().maxWidth(dialogWidth)
                .asCustom(LoginDialog(this) {
                    setAllowPopup(this,false)
                    refreshPageFrom()
                })
        }
        dailyWithdrawPopup?.show()
    }

    private fun loadInterstitialAd() {
        // The interstitial presenter is fetched 1500 ms after the page starts, unless the task
        // reports that it is blocked.
        val adLoadRunnable = object : DelayedTask() {
            override fun run() {
                if (isAdBlocked()) {
                    return
                }

                interFullPresenter = InterFullSinglePresenter.getInstance(this@AnswerHomeActivity)
            }
        }
        ThreadUtil.postDelayed(adLoadRunnable, 1500L)
    }

    private fun startRedRain() {
        // Red rain first checks its cooldown and its label, then opens its page through
        // activityLauncher, so the result comes back to onLotteryResult.
        if (cashOutTimer != null) {
            ToastHelper.showToast("还不能领取，稍等一下~")
            return
        }

        val bottomActionText = mDatabind.includeHomeBottomBar.tvRedRainNum.text

        if (TextUtils.equals("已领完", bottomActionText) || TextUtils.equals("剩余0次", bottomActionText)) {
            ToastHelper.showToast("今日红包雨次数已用完，请明日再来~")
            return
        }

        hasRequestedPermission = true

        val redRainFragment = RedEnvelopRainFallingFragment()
        BaseReplaceFragmentActivity.start(redRainFragment, this, activityLauncher = activityLauncher)
    }

    private fun cancelEggTimer() {
        cashOutTimer?.cancel()
        cashOutTimer = null
    }

    internal fun showAlipayMoneyDialog() {
        // A successful withdraw shows the success dialog with button type 4; the second callback
        // sets bind_zfb on the bean.
        HomeRtaWithdrawDialog.show(this, {
            WithdrawSuccessDialog.show(this, it, 4, 0, { })
        }, {
            getAnswerHomeBean()?.let { bean -> bean.bind_zfb = true }
        }, { })
    }

    private fun requestMoneyTreeData() {
        mViewModel.requestMoneyTree()
    }

    private var setupPopupView: BasePopupView? = null

    private var isAnswerAdShowing = false

    private var isAnswerAdAward = false

    private var lastDoubleMoneyTime = 0L

    // 通过字段名查找，名称不可修改
    private var `₯` = false

    // 从屏幕左侧外横向移动到右侧外，无限循环
    private val bannerMarqueeRunnable: Runnable = Runnable {
        // bannerY is read from the layout once and reused on later runs. Example: a 300 px wide
        // llBanner on a 1080 px screen moves x from -300 to 1080, 1380 px in each 6000 ms pass,
        // then restarts.
        if (bannerY <= 0f) {
            bannerY = mDatabind.llBanner.y
        }
        val width = mDatabind.llBanner.width.toFloat()
        val start = PointF(-width, bannerY)
        val end = PointF(DisplayUtils.getScreenWidth(this).toFloat(), bannerY)
        val animator = ValueAnimator.ofObject(PointTypeEvaluator(), start, end)
        animator.duration = createdTime
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            val point = animation.animatedValue as PointF
            mDatabind.llBanner.x = point.x
            mDatabind.llBanner.y = point.y
        }
        animator.start()
    }

    private fun onUserUpgrade(bean: UserUpgradeBean) {
        if (isDestroyed) return
        // up_type "1" with money above 0 runs the upgrade withdrawal; with 0 or less it asks for
        // the upgrade with ("1","2"). Any other up_type is a plain level-up.
        if (bean.up_type == "1") {
            if (bean.money > 0.0) {
                handleWithdraw(bean)
            } else {
                mViewModel.userUpgrade("1", "2")
            }
        } else {
            roleUpSuccess(bean)
        }
    }

    private fun showUserInfoDialog(from: String, data: String) {
        if (isDestroyed) return
        // The dialog fragment is created once; later calls show it again only when it is not
        // already showing.
        if (AdUtil.canShowDialog()) {
            val dialog = userInfoDialog
            if (dialog == null) {
                userInfoDialog = UserInfoDialog.newInstance()
                userInfoDialog?.showDialog(supportFragmentManager, from, "UserInfoDialog")
            } else if (!dialog.isShowing()) {
                userInfoDialog?.showDialog(supportFragmentManager, from, "UserInfoDialog")
            }
            userInfoDialog?.setOnUserInfoListener { }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showGameTaskDialog() {
        // Callbacks in order. First, go: type 1 enters the challenge for status 1 and otherwise
        // opens the challenge page, while other types open the answer page. Then the reward
        // result, a home reload, the shake, and a review link, which posts EventMessage(11, 1) and
        // opens the web page.
        GameTaskDialog.showPopup(this, { type ->
            isAnswerPageOpened = true
            if (type == 1) {
                if (getAnswerHomeBean() != null && (getAnswerHomeBean()?.bmCgStatus ?: 0) == 1) {
                    mViewModel.enterChallenge()
                } else {
                    startActivity(Intent(this, AnswerQYActivity::class.java))
                }
            } else {
                openAnswerActivity()
            }
        }, { isSuccess, bean ->
            if (isSuccess) {
                showRewardAccountDialog(bean?.money ?: "0", bean?.exp, MoneySource.ANSWER_TASK)
            } else {
                showRewardFailed()
            }
        }, {
            mViewModel.fetchHomeData()
        }, {
            clickShake()
        }, { url ->
            if (!TextUtils.isEmpty(url)) {
                EventBus.getDefault().post(EventMessage(11, 1))
                val intent = Intent(this, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", url)
                bundle.putString("Title", "好评赚现金")
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
    }

    private fun checkDailyGold(gold: SignInDataHomeBean.DailyGold?, flag: Boolean) {
        // Steps in order, each one stopping here: binding when the sign-in data says bind_zfb is
        // false (null does not count), then the phone check when is_verify_phone is true, then the
        // withdrawal. flag is passed through, and when true it lets requestWithdraw open the
        // captcha.
        if (gold == null) return
        val value = mViewModel.signInData.value
        // 未绑定支付宝时先走绑定流程
        if (value?.bind_zfb == false) {
            adHelper?.startBind()
            return
        }
        if (gold.is_verify_phone == true) {
            showVerifyPhoneDialog()
            return
        }
        requestWithdraw(flag)
    }

    private fun showSetupDialog() {
        if (isDestroyed) return
        val builder = popupBuilder()
        builder.maxWidth(DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 40f))
        // The setup dialog's callback ends in showMessage with "3", which waits 2 s and then does
        // nothing more.
        val view: BasePopupView = NewSetupDialog(this, mViewModel) {
            showMessage(this, "3")
        }
        builder.asCustom(view)
        setupPopupView = view
        view.show()
    }

    private fun showCaptchaVerify() {
        AppConstants.setCaptchaShowing(true)
        // The listener is created once and reused. A user close moves the chain on as call 23; a
        // non-empty validate is sent to verifyCaptcha with the day's captcha_id, and an empty one
        // is reported as a failure.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        handleFlowShow(23)
                        AdLogger.d("AnswerHomeActivity", "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        AdLogger.d("AnswerHomeActivity", "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        AdLogger.d("AnswerHomeActivity", "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    AdLogger.d("AnswerHomeActivity", "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    AdLogger.d("AnswerHomeActivity", "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    AdLogger.d(
                        "AnswerHomeActivity",
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    if (!TextUtils.isEmpty(validate)) {
                        AdLogger.d("AnswerHomeActivity", "YiDunVerify 验证成功 ")
                        if (dailyGold != null) {
                            mViewModel.verifyCaptcha(validate, dailyGold?.captcha_id ?: "")
                        }
                    } else {
                        AdLogger.d("AnswerHomeActivity", "YiDunVerify 验证失败 ")
                        mViewModel.onVerifyFailed()
                    }
                }
            }
        }
        val gold = dailyGold
        // Only a day with a captcha_id starts the captcha. A verify_mode equal to MODE_CAPTCHA's
        // name uses that mode; any other value, null included, uses the no-sense intelligent mode.
        // The captcha times out after 10 s.
        if (gold != null) {
            if (!TextUtils.isEmpty(gold.captcha_id)) {
                val captchaId = dailyGold?.captcha_id
                val modeType = CaptchaConfiguration.ModeType.MODE_CAPTCHA
                val isModeCaptcha = modeType.toString() == dailyGold?.verify_mode
                AdLogger.d("AnswerHomeActivity", "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
                val configuration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(if (!isModeCaptcha) CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE else modeType)
                    .listener(captchaListener)
                    .timeout(10000L)
                    .debug(AppConstants.isDebug())
                    .build(this)
                Captcha.getInstance().init(configuration).validate()
            }
        }
    }

    private fun setTipText(text: String) {
        // Newlines are not counted: "青铜\n勇士" has 4 characters and gets 14 sp with 0.75 line
        // spacing, while 3 or fewer get 16 sp with 0.90.
        mDatabind.tvTip.text = text
        val pureText = text.replace("\n", "")
        mDatabind.tvTip.textSize = if (pureText.length >= 4) 14f else 16f
        mDatabind.tvTip.setLineSpacing(
            0f,
            if (pureText.length >= 4) 0.75f else 0.90f
        )
    }

    private fun showAnswerSignupGuide(): Boolean {
        // Returns false after destroy, for a user marked old, or when the guide flag is stored; it
        // returns true once the guide is shown. A missing userData counts as not old. Tapping the
        // guide's sign-up area dismisses it.
        if (isDestroyed) return false
        //老用户不走
        val userData = AdSwitchConfig.config?.userData
        val isOldUser = userData != null && userData.isNew == 0
        if (isOldUser) {
            return false
        }
        //已展示：不再弹窗
        val guideShown = AdPreferences.getBoolean("KEY_ANSWER_SIGNUP_GUIDE", false)
        if (guideShown) {
            return false
        }
        val anchorView = mDatabind.clNoSignup // 目标高亮区域
        val guideComponent = ComponentAnswerSignup(anchorView)

        // 构建引导
        val guide = GuideBuilder().apply {
            setTargetView(anchorView)
            setAlpha(180)
            setOverlayTarget(true)
            setOutsideTouchable(true)
            setHighTargetCorner(0)
            setAutoDismiss(true)
            setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                }
            })
            addComponent(guideComponent)
        }.createGuide()

        guideComponent.setOnSignupClick {
            guide.dismiss()
        }
        guide.show(this)
        return true
    }

    private var isRedPacketShown = false

    private var isRedShown = false

    /** 限时活动弹窗 */
    private var limitedActivityPopup: BasePopupView? = null

    /** 首次收到签到数据时检查今日是否已签到 */
    private var isFirstSignInCheck = true

    private var limitedActivityCp = false

    private var isRequestedPermission = false

    private var signInFlowHandled = false

    private var hasEnteredChallenge = false

    /**
     * Every dialog here starts from a fresh builder bound to this activity.
     */
    private fun popupBuilder(): XPopup.Builder = XPopup.Builder(this)

    fun getAnswerHomeBean(): AnswerHomeBean? = homeBean

    private fun setAnswerPageOpened(opened: Boolean) {
        isAnswerPageOpened = opened
    }

    private fun setNeedRefresh(needRefresh: Boolean) {
        isNeedRefresh = needRefresh
    }

    /** The home page again, without the spinner (pull to refresh, and after a reward). */
    private fun refreshHomeData() = mViewModel.refreshHomeData()

    /**
     * Both of these run the same quiet home reload as refreshHomeData.
     */
    private fun refreshDailyGoldView() = mViewModel.refreshHomeData()

    private fun refreshChallengeEntry() = mViewModel.refreshHomeData()

    /** The page's own start: the cache is trimmed and the reward services are set up. */
    private fun initHomeConfig() = registerServices()

    /** Closes every page of the app. */
    private fun exitApp() = ActivityStack.getInstance().finishAll()

    /** The interstitial waits while the page is not in front. */
    private fun isFlowBlocked(): Boolean = !cqpEnabled

    private fun hasPendingPopup(): Boolean = isShowingPopup

    /**
     * Also true while the app-wide popup flag is set.
     */
    private fun hasShowingDialog(): Boolean = isShowingPopup || AppConstants.instance.isShowingPopup()

    private fun handleUpdateResult(type: String, code: Int) {
        if (code == 1) ToastHelper.showToast("发现新版本，请前往应用市场更新")
    }

    private fun taskStateInfoCall(refresh: Boolean, notify: Boolean) {
        // refresh reloads the money tree data, and notify calls onNeedRefresh, which does the
        // same.
        if (refresh) requestMoneyTreeData()
        if (notify) onNeedRefresh()
    }

    /** Opens a page over the home screen. */
    private fun showFragment(fragment: androidx.fragment.app.Fragment) = BaseReplaceFragmentActivity.replaceFragment(fragment, this)

    private fun showLogoutDialog(name: String?, url: String?) = showUserInfoDialog("home", url ?: "")

    private fun showVerifyPhoneDialog() = AuthManager.getInstance().startAuth(this, false)

    /** The captcha passed: the signed-in day's withdrawal goes on. */
    private fun showSignInDialog(gold: SignInDataHomeBean.DailyGold?) = checkDailyGold(gold, true)

    private fun onDailyGoldChanged(gold: SignInDataHomeBean.DailyGold?) = checkDailyGold(gold, false)

    /**
     * Example: code 5 shows "签到提现失败，请稍后再试(5)".
     */
    private fun onSignInFailed(code: Int) = ToastHelper.showToast("签到提现失败，请稍后再试($code)")

    private fun onChallengeDismissed() = checkBindPhone()

    private fun onWithdrawNeedBind() {
        txUpgradeHelper?.startBind()
    }

    private fun updateWithdrawState(canUpgrade: Boolean) {
        mDatabind.includeHomeBottomBar.gpUpLevel.visibility = if (canUpgrade) View.VISIBLE else View.INVISIBLE
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {
        // Phone state is set up only when every permission was granted; an empty result counts as
        // all granted. The upgrade goes on either way.
        if (result.values.all { it }) PhoneStateHelper.getInstance().init(this)
        txUpgradeHelper?.startUpgrade()
    }

    private fun showRewardFailed() = ToastHelper.showToast("领取失败，请稍后再试")

    private fun showGetExpResult(red: String, exp: Int) = showRewardAccountDialog(red, exp, MoneySource.UNKNOWN)

    private fun showNewerRedMoney(text: String) = setTipText(text)

    /** The egg can be opened: it shows, with its shake. */
    private fun postEggUpdate() {
        mDatabind.tvEggCountDown.gone()
        mDatabind.lavCruchEgg.visible()
        postCrushEggAnimation()
    }

    private fun startCrushEggAnimation() = mDatabind.lavCruchEgg.playAnimation()

    /** The challenge's time left, before its countdown takes over. */
    private fun onCountdownTick() {
        mDatabind.tvChallengeCountDown.text = TimeFormatUtils.formatCountDown(homeBean?.get_cg_info?.cgingInfo?.remainingTime?.toLong())
    }

    /** A countdown of the page ran out: its field is cleared, so its entry can be used again, and the home page loads again (the challenge's then asks for its result). */
    internal fun onTimerFinished(timer: CountDownTimer) {
        // Timers are matched by identity, so each finished timer clears only its own field. The
        // challenge countdown also sets isCashOutReady, which the next drawn load acts on in
        // refreshHomeUi.
        if (cqpTimer === timer) cqpTimer = null
        if (captchaTimer === timer) {
            captchaTimer = null
            isCashOutReady = true
        }
        if (countDownTimer === timer) countDownTimer = null
        if (redPacketTimer === timer) redPacketTimer = null
        if (cashOutTimer === timer) cashOutTimer = null
        if (!isDestroyed) mViewModel.refreshHomeData()
    }

    /**
     * The result launchers are registered here because registerForActivityResult must be called
     * before the activity is started. The chain's per-instance flags are reset, so each new
     * instance runs its chain from the start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            ActivityStack.getInstance().addActivity(this)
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
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionsResult(it)
        }
        StartupHelper.init()
        adConfig = AdSwitchConfig(this)
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onLotteryResult(it)
        }
    }

    /** 挑战赛结果：2 与 5 分别展示不同的结果弹窗 */
    private fun onChallengeStatusResult(bean: AnswerNewQYResultBean?) {
        // Status 2 shows result 0 and status 5 shows result 1; any other status is ignored.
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
        // Setting the bean's status to 2 before the reload makes the entry read as signed up at
        // once.
        if (isDestroyed || result != "1") return
        limitedActivityPopup?.dismiss()
        homeBean?.bmCgStatus = 2
        refreshChallengeEntry()
        hasEnteredChallenge = true
        startActivity(Intent(this, AnswerQYActivity::class.java))
    }

    private fun handleSignInData(bean: SignInDataHomeBean?) {
        // A finished sign-in hides the entry and moves the chain on once. Otherwise the finger
        // guide may show. On the first data, a today already signed also moves the chain on once.
        // Past those, the red dot follows today's state, and the dialog shows unless the sign-in
        // popup switch is off in the home flow.
        if (isDestroyed) return
        if (bean == null) return
        if (bean.signed_finish == true) {
            mDatabind.ivDailyWithdrawRedDot.gone()
            mDatabind.ivDailyWithdraw.gone()
            if (!signInFlowHandled) {
                signInFlowHandled = true
                if (bean.isHomeFlow == true) {
                    handleFlowShow(3)
                }
            }
            return
        }
        // 今天尚未签到的每日金币
        val unsignedToday = bean.daily_gold?.filter { it.is_today == true && it.is_signed == 0 }
        // Today's unsigned entries decide both the finger guide here and the red dot further down.
        if (!DateUtil.hasShownToday(12) && !unsignedToday.isNullOrEmpty()) {
            mDatabind.lavDailyFingerGuide.visible()
            val date = DateUtil.getCurrentDate()
            AdPreferences.putString("KEY_ALIPAY_SIGN_IN_FINGER", date)
        } else {
            mDatabind.lavDailyFingerGuide.gone()
        }
        if (isFirstSignInCheck) {
            isFirstSignInCheck = false
            val today = bean.daily_gold?.filter { it.is_today == true }
            if (!today.isNullOrEmpty() && today[0].is_signed == 1) {
                if (!signInFlowHandled) {
                    signInFlowHandled = true
                    if (bean.isHomeFlow == true) {
                        handleFlowShow(4)
                    }
                }
                return
            }
        }
        mDatabind.ivDailyWithdrawRedDot.visibility =
            if (!unsignedToday.isNullOrEmpty()) View.VISIBLE else View.GONE
        // From here on signInFlowHandled is set, so the once-only branches above no longer move
        // the chain.
        signInFlowHandled = true
        if (bean.isHomeFlow == true) {
            if (AdSwitchConfig.config?.isSign_pop_switch == true) {
                showSignupDialog(bean)
            } else {
                handleFlowShow(27)
            }
        } else {
            showSignupDialog(bean)
        }
    }

    private fun onRtaTargetResult(bean: RtaIsTargetBean?) {
        if (isDestroyed) return
        if (bean != null && bean.is_rta_target == true) {
            // For a target: 1 opens the target withdraw dialog, and 2 shows the entry unless RTA
            // withdrawal is done. For a non-target: 1 moves the chain on as call 9, and 2 hides
            // the entry.
            when (pendingAction) {
                1 -> {
                    TargetWithdrawDialog.show(this, RtaOfferTakenCallback(this), RtaOfferClosedCallback(this))
                    pendingAction = -1
                }
                2 -> {
                    mDatabind.gpAlipayMoneyEntry.visibility =
                        if (AdSwitchConfig.config.isRta_is_tx) View.GONE else View.VISIBLE
                    pendingAction = -1
                }
            }
        } else {
            when (pendingAction) {
                1 -> handleFlowShow(9)
                2 -> mDatabind.gpAlipayMoneyEntry.gone()
            }
        }
    }

    /**
     * Skipped while the page is paused. After openAnswerActivity, the first event only clears
     * isNeedRefresh; later events show the interstitial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerBack(event: RenwuRefreshEvent) {
        if (isFlowBlocked()) return
        if (isNeedRefresh) {
            isNeedRefresh = false
            return
        }

        showInterFullAd(false)
    }

    override fun layoutId(): Int {
        return R.layout.activity_answer_home
    }

    override fun onBackPressed() {
        // While AdUtil.isOpen is false, the back key does nothing at all. Target users go through
        // the ViewModel's back dialog instead.
        if (!AdUtil.isOpen()) {
            return
        }
        // A non-target user never sees the back dialog: a second press within two seconds leaves,
        // a first one shows a toast.
        if (!ExitHelper.isTarget(this)) {
            if (AdUtil.isDoubleClick()) {
                exitApp()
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
        // Shows the interstitial at position 1104, passing finish on to InterAdCallback.
        if (interFullPresenter == null) interFullPresenter = InterFullSinglePresenter.getInstance(this)
        interFullPresenter?.show(1104, InterAdCallback(finish, this), this)
    }

    /**
     * 启动倒计时
     */
    private fun startCountdown(millis: Long) {
        // At most one money tree countdown runs at a time; millis comes from the caller.
        cancelCountDownTimer()
        countDownTimer = CountdownTimer(millis, this)
        countDownTimer?.start()
    }

    /**
     * 使用申请下来的数据提现
     */
    private fun requestWithdraw(isNeedInitCaptcha: Boolean) {
        // The captcha opens only when the caller allows it and the day asks for it. The withdrawal
        // sends the day's type, money and withdraw_id, then "2", then "1" while isAdShown is
        // false.
        if (isNeedInitCaptcha && dailyGold?.is_verify_captcha == true) {
            showCaptchaVerify()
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
        // Only bind_phone false opens the security dialog; true or missing goes to the
        // withdraw-way dialog.
        if (homeBean?.bind_phone == false) {
            showSecurityVerificationDialog()
        } else {
            showSelectWithdrawWayDialog()
        }
    }

    private fun showChangeSuccessDialog() {
        val builder = XPopup.Builder(this)
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(false)
        val dialog = ChangeSuccessDialog(this)
        builder.asCustom(dialog)
        dialog.show()
    }

    private fun refreshRewardDialog() {
        if (isDestroyed) return
        refreshHomeData()
    }

    /**
     * Closing moves the chain on as call 11, unless popups are held back. The rules link opens in
     * the web page, or a toast shows when it is empty; confirming asks the ViewModel to sign up.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        limitedActivityPopup?.dismiss()
        val builder = popupBuilder()
        builder.maxWidth(DisplayUtils.getScreenWidth(this))
        val dialog = LimitedActivityDialog(this, object : LimitedActivityDialog.OnActionListener {
            override fun onDismiss() {
                if (!hasPendingPopup()) {
                    handleFlowShow(11)
                }
            }

            override fun onRulesClick() {
                val rulesLink = homeBean?.ctivity_rules_link
                if (!TextUtils.isEmpty(rulesLink)) {
                    val intent = Intent(this@AnswerHomeActivity, WebViewActivity::class.java)
                    intent.putExtras(bundleOf("Url" to rulesLink, "Title" to "活动规则"))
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
        // The withdraw-way dialog closes whatever the result. Success also stops the withdraw
        // image animation and hides the signed-up group.
        applyPopup?.dismiss()
        if (success) {
            ToastHelper.showToast(getString(R.string.apply_withdraw_success))
            mDatabind.ramImgWithdraw.clearAnimation()
            mDatabind.gpSignuped.gone()
        }
    }

    private var isFirstShow : Boolean = true

    private var isPageLoaded: Boolean = false

    /**
     * 成功绑定支付宝/ 成功绑定支付宝进行提现刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindZfb(bindZfbEvent: BindZfbEvent?) {
        if (!ActivityUtil.isAlive(this)) return
        // retryCount 1 lets onTaskStatusChanged restart the chain.
        retryCount = 1
        adConfig?.refresh()
    }

    /**
     * 微信绑定
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(bindWxEvent: WxBindEvent?) {
        if (!ActivityUtil.isAlive(this)) return
        // Only a non-empty code aimed at the "TxUpgradeHelper" target is used.
        bindWxEvent?.let {
            if (TextUtils.isEmpty(bindWxEvent.code)) return
            if (TextUtils.equals("TxUpgradeHelper",bindWxEvent.targetName)){
                txUpgradeHelper?.login(bindWxEvent.code)
                return
            }
        }
    }

    override fun onPause() {
        // Cleared before super.onPause runs.
        cqpEnabled = false
        super.onPause()
    }

    override fun onDestroy() {
        // Cancels the lives timer and the five countdowns, stops the entry animation, removes the
        // egg and timeout runnables and unregisters from EventBus, all before super.onDestroy.
        cancelLivesTimer()
        listOf(cqpTimer, captchaTimer, countDownTimer, redPacketTimer, cashOutTimer).forEach { it?.cancel() }
        animManager?.stop()
        mDatabind.ivEgg.removeCallbacks(delayedRunnable)
        mDatabind.root.removeCallbacks(homeTimeoutRunnable)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * As a sticky subscriber, it also receives the last posted event when EventBus registration
     * runs in initView. A USER_INFO_DIALOG source clears both binds on the bean, so the avatar
     * switches back to the login button.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshAnswerHomeEvent(event: RefreshAnswerHomeEvent?) {
        if (isDestroyed || event == null) return
        if (event.isNeedRefresh == false) return
        if (event.source == RefreshAnswerHomeEvent.Source.USER_INFO_DIALOG) {
            homeBean?.apply {
                bind_zfb = false
                bind_wx = false
            }
            refreshUserAvatar()
        }

        requestMoneyTreeData()
    }

    /**
     * 1000 comes from requestPhoneStatePermission. For 39321, a granted first permission adds the
     * sign remind on an IO thread and posts SignCalendarRemindEvent with the result on the main
     * thread; a denial stores false under "添加提醒" and shows the denied-permission helper.
     */
    @SuppressLint("CheckResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            PhoneStateHelper.getInstance().init(this)
        } else if (requestCode == 39321) {
            // calendar permission
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Observable.create<Boolean> { emitter ->
                    emitter.onNext(CalendarRemindHelper.addSignRemind(this))
                    emitter.onComplete()
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { added ->
                        EventBus.getDefault().post(SignCalendarRemindEvent(added))
                    }
            } else {
                AdPreferences.putBoolean("添加提醒", false)
                PermissionDeniedHelper.show(this)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // With home data present, the ad cache is cleared and preloaded again when the page comes
        // back.
        if (homeBean != null) {
            AdCacheManager.clear()
            AdCacheManager.preload()
        }
    }

    override fun onResume() {
        // Set before super.onResume. Once a load has succeeded, each return reloads the money
        // tree, and with the RTA switch on and RTA withdrawal not done, it asks for the RTA status
        // with pendingAction 2.
        cqpEnabled = true
        super.onResume()
        if (isPageLoaded){
            requestMoneyTreeData()
            if (!AdSwitchConfig.config.isRta_is_tx && AdSwitchConfig.config.isZfb_rta_switch){
                pendingAction = 2
                mViewModel.refreshRtaStatus()
            }
        }
        // Once all picture-idiom levels are done, that layout stays invisible.
        if (AdPreferences.getBoolean("PIC_GUESS_IDIOM_FINISH_ALL")){
            mDatabind.picGuessIdiomLayout.visibility = View.INVISIBLE
        }
        StatisticsManager.getInstance().onEvent(
            AppConstants.HOME_PAGE,
            "home_view"
        )

    }

    /**
     * 日历授权
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(remindEvent: SignCalendarRemindEvent?) {
        if (isDestroyed) return
        remindEvent?.let {
            // Needs a success and a pending reward from the withdraw success dialog. The flag is
            // reset and the chain moves on as call 25.
            if (it.isSuccess && hasNewerRedLoaded){
                hasNewerRedLoaded = false
                ToastHelper.showToast("已成功添加至日历")
                handleFlowShow(25)
            }
        }
    }

    /**
     * Only type 5000 at ANSWER_HOME asks for the reward video result with ("1","1").
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskContinueEvent(continueEvent: ContinueEvent?) {
        if (!ActivityUtil.isAlive(this)) return
        continueEvent?.let {
            if (continueEvent.type == 5000 && continueEvent.position == AdPosition.ANSWER_HOME){
                AdLogger.d("Test-","onTaskContinueEvent=激励视频回调")
                getMViewModel().requestRewardVideo("1","1")
            }
        }
    }

    /**
     * TASK_TAP submits with the task id and the extra (null becomes ""), TASK_CLAIM claims, and
     * any other position is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(taskDoneEvent: TaskDoneEvent?) {
        if (!ActivityUtil.isAlive(this)) return
        taskDoneEvent?.let {
            if (it.position== AdPosition.TASK_TAP){
                mViewModel.submitTaskReward(it.taskId,it.extra?:"")
            }else if (it.position== AdPosition.TASK_CLAIM){
                mViewModel.claimTaskReward()
            }
        }
    }

    /**
     * retryCount goes back to 0 only when the config exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSecretEvent(secretEvent: SecretUpdateEvent?) {
        if (!ActivityUtil.isAlive(this)) return
        if (adConfig != null){
            retryCount = 0
            adConfig?.refresh()
        }
    }

    /**
     * 用戶升級或者手機號认证后回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(userVerityEvent: AuthResultEvent?) {
        if (isDestroyed) return
        userVerityEvent?.let {
            // Only successes act. ANSWER_HOME continues the upgrade's phone check; PHONE_VERIFY
            // clears the phone flag and resumes the withdrawal with the captcha step not allowed.
            if (it.isSuccess){
                when (it.position) {
                    AdPosition.ANSWER_HOME -> {
                        txUpgradeHelper?.verifyPhone()
                    }
                    AdPosition.PHONE_VERIFY -> {
                        dailyGold?.set_verify_phone(false)
                        onDailyGoldChanged(dailyGold)
                    }
                }
            }
        }
    }

    /**
     * Uses the platform's requestPermissions with 1000, so the answer arrives in
     * onRequestPermissionsResult rather than in permissionLauncher.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhoneStatePermission() {
        val list = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            list.add("android.permission.READ_PHONE_STATE")
        }
        if (list.isEmpty()) {
            PhoneStateHelper.getInstance().init(this)
        } else {
            requestPermissions(list.toTypedArray(), 1000)
        }
    }

    override fun onAdClosed() {
        if (isDestroyed) return
        StatisticsManager.getInstance().onEvent(
            AppConstants.HOME_PAGE,
            "signpopup-alipay-success"
        )
        ToastHelper.showToast("绑定支付宝成功")
        // bind_zfb is set on the sign-in data and the bean, and the config's sign-in flag is
        // cleared, before the daily gold check resumes with the captcha step not allowed.
        mViewModel.signInLiveData.value?.setBind_zfb(true)
        homeBean?.setBind_zfb(true)
        AdSwitchConfig.config?.setIs_show_zfb_sign_in(false)
        onDailyGoldChanged(dailyGold)
    }

    override fun onFail(code: Int, msg: String?) {
    }

    /**
     * 回调视频完成
     */
    override fun onRewardSuccess(token: String?, secId: String?) {
        if (isDestroyed) return
        // A finished reward video opens the message auth page at MESSAGE_AUTH.
        openMessageAuth()
    }

    override fun onRewardFailed(token: String?, secId: String?) {
        if (isDestroyed) return
        // Null token or secId values are sent as empty strings.
        mViewModel.reportRewardFailed(token ?: "", secId ?: "")
    }

    override fun onAlipayBindFailed(msg: String?) {
        if (isDestroyed) return
        // A failed bind still moves the chain on, as call 24.
        handleFlowShow(24)
        ToastHelper.showToast("绑定支付宝失败")
    }

    override fun onNeedRefresh() {
        requestMoneyTreeData()
    }

    override fun onTaskStatusChanged(time: Int, type: String?) {
        // Restarts the chain, as call 26, only after a bind event has set retryCount to 1 and the
        // chain has reached its last step.
        if (retryCount == 1 && isEggCountingDown){
            Log.e("dev_tag","是否展示九宫格:${AdSwitchConfig.config.isZfbcxjdj_switch}")
            handleFlowShow(26)
        }
    }

    /**
     * Every upgrade toasts and reloads the money tree, and the up-level tip follows is_up_level.
     * Above level 1 the role animation plays; 200 ms later the server's icon and text are used
     * when both are present, otherwise the local level's icon and tip. Either way the level is
     * stored under KEY_USER_LEVER.
     */
    fun roleUpSuccess(bean: UserUpgradeBean?) {
        if (isDestroyed) return
        ToastHelper.showToast("恭喜升级成功")
        requestMoneyTreeData()
        bean?.let {
            val userLevel = it.user_level
            Log.d("升级111", bean.is_up_level().toString())
            mDatabind.userLevelLayout.upgradeTip.visibility = if (bean.is_up_level()==1) View.VISIBLE else View.INVISIBLE
            if (userLevel > 1) {
                this@AnswerHomeActivity.startRoleUpAnim()
                lifecycleScope.launch {
                    // The 200 ms delay lets the animation start. The activity may have closed
                    // meanwhile, hence the alive check.
                    delay(200L)
                    if (!ActivityUtil.isAlive(this@AnswerHomeActivity)) return@launch
                    if ( !it.img.renwu_icon.isNullOrEmpty() && !it.img.lv_text.isNullOrEmpty()){
                        Glide.with(this@AnswerHomeActivity).load(it.img.renwu_icon).into(mDatabind.roleImage)
                        showNewerRedMoney(it.img.lv_text ?: "")
                        AdPreferences.putInt("KEY_USER_LEVER", userLevel)
                        return@launch
                    }

                    val roleLevel = UserLevelHelper.getLevel(it.user_level)
                    mDatabind.roleImage.setImageResource(roleLevel.iconRes)
                    showNewerRedMoney(roleLevel.tip)
                    AdPreferences.putInt("KEY_USER_LEVER", userLevel)
                }
            }
        }
    }
}
