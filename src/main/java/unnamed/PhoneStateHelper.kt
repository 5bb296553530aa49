package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device's id, read once the phone-state permission was asked for; sent with withdrawals. */
class PhoneStateHelper private constructor() {
    var deviceId: String = ""
        private set

    @SuppressLint("HardwareIds")
    fun init(context: Context) {
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    companion object {
        private val helper = PhoneStateHelper()

        @JvmStatic
        fun getInstance(): PhoneStateHelper = helper
    }
}
