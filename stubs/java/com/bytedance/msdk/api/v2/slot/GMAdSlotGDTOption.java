/* Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk), which is not served here: no real ads. */
package com.bytedance.msdk.api.v2.slot;

import android.widget.FrameLayout;

/** Options for one ad network; the stand-in keeps none. */
public class GMAdSlotGDTOption {
    public static class Builder {
        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            return this;
        }

        public Builder setGDTAutoPlayMuted(boolean muted) {
            return this;
        }

        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
