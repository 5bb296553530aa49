package com.garrilix.common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter

/** A feed ad in the page's layout: setData loads the ad of a slot into it. */
class FeedAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** Loads the slot's feed ad; style 1 is the compact one. */
    fun setData(slotId: String, style: Int) {
        val activity = context as? Activity ?: return
        FeedAdNativeSinglePresenter.getInstance(activity).apply {
            setAdStyle(style == 1, slotId, null)
            showFeedAd(this@FeedAdView, activity)
        }
    }
}
