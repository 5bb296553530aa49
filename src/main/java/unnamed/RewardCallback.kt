package unnamed

/** Hands a reward video's gold result to the callback its request was given. */
class RewardCallback(private val request: AdRequest) : RewardVideoCallback {
    override fun onSuccess(gold: Any?, type: String) {
        request.callback?.onSuccess(gold, type)
    }

    override fun onFail(msg: String?) {
        AdLogger.d("RewardCallback", "reward failed: $msg")
        request.callback?.onFail(msg)
    }
}
