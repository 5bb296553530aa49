package unnamed

import android.content.Context
import com.garrilix.common.app.AppConstants

/** Screen sizes and dp. */
object DisplayUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The widest a dialog may be: the screen width less margin dp on each side. */
    @JvmStatic
    fun calcMaxWidth(margin: Float): Int {
        val context = AppConstants.appContext
        return getScreenWidth(context) - 2 * dp2px(context, margin)
    }
}
