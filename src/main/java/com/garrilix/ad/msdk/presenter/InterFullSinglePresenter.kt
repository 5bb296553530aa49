/*
 * Loads and shows a full-screen interstitial on each show call, with nothing cached between calls;
 * getInstance returns the single object, so Java callers keep an instance-style call. A load
 * failure, a dead activity after loading and the ad's closing each end with onAdResult, which
 * FullScreenPresenter passes on as its callback. If the activity is already gone when show is
 * called, the listener hears nothing.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import unnamed.ActivityUtil
import unnamed.AdConfig
import unnamed.AdLogger
import unnamed.InterAdListener
import unnamed.StatisticsManager

/**
 * Full-screen interstitial ads ("插全屏"): each show loads one and shows it at once, telling the
 * listener its progress under the position it was asked for.
 */
object InterFullSinglePresenter {
    private const val TAG = "InterFullSinglePresenter"

    @JvmStatic
    fun getInstance(activity: Activity): InterFullSinglePresenter = this

    fun show(position: Int, listener: InterAdListener?, activity: Activity) {
        if (!ActivityUtil.isAlive(activity)) return
        val ad = GMInterstitialFullAd(activity, AdConfig.getInterFullSlotId())
        ad.loadAd(GMAdSlotInterstitialFull.Builder().build(), object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullCached() {
                listener?.onAdLoaded(position)
                // Loading is asynchronous, so the activity is checked again before showing; the
                // listener then hears loaded, an error and an empty result.
                if (!ActivityUtil.isAlive(activity)) {
                    listener?.onAdError(position, "activity gone")
                    listener?.onAdResult(position, "")
                    return
                }
                // The listener is set before showAd so the show and click events reach it.
                ad.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
                    override fun onInterstitialFullShow() {
                        StatisticsManager.getInstance().onEvent(activity, "inter_full_show", position.toString())
                        listener?.onAdShown(position)
                    }

                    override fun onInterstitialFullClick() {
                        listener?.onAdClick(position)
                    }

                    override fun onInterstitialFullClosed() {
                        listener?.onAdClosed(position)
                        // The result carries the shown ad's pre-eCPM string, or an empty one when
                        // the SDK gives none; destroy comes after that read because the ad object
                        // holds the value.
                        listener?.onAdResult(position, ad.showEcpm?.preEcpm ?: "")
                        ad.destroy()
                    }
                })
                ad.showAd(activity)
            }

            override fun onInterstitialFullLoadFail(adError: AdError) {
                AdLogger.e(TAG, "load fail ${adError.code} ${adError.message}")
                // The empty result after the failure lets callers that wait only for onAdResult
                // carry on.
                listener?.onAdFailed(position, adError.message)
                listener?.onAdResult(position, "")
            }
        })
    }
}
