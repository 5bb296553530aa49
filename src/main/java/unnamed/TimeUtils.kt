package unnamed

/** The clock, in seconds. */
object TimeUtils {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis() / 1000
}
