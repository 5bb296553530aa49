package unnamed

import java.util.Locale

/** Countdown texts. */
object TimeFormatUtils {
    /** Seconds as "D天HH:MM:SS", each digit where the home screen boxes it; none as "0天00:00:00". */
    @JvmStatic
    fun formatCountDown(seconds: Long?): String {
        val total = (seconds ?: 0).coerceAtLeast(0)
        return String.format(Locale.US, "%d天%02d:%02d:%02d", total / 86400, total % 86400 / 3600, total % 3600 / 60, total % 60)
    }
}
