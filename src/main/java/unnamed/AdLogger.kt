/*
 * Forwards tagged messages to Android's log at debug, info or error level; a null message logs as
 * null.
 */
package unnamed

import android.util.Log

/** The app's log. */
object AdLogger {
    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg ?: "null")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "null")
    }
}
