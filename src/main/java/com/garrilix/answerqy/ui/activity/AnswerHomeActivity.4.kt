package com.garrilix.answerqy.ui.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.GradeDialog
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Presenter
import com.garrilix.common.update.UpdateHelper
import com.lxj.xpopup.core.BasePopupView
import io.reactivex.ObservableEmitter
import unnamed.AdHelper
import unnamed.AdLogger
import unnamed.AdPreferences
import unnamed.AdSwitchConfig
import unnamed.AdCallback
import unnamed.AdUtil
import unnamed.ActivityRequester
import unnamed.ActivityStack
import unnamed.DensityUtils
import unnamed.DisplayUtils
import unnamed.PermissionUtils
import unnamed.ResumeObserver
import unnamed.RewardCallback
import unnamed.StatisticsManager
import unnamed.TaskStatusCallback
import unnamed.TimeUtils

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    Presenter, RewardCallback, AdCallback, TaskStatusCallback {

    /** 收益来源 */
    enum class MoneySource {
        UNKNOWN, NEWER_RED, NEWER_DOUBLE_RED, CRUSH_EGG, ANSWER_TASK, SPEED_UP_LEVEL, SHAKE_MONEY_TREE
    }


    // ===== 路由／页面状态 =====
    @JvmField
    //必须要加@JvmField
    @Autowired(name = "newer_red_pocket_money")
    var newerRedPocketMoney  = ""

    @JvmField
    //必须要加@JvmField
    @Autowired(name = "newer_red_pocket_did")
    var newerRedPocketDid = ""

    private var animation: Animation? = null
    private var isLoading = false
    private var firstShowDone = false
    private var cqpTimer: CountDownTimer? = null
    private var isEggCountingDown = false
    private var homeBean: AnswerHomeBean? = null
    private var isCashOutReady = false
    private var identifyWordsShown = false
    private var cpShown = false
    private var isGuideShown = false
    private var userInfoDialog: UserInfoDialog? = null
    private var captchaTimer: CountDownTimer? = null
    private var isAdShowing = false
    private var updateHelper: UpdateHelper? = null
    private var classicAnswerShown = false
    private var currentPopup: BasePopupView? = null
    private var gradeRoleShown = false
    private var isInitialized = false
    private var isAutoRefresh = true
    private var pendingAction = -1
    private var isVisible = true

    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    private val addLifeEnabled: Boolean = false
    private var cqpEnabled = false

    private var clickCountForFlow = 0

    private var bindPhoneView: BasePopupView? = null
    private var signInPopup: BasePopupView? = null
    private var popupView: BasePopupView? = null
    private var popup: BasePopupView? = null

    private var isFullscreenAdShown = false

    private var animManager: AnimManager? = null
    private var countDownTimer2: CountDownTimer?= null

    private var isChang = true
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var taskStarted = false

    private var adHelper: AdHelper? = null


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

        private fun onRewardReady(activity: AnswerHomeActivity, b: Boolean?) {
            // Runs only on an explicit true; null and false do nothing.
            if (b == true) {
                activity.cancelCountDownTimer()
                activity.isCashOutReady = false
                activity.isLoading = true
                activity.mViewModel.refreshNewerRed()
                activity.requestMoneyTreeData()
            }
        }

        private fun onShakeTreeReward(activity: AnswerHomeActivity, bean: RedPackageBean?) {
            // Results can arrive after the page is closed, so destroyed activities are skipped
            // before any dialog is shown.
            if (activity.isDestroyed) return
            if (bean != null) {
                StatisticsManager.getInstance()
                    .trackEvent(AppConstants.EVENT_CATEGORY, "hone_tree_receive")
                activity.showRewardAccountDialog(
                    bean.getRed().toString(),
                    bean.getExp(),
                    MoneySource.SHAKE_MONEY_TREE,
                )
                // 刷新摇钱树数据
                activity.requestMoneyTreeData()
            }
        }

        private fun checkPermissionAndEmit(activity: AnswerHomeActivity, e: ObservableEmitter<Boolean>) {
            if (!PermissionUtils.isPermissionGranted(activity)) {
                // Uses the same request code 39321 as the withdraw dialog. Emits true when a
                // request was started, false when permission was already granted.
                ActivityRequester().request(39321, activity, true)
                e.onNext(true)
            } else {
                e.onNext(false)
            }
        }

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
            // The refresh spinner is stopped first, so it also stops when the result is null or
            // failed.
            activity.mDatabind.swipeRefresh.isRefreshing = false
            activity.mDatabind.bindResult(networkResult)
            activity.homeBean = networkResult?.data
            activity.refreshHomeUi(networkResult)
            // gradeRoleShown is set only when the click animation ends. It is cleared after every
            // load, so one click allows at most one nine lottery check.
            if (activity.gradeRoleShown && AdSwitchConfig.config.isZfbcxjdj_switch() && !activity.isGuideShown && !AdPreferences.getBoolean(
                    "is_start_app_show_nine_lottery",false)) {
                activity.showNineLotteryDialog()
            }
            activity.gradeRoleShown = false
        }

        private fun onFloatAnimationUpdate(activity: AnswerHomeActivity, animation: ValueAnimator) {
            // The animator must produce PointF values; any other type throws ClassCastException
            // here.
            val point = animation.animatedValue as PointF
            activity.mDatabind.ivFly.x = point.x
            activity.mDatabind.ivFly.y = point.y
        }

    }

    /**
     * The first call only schedules the delayed step and returns; from the second call on, one
     * branch runs per call, in this order: RTA cash, newer red money passed by route, newer red
     * flow, interstitial, guide, home reload, nine lottery, then cg status.
     */
    private fun handleFlowShow(i: Int) {
        AdLogger.d("调用位置红包88",firstShowDone.toString())
        if (!firstShowDone) {
            postDelayedByType("")
            firstShowDone = true
            return
        }
        AdLogger.d("调用位置",i.toString())
        if (!identifyWordsShown && !AdSwitchConfig.config.isRta_is_tx && AdSwitchConfig.config.isZfb_rta_switch) {
            identifyWordsShown = true
            // The pending action is set before the request so the RTA result can tell which step
            // asked for it.
            pendingAction = 1
            mViewModel.requestRtaCash()
        } else {
            val isNew = AdSwitchConfig.config?.user_data?.getIsNew()
            AdLogger.d("调用位置红包11","$isNew $newerRedPocketMoney")

            //来自新人红包页
            if (!TextUtils.isEmpty(newerRedPocketMoney)) {
                // Cleared after showing so the route-passed amount is shown once; isInitialized
                // also keeps the newer red flow below from running.
                isInitialized = true
                showRewardAccountDialog(newerRedPocketMoney, source = MoneySource.NEWER_RED)
                newerRedPocketMoney = ""
                return
            }
            AdLogger.d("调用位置红包22","$isInitialized")
            if (!isInitialized && homeBean?.getNews_red_scene() == 1 && homeBean?.getNo_take_newer_red() == false) {
                if (this.getNewerRedHelper().tryShowFlow { this.setLottieRunning(true) }) {
                    isInitialized = true
                    return
                }
            }

            // 插屏广告流程

            val showTime = AdPreferences.getLong(
                "KEY_ANSWER_HOME_SHOW_CQP_TIME", 0L
            )
            // The config value is multiplied by 60 before it is added to the stored time. For
            // example, 5 gives a gap of 300 in TimeUtils.now() units.
            val showFlowSec = AdSwitchConfig.config?.app_home_cqp_time ?: 0
            AdLogger.d("调用位置红包33","${AdSwitchConfig.config.isCp_shouye}  $addLifeEnabled")
            // A stored time of 0 or less means never shown, so the first visit passes the time
            // check.
            if (!AdSwitchConfig.config.isCp_shouye && !addLifeEnabled && !cpShown && (showTime <= 0
                        || showTime + showFlowSec * 60 < TimeUtils.now()) && cqpEnabled
            ) {
                // The time is saved before the ad is shown, so later calls measure the gap from
                // this attempt.
                AdPreferences.putLong(
                    "KEY_ANSWER_HOME_SHOW_CQP_TIME",
                    TimeUtils.now()
                )
                cpShown = true
                preShowInterruptedAd()
            } else if(AdSwitchConfig.config.isCp_shouye && !cpShown && !addLifeEnabled) {
                cpShown = true
                preShowInterruptedAd()
            }else if(AdSwitchConfig.config.isQiandao_cp && isAdShowing && !addLifeEnabled){
                // The flag is reset before showing, so one isAdShowing event leads to at most one
                // ad.
                isAdShowing = false
                preShowInterruptedAd()
            }else {
                AdLogger.d("调用位置红包44","${isNew.toString()}  ${AdPreferences.getBoolean(
                    "KEY_ANSWER_HOME_GUIDE",
                    false
                )}")
                // The guide opens at most once per install for new users, because the flag is
                // saved before the delayed open.
                if (isNew == 1 && !AdPreferences.getBoolean(
                        "KEY_ANSWER_HOME_GUIDE",
                        false
                    )
                ) {
                    AdPreferences.putBoolean("KEY_ANSWER_HOME_GUIDE", true)
                    mDatabind.root.postDelayed({
                        openAnswerActivity(this)
                    }, 300L)

                } else {
                    AdLogger.d("调用位置红包55","${classicAnswerShown.toString()}")
                    if (!classicAnswerShown) {
                        isVisible = true
                        mViewModel.requestAnswerHome(true)
                    } else {
                        isGuideShown = false
                        AdLogger.d("调用位置红包66","${AdSwitchConfig.config.isZfbcxjdj_switch()}  ${AdPreferences.getBoolean(
                            "is_start_app_show_nine_lottery",false)}  ${ActivityStack.getInstance().topActivity is AnswerHomeActivity}")
                        // The nine lottery is shown only while this activity is on top, so it
                        // never opens over another page.
                        if (AdSwitchConfig.config.isZfbcxjdj_switch() && !AdPreferences.getBoolean(
                                "is_start_app_show_nine_lottery",false) && ActivityStack.getInstance().topActivity is AnswerHomeActivity) {
                            showNineLotteryDialog()
                        } else {
                            AdLogger.d("调用位置红包77",isLoading.toString())
                            // isLoading is set only when handleCgStatus returns true, so a false
                            // result lets the next call try again.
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


    /**
     * The reference is set to null after cancelling, so repeat calls are harmless.
     */
    private fun cancelRedPacketTimer() {
        if (countDownTimer2 != null) {
            countDownTimer2?.cancel()
            countDownTimer2 = null
        }
    }


    /**
     * 提现成功弹窗
     */
    private fun showWithdrawSuccessDialog(money: String, btnType: Int, btType: Int) {
        // Types 0 to 2 log the view event; type 3 instead reports when the dialog button is
        // pressed.
        if (btnType == 0 || btnType == 1 || btnType == 2) {
            StatisticsManager.getInstance().trackEvent(
                AppConstants.EVENT_CATEGORY, "home_finshtixiansignin_view"
            )
        }
        val popupView = popupBuilder().apply {
            // Leaves 40dp of margin in total. For example, a 1080px screen at density 3 gives a
            // max width of 960px.
            this@apply.maxWidth(DisplayUtils.getScreenWidth(this@AnswerHomeActivity) - DensityUtils.dp2px(40))
            this@apply.shadowBgColor(Color.parseColor("#cc000000"))
        }.asCustom(
            WithdrawSuccessDialog(this@AnswerHomeActivity, money, btnType, btType) { isSettle ->
                if (!isSettle) {
                    this@AnswerHomeActivity.navigateToStep(18)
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
        // The animation manager is built on the first allowed click and targets that view; later
        // clicks reuse it with the same target.
        if (AdUtil.checkClickAllowed() && v != null) {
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
                            this@AnswerHomeActivity.triggerReloadRedPacket()
                        }
                    })
                    imageUrl("animImgUrl")
                }.build()
            }
            animManager?.start()
        }
    }


    /**
     * The previous countdown is cancelled before a new one is created, so two timers do not both
     * tick.
     */
    private fun startCqpTimer(realOffLeftSec: Long) {
        cancelCountDown()
        cqpTimer = CqpCountDownTimer(realOffLeftSec,this)
        cqpTimer?.start()
    }

    private fun startCoinTimer(leftSeconds:Long) {
        cancelCountDownTimer()
        captchaTimer = CoinCountDownTimer(leftSeconds,this)
        captchaTimer?.start()
    }

    private fun startRedPacketTimer(leftSeconds: Long) {
        // Each start replaces the earlier red packet timer, so only one runs at a time.
        cancelRedPacketTimer()
        countDownTimer2 = RedPacketCountDownTimer(leftSeconds,this)
        countDownTimer2?.start()
    }


    private var countDownTimer: CountDownTimer? = null


}
