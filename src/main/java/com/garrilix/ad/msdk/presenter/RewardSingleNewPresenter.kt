/*
 * Loads and shows mediated rewarded-video ads and reports the result to the caller as a granted or
 * failed reward. A load starts in the constructor. It retries on failure, waits for the SDK config
 * when needed, and preloads again after each show. showRewardVideo resets the per-session flags,
 * then either shows a ready ad or loads with waitingShow set, so onRewardVideoCached shows the ad
 * once it arrives. The listener set in showRewardAd and three CountDownTimers share state, and all
 * of them end in dispatchRewardCallback. rewardComplete stops a second grant within one session.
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
import com.garrilix.common.widget.CustomProgressdialog
import com.garrilix.common.event.RewardFailEvent

import org.greenrobot.eventbus.EventBus

import unnamed.AdConfig
import unnamed.AdCacheManager
import unnamed.AdLogger
import unnamed.AdPreferences
import unnamed.AdStatReporter
import unnamed.AdSwitchConfig
import unnamed.AdUtil
import unnamed.ActivityUtil
import unnamed.SingletonHolder
import unnamed.UserSession
import unnamed.StatisticsManager
import com.garrilix.common.helper.ToastHelper

/**
 * The constructor is private, so instances come only from the companion, which passes the
 * constructor reference to SingletonHolder.
 */
class RewardSingleNewPresenter private constructor(activity: Activity) {
    companion object : SingletonHolder<RewardSingleNewPresenter, Activity>(::RewardSingleNewPresenter)

    private val logTag = "RewardSingleNewPresenter"
    private var activity: Activity
    /**
     * Set true by either load callback and false once the ad is shown, a load fails or a timer
     * expires; showRewardAd also needs isReady before it trusts it.
     */
    private var loadSuccess: Boolean = false

    private var reporter: AdStatReporter? = null

    /**
     * Replaced by every loadAd call, so it always holds the newest load, which may not be the ad
     * on screen.
     */
    private var rewardAd: GMRewardAd? = null
    /**
     * Taken from the shown ad's ecpm info in onRewardedAdShow and handed to onRewardComplete.
     */
    private var preEcpm: String = ""
    /**
     * Last request id reported for the network branch that compares ids, so that one is reported
     * once per distinct id.
     */
    private var requestId: String = ""
    /**
     * Limits show reporting to one per showRewardVideo call; reset there.
     */
    private var showedReward: Boolean = false
    /**
     * Set only on the success path of dispatchRewardCallback; close, verify and the 30-second
     * timer all check it to avoid a second grant.
     */
    private var rewardComplete: Boolean = false
    private var rewardVerified = false // 是否已完成浏览
    private var loadingDialog: CustomProgressdialog? = null
    private var loadingTimer: CountDownTimer? = null
    /**
     * Snapshot of rewardAd taken at show time, so the reload in onRewardedAdShow can replace
     * rewardAd without changing which ad close, verify and reporting read.
     */
    private var showingAd: GMRewardAd? = null
    private var showTimeOutTimer: CountDownTimer? = null //视频开始播放后广告关闭事件超时
    /**
     * When true, an expired loading timer leaves waitingShow set so a late cache still shows the
     * ad.
     */
    private var forceShow: Boolean = false
    /**
     * Counts load-and-wait rounds within one showRewardVideo call; checked before increment
     * against 3.
     */
    private var showRetryCount: Int = 0
    /**
     * True means the next onRewardVideoCached must call showRewardAd right away instead of only
     * marking the ad loaded.
     */
    private var waitingShow: Boolean = false
    private var isOldMode: Boolean = false

    /**
     * Caller-supplied label that reportEcpm sends with every report.
     */
    private var moduleType: String = ""
    /**
     * Incremented by each loadAdWithConfig and reset to 0 by either load success callback;
     * onRewardVideoLoadFail compares it with 2 to stop retrying.
     */
    private var loadTryCount: Int = 0
    /**
     * Kept in a field so one instance is registered; it routes the SDK's config-ready signal into
     * loadAd.
     */
    private val configCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        onConfigLoaded()
    }
    /**
     * Cleared only after a successful grant, so the failure path can reach the same listener more
     * than once.
     */
    private var callback: RewardCallback? = null
    private var timeOutTimer: CountDownTimer? = null //检测广告30秒后无任何回调 (给回调)
    /**
     * Nulling the field matters because startTimeOut returns early while a timer is referenced.
     */
    private fun cancelTimeOut() {
        AdLogger.d(logTag, "Video cancelTimerOut")
        timeOutTimer?.cancel()
        timeOutTimer = null
    }

    init {
        this.activity = activity
        // Preloads at construction so an ad may already be cached by the first showRewardVideo.
        loadAdWithConfig()
    }

    /**
     * onRewardComplete receives preEcpm of the shown ad; onRewardFail has no payload.
     */
    interface RewardCallback {
        fun onRewardFail()
        fun onRewardComplete(ecpmStr: String?)
    }

    /**
     * Without onRewardVerify having fired, this takes the failure path and keeps the callback, so
     * a later close or timeout can still reach it. On success the callback is cleared, so any
     * further dispatch in the same session does nothing. Either way the reward is no longer
     * playing, so the next showRewardVideo shows an ad again.
     */
    private fun dispatchRewardCallback() {
        if (!rewardVerified) {//isRewardVerify激励不成功的走失败
            AdLogger.i(logTag, "setCallback isRewardVerify = false")
            AppConstants.instance.isRewardPlaying = false
            ToastHelper.showToast("未完整观看广告\n获取奖励失败！")
            EventBus.getDefault().post(RewardFailEvent())
            callback?.onRewardFail()
            return
        }
        rewardVerified = false
        AppConstants.instance.isRewardPlaying = false
        // From here on, a later close, verify or timer expiry in this session returns before
        // dispatching again.
        rewardComplete = true
        AdLogger.i(logTag, "setCallback moduleType = $moduleType")
        StatisticsManager.getInstance().onEvent(
            AppConstants, "count_reward_video_play_complete",
            if (isOldMode) "" + "old" else "" + "new"
        )
        AdLogger.i(logTag, "rewardVideoAd Callback")
        callback?.onRewardComplete(preEcpm)
        callback = null
    }

    /**
     * Armed only for ads with platform id 7; the null guard keeps a single 30-second timer alive.
     */
    private fun startTimeOut() {
        if (timeOutTimer != null) {
            return
        }
        AdLogger.d(logTag, "Video startTimeOut")
        timeOutTimer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(l: Long) {

            }

            // Expiry reloads in any case, but dispatches only if no grant happened. The reward
            // then goes to the success path if onRewardVerify already set rewardVerified, else to
            // the failure path.
            override fun onFinish() {
                loadSuccess = false
                waitingShow = false
                loadAdWithConfig()
                if (!rewardComplete) {
                    reportLoadEcpm()
                    dispatchRewardCallback()
                }
                dismissLoadingDialog()
                cancelTimeOut()
            }

        }.start()
    }

    /**
     * Null-safe, so timers and callbacks may call it when no dialog is up.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
        AdLogger.d(logTag, "shutDialog onDismiss")
    }

    /**
     * Runs when registerConfigCallback reports the mediation config; loadAdWithConfig may not call
     * loadAd directly until then.
     */
    private fun onConfigLoaded() {
        //加载广告相关代码
        AdLogger.d(logTag, "load ad 在config 回调中加载")
        loadAd()
    }


    /**
     * Called from onRewardedAdShow, so a show that starts within 20 seconds never reaches the
     * timeout handler.
     */
    private fun cancelShowTimer() {
        AdLogger.d(logTag, "Video cancelShowTimer")
        showTimeOutTimer?.cancel()
        showTimeOutTimer = null
    }

    /**
     * Trace from a reset count: the first attempt makes it 1, two failures retry to 2 and 3, and a
     * third failure sees 3 > 2 and stops.
     */
    private fun loadAdWithConfig() {
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            //配置拉去成功，直接加载广告
            AdLogger.d(logTag, "load ad 当前config配置存在，直接加载")
            loadAd()
        } else {
            //config未加载，注册回调，加载完成后会回调onConfigLoaded方法。
            AdLogger.d(logTag, "load ad 当前config配置不存在，正在请求config配置....")
            // With no config yet, loading is deferred; onConfigLoaded calls loadAd later.
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * Reports only when an ecpm info and a non-empty rit id exist on the ad being shown.
     */
    private fun reportLoadEcpm() {
        // Called only from the 30-second timer. It sends one fixed platform label with action type
        // "1", using the shown ad's rit id.
        showingAd?.getShowEcpm()?.apply {
            if (!TextUtils.isEmpty(showingAd?.getAdNetworkRitId())) {
                val adNetworkRitId = showingAd?.getAdNetworkRitId() ?: ""
                reportEcpm(adNetworkRitId!!, "快手", "1", preEcpm, requestId)
            }
        }
    }

    /**
     * Two paths: a ready ad is shown with its listener and a timeout, and otherwise a loading
     * round starts whose cache callback calls back into this method.
     */
    private fun showRewardAd() {
        if (!ActivityUtil.isAlive(activity)) {
            AdLogger.i(logTag, "showRewardAd 设置缓存失效 loadSuccess = false")
        }
        AdCacheManager.clear()
        // Marked playing before the ready check, so showRewardVideo treats a reward as in progress
        // even while only loading.
        AppConstants.instance.isRewardPlaying = true
        AppConstants.instance.isFullVideoPlaying = true
        isOldMode = AdConfig.isOldUser()
        AppConstants.instance.loadingStatus = 0
        AdLogger.i(logTag, "showRewardAd loadSuccess = $loadSuccess  ${AppConstants.instance.loadingStatus}")
        // Freezes which ad this session is about.
        showingAd = rewardAd
        if (loadSuccess && showingAd != null && showingAd!!.isReady) {
            AdLogger.d(logTag, "showRewardAd 展示")
            showingAd?.let { ad ->
                ad.setRewardAdListener(object : GMRewardedAdListener {
                    // Fires when the video actually starts. It captures preEcpm, stops the
                    // 20-second show timer and the dialog, bumps a persisted show counter and
                    // reports the show once per session.
                    override fun onRewardedAdShow() {

                        preEcpm = ad.showEcpm?.preEcpm ?: ""
                        rewardVerified = false
                        cancelShowTimer()
                        dismissLoadingDialog()
                        StatisticsManager.getInstance().onEvent(
                            AppConstants, "count_reward_video_load_show",
                            if (isOldMode) "old" else "new"
                        )
                        // The displayed ad is used up; a new load must finish before the next
                        // show.
                        loadSuccess = false
                        val screenViewCount =
                            AdPreferences.getInt("KEY_SHOW_VIDEO_TIMES", 0) + 1
                        //累加
                        AdPreferences.putInt("KEY_SHOW_VIDEO_TIMES", screenViewCount)
                        AdLogger.d(logTag, "onRewardedAdShow showTimes = $screenViewCount")

                        ad.getShowEcpm()?.apply {
                            AdLogger.d(
                                logTag,
                                "onRewardedAdShow ad RequestId = ${this@RewardSingleNewPresenter.requestId} getReqBiddingType() = ${reqBiddingType}"
                            )
                            // Within one session, at most one set of show reports; the network
                            // name strings pick the platform label.
                            if (!showedReward) {
                                showedReward = true
                                if ("gdt" == adNetworkPlatformName || "2188" == adNetworkPlatformName
                                    || "ADylh" == customAdNetworkPlatformName
                                ) {
                                    reportEcpm(adNetworkRitId, "广点通", "1", preEcpm, requestId)
                                }
                                // Reported when no id is stored or the id changed; for example
                                // stored "" and incoming "r1" reports and stores "r1", and a later
                                // show with "r1" reports nothing here.
                                if ("pangle" == adNetworkPlatformName
                                    && (TextUtils.isEmpty(this@RewardSingleNewPresenter.requestId)
                                            || (!TextUtils.isEmpty(this@RewardSingleNewPresenter.requestId)
                                            && this@RewardSingleNewPresenter.requestId != requestId))
                                ) {
                                    AdLogger.d(logTag, "onRewardedAdShow new RequestId = $requestId")
                                    this@RewardSingleNewPresenter.requestId = requestId
                                    reportEcpm(adNetworkRitId, "穿山甲", "1", preEcpm, requestId)
                                }
                                if ("ks" == adNetworkPlatformName || "2189" == adNetworkPlatformName
                                    || "ADks" == customAdNetworkPlatformName
                                ) {
                                    // Also stops the 30-second timer that startTimeOut set, so its
                                    // expiry no longer dispatches for this show.
                                    cancelTimeOut()
                                    reportEcpm(adNetworkRitId, "快手", "1", preEcpm, requestId)
                                }
                                if ("baidu" == adNetworkPlatformName || "2190" == adNetworkPlatformName
                                    || "ADbd" == customAdNetworkPlatformName
                                ) {
                                    reportEcpm(ad.adNetworkRitId, "百度", "1", ad.preEcpm, requestId)
                                }
                                if ("sigmob" == adNetworkPlatformName) {
                                    reportEcpm(ad.adNetworkRitId, "sigmob", "1", ad.preEcpm, requestId)
                                }
                            }
                        }
                        AdCacheManager.clear()
                        waitingShow = false
                        // 只有配置了不能用缓存才load
                        if (AdSwitchConfig.config.isUseRewardSdkCache) {
                            return
                        }
                        loadAdWithConfig()
                    }

                    // For ids other than 7, closing is where the reward is decided: success if
                    // verified, failure otherwise.
                    override fun onRewardedAdClosed() {
                        AdLogger.d(logTag, "onRewardedAdClosed")
                        AppConstants.instance.isFullVideoPlaying = false
                        // Platform id 7 is paid in onRewardVerify, so its close only ends a video
                        // closed unverified.
                        if (showingAd != null) {
                            if (showingAd!!.adNetworkPlatformId != 7) {
                                if (rewardComplete) {
                                    return
                                }
                                dispatchRewardCallback()
                                // Runs after either dispatch path, so the watch-finish report
                                // (action "3") is sent even when the reward failed.
                                reportVideoWatchFinish()
                            } else if (!rewardComplete) {
                                // Closed before its onRewardVerify: the failure path runs here.
                                dispatchRewardCallback()
                            }
                        }
                    }

                    override fun onVideoError() {
                        AdLogger.d(logTag, "onVideoError")
                    }

                    // Same per-network mapping as the show reports but with action type "2" and no
                    // once-per-session gate, then a persisted click counter is incremented.
                    override fun onRewardClick() {
                        AdLogger.d(logTag, "onRewardClick ")
                        AdLogger.i(
                            logTag,
                            "onRewardClick adReport click id = ${ad.adNetworkPlatformId}"
                        )

                        ad.getShowEcpm()?.apply {
                            if ("pangle" == adNetworkPlatformName) {
                                reportEcpm(adNetworkRitId, "穿山甲", "2", preEcpm, requestId)
                            }
                            if ("gdt" == adNetworkPlatformName || "2188" == adNetworkPlatformName
                                || "ADylh" == customAdNetworkPlatformName
                            ) {
                                reportEcpm(adNetworkRitId, "广点通", "2", preEcpm, requestId)
                            }
                            if ("ks" == adNetworkPlatformName || "2189" == adNetworkPlatformName
                                || "ADks" == customAdNetworkPlatformName
                            ) {
                                reportEcpm(adNetworkRitId, "快手", "2", preEcpm, requestId)
                            }
                            if ("baidu" == adNetworkPlatformName || "2190" == adNetworkPlatformName
                                || "ADbd" == customAdNetworkPlatformName
                            ) {
                                reportEcpm(ad.adNetworkRitId, "百度", "2", ad.preEcpm, requestId)

                            }
                            if ("sigmob" == adNetworkPlatformName) {
                                reportEcpm(ad.adNetworkRitId, "sigmob", "2", ad.preEcpm, requestId)
                            }

                        }
                        val clickTimes = AdPreferences.getInt(
                            "KEY_REWARD_CLICK_TIMES",
                            0
                        ) + 1
                        AdPreferences.putInt("KEY_REWARD_CLICK_TIMES", clickTimes)

                    }

                    // Only for platform id 7 does verification grant at once; other platforms just
                    // record it and wait for close.
                    override fun onRewardVerify(rewardItem: RewardItem) {
                        rewardVerified = true
                        AdLogger.d(logTag, "onRewardVerify")
                        if (ad.adNetworkPlatformId == 7) {
                            if (rewardComplete) {
                                return
                            }
                            dispatchRewardCallback()
                            reportVideoWatchFinish()
                        }
                    }

                    // Sets waitingShow before reloading, so the next cached ad is shown
                    // automatically; the dialog is replaced to cover the wait.
                    override fun onRewardedAdShowFail(adError: AdError) {
                        waitingShow = true
                        loadAdWithConfig()
                        dismissLoadingDialog()

                        showLoadingDialog()
                        AdLogger.d(
                            logTag,
                            "onRewardedAdShowFail message = " + adError.message + " code " + adError.code
                        )
                    }

                    override fun onSkippedVideo() {
                        AdLogger.d(logTag, "onSkippedVideo")
                    }

                    override fun onVideoComplete() {
                        AdLogger.d(logTag, "onVideoComplete")
                    }
                })
                // The timeout is chosen by platform: id 7 gets the 30-second timer that can
                // dispatch, others the 20-second timer cancelled by onRewardedAdShow.
                ad.showRewardAd(activity)
                if (ad.adNetworkPlatformId == 7) {
                    startTimeOut()
                } else {
                    startShowTimeOut()
                }
                // forceShow applies to one showRewardVideo call only and is cleared once an ad is
                // handed to the SDK.
                forceShow = false
                AdLogger.d(
                    logTag,
                    "showRewardAd adNetworkPlatformId: ${ad.adNetworkPlatformId}   adNetworkRitId：${ad.adNetworkRitId}   preEcpm: ${ad.preEcpm}"
                )
            }
        } else {
            // Not ready: the dialog covers the load, and showingAd is cleared so close or report
            // code cannot act on a stale ad.
            showLoadingDialog()

            AdLogger.d(logTag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            showingAd = null
            // Checked before incrementing: starting from 0, rounds run at counts 0 through 3, and
            // the fifth entry sees 4 > 3 and gives up.
            if (showRetryCount > 3) {
                AdLogger.i(logTag, "---广告加载失败重试次数大于3次---")
                dismissLoadingDialog()
                return
            }
            showRetryCount++
            startLoadingTimeOut()
            // Makes onRewardVideoCached re-enter showRewardAd when this load caches.
            waitingShow = true
            loadAdWithConfig()
        }
    }

    /**
     * A 20-second limit on the load wait, cancelled by onRewardVideoCached; the null guard keeps
     * one instance.
     */
    private fun startLoadingTimeOut() {
        if (loadingTimer != null) {
            return
        }
        AdLogger.d(logTag, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onTick(l: Long) {
            }

            override fun onFinish() {

                // With forceShow, waitingShow stays true so a later cache still shows; without it
                // the wait is abandoned and both playing flags are cleared.
                if (forceShow) {
                    ToastHelper.showToast("正在加载视频，请稍等")
                } else {
                    waitingShow = false
                    AppConstants.instance.isRewardPlaying = false
                    AppConstants.instance.isFullVideoPlaying = false
                    ToastHelper.showToast("状态准备未就绪，请稍后再试")
                }
                AdLogger.d(logTag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimeout()
                dismissLoadingDialog()
            }

        }.start()
    }

    /**
     * Limits how long a shown ad may take to reach onRewardedAdShow; expiry clears state and
     * reloads but calls neither listener method.
     */
    private fun startShowTimeOut() {
        if (showTimeOutTimer != null) {
            return
        }
        AdLogger.d(logTag, "Video startShowTimeOut")
        showTimeOutTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onTick(l: Long) {

            }

            override fun onFinish() {
                cancelShowTimer()
                StatisticsManager.getInstance().onEvent(
                    AppConstants, "count_reward_video_time_out",
                    if (isOldMode) "old" else "new"
                )
                loadSuccess = false
                waitingShow = false
                AppConstants.instance.isRewardPlaying = false
                AppConstants.instance.isFullVideoPlaying = false
                ToastHelper.showToast("状态准备未就绪，请稍后再试")
                dismissLoadingDialog()
                loadAdWithConfig()
            }

        }.start()
    }

    /**
     * Returns early for a dead activity; any old dialog is dismissed first so only one stays
     * referenced.
     */
    private fun showLoadingDialog() {
        AdLogger.d(logTag, "initDialog show 0")
        if (!ActivityUtil.isAlive(activity)) {
            return
        }
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
        loadingDialog = CustomProgressdialog(activity, "加载中,请稍候...", false, true)
        loadingDialog?.show()

    }

    /**
     * Sends action type "3" per network using the shown ad's ecpm info; it does nothing when
     * showingAd or its ecpm info is null.
     */
    private fun reportVideoWatchFinish() {
        showingAd?.getShowEcpm()?.apply {
            AdLogger.i(
                logTag,
                "adReportVideoWatchFinish adReport click id = ${showingAd?.adNetworkPlatformId}"
            )
            if ("pangle" == adNetworkPlatformName) {
                reportEcpm(adNetworkRitId, "穿山甲", "3", preEcpm, requestId)
            }
            if ("gdt" == adNetworkPlatformName || "2188" == adNetworkPlatformName
                || "ADylh" == customAdNetworkPlatformName
            ) {
                reportEcpm(adNetworkRitId, "广点通", "3", preEcpm, requestId)
            }
            if ("ks" == adNetworkPlatformName || "2189" == adNetworkPlatformName
                || "ADks" == customAdNetworkPlatformName
            ) {
                reportEcpm(adNetworkRitId, "快手", "3", preEcpm, requestId)
            }
            if ("baidu" == adNetworkPlatformName || "2190" == adNetworkPlatformName
                || "ADbd" == customAdNetworkPlatformName
            ) {
                reportEcpm(adNetworkRitId, "百度", "3", preEcpm, requestId)

            }
            if ("sigmob" == adNetworkPlatformName) {
                reportEcpm(adNetworkRitId, "sigmob", "3", preEcpm, requestId)
            }
        }
    }

    /**
     * The reporter is created on first use and reused; the ad-type label is constant and
     * moduleType comes from the current session.
     */
    private fun reportEcpm(
        adNetworkRitId: String,
        platformName: String,
        actionType: String,
        preEcpm: String,
        requestId: String
    ) {
        if (reporter == null) {
            reporter = AdStatReporter()
        }
        reporter?.report(
            adNetworkRitId,
            platformName,
            "激励视频",
            actionType,
            preEcpm,
            moduleType,
            requestId
        )
    }


    /**
     * Each call builds a fresh GMRewardAd, so a load already in flight on the old instance no
     * longer affects rewardAd.
     */
    private fun loadAd() {
        rewardAd = GMRewardAd(activity, AdConfig.getMSDKRewardVideoId())
        val customData = HashMap<String, String>()
        customData["pangle"] = "pangle media_extra"
        customData["gdt"] = "gdt custom data"
        customData["ks"] = "ks custom data"
        customData["gromoreExtra"] = AdConfig.getMSDKRewardVideoId()
        // A persisted preference equal to 1 selects download type 1; any other stored value, or
        // none, gives 0.
        val downloadType =
            if (AdPreferences.getInt("KEY_AD_HE_GUI", 0) == 1) 1 else 0
        val adSlot = GMAdSlotRewardVideo.Builder().setMuted(false).setVolume(0.0F)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setDownloadType(downloadType)
            .setCustomData(customData)
            .setRewardName("金币") // 奖励的名称
            .setRewardAmount(3) // 奖励的数量
            .setBidNotify(true)
            .setUserID(UserSession.getInstance().userId) // 用户id
            .setUseSurfaceView(false)
            .setOrientation(1)
            .build()

        StatisticsManager.getInstance().onEvent(
            AppConstants,
            "count_reward_video_load",
            "" + if (isOldMode) "old" else "new"
        )

        // The load callbacks share loadSuccess, loadTryCount and waitingShow with showRewardAd and
        // the timers.
        rewardAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            // Marks the ad loaded and resets the retry count; the rest only logs bidding details.
            override fun onRewardVideoAdLoad() {
                loadSuccess = true
                loadTryCount = 0
                Log.e(logTag, "load RewardVideo ad success !")
                rewardAd?.let {
                    if (rewardAd != null) {
                        val bestEcpm = rewardAd!!.bestEcpm.toString() + ""
                        val adNetworkPlatformId = rewardAd!!.adNetworkPlatformId
                        AdLogger.d(
                            logTag,
                            "bestEcpm: $bestEcpm adNetworkPlatformId: $adNetworkPlatformId adNetworkRitId：${rewardAd!!.adNetworkRitId}"
                        )
                    }
                    if (rewardAd != null) {
                        val gmAdEcpmInfoList = rewardAd!!.multiBiddingEcpm
                        if (gmAdEcpmInfoList != null && !gmAdEcpmInfoList.isEmpty()) {
                            for (gmAdEcpmInfo in gmAdEcpmInfoList) {
                                if (gmAdEcpmInfo != null) {
                                    AdLogger.d(
                                        logTag,
                                        "多阶+client相关信息 AdNetworkPlatformId${gmAdEcpmInfo?.adNetworkPlatformId} " +
                                                " AdNetworkRitId:${gmAdEcpmInfo?.adNetworkRitId} " +
                                                " ReqBiddingType:${gmAdEcpmInfo?.reqBiddingType} " +
                                                " PreEcpm:${gmAdEcpmInfo?.preEcpm} " +
                                                " LevelTag:${gmAdEcpmInfo?.levelTag} " +
                                                " ErrorMsg:${gmAdEcpmInfo?.errorMsg}"
                                    )
                                }
                            }
                        }

                        AdLogger.i(logTag, "reward ad loadinfos: ${rewardAd!!.adLoadInfoList}")
                    }

                }
            }

            // Only this callback cancels the loading timer and may trigger the deferred show.
            override fun onRewardVideoCached() {
                cancelLoadingTimeout()
                loadTryCount = 0
                StatisticsManager.getInstance().onEvent(
                    AppConstants,
                    "count_reward_video_load_success",
                    "" + if (isOldMode) "old" else "new"
                )
                Log.d(
                    logTag,
                    "onRewardVideoCached....缓存成功"

                )

                AdUtil.onRewardCached()
                loadSuccess = true

                // Without a pending request the ad just stays cached for the next showRewardVideo.
                if (!waitingShow) {
                    return
                }
                waitingShow = false
                showRewardAd()
            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                loadSuccess = false
                // Give-up branch: the count is reset for the next cycle and the dialog closes only
                // if a show was waiting.
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    if (waitingShow) {
                        dismissLoadingDialog()
                    }
                    StatisticsManager.getInstance().onEvent(
                        AppConstants,
                        "count_reward_video_load_fail",
                        adError.code.toString() + "" + adError.message
                    )
                } else {
                    loadAdWithConfig()
                }
                Log.e(
                    logTag,
                    "load RewardVideo ad error : ${adError.code}, ${adError.message} loadTryCount = $loadTryCount"
                )
            }
        })
    }

    /**
     * Nulling the field lets startLoadingTimeOut arm a new timer next time.
     */
    private fun cancelLoadingTimeout() {
        AdLogger.d(logTag, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    /**
     * Public entry point: each call starts a new session with fresh flags and replaces the
     * caller's callback.
     */
    fun showRewardVideo(
        activity: Activity,
        modelType: String,
        callBackListener: RewardCallback
    ) {
        AdLogger.d(logTag, "showRewardVideo modelType = $modelType")
        // Returns only when both hold, clicks too fast and a reward already marked playing.
        if (!AdUtil.isClickAllowed() && AppConstants.instance.isRewardPlaying) {
            AdLogger.d(logTag, "2 点击太快 showType = ")
            return
        }

        rewardVerified = false
        isOldMode = AdConfig.isOldUser()
        this.activity = activity
        showedReward = false
        showRetryCount = 0
        rewardComplete = false
        this.moduleType = modelType

        this.callback = callBackListener
        // An ad is shown only when none is marked playing and the switch is not 1.
        if (!AppConstants.instance.isRewardPlaying && AdSwitchConfig.config.rewardGoldAdSwitch != 1) {
            this.showRewardAd()
        } else {
            // No ad is shown: setting rewardVerified makes dispatchRewardCallback take the success
            // path at once with the current preEcpm.
            rewardVerified = true
            dispatchRewardCallback()
        }
    }

    /**
     * 是否强制展示：加载超时后仍继续等待广告加载完成再展示
     */
    fun withForceShow(forceShow: Boolean): RewardSingleNewPresenter {
        this.forceShow = forceShow
        // Returning the presenter lets a caller chain withForceShow(...).showRewardVideo(...).
        return this
    }

}
