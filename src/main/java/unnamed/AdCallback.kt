package unnamed

/** How binding Alipay from the home screen ended: bound (onAdClosed), failed, or another failure with its code. */
interface AdCallback {
    fun onAdClosed()

    fun onFail(code: Int, msg: String?)

    fun onAlipayBindFailed(msg: String?)
}
