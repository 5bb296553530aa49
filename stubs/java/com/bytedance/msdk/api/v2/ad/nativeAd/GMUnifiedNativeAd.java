/*
 * Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk), which is not served here: each
 * request loads one placeholder native ad at once, posted on the main thread.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Collections;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMNativeAd lastAd;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        handler.post(() -> {
            lastAd = new GMNativeAd();
            callback.onAdLoaded(Collections.singletonList(lastAd));
        });
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return lastAd == null ? Collections.emptyList() : Collections.singletonList(lastAd.getShowEcpm());
    }

    public List<Object> getAdLoadInfoList() {
        return Collections.emptyList();
    }
}
