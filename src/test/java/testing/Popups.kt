/*
 * Gives tests a bare AppCompatActivity to host views, and shows or clicks XPopup popups. It idles
 * the main looper after each, so the popup's showing and the click's handlers have run before the
 * test goes on.
 */
package testing

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shows popups the way the app does, over a plain activity. */
object Popups {
    fun host(): Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    fun <T : BasePopupView> show(popup: T): T {
        XPopup.Builder(popup.context).asCustom(popup).show()
        shadowOf(Looper.getMainLooper()).idle()
        return popup
    }

    fun click(popup: BasePopupView, id: Int) {
        popup.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
