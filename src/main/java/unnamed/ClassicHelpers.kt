package unnamed

import android.os.SystemClock
import com.garrilix.common.app.AppConstants

/** How the result dialog closed: 0 to the next question, 1 back home. */
fun interface AnswerDialogListener {
    fun onDialogClose(code: Int)
}

/**
 * Answer mode: while KEY_OPEN_ANSWER_SPEAK is on, the question overlay is up and the user answers;
 * off, the page shows alone.
 */
class SpeakHelper(private val presenter: AnswerPresenter) {
    fun speak(userId: String) {
        presenter.answerView?.setAnswerMode(AdPreferences.getBoolean("KEY_OPEN_ANSWER_SPEAK", false))
    }
}

/** How long the classic page was in front, reported when it ends. */
class PageTracker private constructor() {
    private var startedAt = 0L
    private var shownMillis = 0L

    fun begin() {
        startedAt = SystemClock.elapsedRealtime()
        shownMillis = 0L
    }

    fun pause() {
        if (startedAt > 0) shownMillis += SystemClock.elapsedRealtime() - startedAt
        startedAt = 0L
    }

    fun end() {
        pause()
        StatisticsManager.getInstance().onEvent(AppConstants.CLASSIC_PAGE, "classic_time_${shownMillis / 1000}")
    }

    companion object {
        private val tracker = PageTracker()

        @JvmStatic
        fun getInstance(): PageTracker = tracker
    }
}

/** The numbered ad switches of the app's config; a switch the server does not send is off. */
object AdSwitchUtil {
    @JvmStatic
    fun isSwitchOn(id: Int): Boolean = AdSwitchConfig.config.ad_switch?.contains(id) == true

    @JvmStatic
    fun today(): String = DateUtil.getCurrentDate()
}

/** Which build of the app this is (111 is the one whose result dialog waits before it closes). */
object AppTypeHelper {
    const val APP_TYPE = 1

    @JvmStatic
    fun getAppType(): Int = APP_TYPE
}
