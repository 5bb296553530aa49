package unnamed

import android.app.Activity

/** Binds the user's Alipay account from the home screen and tells listener how it went. */
class AdHelper(private val activity: Activity, private val listener: AdCallback) {
    fun startBind() {
        ZfbBinder(activity, object : ZfbBindCallback {
            override fun onZfbBound() = listener.onAdClosed()

            override fun onZfbBindFailed(msg: String) = listener.onAlipayBindFailed(msg)
        }).bind()
    }
}
