/*
 * Shows a toast from any thread, posted to the main thread, using the app context.
 */
package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.AppConstants
import unnamed.ThreadUtil

/** Short messages to the user. */
object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun showToast(msg: String?, isLong: Boolean = false) {
        // A null or empty message shows nothing.
        if (msg.isNullOrEmpty()) return
        ThreadUtil.runOnMain {
            Toast.makeText(AppConstants.appContext, msg, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }
}
