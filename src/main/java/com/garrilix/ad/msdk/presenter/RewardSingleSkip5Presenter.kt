/*
 * Loads one mediation rewarded-video ad, shows it when a caller asks, and turns a finished view
 * into one app reward event on EventBus. Building the instance starts preloading through
 * startLoad. startLoad loads at once, or it registers configCallback to load once the SDK config
 * arrives. showRewardVideo resets the per-request state and then either dispatches directly or
 * calls showRewardAd. showRewardAd shows a ready ad with a listener. Otherwise it sets
 * waitingToShow and reloads, and onRewardVideoCached calls showRewardAd again. Three
 * CountDownTimers cover stalls, the shared flags in AppConstants.instance track playback, and
 * rewardHandled plus rewardVerified decide what dispatchRewardEvent posts.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.widget.CustomProgressdialog
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.AnswerTaskEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.HomeFreeEnergyEvent
import com.garrilix.common.event.ExitRedEnvelopeEvent
import com.garrilix.common.event.HomeFreeStrengthEvent
import com.garrilix.common.event.NewUserDoubleEvent
import com.garrilix.common.event.HomeNewUserSignInEvent
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.common.event.TaskPositionEvent
import com.garrilix.common.event.RewardFailEvent
import com.garrilix.common.event.RewardTaskEvent
import com.garrilix.common.event.HomeSignInEvent
import com.garrilix.common.event.MyStrengthDialogEvent
import com.garrilix.common.event.NewUserRedEnvelopeEvent
import com.garrilix.common.event.RefreshVideoEvent
import com.garrilix.common.event.WalletWithdrawEvent
import com.garrilix.common.event.WithdrawApplyEvent
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityUtil
import unnamed.AdCacheManager
import unnamed.AdConfig
import unnamed.AdLogger
import unnamed.AdPreferences
import unnamed.AdStatReporter
import unnamed.AdSwitchConfig
import unnamed.AdUtil
import unnamed.DoubleGoldRequest
import unnamed.ResultCallback
import unnamed.RewardVideoCallback
import unnamed.SingletonHolder
import unnamed.StatisticsManager
import com.garrilix.common.helper.ToastHelper
import unnamed.UserSession

/**
 * 激励视频广告的加载、展示与奖励回调
 */
class RewardSingleSkip5Presenter private constructor(private var activity: Activity) {

    private val tag  = "RewardSingleSkip5Presenter"

    /**
     * Report label sent with every reportAd call. setModuleType rebuilds it from callBackType and
     * position on each show, and it stays empty when no case matches.
     */
    private var moduleType = ""
    private var taskId = ""
    private var did = ""
    /**
     * Counts load-and-wait attempts in showRewardAd for one request, and showRewardVideo resets
     * it. With values 0, 1, 2 and 3 a load goes ahead, so four attempts run before the fifth
     * stops.
     */
    private var retryCount = 0
    /**
     * Chooses both the report label in setModuleType and the event posted by dispatchRewardEvent.
     */
    private var callBackType = 0
    /**
     * Set by setPositionInfo. It is copied into AppConstants.instance.mPosition and into most
     * event payloads.
     */
    private var position = 0
    /**
     * Only requestDoubleReward and the listener's onVideoError call this; the other reward paths
     * use EventBus instead.
     */
    var callback: RewardVideoCallback? = null
    /**
     * A non-null value means the 20-second wait for a cached ad is running. onRewardVideoCached
     * cancels it, and so does its own onFinish.
     */
    private var loadingTimer: CountDownTimer? = null
    /**
     * Created lazily on the first reportAd call and reused after that.
     */
    private var adReporter: AdStatReporter? = null
    /**
     * A 30-second guard started only after showing an ad whose adNetworkPlatformId is 7.
     */
    private var timeoutTimer: CountDownTimer? = null
    /**
     * Refreshed on each show request. It only picks the "old" or "new" label for statistics
     * events.
     */
    private var isOldUser: Boolean = false
    /**
     * Assigned in init rather than inline. It must exist before init calls startLoad, which may
     * register it.
     */
    private val configCallback: GMSettingConfigCallback
    /**
     * The newest ad being loaded. Every loadRewardAd call replaces it, and the loading branch of
     * showRewardAd sets it to null.
     */
    private var rewardAd: GMRewardAd? = null
    /** The ad on screen; a reload started after its show replaces rewardAd, not this. */
    private var showingAd: GMRewardAd? = null

    /**
     * Set true by the load and cache callbacks. It is cleared on show, on load failure and by the
     * timers, so a shown ad is never treated as ready again.
     */
    private var loadSuccess = false

    /**
     * Marks a user request that is still waiting for an ad; onRewardVideoCached shows the ad only
     * while this is true.
     */
    private var waitingToShow = false

    private var forceShow = false

    /**
     * Ensures that show reports (type "1") go out at most once per request; showRewardVideo resets
     * it.
     */
    private var rewardShown = false
    /**
     * The 20-second guard for non-7 platforms; onRewardedAdShow cancels it. If it fires, the show
     * never started, so the flags are cleared and a reload begins.
     */
    private var showTimer: CountDownTimer? = null
    /**
     * Counts startLoad calls since the last success and decides the retries in
     * onRewardVideoLoadFail. Example: calls 1 and 2 fail and retry, call 3 fails, and the chain
     * stops and resets to 0.
     */
    private var loadTryCount = 0

    /**
     * Becomes true only when a verified dispatch runs. It stops the close, verify and timeout
     * paths from rewarding the same request twice.
     */
    private var rewardHandled = false
    /**
     * At most one dialog is kept: showLoadingDialog dismisses the old one before it creates a new
     * one.
     */
    private var loadingDialog: CustomProgressdialog? = null
    /**
     * Set by onRewardVerify and cleared when the ad shows and after a verified dispatch. Without
     * it, dispatchRewardEvent posts RewardFailEvent.
     */
    private var rewardVerified = false
    /**
     * The last pangle request id that was reported as shown. A show with the same id is not
     * reported again.
     */
    private var requestId = ""


    /**
     * Instances come through SingletonHolder built from the private constructor, which takes the
     * Activity used for loading and dialogs.
     */
    companion object : SingletonHolder<RewardSingleSkip5Presenter, Activity>(::RewardSingleSkip5Presenter)

    /**
     * Runs after all the property initializers above it, so startLoad sees loadTryCount and the
     * other fields already set.
     */
    init {
        /**
         * Fires once the SDK config is ready and starts the actual ad load that startLoad could
         * not begin.
         */
        configCallback = GMSettingConfigCallback {
            AdLogger.d(tag, "load ad 在config 回调中加载")
            loadRewardAd()
        }
        /**
         * Preloads at construction, so an ad may already be cached when the first request arrives.
         */
        startLoad()
    }

    /**
     * @param callBackType 回调类型 -- 广告位
     * @param activity
     * 显示广告
     */
    fun showRewardVideo(callBackType: Int, activity: Activity) {

        // Copies the position stored by the last setPositionInfo call, so that call must come
        // before this one.
        AppConstants.instance.mPosition = position

        AdLogger.d(tag, "showRewardVideo callBackType = $callBackType")

        // The early return needs both a too-fast click and a reward already playing. A fast click
        // while nothing plays still goes ahead.
        if (!AdUtil.isClickAllowed()) {
            if (AppConstants.instance.isRewardPlaying) {
                AdLogger.d(tag, "2 点击太快 showType = ")
                return
            }
        }
        rewardVerified = false

        isOldUser = AdConfig.isOldUser()

        // Replaces the stored Activity, so later dialogs, show calls and new loads use the
        // caller's screen.
        this.activity = activity
        rewardShown = false
        retryCount = 0
        this.callBackType = callBackType

        rewardHandled = false

        // When a reward is already flagged as playing, or rewardGoldAdSwitch is 1, no ad is shown.
        // rewardVerified is forced true so that the success event is posted at once.
        if (AppConstants.instance.isRewardPlaying || AdSwitchConfig.config.rewardGoldAdSwitch == 1) {
            rewardVerified = true
            dispatchRewardEvent()
        } else {
            showRewardAd()
        }
    }

    /**
     * 设置参数
     */
    fun setPositionInfo(position: Int, taskId: String?, did: String?) {
        this.position = position
        // A null taskId or did becomes an empty string, so events and the double request never
        // receive null.
        this.taskId = taskId?: ""
        this.did = did?: ""
        AdLogger.d(tag, "Position = " + this.position + " taskId = " + this.taskId)

    }

    /**
     * Maps callBackType to a report label. For 2000, 1000 and 5000 the label also depends on
     * position. Example: 1000 with a position other than POSITION_0 leaves the label empty.
     */
    private fun setModuleType() {
        moduleType = ""
        when (callBackType) {

            1005 -> moduleType = "答题首页签到"
            1006 -> moduleType = "答题首页免费能量"
            1007 -> moduleType = "答题申请提现"
            1014 -> moduleType = "我的钱包申请提现"

            4000 -> moduleType = "猜成语"

            2000 -> {
                moduleType = "翻倍"
                if (position == AdPosition.POSITION_RED_DOUBLE) {
                    moduleType = "新人红包翻倍"
                }
            }

            1000 -> {
                if (position == AdPosition.POSITION_0) {
                    moduleType = "翻牌"
                }
            }

            5000 -> {
                when (position) {
                    AdPosition.POSITION_1 -> moduleType = "提现界面"
                    AdPosition.POSITION_2 -> moduleType = "提现界面"
                    AdPosition.POSITION_3 -> moduleType = "疯狂答题王"
                    AdPosition.POSITION_4 -> moduleType = "猜成语赚钱快"
                    AdPosition.POSITION_5 -> moduleType = "百元现金天天领"
                    AdPosition.POSITION_6 -> moduleType = "随机提现弹窗"
                    AdPosition.POSITION_7 -> moduleType = "提现激励视频任务弹窗"
                    AdPosition.POSITION_8 -> moduleType = "提现界面随机提现banner"
                    AdPosition.POSITION_9 -> moduleType = "提现界面随机提现签到"
                    AdPosition.POSITION_10 -> moduleType = "千元闯关答题界面看广告免3关"
                    AdPosition.POSITION_11 -> moduleType = "零门槛红包翻倍"
                    AdPosition.POSITION_12 -> moduleType = "抽奖赢道具界面能量翻倍"
                    AdPosition.POSITION_13 -> moduleType = "抽奖赢道具界面抽奖按钮"
                    AdPosition.POSITION_14 -> moduleType = "千元闯关答题界面签到弹窗"
                    AdPosition.POSITION_15 -> moduleType = "千元闯关答题界面闯关红包"
                    1013 -> moduleType = "经典答题界面闯关红包"
                    AdPosition.POSITION_16 -> moduleType = "极速提现弹窗"
                    AdPosition.POSITION_17 -> moduleType = "答题首页角色升级"
                    AdPosition.POSITION_18 -> moduleType = "千元闯关答题界面提现特权弹窗"
                    AdPosition.POSITION_19 -> moduleType = "经典答题界面角色升级"
                    AdPosition.POSITION_20 -> moduleType = "经典答题界面获取体力弹窗"
                    AdPosition.POSITION_21 -> moduleType = "经典答题界面拆红包"
                    AdPosition.POSITION_22 -> moduleType = "经典答题界面抽提现资格"

                    AdPosition.POSITION_23 -> moduleType = "看图猜提示每日可看广告增加次数"
                    AdPosition.POSITION_24 -> moduleType = "看图猜去除干扰每日可看广告增加次数"
                    AdPosition.POSITION_25 -> moduleType = "看图猜拆红包"
                    AdPosition.POSITION_26 -> moduleType = "看图猜回答正确领取全部"

                    AdPosition.POSITION_27 -> moduleType = "辩字夺宝获得宝箱，点击全部领取"

                    AdPosition.POSITION_28 -> moduleType = "辨字夺宝复活"
                }
            }

            7000 -> moduleType = "流量兑换"


            11000 -> moduleType = "新人红包"
            12000 -> moduleType = "答题首页摇钱树"
            13000 -> moduleType = "答题首页摇一摇"
            14000 -> moduleType = "红包雨界面"
            15000 -> moduleType = "随机红包任务"
            16000 -> moduleType = "刷视频翻倍领取"
            17000 -> moduleType = "退出App红包"
            19000 -> moduleType = "答题首页弹窗任务"
            20000 -> moduleType = "答题首页新人签到"
            21000 -> moduleType = "答题首页领免费体力"
            22000 -> moduleType = "新人红包翻倍"
            23000 -> moduleType = "我的体力值弹窗领免费体力"

            25000 -> moduleType = "经典答题结束页过关红包"

        }
        Log.d(tag, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }

    /**
     * 执行回调
     */
    private fun dispatchRewardEvent() {

        // Unverified calls post RewardNotVerifiedEvent and leave rewardHandled false. A later
        // close, verify or timeout can still dispatch. The reward is no longer pending, so the
        // next request shows an ad again.
        if (!rewardVerified) {
            AdLogger.i(tag, "setCallback isRewardVerify = false")
            AppConstants.instance.isRewardPlaying = false
            EventBus.getDefault().post(RewardFailEvent().apply { this.position = this@RewardSingleSkip5Presenter.position })
            return
        }
        // Cleared here so that any later dispatch needs a new onRewardVerify before it posts a
        // success event.
        rewardVerified = false
        AppConstants.instance.isRewardPlaying = false
        // From here on, the close, verify and timeout paths skip dispatching for this request.
        rewardHandled = true

        AdLogger.i(tag, "setCallback type = $callBackType mPosition = $position")
        var source: String? = null
        // Each listed callBackType posts one event, and 2000 makes a network request instead.
        // Unlisted types, such as 1000 or 15000, post nothing but still count a completion below.
        when (callBackType) {


            1005 -> EventBus.getDefault().post(HomeSignInEvent(taskId, position))

            1006 -> EventBus.getDefault().post(HomeFreeEnergyEvent(taskId, position))

            1007 -> EventBus.getDefault().post(WithdrawApplyEvent(taskId, position))

            1014 -> EventBus.getDefault().post(WalletWithdrawEvent(taskId, position))

            // The doubled gold is delivered through callback rather than EventBus, once the server
            // answers.
            2000 -> requestDoubleReward()

            12000, 13000, 14000, 18000 -> {
                // source is null when no ad has been shown or it has no show eCPM. The event is
                // posted anyway.
                source = showingAd?.getShowEcpm()?.getPreEcpm()
                EventBus.getDefault().post(RewardTaskEvent(taskId, position, source))
            }

            19000 -> EventBus.getDefault().post(AnswerTaskEvent(taskId, position))

            20000 -> EventBus.getDefault().post(HomeNewUserSignInEvent(taskId, position))

            21000 -> EventBus.getDefault().post(HomeFreeStrengthEvent(taskId, position))

            22000 -> {
                source = showingAd?.getShowEcpm()?.getPreEcpm()
                EventBus.getDefault().post(NewUserDoubleEvent(taskId, position, source))
            }

            23000 -> EventBus.getDefault().post(MyStrengthDialogEvent(taskId, position))

            4000 -> {
                source = showingAd?.getShowEcpm()?.getPreEcpm()
                EventBus.getDefault().post(ContinueEvent(ContinueEvent.CODE_4000, position, source))
            }

            5000 -> {
                source = showingAd?.getShowEcpm()?.getPreEcpm()
                EventBus.getDefault().post(ContinueEvent(5000, position, source))
            }

            7000 -> {
                source = showingAd?.getShowEcpm()?.getPreEcpm()
                EventBus.getDefault().post(ContinueEvent(7000, position, source))
            }

            8000 -> EventBus.getDefault().post(TaskPositionEvent(position))

            9000 -> EventBus.getDefault().post(AdPosition(true, "ad", AdPosition.POSITION_AD, ""))
            11000 -> {
                EventBus.getDefault().post(NewUserRedEnvelopeEvent(false))
            }

            11001 -> {
                EventBus.getDefault().post(NewUserRedEnvelopeEvent(true))
            }

            16000 -> {
                EventBus.getDefault().post(RefreshVideoEvent(position, 1, ""))
            }

            17000 -> {
                EventBus.getDefault().post(ExitRedEnvelopeEvent())
            }

            24000, 25000 -> {
                AdLogger.i("发送事件11", "")
                source = showingAd?.getShowEcpm()?.getPreEcpm()
                EventBus.getDefault().post(RewardVideoEvent(taskId, position, source))
            }

        }

        // Counts a completed play for every verified dispatch, whichever branch ran above.
        StatisticsManager.getInstance().onEvent(AppConstants.instance, "count_reward_video_play_complete", if (isOldUser) "old" else "new")
        AdLogger.i(tag, "rewardVideoAd Callback")
    }

    /**
     * 请求翻倍奖励
     */
    private fun requestDoubleReward() {
        AdLogger.i(tag, "---------- did =$did mTaskId = $taskId")

        // When the Activity is gone, no request is made and callback is never called.
        if (!ActivityUtil.isAlive(activity)) {
            return
        }

        DoubleGoldRequest(object : ResultCallback<GoldBean?> {

            override fun onSuccess(bean: GoldBean?, code: Int) {
                // A null bean ends the call quietly, and neither callback method runs.
                bean?: return
                // Only code 200 counts as success. Any other code shows the server's msg as a
                // toast and passes it to onFail.
                if (code == 200) {
                    callback?.onSuccess(bean.gold, "double")
                } else {
                    ToastHelper.showToast(bean.msg)
                    callback?.onFail(bean.msg)
                }
            }

            // Network errors give callback a fixed message; the server's errMsg and code are not
            // passed on.
            override fun onError(errMsg: String, code: Int) {
                callback?.onFail("网络错误、请稍后重试")
            }
        }).request(UserSession.getInstance().userId, did, taskId)
    }

    /**
     * Started only by the loading branch of showRewardAd. When it finishes without a cached ad, it
     * clears the waiting and playing flags and the dialog, so a late cache does not pop up an ad.
     */
    private fun startLoadingTimer() {
        // Retries do not restart the countdown, so the 20 seconds run from the first wait of the
        // request.
        if (loadingTimer != null) {
            return
        }
        AdLogger.d(tag, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (forceShow) {
                    ToastHelper.showToast("正在加载视频，请稍等")
                } else {
                    waitingToShow = false
                    AppConstants.instance.isRewardPlaying = false
                    AppConstants.instance.isFullVideoPlaying = false
                    ToastHelper.showToast("状态准备未就绪，请稍后再试")
                }
                AdLogger.d(tag, "Video startLoadingTimeOut onFinish forceShow = " + forceShow)
                forceShow = false
                cancelLoadingTimer()
                dismissLoadingDialog()
            }
        }.start()
    }

    /**
     * When it fires, the ad is treated as over: a reload starts and, unless already handled, a
     * show is reported and a dispatch runs. That dispatch posts the reward only if onRewardVerify
     * arrived, and otherwise RewardFailEvent.
     */
    private fun startTimeoutTimer() {
        if (timeoutTimer != null) {
            return
        }
        AdLogger.d(tag, "Video startTimeOut")
        timeoutTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                loadSuccess = false
                waitingToShow = false
                startLoad()
                if (!rewardHandled) {
                    reportPreReward()
                    dispatchRewardEvent()
                }
                dismissLoadingDialog()
                cancelTimeoutTimer()

            }
        }.start()
    }

    /**
     * When onRewardedAdShow has not arrived within 20 seconds, clears the ready and playing flags,
     * shows a toast, closes the dialog and reloads.
     */
    private fun startShowTimer() {
        if (showTimer != null) {
            return
        }
        AdLogger.d(tag, "Video startShowTimeOut")
        showTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                cancelShowTimer()
                StatisticsManager.getInstance().onEvent(AppConstants.instance, "count_reward_video_time_out",
                        if (isOldUser) "old" else "new")
                loadSuccess = false
                waitingToShow = false
                AppConstants.instance.isRewardPlaying = false
                AppConstants.instance.isFullVideoPlaying = false
                ToastHelper.showToast("状态准备未就绪，请稍后再试")
                dismissLoadingDialog()
                startLoad()
            }
        }.start()
    }

    /**
     * 展示广告
     */
    private fun showRewardAd() {
        // A dead Activity is only logged; the method still goes on to show or load.
        if (!ActivityUtil.isAlive(activity)) {
            AdLogger.i(tag, "showRewardAd 设置缓存失效 loadSuccess = false")
        }

        // The playing flags are raised before any ad is ready. Every exit path (dispatch, loading
        // timer, show timer) must lower them again.
        AdCacheManager.clear()
        AppConstants.instance.isRewardPlaying = true
        AppConstants.instance.isFullVideoPlaying = true
        isOldUser = AdConfig.isOldUser()

        moduleType = ""

        AppConstants.instance.loadingStatus = 0

        setModuleType()

        AdLogger.i(tag, "showRewardAd loadSuccess = $loadSuccess")
        Log.d(tag, "showRewardAd TTRewardAd isReady = " + rewardAd?.isReady())

        // 准备就绪的情况
        if (loadSuccess && rewardAd != null && rewardAd?.isReady == true) {
            AdLogger.d(tag, "showRewardAd 展示")
            val readyAd = rewardAd
            // Pinned before showing, so dispatch and reports keep pointing at this ad even after a
            // reload replaces rewardAd.
            showingAd = readyAd
            if (readyAd != null) {

                readyAd.setRewardAdListener(object : GMRewardedAdListener {
                    // Platform id 7 dispatches here, at verification. Other platforms only record
                    // the flag and dispatch when the ad closes.
                    override fun onRewardVerify(rewardItem: RewardItem) {
                        rewardVerified = true
                        AdLogger.d(tag, "onRewardVerify")
                        if (readyAd.adNetworkPlatformId == 7) {
                            if (!rewardHandled) {
                                dispatchRewardEvent()
                                reportVideoWatchFinish()
                            }
                        }
                    }

                    override fun onRewardedAdShow() {
                        // Cleared at show time, so only a verification that arrives after the show
                        // counts for this request.
                        rewardVerified = false
                        cancelShowTimer()
                        dismissLoadingDialog()
                        StatisticsManager.getInstance().onEvent(AppConstants.instance, "count_reward_video_load_show",
                                if (isOldUser) "old" else "new")
                        //避免重复展示
                        loadSuccess = false
                        // A persisted running total; each show adds 1 to the stored value, which
                        // starts at 0.
                        val showTimes = AdPreferences.getInt("KEY_SHOW_VIDEO_TIMES", 0) + 1
                        AdPreferences.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                        AdLogger.d(tag, "onRewardedAdShow showTimes = $showTimes")

                        val ecpm = readyAd.showEcpm
                        ecpm?.let {
                            AdLogger.d(tag, "onRewardedAdShow ad RequestId = " + requestId + " getReqBiddingType() = " + ecpm.reqBiddingType)
                            //如果有上报过广告展示上报，则不再部分上报
                            if (!rewardShown) {
                                rewardShown = true

                                // A network matches by platform name, by one of the listed ids, or
                                // by custom platform name. More than one block could report if
                                // several fields matched.
                                if ("gdt" == it.adNetworkPlatformName || "2188" == it.adNetworkPlatformName || "ADylh" == it.customAdNetworkPlatformName) {
                                    reportAd(it.adNetworkRitId, "广点通", "1", it.preEcpm, it.requestId)
                                }
                                if ("pangle" == it.adNetworkPlatformName) {

                                    // This reduces to "requestId is empty or differs". Example:
                                    // the first show with id a reports and stores a, and a later
                                    // show with id a is skipped.
                                    if (TextUtils.isEmpty(requestId) || !TextUtils.isEmpty(requestId) && requestId != it.requestId) {
                                        AdLogger.d(tag, "onRewardedAdShow new RequestId = " + it.requestId)

                                        requestId = it.requestId
                                        reportAd(it.adNetworkRitId, "穿山甲", "1", it.preEcpm, it.requestId)
                                    }
                                }
                                if ("ks" == it.adNetworkPlatformName || "2189" == it.adNetworkPlatformName || "ADks" == it.customAdNetworkPlatformName) {
                                    // A matching show also cancels the 30-second timeout, so that
                                    // timer cannot report or dispatch for this ad.
                                    cancelTimeoutTimer()
                                    reportAd(it.adNetworkRitId, "快手", "1", it.preEcpm, it.requestId)
                                }
                                if ("baidu" == it.adNetworkPlatformName || "2190" == it.adNetworkPlatformName || "ADbd" == it.customAdNetworkPlatformName) {
                                    reportAd(it.adNetworkRitId, "百度", "1", it.preEcpm, it.requestId)
                                }
                                if ("sigmob" == it.adNetworkPlatformName) {
                                    reportAd(it.adNetworkRitId, "sigmob", "1", it.preEcpm, it.requestId)
                                }
                            }
                        }
                        AdCacheManager.clear()

                        waitingToShow = false   //避免短时间多次展示
                        //未使用SDK缓存时重新加载
                        if (!AdSwitchConfig.config.isUseRewardSdkCache) {
                            startLoad()
                        }
                    }

                    // Keeps the request alive: waitingToShow plus a reload mean
                    // onRewardVideoCached will call showRewardAd again, and meanwhile the loading
                    // dialog is shown again.
                    override fun onRewardedAdShowFail(adError: AdError) {

                        waitingToShow = true
                        startLoad()
                        dismissLoadingDialog()
                        showLoadingDialog()

                        AdLogger.d(tag, "onRewardedAdShowFail message = " + adError.message + " code " + adError.code)
                    }

                    // Reports a click (type "2") for the matching network each time; unlike show
                    // reports, clicks are not deduplicated.
                    override fun onRewardClick() {

                        AdLogger.d(tag, "onRewardClick ")
                        //上报类型：1 展示，2 点击，3 观看完毕
                        AdLogger.i(tag, "onRewardClick adReport click id = ${readyAd.adNetworkPlatformId}")
                        val shownEcpm = readyAd.showEcpm
                        if (shownEcpm != null) {
                            if ("pangle" == shownEcpm.adNetworkPlatformName) {
                                reportAd(shownEcpm.adNetworkRitId, "穿山甲", "2", shownEcpm.preEcpm, shownEcpm.requestId)
                            }

                            if ("gdt" == shownEcpm.adNetworkPlatformName || "2188" == shownEcpm.adNetworkPlatformName || "ADylh" == shownEcpm.customAdNetworkPlatformName) {
                                reportAd(shownEcpm.adNetworkRitId, "广点通", "2", shownEcpm.preEcpm, shownEcpm.requestId)
                            }

                            if ("ks" == shownEcpm.adNetworkPlatformName || "2189" == shownEcpm.adNetworkPlatformName || "ADks" == shownEcpm.customAdNetworkPlatformName) {
                                reportAd(shownEcpm.adNetworkRitId, "快手", "2", shownEcpm.preEcpm, shownEcpm.requestId)
                            }

                            if ("baidu" == shownEcpm.adNetworkPlatformName || "2190" == shownEcpm.adNetworkPlatformName || "ADbd" == shownEcpm.customAdNetworkPlatformName) {
                                reportAd(shownEcpm.adNetworkRitId, "百度", "2", shownEcpm.preEcpm, shownEcpm.requestId)
                            }

                            if ("sigmob" == shownEcpm.adNetworkPlatformName) {
                                reportAd(shownEcpm.adNetworkRitId, "sigmob", "2", shownEcpm.preEcpm, shownEcpm.requestId)
                            }
                        }

                        //点击统计
                        AdPreferences.putInt("KEY_REWARD_CLICK_TIMES", AdPreferences.getInt("KEY_REWARD_CLICK_TIMES", 0) + 1)
                    }

                    // Only isFullVideoPlaying is cleared here; isRewardPlaying is cleared by
                    // dispatchRewardEvent.
                    override fun onRewardedAdClosed() {
                        AdLogger.d(tag, "onRewardedAdClosed")
                        AppConstants.instance.isFullVideoPlaying = false

                        val ad = readyAd
                        // The ad is read from readyAd, not from the field, which a reload started
                        // after the show may already have replaced.
                        if (ad != null && ad.adNetworkPlatformId != 7) {
                            if (!rewardHandled) {
                                dispatchRewardEvent()
                                reportVideoWatchFinish()

                            }
                        } else if (!rewardHandled) {
                            // Closed before its onRewardVerify: the not-verified dispatch runs here.
                            dispatchRewardEvent()
                        }
                    }

                    // Reports failure through callback and destroys this ad. No event is
                    // dispatched here, so rewardHandled stays false.
                    override fun onVideoError() {
                        AdLogger.d(tag, "onVideoError")
                        callback?.onFail("RewardVideoErrorFull")
                        readyAd.destroy()
                    }

                    override fun onSkippedVideo() {
                        AdLogger.d(tag, "onSkippedVideo")
                    }

                    override fun onVideoComplete() {
                        AdLogger.d(tag, "onVideoComplete")
                    }

                })
                readyAd.showRewardAd(activity)

                // Platform id 7 gets the 30-second timeout, which can still dispatch. Every other
                // platform gets the 20-second show timer, which only resets state.
                if (readyAd.adNetworkPlatformId == 7) {
                    startTimeoutTimer()
                } else {
                    startShowTimer()
                }

                forceShow = false


                AdLogger.d(tag, "showRewardAd" + " adNetworkPlatformId: "
                        + readyAd.adNetworkPlatformId + "   adNetworkRitId：" + readyAd.adNetworkRitId
                        + "   preEcpm: " + readyAd.preEcpm)
            }
            // Returns whether or not the ad object was non-null, so the ready branch never falls
            // through into loading.
            return
        }

        // 广告未就绪，进入加载状态
        showLoadingDialog()
        AdLogger.d(tag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
        // Dropped so that a stale ad cannot be shown; loadRewardAd creates a new one.
        rewardAd = null

        // Four attempts pass (retryCount 0 to 3). On the fifth, only the dialog is closed, and
        // waitingToShow and the playing flags are left as they are.
        if (retryCount > 3) {
            AdLogger.i(tag, "---广告加载失败重试次数大于3次---")
            dismissLoadingDialog()
            return
        }
        retryCount++
        startLoadingTimer()
        // Tells onRewardVideoCached to show the ad as soon as it is cached.
        waitingToShow = true

        startLoad()
    }

    /**
     * 上报事件
     */
    private fun reportVideoWatchFinish() {
        showingAd?.showEcpm?. let {
            AdLogger.i(tag, "adReportVideoWatchFinish adReport click id = " + showingAd?.adNetworkPlatformId)
            if ("pangle" == it.adNetworkPlatformName) {
                reportAd(it.adNetworkRitId, "穿山甲", "3", it.preEcpm, it.requestId)
            }
            if ("gdt" == it.adNetworkPlatformName || "2188" == it.adNetworkPlatformName || "ADylh" == it.customAdNetworkPlatformName) {
                reportAd(it.adNetworkRitId, "广点通", "3", it.preEcpm, it.requestId)
            }
            if ("ks" == it.adNetworkPlatformName || "2189" == it.adNetworkPlatformName || "ADks" == it.customAdNetworkPlatformName) {
                reportAd(it.adNetworkRitId, "快手", "3", it.preEcpm, it.requestId)
            }
            if ("baidu" == it.adNetworkPlatformName || "2190" == it.adNetworkPlatformName || "ADbd" == it.customAdNetworkPlatformName) {
                reportAd(it.adNetworkRitId, "百度", "3", it.preEcpm, it.requestId)
            }
            if ("sigmob" == it.adNetworkPlatformName) {
                reportAd(it.adNetworkRitId, "sigmob", "3", it.preEcpm, it.requestId)
            }
        }
    }

    /**
     * Every report carries the fixed ad-type label and the current moduleType, so it reflects the
     * request that set that label.
     */
    private fun reportAd(ritId: String, platformName: String, type: String, ecpm: String, requestId: String) {
        if (adReporter == null) {
            adReporter = AdStatReporter()
        }
        adReporter?.report(ritId, platformName, "激励视频", type, ecpm, moduleType, requestId)
    }

    /**
     * 取消超时加载逻辑
     */
    private fun cancelTimeoutTimer() {
        // Nulling the field lets startTimeoutTimer create a new timer, since the start methods
        // skip while it is non-null.
        AdLogger.d(tag, "Video cancelTimerOut")
        if (timeoutTimer != null) {
            timeoutTimer?.cancel()
            timeoutTimer = null
        }
    }

    /**
     * 取消展示加载逻辑
     */
    private fun cancelShowTimer() {
        AdLogger.d(tag, "Video cancelShowTimer")
        if (showTimer != null) {
            showTimer?.cancel()
            showTimer = null
        }
    }

    private fun cancelLoadingTimer() {
        AdLogger.d(tag, "Video cancelLoadingTimer")
        if (loadingTimer != null) {
            loadingTimer?.cancel()
            loadingTimer = null
        }
    }

    /**
     * 关闭弹窗
     */
    private fun dismissLoadingDialog() {
        // Does nothing beyond logging when no dialog is open, so callers can invoke it on every
        // path.
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        AdLogger.d(tag, "shutDialog onDismiss")
    }

    /**
     * 显示加载广告弹窗
     */
    private fun showLoadingDialog() {
        AdLogger.d(tag, "initDialog show 0")
        // With the Activity gone, no dialog is created and any earlier dialog is left as it is.
        if (!ActivityUtil.isAlive(activity)) {
            return
        }
        dismissLoadingDialog()
        loadingDialog = CustomProgressdialog(activity, "加载中,请稍候...", false, true)
        loadingDialog?.show()
        AdLogger.d(tag, "initDialog show 1")
    }

    /**
     * 上报
     */
    private fun reportPreReward() {
        showingAd?.showEcpm?. let {

            if (showingAd != null && !TextUtils.isEmpty(showingAd?.adNetworkRitId)) {
                val adRitId = showingAd?.adNetworkRitId ?: ""
                reportAd(adRitId, "快手", "1", it.preEcpm, it.requestId)
            }
        }
    }

    /**
     * 加载广告
     * 先判断config是否请求好了，优先加载
     * 没请求完，注册config回调，走回调中的代码
     */
    private fun startLoad() {
        // Counts every call, including one that only registers configCallback. This count is what
        // limits the retries in onRewardVideoLoadFail.
        loadTryCount++

        //加载配置
        if (GMMediationAdSdk.configLoadSuccess()) {
            AdLogger.d(tag, "load ad 当前config配置存在，直接加载")
            loadRewardAd()
        } else {
            //config配置不存在，主动请求
            AdLogger.d(tag, "load ad 当前config配置不存在，正在请求config配置....")
            // The load then starts from configCallback once the SDK config arrives.
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    private fun loadRewardAd() {
        // Creates a new ad object for the current Activity on every call and replaces whatever
        // rewardAd held before.
        rewardAd = GMRewardAd(activity, AdConfig.getMSDKRewardVideoIdSkip5())
        /**
         * 各平台自定义数据
         */
        val mediaExtraMap: MutableMap<String, String> = java.util.HashMap()
        mediaExtraMap["pangle"] = "pangle media_extra"
        mediaExtraMap["gdt"] = "gdt custom data"
        mediaExtraMap["ks"] = "ks custom data"
        mediaExtraMap["gromoreExtra"] = AdConfig.getMSDKRewardVideoIdSkip5() //gromore 扩展字段

        // A stored value of 1 selects download type 1; any other value, including a missing one,
        // keeps 0.
        val hegui = AdPreferences.getInt("KEY_AD_HE_GUI", 0)

        /**
         * 设置模式
         */
        var downloadMode = 0
        if (hegui == 1) {
            downloadMode = 1
        }

        val adSlot: GMAdSlotRewardVideo = GMAdSlotRewardVideo.Builder()
                .setMuted(false)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setDownloadType(downloadMode)
                .setCustomData(mediaExtraMap)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setBidNotify(true)
                .setUserID(UserSession.getInstance().userId)
                .setUseSurfaceView(false)
                .setOrientation(1)
                .build()

        StatisticsManager.getInstance().onEvent(AppConstants.instance, "count_reward_video_load", if (isOldUser) "old" else "new")

        rewardAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            // Only marks the load as done and logs bidding details. Showing waits for
            // onRewardVideoCached, which is where a pending request is served.
            override fun onRewardVideoAdLoad() {
                // 视频广告加载成功
                loadSuccess = true
                loadTryCount = 0

                Log.e(tag, "load RewardVideo ad success !")
                val readyAd = rewardAd

                readyAd?.let {
                    AdLogger.d(tag, "bestEcpm: " + it.bestEcpm + " adNetworkPlatformId: "
                            + it.adNetworkPlatformId + " adNetworkRitId：" + it.adNetworkRitId)
                    val multiBiddingEcpm = it.multiBiddingEcpm
                    if (multiBiddingEcpm != null && multiBiddingEcpm.isNotEmpty()) {
                        for (mEcpmInfo in multiBiddingEcpm) {
                            if (mEcpmInfo != null) {
                                AdLogger.d(tag, "多阶+client相关信息 AdNetworkPlatformId" + mEcpmInfo.adNetworkPlatformId + "  AdNetworkRitId:"
                                        + mEcpmInfo.adNetworkRitId + "  ReqBiddingType:" + mEcpmInfo.reqBiddingType
                                        + "  PreEcpm:" + mEcpmInfo.preEcpm + "  LevelTag:" + mEcpmInfo.levelTag + "  ErrorMsg:" + mEcpmInfo.errorMsg
                                )
                            }
                        }
                    }
                    Log.e(tag, "load RewardVideo ad success " + it.isReady)
                    AdLogger.i(tag, "reward ad loadinfos: " + it.adLoadInfoList)
                }
            }

            // The cached ad ends the loading wait. If a request is waiting, showRewardAd runs at
            // once and now takes the ready branch.
            override fun onRewardVideoCached() {

                cancelLoadingTimer()
                loadTryCount = 0

                StatisticsManager.getInstance().onEvent(AppConstants.instance, "count_reward_video_load_success", if (isOldUser) "old" else "new")
                Log.d(tag, "onRewardVideoCached....缓存成功")

                AdUtil.onRewardCached()
                loadSuccess = true

                if (waitingToShow) {
                    waitingToShow = false
                    showRewardAd()
                }
            }

            // Each failure retries through startLoad while loadTryCount is 2 or less. After the
            // third try the count resets to 0, and the dialog is closed only if a user was
            // waiting.
            override fun onRewardVideoLoadFail(adError: AdError) {
                // 广告加载失败会回调该接口
                loadSuccess = false

                if (loadTryCount > 2) {
                    loadTryCount = 0
                    if (waitingToShow) {
                        dismissLoadingDialog()
                    }
                    StatisticsManager.getInstance().onEvent(AppConstants.instance, "count_reward_video_load_fail", adError.code.toString() + adError.message)
                } else {
                    startLoad()
                }
                Log.e(tag, "load RewardVideo ad error : " + adError.code + ", " + adError.message + " loadTryCount = " + loadTryCount)
            }
        })
   }

}
