package com.garrilix.common.app

import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** State the app's screens share: a reward video is ready to be shown. */
class AppViewModel : ViewModel() {
    private val rewardReady = EventLiveData<Boolean?>()

    fun rewardReadyEvent(): EventLiveData<Boolean?> = rewardReady
}

private val sharedAppViewModel by lazy { AppViewModel() }

/** The view model the whole app shares. */
fun getAppViewModel(): AppViewModel = sharedAppViewModel
