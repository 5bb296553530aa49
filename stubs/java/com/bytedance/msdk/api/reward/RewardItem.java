/* Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk), which is not served here: no real ads. */
package com.bytedance.msdk.api.reward;

/** The reward a watched video grants. */
public interface RewardItem {
}
