package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.animation.ScaleAnimation
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.RenderMode
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.LifeOverDialog
import com.garrilix.answerqy.ui.dialog.UserEnergyDialog
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.ExitAppBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.event.AdPosition
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.Presenter
import com.garrilix.common.update.UpdateHelper
import com.garrilix.newer.helper.NewerRedHelper
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.CaptchaListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdCacheManager
import unnamed.AdHelper
import unnamed.AdLogger
import unnamed.AdRequest
import unnamed.AdSwitchConfig
import unnamed.AdUtil
import unnamed.DensityUtil
import unnamed.DisplayUtils
import unnamed.FullScreenAdListener
import unnamed.HomeActionListener
import unnamed.HomeResultListener
import unnamed.HomeStateListener
import unnamed.RewardCallback
import unnamed.RouterHelper
import unnamed.StatisticsManager

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(), Presenter, HomeActionListener, HomeStateListener, HomeResultListener {

    private var homeBean: AnswerHomeBean? = null

    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var animManager: AnimManager? = null

    private var cashOutTimer: CountDownTimer? = null
    private var adHelper: AdHelper? = null
    private var updateHelper: UpdateHelper? = null
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var gradeRoleTipShown = 0
    private var cpShown = false
    private var gradeRoleShown = false
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    private lateinit var newerRedHelperLazy: Lazy<NewerRedHelper>
    /**
     * The first access creates the helper. Reading it before newerRedHelperLazy is assigned throws
     * UninitializedPropertyAccessException.
     */
    private val newerRedHelper get() = newerRedHelperLazy.value
    private var hasNewerRedLoaded = false
    private var classicAnswerShown = false
    private var isAdShowing = false
    private var isAnswerPageOpened = false


    private var signInPopup: BasePopupView? = null
    private val createdTime: Long = 0L


    private var captchaTimer: CountDownTimer? = null
    private var eggTimer: CountDownTimer? = null
    private var redPackTimer: CountDownTimer? = null


    private var retryCount: Int = 0


    private var isInitialized = false

    private var userInfoDialog: UserInfoDialog? = null
    private var adConfig: AdSwitchConfig? = null
    private var captchaListener: CaptchaListener? = null


    private var exitDialog: BasePopupView? = null
    private var isExitPrompted = false

    private var dialogPopup: BasePopupView? = null

    private var cashOutPopup: BasePopupView? = null

    private var dailyWithdrawPopup: BasePopupView? = null

    private var redPackPopup: BasePopupView? = null

    private var isVisible = true

    @JvmField
    @Autowired(name = "newer_red_pocket_money")
    var newerRedPocketMoney = ""

    // 体力为空弹窗
    private var bindPhoneView: BasePopupView? = null



    private var countDownTimer2: CountDownTimer? = null
    private fun showFullScreenAd(adPos: Int) {
        FullScreenPresenter.getInstance(this)
            .show(this, adPos, object : FullScreenAdListener {
                override fun onCallback(result: Int, msg: String?) {
                    // Any result other than these two reports nothing.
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
        // A null bean or missing outres counts as "don't show", so the double-press path is taken.
        val showExitDialog = bean?.outres?.is_show == 1
        if (showExitDialog && !isExitPrompted) {
            // Set before showing, so the exit dialog appears at most once per activity instance.
            // Later back presses fall through to the double-press check.
            isExitPrompted = true
            bean?.let { showExitHomeDialog(it) }
        } else {
            // When isDoubleClick is false, only the toast is shown and registerServices is not
            // reached.
            if (!AdUtil.isDoubleClick()) {
                ToastHelper.show("再按一次退出app")
                return
            }
            registerServices()
        }
    }

    private var retryPopup: BasePopupView? = null

    private var pendingAd = false


    // 处理落地页返回的经验和红包数值
    private fun onLotteryResult(result: ActivityResult) {
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val getExp =
                result.data?.getIntExtra("get_exp", 0) ?: 0
            val getRed =
                result.data?.getStringExtra("get_red") ?: "0.00"
            if (getExp > 0 || getRed.toDouble() > 0.00) {
                showGetExpResult(getRed, getExp)
            }
        }
        // Runs for every result code, including a cancelled one, so the money tree always reloads
        // after returning.
        requestMoneyTreeData()
    }

    private fun startCountDown(time: Long) {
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

    private fun checkTypeAndRetry(type: String, retry: Int) {
        // Only an empty type leads to position 29.
        if (TextUtils.isEmpty(type)) {
            handleShowPosition(29)
        }
    }

    fun refreshAfterReturn() {
        showSetupDialog()
    }

    private fun onRedPackageReceived(redPackage: RedPackageBean?) {
        if (isDestroyed) return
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
        // dispatchTypeCallback runs 2000 ms later on the main thread through the root view's
        // handler.
        getMDatabind().root.postDelayed({ dispatchTypeCallback(type) }, 2000)
    }

    fun refreshUserInfo() {
        cancelCountDown2()
    }

    private fun showLifeOverDialog(bean: TakeEnergyBean) {
        val builder = getPopupBuilder()
        // The value is screen width minus 40 dp. For example, 1080 px at density 3 gives 1080 −
        // 120 = 960 px.
        builder.ᴌ(DisplayUtils.getScreenWidth(this) - DensityUtil.dp2px(40))
        // The first callback does nothing; the second reloads the money tree data.
        val dialog = LifeOverDialog(this, getMViewModel(), bean, homeBean?.all_progress, { },
            { refreshPageFrom() })
        builder.asCustom(dialog).ᒟ()
    }

    fun setPendingAd(pending: Boolean) {
        pendingAd = pending
    }

    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null
    private fun showRewardVideoAd(param: RewardVideoParam) {
        // The presenter is fetched on first use and then reused for later reward videos.
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(this)
        }
        val request = AdRequest(this, param.type).apply {
            setTaskInfo(param.position, param.taskId, param.did)
            setCallback(null)
        }
        rewardAdPresenter?.show(this, request.getRequestParam(), RewardCallback(request))
    }

    /**
     * 开始升级动画
     */
    private fun startRoleUpAnim() {
        // Preloading starts before the animation so an ad may be cached by the time the delayed
        // interstitial call runs.
        AdCacheManager.preload()
        // 同时播放两个 Lottie 动画
        (getMDatabind()).lottieAnim.apply {
            renderMode = RenderMode.AUTOMATIC
            // repeatCount 0 makes each Lottie animation play exactly once.
            repeatCount = 0
            ᦩ()
        }
        (getMDatabind()).lottieAnim2.apply {
            renderMode = RenderMode.AUTOMATIC
            repeatCount = 0
            ᦩ()
        }

        // 主页图片缩小动画
        val scaleAnim = ScaleAnimation(
            1.0f, 0.3f, 1.0f, 0.3f,
            (getMDatabind()).roleUpImage.width / 2f,
            (getMDatabind()).roleUpImage.height / 2f
        ).apply {
            // Each pass lasts 500 ms, and REVERSE with repeatCount 1 shrinks then grows back, so
            // the whole effect takes 1000 ms, matching the delay below.
            duration = 500
            fillBefore = true
            repeatMode = ScaleAnimation.REVERSE
            repeatCount = 1
        }
        (getMDatabind()).roleUpImage.startAnimation(scaleAnim)
        // 1 秒后继续后续流程
        lifecycleScope.launch {
            // The wait equals the two 500 ms scale passes, so the interstitial is requested after
            // the image has returned to full size.
            delay(1000)
            showInterAdFromCallback(false)
        }
    }

    /**
     * 显示用户体力对话框
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showUserEnergyDialog() {
        bindPhoneView?.let { if (it.ᖢ()) it.ᾇ() }
        val builder = getPopupBuilder()
        builder.ᴌ(DisplayUtils.getScreenWidth(this))
        val bindDialog = UserEnergyDialog(this, getMViewModel(), { type ->
            if (type == 1) {
                setAnswerPageOpened(true)
                RouterHelper.navigate("/app/LotteryActivity")
            } else {
                refreshPageFrom()
            }
        })
        builder.asCustom(bindDialog)
        bindDialog.ᒟ()
        bindPhoneView = bindDialog
        bindDialog.ᒟ()
    }

    /**
     * 观察 ViewModel 暴露的 LiveData，每个 observe 只转发给对应的处理方法。
     */
    private fun observeViewModel() {
        getMViewModel().answerHomeResult().observe(this) { onAnswerHomeLoaded(it) }
        getMViewModel().applyWithdrawResult().observe(this) { onApplyWithdrawResult(it) }
        getMViewModel().bmSignResult().observe(this) { handleBmSignResult(it) }
        getMViewModel().exitAppResult().observe(this) { onExitAppResult(it) }
        getMViewModel().signInData().observe(this) { handleSignInData(it) }
        getMViewModel().signInResult().observe(this) { onSignInResult(it) }
        getMViewModel().bmCgStatus().observe(this) { handleBmCgStatus(it) }
        getMViewModel().phoneVerified().observe(this) { onPhoneVerified(it) }
        getMViewModel().captchaVerified().observe(this) { onCaptchaVerified(it) }
        getMViewModel().captchaVerifyError().observe(this) { handleCaptchaVerifyError(it) }
        getMViewModel().shakeTreeReward().observe(this) { onShakeTreeReward(it) }
        getMViewModel().redPackageReceived().observe(this) { onRedPackageReceived(it) }
        // This event comes from the app-wide view model, not this activity's own one.
        getAppViewModel().rewardReadyEvent().observeInActivity(this) { onRewardReady(it) }
        getMViewModel().userUpgrade().observe(this) { handleUpgradeResult(it) }
        getMViewModel().bindPhoneResult().observe(this) { onBindPhoneResult(it) }
        getMViewModel().takeEnergyResult().observe(this) { onTakeEnergyResult(it) }
        getMViewModel().rtaTarget().observe(this) { handleRtaTarget(it) }
        getMViewModel().refreshCallback().observe(this) { onRefreshCallback(it) }
        getMViewModel().withdrawalMoney().observe(this) { handleWithdrawalMoney(it) }
    }

    /**
     * 刷新页面的入口
     */
    fun refreshPageFrom() {
        requestMoneyTreeData()
    }

    private fun onTakeEnergyResult(bean: TakeEnergyBean?) {
        // Guards against building popups on an activity that is already destroyed.
        if (isDestroyed) return
        if (bean != null) {
            // A missing status or any value but 4 shows the life-over dialog. Status 4 shows only
            // the toast.
            if (bean.status == null || bean.status != 4) {
                showLifeOverDialog(bean)
            } else {
                ToastHelper.show("今日免费体力领取完毕!")
            }
        }
    }

}
