/*
 * Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk), which is not served here: a
 * self-rendered native ad with a placeholder title and no images. Registering its views reports it
 * shown; a tap on one of its click views reports a click.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class GMNativeAd {
    /** A large picture ad. */
    private static final int IMAGE_MODE_LARGE = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GMAdEcpmInfo ecpm = new GMAdEcpmInfo("0", UUID.randomUUID().toString());
    private GMNativeAdListener listener;

    public String getAdNetworkPlatformName() {
        return "";
    }

    public String getAdNetworkRitId() {
        return "";
    }

    public GMAdEcpmInfo getBestEcpm() {
        return ecpm;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getImageList() {
        return Collections.emptyList();
    }

    public boolean isExpressAd() {
        return false;
    }

    public int getAdImageMode() {
        return IMAGE_MODE_LARGE;
    }

    public View getExpressView() {
        return null;
    }

    public boolean hasDislike() {
        return false;
    }

    /**
     * This stub ignores the activity and the callback, so a dislike is never reported, unlike the
     * real SDK, which keeps the callback for its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    public void render() {
    }

    public void destroy() {
        listener = null;
    }

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
        GMNativeAdListener shown = listener;
        if (shown == null) return;
        View.OnClickListener click = v -> shown.onAdClick();
        for (View view : clickViews) view.setOnClickListener(click);
        if (creativeViews != null) for (View view : creativeViews) view.setOnClickListener(click);
        handler.post(shown::onAdShow);
    }

    /**
     * The title, description and action text are fixed placeholders in this stub, whereas the real
     * SDK returns those of the ad it loaded.
     */
    public String getTitle() {
        return "广告";
    }

    public String getDescription() {
        return "这里是广告位";
    }

    public String getSource() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public int getInteractionType() {
        return 2;
    }

    public String getActionText() {
        return "查看详情";
    }

    public GMNativeAdAppInfo getNativeAdAppInfo() {
        return null;
    }
}
