package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.EnergyInfoBean
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

/**
 * The home screen's data and actions.
 */
class AnswerHomeViewModel : BaseViewModel() {
    private val energyInfo = MutableLiveData<NetworkResult<EnergyInfoBean>?>()
    private val takeEnergy = MutableLiveData<TakeEnergyBean?>()

    fun energyInfo(): LiveData<NetworkResult<EnergyInfoBean>?> = energyInfo

    fun takeEnergyResult(): LiveData<TakeEnergyBean?> = takeEnergy

    fun requestEnergyInfo() = NetworkClient.load("energyInfo", emptyMap(), EnergyInfoBean::class.java, energyInfo)

    /** Takes a free energy after its video; the energy page is loaded again either way. */
    fun takeFreeEnergy(ecpm: String?) {
        NetworkClient.request("takeEnergy", mapOf("ecpm" to ecpm), TakeEnergyBean::class.java, object : ResultCallback<TakeEnergyBean?> {
            override fun onSuccess(result: TakeEnergyBean?, status: Int) {
                takeEnergy.value = result
                requestEnergyInfo()
            }

            override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
        })
    }
}
