package testing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** What a screen shows, popups included, and tapping what shows a text. */
object Screens {
    fun texts(activity: Activity): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView) found.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return found
    }

    /** Taps the view shown last (topmost) with text. */
    fun tapText(activity: Activity, text: String) {
        val views = ArrayList<View>()
        activity.window.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        views.last { it.isShown }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /*
     * The click aspect and AdUtil.isClickAllowed drop a tap within a second of the last one, and an
     * earlier test may have made one at the same clock (statics outlive a test, its clock starts over):
     * the two helpers below tap again until the tap has its effect.
     */

    /** Taps control until the app starts a page of type cls (pages it starts meanwhile are passed over), and opens that page. */
    fun <T : Activity> openFrom(control: View, cls: Class<T>): ActivityController<T> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(10) {
            control.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
                ?.let { return Robolectric.buildActivity(cls, it).setup() }
        }
        error("${cls.simpleName} was not opened")
    }

    /** Taps until done holds, waiting for the app's requests between the tries. */
    fun tapUntil(done: () -> Boolean, tap: () -> Unit) {
        repeat(3) {
            tap()
            val until = System.currentTimeMillis() + 3000
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(10)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }
}
