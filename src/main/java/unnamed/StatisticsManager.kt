package unnamed

/**
 * The app's usage statistics: each event with the page or context it came from and a label. No
 * statistics service is here, so each event goes to the log.
 */
class StatisticsManager private constructor() {

    @JvmOverloads
    fun onEvent(source: Any?, eventId: String, label: String? = null) {
        AdLogger.i("StatisticsManager", "$eventId ${label ?: ""} from $source")
    }

    companion object {
        private val manager = StatisticsManager()

        @JvmStatic
        fun getInstance(): StatisticsManager = manager
    }
}
