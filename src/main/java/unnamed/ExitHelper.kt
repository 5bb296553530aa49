package unnamed

import android.app.Activity

/** Who is asked to stay when leaving: the new users, to whom the exit dialog offers answering or withdrawing. */
object ExitHelper {
    @JvmStatic
    fun isTarget(activity: Activity): Boolean = ActivityUtil.isAlive(activity) && AdSwitchConfig.config.userData.isNew == 1
}
