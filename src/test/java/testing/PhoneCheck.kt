package testing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.garrilix.answerqy.R
import com.garrilix.common.helper.txauth.MessageAuthActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.BackendServer
import java.time.Duration

/** Passes the SMS phone check the app opened, as the user would. */
object PhoneCheck {
    /** Waits for the app to open the SMS auth page (other pages it opens meanwhile are passed over). */
    fun opened(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var auth: Intent? = null
        Backend.waitFor {
            auth = app.nextStartedActivity?.takeIf { it.component?.className == MessageAuthActivity::class.java.name } ?: auth
            auth != null
        }
        return auth!!
    }

    /** The page's taps go through the click aspect: each is tried again until it has its effect. */
    fun pass(server: BackendServer, intent: Intent = opened()) {
        val controller = Robolectric.buildActivity(MessageAuthActivity::class.java, intent).setup()
        val auth = controller.get()
        auth.findViewById<EditText>(R.id.inputNumberEt).setText("13800138000")
        Screens.tapUntil({ server.smsCode("13800138000") != null }) { auth.findViewById<View>(R.id.getCaptchaTv).performClick() }
        auth.findViewById<EditText>(R.id.inputCodeEt).setText(server.smsCode("13800138000"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        auth.findViewById<View>(R.id.btn_agree).performClick()
        Screens.tapUntil({ auth.isFinishing }) {
            // The agreement's tap may have been the one dropped.
            if (ShadowToast.getTextOfLatestToast() == "请先阅读并同意用户协议和隐私政策") {
                auth.findViewById<View>(R.id.btn_agree).performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            auth.findViewById<View>(R.id.btn_auth).performClick()
        }
        controller.pause().stop().destroy()
    }
}
