package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.FullScreenAdListener
import unnamed.InterAdListener
import unnamed.SingletonHolder

/** Full-screen ads at a position: the listener hears the position once the ad is over, with its eCPM. */
class FullScreenPresenter private constructor(activity: Activity) {
    fun show(activity: Activity, adPos: Int, listener: FullScreenAdListener) {
        InterFullSinglePresenter.getInstance(activity).show(adPos, object : InterAdListener {
            override fun onAdResult(position: Int, message: String?) = listener.onCallback(position, message)
        }, activity)
    }

    companion object : SingletonHolder<FullScreenPresenter, Activity>(::FullScreenPresenter)
}
