/*
 * Puts work on the main thread through one Handler bound to the main looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object ThreadUtil {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun runOnMain(task: Runnable) {
        // On the main thread the task runs before runOnMain returns; from any other thread it is
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }
}
