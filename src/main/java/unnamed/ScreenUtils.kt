package unnamed

import android.app.Activity
import android.view.ViewConfiguration

/** The screen's features. */
object ScreenUtils {
    /** The screen has on-screen navigation buttons (no hardware menu key). */
    @JvmStatic
    fun hasNavigationBar(activity: Activity): Boolean = !ViewConfiguration.get(activity).hasPermanentMenuKey()
}
