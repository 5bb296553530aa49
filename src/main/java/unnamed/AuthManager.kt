package unnamed

import android.app.Activity
import android.content.Intent
import com.garrilix.common.event.AdPosition
import com.garrilix.common.helper.txauth.MessageAuthActivity

/** Starts the phone check (the SMS auth page); its end is posted as an AuthResultEvent at PHONE_VERIFY. */
class AuthManager private constructor() {
    fun startAuth(activity: Activity, fromUpgrade: Boolean) {
        val intent = Intent(activity, MessageAuthActivity::class.java)
        intent.putExtra("position", if (fromUpgrade) AdPosition.ANSWER_HOME else AdPosition.PHONE_VERIFY)
        activity.startActivity(intent)
    }

    companion object {
        private val manager = AuthManager()

        @JvmStatic
        fun getInstance(): AuthManager = manager
    }
}
