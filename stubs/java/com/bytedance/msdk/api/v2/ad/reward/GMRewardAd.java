/*
 * Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk), which is not served here: a
 * reward video that loads at once (its callbacks posted on the main thread) and, when shown, plays
 * nothing real: it reports the show, a verified reward, the end of the video and the close, each
 * posted on the main thread. A test may set closedUnfinished: the user then skips the video and
 * closes it with no reward.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class GMRewardAd {
    /** Only a test sets it: each video shown is skipped and closed before its reward. */
    public static boolean closedUnfinished;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final GMAdEcpmInfo ecpm = new GMAdEcpmInfo("0", UUID.randomUUID().toString());
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        ready = true;
        handler.post(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        if (!ready) return;
        ready = false;
        GMRewardedAdListener shown = listener;
        if (shown == null) return;
        handler.post(shown::onRewardedAdShow);
        if (closedUnfinished) {
            handler.post(shown::onSkippedVideo);
        } else {
            handler.post(() -> shown.onRewardVerify(new RewardItem() {
            }));
            handler.post(shown::onVideoComplete);
        }
        handler.post(shown::onRewardedAdClosed);
    }

    public boolean isReady() {
        return ready;
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return ecpm.getPreEcpm();
    }

    public GMAdEcpmInfo getBestEcpm() {
        return ecpm;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.singletonList(ecpm);
    }

    public List<Object> getAdLoadInfoList() {
        return Collections.emptyList();
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
