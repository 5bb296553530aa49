package unnamed

/** Hears whether a reward video's reward was verified, with the video's token and id. */
interface RewardListener {
    fun onRewardSuccess(token: String?, secId: String?)

    fun onRewardFailed(token: String?, secId: String?)
}
