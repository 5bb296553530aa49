/* Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk), which is not served here: no real ads. */
package com.bytedance.msdk.api.v2.slot;

/** Options for one ad network; the stand-in keeps none. */
public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
