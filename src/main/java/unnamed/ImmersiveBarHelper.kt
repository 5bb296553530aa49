package unnamed

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/** A see-through status bar over the page, and its height for the view that stands in its place. */
object ImmersiveBarHelper {
    @JvmStatic
    fun setTransparent(activity: Activity) = ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init()

    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int = ImmersionBar.getStatusBarHeight(activity)
}

/** Sizes the view that stands under a see-through status bar. */
object StatusBarAdjuster {
    @JvmStatic
    fun adjustHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }
}
