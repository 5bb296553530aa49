/*
 * Loads the egg's contents into eggInfoResult and posts the result of opening it to takeResult for
 * the screen to observe. A failed open shows the server's message as a toast and leaves takeResult
 * as it was.
 */
package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.EggInfoBean
import com.garrilix.common.bean.TakeEggResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

/**
 * The gold egg: what it holds, and opening it for the full reward (kind "1") or the small one ("2").
 */
class CrushEggViewModel : BaseViewModel() {
    val eggInfoResult = MutableLiveData<NetworkResult<EggInfoBean>?>()
    val takeResult = MutableLiveData<TakeEggResultBean?>()

    fun loadEggInfo() {
        NetworkClient.load("eggInfo", emptyMap(), EggInfoBean::class.java, eggInfoResult)
    }

    /**
     * kind, key and ecpm are sent to the server as they are, without any check here.
     */
    fun takeEgg(kind: String, key: String, ecpm: String) {
        NetworkClient.request("takeEgg", mapOf("kind" to kind, "key" to key, "ecpm" to ecpm), TakeEggResultBean::class.java,
            object : ResultCallback<TakeEggResultBean?> {
                override fun onSuccess(result: TakeEggResultBean?, status: Int) {
                    // A null result is posted too, so observers of takeResult must handle null.
                    takeResult.value = result
                }

                override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
            })
    }
}
