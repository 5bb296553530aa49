package unnamed

/** How binding Alipay ended. */
interface ZfbBindCallback {
    fun onZfbBound()

    fun onZfbBindFailed(msg: String)
}
