package unnamed

import android.app.Activity
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.NetworkClient

/**
 * The app's config from the server, for everything that reads its switches and user data. A
 * screen that makes one loads the config; refresh loads it again.
 */
class AdSwitchConfig(private val activity: Activity) {
    init {
        refresh()
    }

    fun refresh() {
        NetworkClient.request("appConfig", emptyMap(), AppConfigBean::class.java, object : ResultCallback<AppConfigBean?> {
            override fun onSuccess(result: AppConfigBean?, status: Int) {
                if (result != null) config = result
            }

            override fun onError(msg: String?, status: Int) = AdLogger.d("AdSwitchConfig", "config not loaded: $msg")
        })
    }

    companion object {
        /** The latest config; empty until the server has sent one. */
        @JvmStatic
        var config: AppConfigBean = AppConfigBean()
    }
}
