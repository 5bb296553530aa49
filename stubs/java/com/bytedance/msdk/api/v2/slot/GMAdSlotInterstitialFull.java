/* Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk), which is not served here: no real ads. */
package com.bytedance.msdk.api.v2.slot;

/** What a full-screen interstitial request asks for; the stand-in's ads don't depend on it. */
public class GMAdSlotInterstitialFull {
    public static class Builder {
        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull();
        }
    }
}
