/*
 * Keeps one shared reporter whose reportOpen records a feedback_open event under the home page
 * through the statistics manager.
 */
package unnamed

import com.garrilix.common.app.AppConstants

/** Reports when the user opens customer support. */
class FeedbackReporter private constructor() {

    fun reportOpen() = StatisticsManager.getInstance().onEvent(AppConstants.HOME_PAGE, "feedback_open")

    companion object {
        private val reporter = FeedbackReporter()

        @JvmStatic
        fun getInstance(): FeedbackReporter = reporter
    }
}
