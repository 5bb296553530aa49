package unnamed

import android.app.Activity
import android.content.Context

object ActivityUtil {
    /** The activity is there and not going away. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    /** The size of the app's cache, in MB. */
    @JvmStatic
    fun getCacheSize(context: Context): Long = context.cacheDir.walkBottomUp().filter { it.isFile }.sumOf { it.length() } / (1024 * 1024)

    /** Deletes what is in the app's cache. */
    @JvmStatic
    fun clearCache(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
