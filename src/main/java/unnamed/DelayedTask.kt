package unnamed

import com.garrilix.common.app.AppConstants

/** A task for later that can tell whether an ad is playing, when other ads must wait. */
abstract class DelayedTask : Runnable {
    fun isAdBlocked(): Boolean = AppConstants.instance.isRewardPlaying || AppConstants.instance.isFullVideoPlaying
}
