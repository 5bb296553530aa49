package unnamed

/** The work of the first screen of a run: a reward video starts loading, so the first one can show at once. */
object StartupHelper {
    @JvmStatic
    fun init() = AdCacheManager.preload()
}
