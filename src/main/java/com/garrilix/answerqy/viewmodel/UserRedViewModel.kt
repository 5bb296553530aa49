/*
 * Loads a packet page of either type into pageLiveData and takes a packet through one shared
 * request. The two packets differ only in the type they send and the LiveData they fill. Because
 * each result goes to its own LiveData, a screen can observe just its own packet. Errors become
 * toasts and leave both results untouched.
 */
package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TakeUserRedResultBean
import com.garrilix.common.bean.UserRedPageBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

/**
 * The shake (type 1) and red-rain (type 2) packets: what one holds, and taking it after its video.
 */
class UserRedViewModel : BaseViewModel() {
    val pageLiveData = MutableLiveData<NetworkResult<UserRedPageBean?>?>()
    val takeUserRedLiveData = MutableLiveData<TakeUserRedResultBean?>()
    val takeResultLiveData = MutableLiveData<TakeUserRedResultBean?>()

    fun loadPage(type: String) {
        NetworkClient.load("userRedPage", mapOf("type" to type), UserRedPageBean::class.java, pageLiveData)
    }

    /** Takes the shake packet. */
    fun onPositionOne(taskId: String) = take("1", taskId, takeUserRedLiveData)

    /** Takes the red-rain packet. */
    fun onPositionTwo(taskId: String) = take("2", taskId, takeResultLiveData)

    /**
     * type is sent as is: the shake packet passes "1" and red rain "2", the same values loadPage
     * takes. A null result is still posted to live.
     */
    private fun take(type: String, taskId: String, live: MutableLiveData<TakeUserRedResultBean?>) {
        NetworkClient.request("takeUserRed", mapOf("type" to type, "task_id" to taskId), TakeUserRedResultBean::class.java,
            object : ResultCallback<TakeUserRedResultBean?> {
                override fun onSuccess(result: TakeUserRedResultBean?, status: Int) {
                    live.value = result
                }

                override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
            })
    }
}
