package unnamed

import android.os.SystemClock
import com.garrilix.common.app.getAppViewModel

/** Checks before an ad is asked for. */
object AdUtil {
    private const val CLICK_INTERVAL_MS = 1000L
    private var lastClickTime = 0L

    /** False for a tap that comes within a second of the last allowed one. */
    @JvmStatic
    fun isClickAllowed(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now >= lastClickTime && now - lastClickTime < CLICK_INTERVAL_MS) return false
        lastClickTime = now
        return true
    }

    /** A reward video has been loaded; screens waiting for one hear it. */
    @JvmStatic
    fun onRewardCached() {
        AdCacheManager.rewardCached = true
        getAppViewModel().rewardReadyEvent().value = true
    }

    @JvmStatic
    fun isRewardReady(): Boolean = AdCacheManager.rewardCached
}
