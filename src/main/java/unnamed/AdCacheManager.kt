package unnamed

import com.garrilix.common.app.AppConstants

/** Whether a reward video is loaded and waiting to be shown; and the gold egg's and taps' reports. */
object AdCacheManager {
    @Volatile
    var rewardCached = false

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
