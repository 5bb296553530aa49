package unnamed

import android.os.SystemClock
import com.garrilix.common.app.AppConstants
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

    private const val EXIT_INTERVAL_MS = 2000L
    private var lastBackTime = 0L

    /** No ad is on screen: the page may act on back presses and open its popups. */
    @JvmStatic
    fun isOpen(): Boolean = !AppConstants.instance.isRewardPlaying && !AppConstants.instance.isFullVideoPlaying

    /** The classic game's popups: packets, guide, withdraw task, level and add-life dialogs wait while an ad is on screen. */
    @JvmStatic
    fun isRedPacketEnabled(): Boolean = canShowRedPack()

    @JvmStatic
    fun isGuideEnabled(): Boolean = canShowDialog()

    @JvmStatic
    fun isWithdrawEnabled(): Boolean = canShowDialog()

    @JvmStatic
    fun isOpenLevelEnabled(): Boolean = canShowDialog()

    @JvmStatic
    fun isAddLifeEnabled(): Boolean = canShowDialog()

    /** Nothing covers the page: no ad and none of the app's popups. */
    @JvmStatic
    fun isReady(): Boolean = isOpen() && !AppConstants.instance.isShowingPopup()

    @JvmStatic
    fun canShowRedPack(): Boolean = isOpen()

    @JvmStatic
    fun canShowLottery(): Boolean = isOpen()

    @JvmStatic
    fun canShowDialog(): Boolean = isOpen()

    /** RTA users withdraw by WeChat. */
    @JvmStatic
    fun isTx(): Boolean = AdSwitchConfig.config.isRta_is_tx

    /** True for the second back press within two seconds of the first. */
    @JvmStatic
    fun isDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val second = lastBackTime != 0L && now - lastBackTime < EXIT_INTERVAL_MS
        lastBackTime = if (second) 0L else now
        return second
    }
}
