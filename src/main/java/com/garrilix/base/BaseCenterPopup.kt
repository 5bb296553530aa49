package com.garrilix.base

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.common.bean.BottomADParam
import com.lxj.xpopup.core.CenterPopupView

/**
 * A popup in the middle of the screen, over one of the app's activities, that can show a feed ad
 * at its bottom.
 */
abstract class BaseCenterPopup(private val activity: Activity) : CenterPopupView(activity) {

    /** Shows the feed ad in container, styled by param. */
    fun loadBottomAd(container: FrameLayout?, param: BottomADParam) {
        FeedAdNativeSinglePresenter.getInstance(activity).apply {
            setAdStyle(param.compactHeight, param.moduleType, param.multipleInfo)
            showFeedAd(container, activity)
        }
    }
}
