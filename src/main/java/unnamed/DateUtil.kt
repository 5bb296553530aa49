package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Today's date, and whether a once-a-day hint was already shown today (its day is kept under its key). */
object DateUtil {
    /** The hints by number: 12 is the finger over the daily sign-in, 20 the identify-words game's count of the day. */
    private val KEYS = mapOf(12 to "KEY_ALIPAY_SIGN_IN_FINGER", 20 to "KEY_IDENTIFY_WORDS")

    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** The time (ms) falls on today. */
    @JvmStatic
    fun isToday(timeMillis: Long): Boolean = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timeMillis)) == getCurrentDate()

    @JvmStatic
    fun hasShownToday(type: Int): Boolean = KEYS[type]?.let { AdPreferences.getString(it) == getCurrentDate() } ?: false
}
