package com.garrilix.answerqy.ui.dialog.base

import android.app.Activity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RewardVideoParam
import com.lxj.xpopup.core.BottomPopupView

/**
 * A popup along the bottom of the screen that is told when it closes and can play reward videos.
 */
abstract class BaseBottomPopup(private val activity: Activity) : BottomPopupView(activity) {

    /** The popup is closing; runs before onDismiss. */
    open fun onClose() {}

    override fun onDismiss() {
        onClose()
        super.onDismiss()
    }

    /** Plays a reward video; its reward arrives as the event of param.type. */
    fun playRewardVideo(param: RewardVideoParam) {
        BestInterFullRewardAdPresenter.getInstance(activity).show(activity, param)
    }
}
