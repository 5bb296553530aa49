/*
 * Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk), which is not served here: a
 * full-screen interstitial that loads at once and, when shown, shows nothing real: it reports the
 * show and the close, each posted on the main thread.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.UUID;

public class GMInterstitialFullAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GMAdEcpmInfo ecpm = new GMAdEcpmInfo("0", UUID.randomUUID().toString());
    private GMInterstitialFullAdListener listener;
    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        ready = true;
        handler.post(callback::onInterstitialFullCached);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        GMInterstitialFullAdListener shown = listener;
        if (!ready || shown == null) return;
        ready = false;
        handler.post(shown::onInterstitialFullShow);
        handler.post(shown::onInterstitialFullClosed);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public void destroy() {
        listener = null;
    }
}
