package unnamed

/** Whether a reward video is loaded and waiting to be shown. */
object AdCacheManager {
    @Volatile
    var rewardCached = false

    /** Forgets the cached video, once it is being shown. */
    @JvmStatic
    fun clear() {
        rewardCached = false
    }
}
