/*
 * Receives a lottery's result, the claim of its reward, and its closing.
 */
package unnamed;

import com.garrilix.common.bean.LotteryResultData;

/**
 * 回调事件
 */
public interface LotteryCallback {
    /**
     * 领取抽奖结果
     */
    void onLotteryReward(LotteryResultData resultData);
    /**
     * 抽奖结果
     */
    void onLotteryResult(LotteryResultData resultData);

    void onLotteryClose();
}
