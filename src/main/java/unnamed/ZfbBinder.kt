package unnamed

import android.app.Activity
import com.garrilix.common.network.NetworkClient
import standin.SignIn

/** Binds the user's Alipay account: Alipay's auth code goes to the server, which binds it. */
class ZfbBinder(private val activity: Activity, private val callback: ZfbBindCallback) {
    fun bind() {
        SignIn.alipay(activity) { authCode ->
            NetworkClient.request("bindZfb", mapOf("auth_code" to authCode), Any::class.java, object : ResultCallback<Any?> {
                override fun onSuccess(result: Any?, status: Int) = callback.onZfbBound()

                override fun onError(msg: String?, status: Int) = callback.onZfbBindFailed(msg ?: "")
            })
        }
    }
}
