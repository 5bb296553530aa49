package unnamed

import android.app.Activity

object ActivityUtil {
    /** The activity is there and not going away. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}
