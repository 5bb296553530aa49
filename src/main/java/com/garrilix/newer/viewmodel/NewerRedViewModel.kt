package com.garrilix.newer.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TakeDoubleRedBean
import com.garrilix.common.bean.TakeRedPocketBean
import com.garrilix.common.network.NetworkClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

/**
 * Taking the new-user red pocket and its double. Each result arrives in its live data (null when
 * the take failed); the waiting flags are set while a take is on its way.
 */
class NewerRedViewModel : BaseViewModel() {
    val redPocketLiveData = MutableLiveData<TakeRedPocketBean?>()
    val doubleRedLiveData = MutableLiveData<TakeDoubleRedBean?>()
    var isRedPocketWaiting = false
    var isDoubleRedWaiting = false

    fun takeRedPocket(ecpm: String) {
        isRedPocketWaiting = true
        take("takeNewerRed", mapOf("ecpm" to ecpm), TakeRedPocketBean::class.java, redPocketLiveData)
    }

    fun takeDoubleRedPocket(type: String, ecpm: String) {
        isDoubleRedWaiting = true
        take("takeNewerDoubleRed", mapOf("type" to type, "ecpm" to ecpm), TakeDoubleRedBean::class.java, doubleRedLiveData)
    }

    fun resetRedPocketState() {
        isRedPocketWaiting = false
        isDoubleRedWaiting = false
    }

    private fun <T> take(path: String, params: Map<String, Any?>, type: Class<T>, live: MutableLiveData<T?>) {
        NetworkClient.request(path, params, type, object : ResultCallback<T?> {
            override fun onSuccess(result: T?, status: Int) {
                live.value = result
            }

            override fun onError(msg: String?, status: Int) {
                live.value = null
            }
        })
    }
}
