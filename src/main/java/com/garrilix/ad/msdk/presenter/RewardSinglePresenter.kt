/*
 * Loads and shows rewarded video ads through the mediation SDK, then turns each outcome into a
 * reward event on the EventBus, a double-gold request or a failure notice. A caller first sets the
 * position and task with setPositionAndTask and may set a callback with setCallback, then calls
 * showRewardVideo. If no ad is ready, showRewardAd opens a loading dialog, sets waitingForShow and
 * starts a load, and onRewardVideoCached shows the ad once it arrives. Three CountDownTimers put
 * time limits on loading, showing and the whole playback, and each one resets shared flags and
 * closes the dialog when it fires. The listener callbacks share isRewardVerify, isRewardDoneFlag
 * and rewardReported, so the order of show, verify and close decides whether the reward is paid.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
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
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.AnswerTaskEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.ExitRedEnvelopeEvent
import com.garrilix.common.event.HomeFreeEnergyEvent
import com.garrilix.common.event.HomeFreeStrengthEvent
import com.garrilix.common.event.HomeNewUserSignInEvent
import com.garrilix.common.event.HomeSignInEvent
import com.garrilix.common.event.MyStrengthDialogEvent
import com.garrilix.common.event.NewUserDoubleEvent
import com.garrilix.common.event.NewUserRedEnvelopeEvent
import com.garrilix.common.event.RefreshVideoEvent
import com.garrilix.common.event.RewardFailEvent
import com.garrilix.common.event.RewardTaskEvent
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.common.event.TaskPositionEvent
import com.garrilix.common.event.WalletWithdrawEvent
import com.garrilix.common.event.WithdrawApplyEvent
import org.greenrobot.eventbus.EventBus
import unnamed.AdCacheManager
import unnamed.AdConfig
import unnamed.AdLogger
import unnamed.AdPreferences
import unnamed.AdStatReporter
import unnamed.AdSwitchConfig
import unnamed.AdUtil
import unnamed.ActivityUtil
import unnamed.DoubleGoldRequest
import unnamed.ResultCallback
import unnamed.RewardVideoCallback
import unnamed.SingletonHolder
import unnamed.StatisticsManager
import com.garrilix.common.helper.ToastHelper
import unnamed.UserSession

//激励视频 类似于单例喽
class RewardSinglePresenter private constructor(activity: Activity) {
    private val TAG = "RewardSinglePresenter"
    private var activity: Activity = activity
    /**
     * Label chosen by setModuleType from callBackType and position and sent with every
     * reportAdEvent. It is empty when no case matches.
     */
    private var moduleType = ""
    /**
     * Request id of the last show reported for one network group. A later show with the same id is
     * not reported again.
     */
    private var requestId = ""
    /**
     * Filled by setPositionAndTask, never null (an absent value becomes an empty string), and
     * passed along with most reward events.
     */
    private var taskId = ""
    /**
     * Used only by requestDoubleGold. Like taskId, it is stored as an empty string when null.
     */
    private var did = ""
    /**
     * Counts the load-and-wait rounds showRewardAd has started for the current request.
     * showRewardVideo resets it, and once it passes 3 showRewardAd stops trying.
     */
    private var loadTryCount = 0//加载失败重试次数
    /**
     * The showType of the latest showRewardVideo call. It selects both the module label and the
     * event that sendRewardCallback posts.
     */
    private var callBackType = 0
    /**
     * Set true by either load callback. It is cleared when a show starts, when a load fails and
     * when a timeout fires. showRewardAd needs it together with isReady() before it shows
     * anything.
     */
    private var loadSuccess = false//是否加载成功
    /**
     * Compared against AdPosition constants in setModuleType and copied into most reward events
     * and into AppConstants at show time.
     */
    private var position: Int = 0

    /**
     * Notified by the double-gold request and by onVideoError. It can be null, and each use checks
     * for that.
     */
    private var rewardCallback: RewardVideoCallback? = null
    private var waitingForShow = false//是否正在等待展示，在广告还没加载成功时就调用了showAd，等加载成功后再显示
    private var loadingTimer: CountDownTimer? = null

    /**
     * Reset by each showRewardVideo call, so each request makes at most one set of show reports
     * even if the SDK calls onRewardedAdShow more than once.
     */
    private var rewardReported = false//本次广告展示是否已经上报
    /**
     * Set by onRewardVerify, or forced to true on the paths that pay without an ad.
     * sendRewardCallback consumes it.
     */
    private var isRewardVerify = false//是否达到了激励下发标准
    private var eventReporter: AdStatReporter? = null
    /**
     * Only read in the loading timeout, where it picks which toast to show. It is cleared after
     * that timeout fires and after each successful show call.
     */
    private var forceShow = false //是否强制展示

    /**
     * Counts loadWhenConfigReady calls since the last successful load, including calls that only
     * registered for config. onRewardVideoLoadFail stops retrying once it exceeds 2.
     */
    private var loadTryCountValue = 0//加载次数

    private var showTimer: CountDownTimer? = null//广告显示（弹窗打开）超时
    private var timeoutTimer: CountDownTimer? = null//全局超时

    /**
     * Replaced on every loadAd call. The listener captures its own ad value, so a reload during
     * playback does not change which ad the callbacks refer to.
     */
    private var rewardAd: GMRewardAd? = null//激励视频广告
    private var showingAd: GMRewardAd? = null//正在展示的激励视频，重新加载不会替换它
    private var isOldUserFlag = false//是否是老用户标记
    /**
     * Reset by each showRewardVideo call and set only by a verified sendRewardCallback. The close,
     * verify and overall-timeout paths check it so the reward is not sent twice.
     */
    private var isRewardDoneFlag = false//奖励是否已下发
    /**
     * Holds at most one dialog, because showLoadingDialog dismisses the old one before creating a
     * new one.
     */
    private var loadingDialog: CustomProgressdialog? = null

    /**
     * Kept as a field so the same callback instance is registered every time the config is still
     * missing.
     */
    private val configCallback = GMSettingConfigCallback { loadAdOnConfigCallback() }

    /**
     * Loading starts as soon as the instance is built, so an ad may already be cached before the
     * first show request.
     */
    init {
        loadWhenConfigReady()

    }

    /**
     * Maps callBackType to a label; for 1000, 2000 and 5000 the position also matters. For
     * example, 2000 with POSITION_RED_DOUBLE gives the second label of that branch, while 1000
     * with any position other than POSITION_0 leaves the label empty.
     */
    private fun setModuleType() {
        // Reset first so that codes with no case, and 1000 with other positions, give an empty
        // label rather than the previous one.
        moduleType = ""
        when (callBackType) {
            1000 -> {
                if (position == AdPosition.POSITION_0) {
                    moduleType = "翻牌"
                }
            }
            1005 -> {
                moduleType = "答题首页签到"
            }
            1006 -> {
                moduleType = "答题首页免费能量"
            }
            1007 -> {
                moduleType = "答题申请提现"
            }
            1014 -> {
                moduleType = "我的钱包申请提现"
            }
            2000 -> {
                moduleType = "翻倍"
                if (position == AdPosition.POSITION_RED_DOUBLE){//新用户红包翻倍
                    moduleType = "新人红包翻倍"
                }
            }
            4000 -> {
                moduleType = "猜成语"
            }
            5000 -> {
                // Kotlin's when takes the first matching branch, so if an AdPosition constant
                // listed earlier equals the literal 1013, that earlier label wins.
                moduleType = when (position) {
                    AdPosition.POSITION_1 -> "提现界面"
                    AdPosition.POSITION_2 -> "提现界面"
                    AdPosition.POSITION_3 -> "疯狂答题王"
                    AdPosition.POSITION_4 -> "猜成语赚钱快"
                    AdPosition.POSITION_5 -> "百元现金天天领"
                    AdPosition.POSITION_6 -> "随机提现弹窗"
                    AdPosition.POSITION_7 -> "提现激励视频任务弹窗"
                    AdPosition.POSITION_8 -> "提现界面随机提现banner"
                    AdPosition.POSITION_9 -> "提现界面随机提现签到"
                    AdPosition.POSITION_10 -> "千元闯关答题界面看广告免3关"
                    AdPosition.POSITION_11 -> "零门槛红包翻倍"
                    AdPosition.POSITION_12 -> "抽奖赢道具界面能量翻倍"
                    AdPosition.POSITION_13 -> "抽奖赢道具界面抽奖按钮"
                    AdPosition.POSITION_14 -> "千元闯关答题界面签到弹窗"
                    AdPosition.POSITION_15 -> "千元闯关答题界面闯关红包"
                    1013 -> "经典答题界面闯关红包"
                    AdPosition.POSITION_16 -> "极速提现弹窗"
                    AdPosition.POSITION_17 -> "答题首页角色升级"
                    AdPosition.POSITION_18 -> "千元闯关答题界面提现特权弹窗"
                    AdPosition.POSITION_19 -> "经典答题界面角色升级"
                    AdPosition.POSITION_20 -> "经典答题界面获取体力弹窗"
                    AdPosition.POSITION_21 -> "经典答题界面拆红包"
                    AdPosition.POSITION_22 -> "经典答题界面抽提现资格"
                    AdPosition.POSITION_23 -> "看图猜提示每日可看广告增加次数"
                    AdPosition.POSITION_24 -> "看图猜去除干扰每日可看广告增加次数"
                    AdPosition.POSITION_25 -> "看图猜拆红包"
                    AdPosition.POSITION_26 -> "看图猜回答正确领取全部"
                    AdPosition.POSITION_27 -> "辩字夺宝获得宝箱，点击全部领取"
                    AdPosition.POSITION_28 -> "辨字夺宝复活"
                    AdPosition.POSITION_29 -> "摇一摇"
                    AdPosition.POSITION_30 -> "红包雨"
                    else -> ""
                }
            }
            7000 -> {
                moduleType = "流量兑换"
            }
            11000 -> {
                moduleType = "新人红包"
            }
            12000 -> {
                moduleType = "答题首页摇钱树"
            }
            13000 -> {
                moduleType = "答题首页摇一摇"
            }
            14000 -> {
                moduleType = "红包雨界面"
            }
            15000 -> {
                moduleType = "随机红包任务"
            }
            16000 -> {
                moduleType = "刷视频翻倍领取"
            }
            17000 -> {
                moduleType = "退出App红包"
            }
            19000 -> {
                moduleType = "答题首页弹窗任务"
            }
            20000 -> {
                moduleType = "答题首页新人签到"
            }
            21000 -> {
                moduleType = "答题首页领免费体力"
            }
            22000 -> {
                moduleType = "新人红包翻倍"
            }
            23000 -> {
                moduleType = "我的体力值弹窗领免费体力"
            }
            24000 -> {
                moduleType = "砸金蛋"
            }
        }
        Log.d(TAG, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }

    /**
     * Started only for shows where adNetworkPlatformId is 7. A call made while the timer already
     * exists is ignored.
     */
    private fun startVideoTimeout() {
        if (timeoutTimer != null) {
            return
        }
        AdLogger.d(TAG,"Video startTimeOut")
        // 30000 ms for the whole playback. onTick does nothing, so only expiry matters.
        timeoutTimer = object : CountDownTimer(30000, 1000) {
            // 整个广告30s超时
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // On expiry the ad counts as used up: the flags are cleared and a fresh load
                // starts so the next request has an ad.
                loadSuccess = false
                waitingForShow = false
                loadWhenConfigReady();
                // If nothing has been paid yet, a show is reported with the fixed label and
                // sendRewardCallback runs. That pays only if onRewardVerify already set
                // isRewardVerify; otherwise it posts the failure event.
                if (!isRewardDoneFlag) {
                    reportFallbackClick()
                    sendRewardCallback()
                }
                dismissDialog()
                // Nulling the field through cancelTimeoutTimer lets the next platform-7 show start
                // a new timer.
                cancelTimeoutTimer()
            }
        }.start()
    }

    //发放奖励
    private fun sendRewardCallback() {
        // Without a verified reward nothing is paid. The user gets a toast, listeners get a
        // RewardFailEvent for this position, and isRewardDoneFlag stays false so a later path may
        // still deliver. The reward is no longer playing, so the next request shows an ad again.
        if (!isRewardVerify) {
            AdLogger.i(TAG, "setCallback isRewardVerify = false")
            AppConstants.instance.isRewardPlaying = false
            ToastHelper.showToast("未完整观看广告\n获取奖励失败！")

            EventBus.getDefault().post(RewardFailEvent().apply {
                this.position = this@RewardSinglePresenter.position
            })

            return
        }
        // The verified flag is consumed here, so a second call without a new onRewardVerify takes
        // the failure branch. isRewardDoneFlag then stops the close, verify and timeout paths from
        // paying again.
        isRewardVerify = false
        AppConstants.instance.isRewardPlaying = false
        isRewardDoneFlag = true
        AdLogger.i(TAG, "setCallback type = $callBackType mPosition = $position")
        // Dispatch on callBackType. Codes with no branch, for example 1000 or 15000, post nothing
        // but still count as paid and still report completion.
        when (callBackType) {
            1005 -> {//答题首页签到
                EventBus.getDefault()
                    .post(HomeSignInEvent(taskId, position))
            }
            1006 -> {//答题首页免费能量
                EventBus.getDefault()
                    .post(HomeFreeEnergyEvent(taskId, position))
            }
            1007 -> {//答题申请提现
                EventBus.getDefault()
                    .post(WithdrawApplyEvent(taskId, position))

            }
            1014 -> {//我的钱包申请提现
                EventBus.getDefault()
                    .post(WalletWithdrawEvent(taskId, position))

            }
            // Type 2000 pays through a server request instead of an event, and its result reaches
            // rewardCallback asynchronously.
            2000 -> {
                requestDoubleGold()//金币翻倍

            }
            4000 -> {
                // These events carry the preEcpm of the ad being shown. The value is null when
                // showingAd or its ecpm info is missing, as on the immediate-payment paths.
                EventBus.getDefault().post(
                    ContinueEvent(
                        ContinueEvent.CODE_4000,
                        position,
                        showingAd?.showEcpm?.preEcpm
                    )
                )
            }
            5000 -> {
                EventBus.getDefault().post(
                    ContinueEvent(
                        5000,
                        position,
                        showingAd?.showEcpm?.preEcpm
                    )
                )
            }
            7000 -> {
                EventBus.getDefault().post(
                    ContinueEvent(
                        7000,
                        position,
                        showingAd?.showEcpm?.preEcpm
                    )
                )
            }
            8000 -> {
                EventBus.getDefault().post(TaskPositionEvent(position))
            }
            9000 -> {
                // Type 9000 posts an AdPosition object itself, with fixed arguments rather than
                // the stored position.
                EventBus.getDefault().post(AdPosition(true, "ad", AdPosition.POSITION_AD, ""))
            }
            11000 -> {
                EventBus.getDefault().post(NewUserRedEnvelopeEvent(false))
            }
            11001 -> {
                EventBus.getDefault().post(NewUserRedEnvelopeEvent(true))
            }
            12000, 13000, 14000, 18000 -> {
                EventBus.getDefault().post(
                    RewardTaskEvent(
                        taskId, position, showingAd?.showEcpm?.preEcpm
                    )
                )
            }
            16000 -> {
                EventBus.getDefault().post(
                    RefreshVideoEvent(
                        position,
                        1,
                        ""
                    )
                )
            }
            17000 -> {
                EventBus.getDefault().post(ExitRedEnvelopeEvent())
            }
            19000 -> {
                EventBus.getDefault().post(
                    AnswerTaskEvent(
                        taskId, position
                    )
                )
            }
            20000 -> {//答题首页新人，每日签到
                EventBus.getDefault()
                    .post(HomeNewUserSignInEvent(taskId, position))
            }
            21000 -> {//答题首页领免费体力
                EventBus.getDefault()
                    .post(HomeFreeStrengthEvent(taskId, position))

            }
            22000 -> {//新人红包翻倍
                EventBus.getDefault()
                    .post(NewUserDoubleEvent(taskId, position, showingAd?.showEcpm?.preEcpm))
            }
            23000 -> {//体力值弹窗领免费体力
                EventBus.getDefault().post(MyStrengthDialogEvent(taskId, position))

            }
            24000 -> {
                EventBus.getDefault().post(RewardVideoEvent(taskId, position, showingAd?.showEcpm?.preEcpm))
            }
        }

        // Completion is counted after the dispatch and tagged old or new from isOldUserFlag, which
        // is refreshed on every show request.
        reportPlayComplete()

        AdLogger.i(TAG, "rewardVideoAd Callback")
    }


    /**
     * 上报激励视频播放完成
     */
    private fun reportPlayComplete() {
        StatisticsManager.getInstance().onEvent(
            AppConstants.instance,
            "count_reward_video_play_complete",
            if (isOldUserFlag) "old" else "new"
        )
    }

    /**
     * 某些进入激励视频环节，config请求可能还未回来，需要等待回调，再次执行改方法
     */
    private fun loadAdOnConfigCallback() {
        AdLogger.d(TAG, "load ad 在config 回调中加载")
        loadAd()
    }

    /**
     * config配置加载成功，才加载广告，否则注册监听，等待config回调，再触发加载广告
     */
    private fun loadWhenConfigReady() {
        // Incremented even when the load has to wait for config, so a later failure sees the
        // waiting attempt counted as well.
        loadTryCountValue++
        //config配置加载成功，才加载广告，否则注册监听
        if (GMMediationAdSdk.configLoadSuccess()) {
            AdLogger.d(TAG, "load ad 当前config配置存在，直接加载")
            loadAd()
        } else {
            AdLogger.d(
                TAG,
                "load ad 当前config配置不存在，正在请求config配置...."
            )
            // No load happens on this path. The SDK calls configCallback once config arrives, and
            // that callback calls loadAd.
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * Limits to 20 s the wait for an ad that showRewardAd asked to load. onRewardVideoCached
     * cancels it, and a call made while it already runs is ignored.
     */
    private fun startLoadingTimeout() {
        if (loadingTimer != null) {
            return
        }
        AdLogger.d(TAG,"Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20000, 1000) {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // forceShow keeps waitingForShow set, so a late load still shows the ad. Otherwise
                // the wait is dropped and the playing flags are freed, so the next showRewardVideo
                // call is not treated as already playing.
                if (forceShow) {
                    ToastHelper.showToast("正在加载视频，请稍等")
                } else {//超时未获取到广告，取消等待展示
                    waitingForShow = false
                    AppConstants.instance.isRewardPlaying = false
                    AppConstants.instance.isFullVideoPlaying = false
                    ToastHelper.showToast("状态准备未就绪，请稍后再试")
                }
                AdLogger.d(TAG,"Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                dismissDialog()
            }
        }.start()
    }

    /**
     * Nulling the field lets startLoadingTimeout create a new timer next time.
     */
    private fun cancelLoadingTimer() {
        AdLogger.d(TAG,"Video cancelLoadingTimer")
        if (loadingTimer != null) {
            loadingTimer!!.cancel()
        }
        loadingTimer = null
    }

    /**
     * Used for every platform except id 7. onRewardedAdShow cancels it, so it only fires when the
     * ad never appears within 20 s of showRewardAd(activity).
     */
    private fun startShowTimeout() {
        if (showTimer != null) {
            return
        }
        AdLogger.d(TAG,"Video startShowTimeOut")
        showTimer = object : CountDownTimer(20000, 1000) {
            //广告展示超时，关闭加载弹窗并重新加载
            override fun onFinish() {
                cancelShowTimer()
                StatisticsManager.getInstance().onEvent(
                    AppConstants.instance,
                    "count_reward_video_time_out",
                    if (isOldUserFlag) "old" else "new"
                )
                // On expiry the current ad is treated as unusable: the loaded flag is cleared, the
                // playing flags are freed and a new load begins.
                loadSuccess = false
                waitingForShow = false
                AppConstants.instance.isRewardPlaying = false
                AppConstants.instance.isFullVideoPlaying = false
                ToastHelper.showToast("状态准备未就绪，请稍后再试")
                dismissDialog()

                loadWhenConfigReady()

            }

            override fun onTick(millisUntilFinished: Long) {

            }
        }.start()
    }


    /**
     * Shows the loaded ad when it is ready and binds a listener to it. Otherwise it opens the
     * loading dialog and starts a load, which onRewardVideoCached follows up by calling this
     * method again.
     */
    private fun showRewardAd() {
        if (!ActivityUtil.isAlive(activity)) {
            AdLogger.i(TAG, "showRewardAd 设置缓存失效 loadSuccess = false")
        }
        // These global flags are set before it is known whether an ad is ready. While
        // isRewardPlaying stays true, showRewardVideo takes its immediate-payment branch;
        // sendRewardCallback and the timeouts clear the flag.
        AppConstants.instance.mPosition = position
        AdCacheManager.clear()
        AppConstants.instance.isRewardPlaying = true
        AppConstants.instance.isFullVideoPlaying = true
        // Refreshed here so every statistic sent during this show uses the current old/new tag.
        isOldUserFlag = AdConfig.isOldUser()

        moduleType = ""
        AppConstants.instance.loadingStatus = 0 //当前广告加载状态设置
        setModuleType()

        AdLogger.i(TAG, "showRewardAd loadSuccess = $loadSuccess")
        // Both loadSuccess and isReady() must hold. loadSuccess is cleared once the ad is
        // displayed, so a shown ad is not shown again.
        if (loadSuccess && rewardAd != null && rewardAd!!.isReady()) {
            AdLogger.d(TAG, "showRewardAd 展示")
            val ad = rewardAd!!
            // Kept so the reports and event ecpm values refer to the ad on screen even after
            // loadAd has replaced rewardAd.
            showingAd = ad
            ad.setRewardAdListener(object :
                GMRewardedAdListener {
                //广告异常回调
                override fun onRewardedAdShowFail(adError: AdError) {
                    // A failed show falls back to waiting: a new load starts with waitingForShow
                    // set, and the cache callback shows the next ad behind a fresh loading dialog.
                    waitingForShow = true
                    loadWhenConfigReady()

                    dismissDialog()
                    showLoadingDialog()

                    AdLogger.d(
                        TAG,
                        "onRewardedAdShowFail message = ${adError.message} code ${adError.code}"
                    )
                }

                override fun onRewardClick() {

                    AdLogger.d(TAG, "onRewardClick ")
                    AdLogger.i(TAG, "onRewardClick adReport click id = ${ad.adNetworkPlatformId}")
                    // Click reports use action "2". The network checks are separate ifs, so an
                    // ecpm that matches more than one group is reported once per matching group.
                    val adEcpmInfo: GMAdEcpmInfo? = ad.showEcpm
                    if (null != adEcpmInfo) {
                        if ("pangle" == adEcpmInfo.adNetworkPlatformName) {
                            reportAdEvent(
                                adEcpmInfo.adNetworkRitId,"穿山甲","2",adEcpmInfo.preEcpm, adEcpmInfo.requestId
                            )
                        }
                        if ("gdt" == adEcpmInfo.adNetworkPlatformName || "2188" == adEcpmInfo.adNetworkPlatformName
                            || "ADylh" == adEcpmInfo.customAdNetworkPlatformName
                        ) {
                            reportAdEvent(
                                adEcpmInfo.adNetworkRitId,"广点通","2",adEcpmInfo.preEcpm, adEcpmInfo.requestId
                            )
                        }
                        if ("ks" == adEcpmInfo.adNetworkPlatformName || "2189" == adEcpmInfo.adNetworkPlatformName
                            || "ADks" == adEcpmInfo.customAdNetworkPlatformName
                        ) {
                            reportAdEvent(
                                adEcpmInfo.adNetworkRitId,"快手","2",adEcpmInfo.preEcpm, adEcpmInfo.requestId
                            )
                        }
                        if ("baidu" == adEcpmInfo.adNetworkPlatformName || "2190" == adEcpmInfo.adNetworkPlatformName
                            || "ADbd" == adEcpmInfo.customAdNetworkPlatformName
                        ) {

                            // For the last two groups the rit id and ecpm come from the ad object
                            // rather than the ecpm info.
                            reportAdEvent(
                                ad.adNetworkRitId,"百度","2",ad.preEcpm, adEcpmInfo.requestId
                            )
                        }
                        if ("sigmob" == adEcpmInfo.adNetworkPlatformName) {
                            reportAdEvent(
                                ad.adNetworkRitId,"sigmob","2",ad.preEcpm, adEcpmInfo.requestId
                            )
                        }
                    }

                    //更新激励视频广告click次数
                    AdPreferences.putInt("KEY_REWARD_CLICK_TIMES", AdPreferences.getInt("KEY_REWARD_CLICK_TIMES", 0) + 1)
                }


                override fun onRewardVerify(rewardItem: RewardItem) {

                    // The verified flag is set for every network. Only platform id 7 pays at this
                    // point; the other networks wait for onRewardedAdClosed.
                    isRewardVerify = true
                    AdLogger.d(TAG, "onRewardVerify")
                    if (ad.adNetworkPlatformId == 7 && !isRewardDoneFlag) {//快手
                        sendRewardCallback()
                        reportWatchFinish()
                    }
                }

                //广告激励视频播放完毕
                override fun onVideoComplete() {
                    AdLogger.d(TAG, "onVideoComplete")
                }

                override fun onSkippedVideo() {
                    AdLogger.d(TAG, "onSkippedVideo")
                    // A skip only posts an event. The reward is still decided when the ad closes,
                    // by whether onRewardVerify came first.
                    EventBus.getDefault().post(AdSkipEvent(position, ad.showEcpm?.preEcpm))
                }

                //广告显示时
                override fun onRewardedAdShow() {
                    // Each display starts unverified, so a flag left over from an earlier ad
                    // cannot pay this one.
                    isRewardVerify = false
                    cancelShowTimer()
                    dismissDialog()
                    StatisticsManager.getInstance().onEvent(
                        AppConstants.instance,
                        "count_reward_video_load_show",
                        if (isOldUserFlag) "old" else "new"
                    )
                    // The ad is consumed; the next showRewardAd needs a new load.
                    loadSuccess = false
                    //更新激励视频广告显示次数
                    val showTimes =
                        AdPreferences.getInt("KEY_SHOW_VIDEO_TIMES", 0) + 1
                    AdPreferences.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                    AdLogger.d(TAG, "onRewardedAdShow showTimes = $showTimes")
                    val adEcpmInfo: GMAdEcpmInfo? = ad.showEcpm
                    if (null != adEcpmInfo) {
                        AdLogger.d(
                            TAG,
                            "onRewardedAdShow ad RequestId = $requestId" + " getReqBiddingType() = " + adEcpmInfo.reqBiddingType
                        )
                        if (!rewardReported) { //防止广告多次回调
                            rewardReported = true
                            if ("gdt" == adEcpmInfo.adNetworkPlatformName || "2188" == adEcpmInfo.adNetworkPlatformName
                                || "ADylh" == adEcpmInfo.customAdNetworkPlatformName
                            ) {
                                reportAdEvent(
                                    adEcpmInfo.adNetworkRitId,"广点通","1",adEcpmInfo.preEcpm, adEcpmInfo.requestId
                                )
                            }
                            // Reported when no id is stored yet or the stored id differs. For
                            // example, with requestId empty the show is reported and its id
                            // stored; a later show carrying that same id is skipped.
                            if ("pangle" == adEcpmInfo.adNetworkPlatformName && (TextUtils.isEmpty(
                                    requestId
                                )
                                        || (!TextUtils.isEmpty(requestId)) && requestId != adEcpmInfo.requestId)
                            ) { //穿山甲广告，是否需要上报取决于RequestId
                                AdLogger.d(
                                    TAG,
                                    "onRewardedAdShow new RequestId = ${adEcpmInfo.requestId}"
                                )

                                requestId = adEcpmInfo.requestId
                                reportAdEvent(
                                    adEcpmInfo.adNetworkRitId,"穿山甲","1",adEcpmInfo.preEcpm, adEcpmInfo.requestId
                                )
                            }


                            if ("ks" == adEcpmInfo.adNetworkPlatformName || "2189" == adEcpmInfo.adNetworkPlatformName
                                || "ADks" == adEcpmInfo.customAdNetworkPlatformName
                            ) {
                                // For this network group the overall 30-second timer is cancelled
                                // as soon as the show is reported.
                                cancelTimeoutTimer()
                                reportAdEvent(
                                    adEcpmInfo.adNetworkRitId,"快手","1",adEcpmInfo.preEcpm, adEcpmInfo.requestId
                                )
                            }
                            if ("baidu" == adEcpmInfo.adNetworkPlatformName || "2190" == adEcpmInfo.adNetworkPlatformName
                                || "ADbd" == adEcpmInfo.customAdNetworkPlatformName
                            ) {
                                reportAdEvent(
                                    ad.adNetworkRitId,"百度","1",ad.preEcpm, adEcpmInfo.requestId
                                )
                            }
                            if ("sigmob" == adEcpmInfo.adNetworkPlatformName) {
                                reportAdEvent(
                                    ad.adNetworkRitId,"sigmob","1",ad.preEcpm, adEcpmInfo.requestId
                                )
                            }
                        }
                    }

                    //清除缓存状态
                    AdCacheManager.clear()

                    // Cleared so a later cache callback does not show another ad over this one.
                    waitingForShow = false

                    // When the config uses the SDK cache, no load starts here; preload or the next
                    // show request starts it.
                    if (!AdSwitchConfig.config.isUseRewardSdkCache) {
                        loadWhenConfigReady() //未使用SDK缓存时加载下一个激励视频

                    }
                }


                //广告关闭时
                override fun onRewardedAdClosed() {
                    AdLogger.d(TAG, "onRewardedAdClosed")
                    // Only the full-video flag is cleared here. isRewardPlaying is cleared by
                    // sendRewardCallback.
                    AppConstants.instance.isFullVideoPlaying = false
                    //非快手广告在关闭时下发奖励
                    if (!isRewardDoneFlag && ad.adNetworkPlatformId != 7) {
                        // For networks other than id 7 this pays if onRewardVerify came before the
                        // close, and otherwise posts the failure event. The finish report is sent
                        // either way.
                        sendRewardCallback()
                        reportWatchFinish()
                    } else if (!isRewardDoneFlag) {
                        // Closed before its onRewardVerify: the failure path runs here.
                        sendRewardCallback()
                    }
                }

                //激励视频播放出错
                override fun onVideoError() {
                    AdLogger.d(TAG, "onVideoError")
                    // Only the optional callback is told, and the ad object is destroyed. No flag
                    // or timer is reset in this callback.
                    rewardCallback?.onFail("RewardVideoErrorFull")
                    ad.destroy()
                }

            })
            ad.showRewardAd(activity)
            // Platform id 7 gets the 30 s overall timer, which can pay a verified reward late.
            // Every other platform gets the 20 s show timer.
            if (ad.adNetworkPlatformId == 7) {
                startVideoTimeout()
            } else {
                startShowTimeout()
            }
            forceShow = false
            AdLogger.d(
                TAG,
                "showRewardAd adNetworkPlatformId: ${ad.adNetworkPlatformId}   adNetworkRitId：${ad.adNetworkRitId}   preEcpm: ${ad.preEcpm}"
            )
        } else {
            // The dialog opens before the retry limit is checked, and the limit branch closes it
            // again.
            showLoadingDialog()
            AdLogger.d(TAG, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            // Dropping the reference means loadAd builds a new ad object instead of reusing one
            // that is not ready.
            rewardAd = null

            // loadTryCount values 0 to 3 each start a round, so a fifth call for the same request
            // finds 4 and returns without loading.
            if (loadTryCount > 3) {
                AdLogger.i(TAG, "---广告加载失败重试次数大于3次---")
                dismissDialog()
                return
            }
            loadTryCount ++

            startLoadingTimeout()
            // With this set, onRewardVideoCached calls showRewardAd again. If the ad is still not
            // ready there, another round begins and loadTryCount rises.
            waitingForShow = true
            loadWhenConfigReady()
        }
    }

    /**
     * 以具体平台为统计对象进行上报
     */
    private fun reportWatchFinish() {
        // Finish reports use action "3" for showingAd and send nothing when no ad has been shown.
        // Unlike the click and show reports, every group here takes the rit id and ecpm from the
        // ecpm info.
        val adEcpmInfo: GMAdEcpmInfo? = showingAd?.showEcpm
        if (adEcpmInfo != null) {
            AdLogger.i(TAG, "adReportVideoWatchFinish adReport click id = ${showingAd?.adNetworkPlatformId}")
            if ("pangle" == adEcpmInfo.adNetworkPlatformName) {
                reportAdEvent(
                    adEcpmInfo.adNetworkRitId,"穿山甲","3",adEcpmInfo.preEcpm, adEcpmInfo.requestId
                )
            }
            if ("gdt" == adEcpmInfo.adNetworkPlatformName || "2188" == adEcpmInfo.adNetworkPlatformName
                || "ADylh" == adEcpmInfo.customAdNetworkPlatformName
            ) {
                reportAdEvent(
                    adEcpmInfo.adNetworkRitId,"广点通","3",adEcpmInfo.preEcpm, adEcpmInfo.requestId
                )
            }
            if ("ks" == adEcpmInfo.adNetworkPlatformName || "2189" == adEcpmInfo.adNetworkPlatformName
                || "ADks" == adEcpmInfo.customAdNetworkPlatformName
            ) {
                reportAdEvent(
                    adEcpmInfo.adNetworkRitId,"快手","3",adEcpmInfo.preEcpm, adEcpmInfo.requestId
                )
            }
            if ("baidu" == adEcpmInfo.adNetworkPlatformName || "2190" == adEcpmInfo.adNetworkPlatformName
                || "ADbd" == adEcpmInfo.customAdNetworkPlatformName
            ) {
                reportAdEvent(
                    adEcpmInfo.adNetworkRitId,"百度","3",adEcpmInfo.preEcpm, adEcpmInfo.requestId
                )
            }
            if ("sigmob" == adEcpmInfo.adNetworkPlatformName) {
                reportAdEvent(
                    adEcpmInfo.adNetworkRitId,"sigmob","3",adEcpmInfo.preEcpm, adEcpmInfo.requestId
                )
            }
        }
    }

    /**
     * 对gromore的ritId 与 渠道id进行上报
     */
    private fun reportAdEvent(
        rit: String,
        platName: String,
        actionType: String,
        ecpm: String,
        request_id: String,
    ) {
        // Created on first use and reused for all later reports from this instance.
        if (eventReporter == null) {
            eventReporter = AdStatReporter()
        }
        // The module label is whatever setModuleType last produced, and the ad-type label is
        // fixed.
        eventReporter?.report(rit,platName,"激励视频",actionType,ecpm,moduleType,request_id)
    }


    /**
     * Like cancelLoadingTimer, it nulls the field so a later startShowTimeout can create a new
     * timer.
     */
    private fun cancelShowTimer() {
        AdLogger.d(TAG,"Video cancelShowTimer")
        if (showTimer != null) {
            showTimer!!.cancel()
        }
        showTimer = null
    }

    private fun cancelTimeoutTimer() {
        AdLogger.d(TAG,"Video cancelTimerOut")
        if (timeoutTimer != null) {
            timeoutTimer!!.cancel()
        }
        timeoutTimer = null
    }

    /**
     * When no dialog is open, this does nothing but log.
     */
    private fun dismissDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
        AdLogger.d(TAG, "shutDialog onDismiss")
    }

    private fun showLoadingDialog() {
        AdLogger.d(TAG,"initDialog show 0")
        // No dialog is shown for an activity that is no longer alive. Any earlier dialog is
        // dismissed first so only one is held.
        if (!ActivityUtil.isAlive(activity)) return
        dismissDialog()
        loadingDialog = CustomProgressdialog(activity, "加载中,请稍候...", false, true)
        loadingDialog!!.show()
        AdLogger.d(TAG, "initDialog show 1")
    }


    /**
     * Must be called before showRewardVideo, because setModuleType and sendRewardCallback read
     * these values when the show happens.
     */
    fun setPositionAndTask(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId ?: ""
        this.did = did ?: ""
        AdLogger.d(TAG, "Position = $position taskId = $taskId")
    }

    /**
     * Reached only from type 2000. A dead activity skips the request, a null bean is ignored,
     * status 200 passes the gold to rewardCallback, and any other status shows the bean message
     * and reports it as a failure.
     */
    private fun requestDoubleGold() {
        AdLogger.i(TAG, "---------- did =$did mTaskId = $taskId")

        if (!ActivityUtil.isAlive(activity)) return
        DoubleGoldRequest(object : ResultCallback<GoldBean> {
            override fun onSuccess(bean: GoldBean?, status: Int) {
                if (bean == null) return
                if (status == 200) {//免费领取
                    if (rewardCallback != null) rewardCallback!!.onSuccess(bean.gold, "double")
                } else {
                    ToastHelper.showToast(bean.msg)
                    if (null != rewardCallback) rewardCallback!!.onFail(bean.msg)
                }
            }

            override fun onError(errMsg: String, status: Int) {
                if (null != rewardCallback) rewardCallback!!.onFail("网络错误、请稍后重试")
            }
        }).request(UserSession.getInstance().userId, did, taskId)
    }

    /**
     * Reports a show with a fixed platform label for the ad being shown. It is skipped when the
     * ecpm info or rit id is missing.
     */
    private fun reportFallbackClick() {
        val adEcpmInfo: GMAdEcpmInfo? = showingAd?.showEcpm
        if (adEcpmInfo != null && !TextUtils.isEmpty(showingAd?.adNetworkRitId)) {
            reportAdEvent(
                showingAd?.adNetworkRitId ?: "","快手","1",adEcpmInfo.preEcpm, adEcpmInfo.requestId
            )
        }

    }

    /**
     * Builds a new ad object for the configured id on every call, replacing rewardAd. Results
     * arrive through the load callback below.
     */
    private fun loadAd() {
        rewardAd = GMRewardAd(activity, AdConfig.getMSDKRewardVideoId())
        val customMap = HashMap<String, String>()
        //-----自定义数据
        customMap["pangle"] = "pangle media_extra"
        customMap["gdt"] = "gdt custom data"
        customMap["ks"] = "ks custom data"
        customMap["gromoreExtra"] = AdConfig.getMSDKRewardVideoId()

        // A stored value of 1 selects download type 1; any other value, including a missing key,
        // selects 0.
        val isHeGui = AdPreferences.getInt("KEY_AD_HE_GUI", 0) == 1
        val downloadType: Int =
            if (isHeGui) 1 else 0

        //激励视频
        val adSlot =
            GMAdSlotRewardVideo.Builder()
                .setMuted(false)
                .setVolume(0.0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setDownloadType(downloadType)
                .setCustomData(customMap)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setBidNotify(true)
                .setUserID(UserSession.getInstance().userId)//用户id
                .setUseSurfaceView(false)
                .setOrientation(1)
                .build()
        // isOldUserFlag is false until the first show request sets it, so loads started from init
        // are tagged as new.
        StatisticsManager.getInstance().onEvent(
            AppConstants.instance,
            "count_reward_video_load",
            if (isOldUserFlag) "old" else "new")
        rewardAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            // This callback is the one that completes a waiting show. It also cancels the loading
            // timer and resets the failure counter.
            override fun onRewardVideoCached() {
                cancelLoadingTimer()
                loadTryCountValue = 0
                StatisticsManager.getInstance().onEvent(
                    AppConstants.instance,
                    "count_reward_video_load_success",
                    if (isOldUserFlag) "old" else "new"
                )
                Log.d(TAG, "onRewardVideoCached....缓存成功")
                AdUtil.onRewardCached()

                loadSuccess = true
                // waitingForShow is cleared before showRewardAd so that the call does not treat
                // itself as still waiting.
                if (waitingForShow) {
                    waitingForShow = false
                    showRewardAd()
                }
            }

            override fun onRewardVideoAdLoad() {

                // This marks the ad loaded but does not show it and does not cancel the loading
                // timer; a waiting request is shown only on the cache callback.
                loadSuccess = true //广告加载成功
                loadTryCountValue = 0
                Log.e(
                    TAG,
                    "load RewardVideo ad success !"
                )
                if (null != rewardAd) AdLogger.d(
                    TAG, "bestEcpm: ${rewardAd!!.bestEcpm}"
                            + " adNetworkPlatformId: ${rewardAd!!.adNetworkPlatformId}"
                            + " adNetworkRitId：${rewardAd!!.adNetworkRitId}"
                )
                //多阶+client相关信息
                val ad = rewardAd
                if (ad != null) {
                    // Only logs each bidding level; nothing here changes state.
                    val multiBiddingEcpm = ad.multiBiddingEcpm
                    if (multiBiddingEcpm != null && !multiBiddingEcpm.isEmpty()) {
                        for (adEcpmInfo in multiBiddingEcpm) {
                            if (adEcpmInfo != null) {
                                AdLogger.d(
                                    TAG, "多阶+client相关信息 AdNetworkPlatformId" + adEcpmInfo.adNetworkPlatformId
                                            + "  AdNetworkRitId:" + adEcpmInfo.adNetworkRitId
                                            + "  ReqBiddingType:" + adEcpmInfo.reqBiddingType
                                            + "  PreEcpm:" + adEcpmInfo.preEcpm
                                            + "  LevelTag:" + adEcpmInfo.levelTag
                                            + "  ErrorMsg:" + adEcpmInfo.errorMsg
                                )
                            }
                        }
                    }
                    AdLogger.i(TAG, "reward ad loadinfos: " + ad.adLoadInfoList)
                }

            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                loadSuccess = false
                // Trace from a fresh count: the first attempt makes it 1 and a failure retries,
                // the retry makes it 2 and fails again, the next makes it 3, and a third failure
                // stops the retries and reports the error.
                if (loadTryCountValue > 2) {
                    loadTryCountValue = 0// 手动重置
                    // The dialog is closed only when a show was waiting. waitingForShow itself
                    // stays set, so a later successful load still shows the ad.
                    if (waitingForShow) dismissDialog()
                    StatisticsManager.getInstance().onEvent(
                        AppConstants.instance,
                        "count_reward_video_load_fail",
                        adError.code.toString() + adError.message
                    )
                } else {
                    //自动重试
                    loadWhenConfigReady()
                }

                Log.e(
                    TAG,
                    "load RewardVideo ad error : ${adError.code}, ${adError.message} loadTryCount = $loadTryCountValue"
                )
            }
        })
    }


    /**
     * Entry point for a reward request. It resets the per-request state, stores the activity and
     * type, then pays at once or goes through showRewardAd.
     */
    fun showRewardVideo(showType: Int, activity: Activity) {
        AdLogger.d(TAG, "showRewardVideo callBackType = $showType")
        // The click throttle applies only while a reward is playing.
        if (!AdUtil.isClickAllowed() && AppConstants.instance.isRewardPlaying) {
            AdLogger.d(TAG, "2 点击太快 showType = ")
            return
        }

        // Per-request reset: the verified, reported and done flags and the retry count start fresh
        // for each request.
        isRewardVerify = false

        isOldUserFlag = AdConfig.isOldUser()

        // Replaces the activity held since construction; later loads, dialogs and shows use this
        // one.
        this.activity = activity
        rewardReported = false
        loadTryCount = 0
        callBackType = showType
        isRewardDoneFlag = false
        // Read before the branch, so a request arriving while an earlier reward is still marked
        // playing pays at once.
        val hasUser: Boolean = AppConstants.instance.isRewardPlaying
        // A reward still marked playing, or any request when rewardGoldAdSwitch is 1, is paid
        // immediately with no ad. Every other request goes through showRewardAd.
        if (hasUser) {
            isRewardVerify = true
            sendRewardCallback()
        } else {
            if (AdSwitchConfig.config.rewardGoldAdSwitch == 1) {
                isRewardVerify = true
                sendRewardCallback()
            } else {
                showRewardAd()
            }
        }
    }

    /**
     * Replaces any earlier callback. Passing null removes it, and the callback uses all check for
     * null.
     */
    fun setCallback(rewardCallback: RewardVideoCallback?) {
        this.rewardCallback = rewardCallback
    }

    /** A video is wanted ahead: one loaded already counts as cached again, else one is loaded. */
    fun preload() {
        if (loadSuccess && rewardAd?.isReady() == true) AdUtil.onRewardCached() else loadWhenConfigReady()
    }

    /**
     * Instances come from SingletonHolder, built with the private constructor and an Activity.
     */
    companion object :
        SingletonHolder<RewardSinglePresenter, Activity>(::RewardSinglePresenter)
}
