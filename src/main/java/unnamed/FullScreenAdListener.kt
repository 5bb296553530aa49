package unnamed

/** Hears a full-screen ad once it is over: the position it was shown at, and the shown ad's eCPM. */
interface FullScreenAdListener {
    fun onCallback(result: Int, msg: String?)
}
