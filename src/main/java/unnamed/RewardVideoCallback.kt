package unnamed

/** What a reward video that pays gold hands back: the gold and the kind of reward, or why not. */
interface RewardVideoCallback {
    fun onSuccess(gold: Any?, type: String)

    fun onFail(msg: String?)
}
