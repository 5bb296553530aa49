package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The calendar permission the sign-in reminder needs. */
object PermissionUtils {
    val CALENDAR = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    @JvmStatic
    fun isPermissionGranted(activity: Activity): Boolean =
        CALENDAR.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
}

/** Asks for the calendar permission; the answer comes to the activity's onRequestPermissionsResult under requestCode. */
class ActivityRequester {
    fun request(requestCode: Int, activity: Activity, showRationale: Boolean) {
        if (showRationale && PermissionUtils.CALENDAR.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            Toast.makeText(activity, "添加签到提醒需要日历权限", Toast.LENGTH_SHORT).show()
        }
        ActivityCompat.requestPermissions(activity, PermissionUtils.CALENDAR, requestCode)
    }
}

/** Tells the user that a refused permission can be given in the app's settings. */
object PermissionDeniedHelper {
    @JvmStatic
    fun show(activity: Activity) = Toast.makeText(activity, "未获得日历权限，可在设置中开启", Toast.LENGTH_LONG).show()
}
