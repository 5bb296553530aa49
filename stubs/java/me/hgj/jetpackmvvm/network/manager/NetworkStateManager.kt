/*
 * Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry serves: receives the system's
 * connectivity broadcasts and tells the observers of mNetworkStateCallback.
 */
package me.hgj.jetpackmvvm.network.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

class NetworkStateManager private constructor() : BroadcastReceiver() {

    val mNetworkStateCallback = EventLiveData<NetState>()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            mNetworkStateCallback.postValue(NetState(manager.activeNetwork != null))
        }
    }

    companion object {
        val instance: NetworkStateManager by lazy { NetworkStateManager() }
    }
}
