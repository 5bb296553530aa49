package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

/** The status bar: see-through, dark icons on a light page, its height, room under it. */
object StatusBarUtil {
    @JvmStatic
    fun setStatusBarTransparent(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility =
            activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = systemDimen(context, "status_bar_height")

    /** A size the system declares under name, 0 when it declares none. */
    private fun systemDimen(context: Context?, name: String): Int {
        val resources = (context ?: return 0).resources
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Keeps view's content below a status bar of height. */
    @JvmStatic
    fun applyStatusBarPadding(view: View, height: Int) = view.setPadding(view.paddingLeft, height, view.paddingRight, view.paddingBottom)

    /** The height of the navigation bar at the bottom. */
    @JvmStatic
    fun getBarHeight(context: Context?): Int = systemDimen(context, "navigation_bar_height")

    /** The height the display cutout takes at the top, 0 without one. */
    @JvmStatic
    fun getCutoutHeight(activity: Activity): Int = activity.window.decorView.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
}
