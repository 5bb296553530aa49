/* Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk), which is not served here: no real ads. */
package com.bytedance.msdk.api;

/** Why an ad could not be had. */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
