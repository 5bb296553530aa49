/* Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk), which is not served here: no real ads. */
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {
    public static GMAdSlotGDTOption.Builder getGMAdSlotGDTOption() {
        return new GMAdSlotGDTOption.Builder();
    }

    public static GMAdSlotBaiduOption.Builder getGMAdSlotBaiduOption() {
        return new GMAdSlotBaiduOption.Builder();
    }

    /** Options for one ad network; the stand-in keeps none. */
    public static Object getAdmobNativeAdOptions() {
        return null;
    }
}
