package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.bean.RewardVideoParam
import unnamed.RewardVideoCallback
import unnamed.SingletonHolder

/**
 * The reward video the app's screens ask for. It plays through the reward presenter, which posts
 * the reward of param.type once the video was watched (and hands gold rewards to callback).
 */
class BestInterFullRewardAdPresenter private constructor(activity: Activity) {
    private val presenter = RewardSinglePresenter.getInstance(activity)

    fun show(activity: Activity, param: RewardVideoParam, callback: RewardVideoCallback? = null) {
        presenter.setPositionAndTask(param.position, param.taskId, param.did)
        presenter.setCallback(callback)
        presenter.showRewardVideo(param.type, activity)
    }

    companion object : SingletonHolder<BestInterFullRewardAdPresenter, Activity>(::BestInterFullRewardAdPresenter)
}
