package unnamed

/** What the wheel lottery asks of its host: its page data once it is ready, and a draw when spun. */
interface DrawCallback {
    fun notifyReady()

    fun notifyDrawStart()
}
