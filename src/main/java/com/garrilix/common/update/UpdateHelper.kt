package com.garrilix.common.update

import android.app.Activity
import com.garrilix.common.network.NetworkClient
import unnamed.ResultCallback

/** Asks the server whether a newer version of the app is out; the listener hears 1 when there is one, else 0. */
class UpdateHelper(private val activity: Activity) {
    private var listener: ((Int) -> Unit)? = null

    class UpdateBean(val version_code: Int = 0)

    fun setOnResultListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun check(type: String) {
        val current = activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode
        NetworkClient.request("checkUpdate", mapOf("type" to type), UpdateBean::class.java, object : ResultCallback<UpdateBean?> {
            override fun onSuccess(result: UpdateBean?, status: Int) {
                listener?.invoke(if ((result?.version_code ?: 0) > current) 1 else 0)
            }

            override fun onError(msg: String?, status: Int) {
                listener?.invoke(0)
            }
        })
    }
}
