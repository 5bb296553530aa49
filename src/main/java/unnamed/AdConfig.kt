package unnamed

/** The app's ad slots. */
object AdConfig {
    @JvmStatic
    fun getFeedSlotId(): String = "feed_native"

    @JvmStatic
    fun getMSDKRewardVideoId(): String = "reward_video"

    @JvmStatic
    fun getMSDKRewardVideoIdSkip5(): String = "reward_video_skip5"

    @JvmStatic
    fun getInterFullSlotId(): String = "inter_full"

    /** The feed ad at the top of the home screen. */
    const val code = "home_header"

    /** Whether the signed-in user is past the new-user period. */
    @JvmStatic
    fun isOldUser(): Boolean = AdSwitchConfig.config.userData.isNew == 0
}
