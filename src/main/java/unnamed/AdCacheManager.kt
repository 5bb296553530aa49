package unnamed

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo

import com.garrilix.common.app.AppConstants

/** Whether a reward video is loaded and waiting to be shown; and the gold egg's and taps' reports. */
object AdCacheManager {
    @Volatile
    var rewardCached = false

    /** Starts over with no video cached. */
    @JvmStatic
    fun init() = clear()

    /** Loads a reward video ahead, over the top screen, so that the next one can show at once. */
    @JvmStatic
    fun preload() {
        val activity = ActivityStack.getInstance().topActivity ?: return
        if (rewardCached) return
        GMRewardAd(activity, AdConfig.getMSDKRewardVideoId()).loadAd(GMAdSlotRewardVideo.Builder().build(), object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {}

            override fun onRewardVideoCached() = AdUtil.onRewardCached()

            override fun onRewardVideoLoadFail(adError: AdError) = AdLogger.d("AdCacheManager", "preload failed: ${adError.message}")
        })
    }

    /** Forgets the cached video, once it is being shown. */
    @JvmStatic
    fun clear() {
        rewardCached = false
    }

    /** The gold egg took a tap. */
    @JvmStatic
    fun reportProgress() = StatisticsManager.getInstance().onEvent(AppConstants.HOME_PAGE, "gold_egg_tap")

    /** The gold egg broke open. */
    @JvmStatic
    fun reportEnd() = StatisticsManager.getInstance().onEvent(AppConstants.HOME_PAGE, "gold_egg_open")

    /** Records a tap on one of the app's controls. */
    @JvmStatic
    fun record() = StatisticsManager.getInstance().onEvent(AppConstants.HOME_PAGE, "click")
}
