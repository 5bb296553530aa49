package unnamed

import com.garrilix.ad.msdk.presenter.RewardSinglePresenter

import com.garrilix.common.app.AppConstants

/** Whether a reward video is loaded and waiting to be shown; and the gold egg's and taps' reports. */
object AdCacheManager {
    @Volatile
    var rewardCached = false

    /** Starts over with no video cached. */
    @JvmStatic
    fun init() = clear()

    /**
     * Has the reward presenter load a video ahead (it loads as it is made, over the top screen), so
     * that the next one can show at once; made already, it marks its loaded video cached again or loads one.
     */
    @JvmStatic
    fun preload() {
        RewardSinglePresenter.instanceOrNull()?.preload() ?: ActivityStack.getInstance().topActivity?.let { RewardSinglePresenter.getInstance(it) }
    }

    /** The alpha of the backdrop the app's ads show over (the classic game dims it while it is in front). */
    var backgroundAlpha = 1f
        private set

    @JvmStatic
    fun setBackgroundAlpha(alpha: Float) {
        backgroundAlpha = alpha
    }

    @JvmStatic
    fun resetBackground() = setBackgroundAlpha(1f)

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
