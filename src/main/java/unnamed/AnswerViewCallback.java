package unnamed;

import androidx.annotation.NonNull;

import com.garrilix.common.bean.LevelBean;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.LiveInfoBean;
import com.garrilix.common.bean.UserUpgradeBean;
import com.garrilix.common.bean.WinningProbabilityBean;

/** What the classic game's views ask of their page: its dialogs, ads and the next steps of a result. */
public interface AnswerViewCallback {
    void onLevelBeanReceived(LevelBean bean);

    void showLevelDialog(LevelBean bean);

    void onLiveBean(LiveBean bean);

    void onWinningProbability(WinningProbabilityBean bean);

    void onLiveInfo(@NonNull LiveInfoBean liveInfoBean);

    void onUpgradeBean(@NonNull UserUpgradeBean user);

    void showRedPacketDialog(int id, boolean isAuto);

    void onRedPacketRequest(String adKey, int position);

    void showInterAd(String source);

    void showGuideDialog();

    void showWithdrawTask(boolean isAutoWithraw, int processId);
}
