/*
 * Runs the idiom-answer page. It builds its view from an AnswerPresenter, takes that presenter's
 * AnswerViewCallback calls, and turns them into dialogs and ads for levels, red packets, extra
 * lives, winning probability and withdrawal upgrades. Ad outcomes come back later as EventBus
 * events on the main thread. So before showing an ad, the fragment stores what the reward needs
 * (pendingToken, pendingAdKey, pendingPosition, currentIndex, autoClaim) and uses it when the
 * matching event code arrives. Withdrawal upgrades go through a TxUpgradeHelper whose numeric
 * status callback opens the bind, verification and success dialogs. Flags on the presenter and
 * values in AdPreferences decide which dialog or ad may open next.
 */
package com.quateto.shenguanji.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quateto.base.BaseFragment;
import com.quateto.market.fragment.IdiomGuideDialogFragment;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.activity.LotteryActivity;
import com.quateto.shenguanji.dialog.AnswerRedPacketDialog;
import com.quateto.shenguanji.dialog.OpenLevelDialogFragment;
import com.quateto.shenguanji.dialog.WithdrawalResultDialogFragment;
import com.quateto.shenguanji.view.AnswerView;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answerqy.ui.dialog.AddLifeDialogFragment;
import com.garrilix.answerqy.ui.dialog.AliPayBindDialog;
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog;
import com.garrilix.answerqy.withdraw.dialog.WithdrawTaskDialogFragment;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.LevelBean;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.LiveInfoBean;
import com.garrilix.common.bean.UserUpgradeBean;
import com.garrilix.common.bean.UserWithdrawResultBean;
import com.garrilix.common.bean.WinningProbabilityBean;
import com.garrilix.common.event.AdSkipEvent;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.event.AuthResultEvent;
import com.garrilix.common.event.WxBindEvent;
import com.garrilix.common.event.AdPosition;
import com.garrilix.common.helper.txauth.MessageAuthActivity;
import com.garrilix.common.helper.txauth.TxUpgradeHelper;
import com.garrilix.common.helper.ToastHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCacheManager;
import unnamed.InterAdListener;
import unnamed.AdLogger;
import unnamed.AdPreferences;
import unnamed.AdRequest;
import unnamed.AdSwitchUtil;
import unnamed.AdUtil;
import unnamed.AnswerPresenter;
import unnamed.AnswerViewCallback;
import unnamed.DisplayUtils;
import unnamed.JsonUtil;
import unnamed.PageTracker;
import unnamed.RewardCallback;
import unnamed.StatisticsManager;

/**
 * The fragment passes itself to the presenter it creates and receives the page's results through
 * the AnswerViewCallback overrides below.
 */
public class AnswerIdiomFragment extends BaseFragment implements AnswerViewCallback {
    /**
     * Created in onCreateView, so it is null before the view exists; most handlers check for null
     * before using it.
     */
    private AnswerPresenter presenter;
    /**
     * Created on first use in showGuideDialog and reused afterwards, so the same dialog instance
     * is shown each time.
     */
    IdiomGuideDialogFragment guideDialog;

    private OpenLevelDialogFragment openLevelDialog;
    private WithdrawalResultDialogFragment withdrawalResultDialog;
    private BestInterFullRewardAdPresenter rewardAdPresenter;
    private WithdrawTaskDialogFragment withdrawTaskDialog;
    private AddLifeDialogFragment addLifeDialog;
    private BasePopupView redPacketDialog;
    private FragmentActivity activity;
    private ActivityResultLauncher<Intent> lotteryLauncher;
    private ActivityResultLauncher<String> permissionLauncher;
    private LevelBean levelBean;
    private UserUpgradeBean upgradeBean;
    private TxUpgradeHelper txUpgradeHelper;
    /** 当前答题位置（红包领取用） */
    private int currentIndex;
    /** 当前是否自动触发 */
    private boolean autoClaim;

    // 激励视频回调后打开答题红包使用
    private String pendingAdKey;
    /**
     * Stays -1 until onRedPacketRequest stores a position; it is sent as a string to openAnswerRed
     * and is not reset after use.
     */
    private int pendingPosition = -1;
    private String pendingToken;  // 激励视频回调后领红包使用
    /**
     * Comes from presenter.getAnswerRoot(); handleAddLifeAction checks whether it is visible
     * before it leaves answer mode.
     */
    private View overlayView;
    private View presenterView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate safe; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The tracker session is begun here, paused in onPause and ended in onDestroy.
        PageTracker.getInstance().begin();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Cached for use as the Context of ads, dialogs and intents; it is null if the fragment is
        // not attached.
        activity = getActivity();
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_answer_layout, container, false);
        getArguments();

        // A new presenter is built on each view creation; savedInstanceState is null on first
        // creation and is passed through as is.
        presenter = new AnswerPresenter(activity, this, this);
        presenter.saveState(savedInstanceState);

        overlayView = presenter.getAnswerRoot();
        presenterView = presenter.getPageView();
        // The page view is added first and the overlay after it, and a RelativeLayout draws its
        // children in that order, so the overlay sits on top.
        if (presenterView != null) {
            root.addView(presenterView);
        }
        if(overlayView != null) {
            root.addView(overlayView);
        }

        // Launchers are registered during view creation because the Activity Result API does not
        // accept registration later in the lifecycle; the lottery result only reloads the page.
        lotteryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onLotteryResult(result));

        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> onPermissionResult(isGranted));

        StatisticsManager.getInstance().onEvent(AppConstants.CLASSIC_PAGE, "classic_view");
        return root;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        AdLogger.d("AnswerFragment", "---onVisible---");
        // Each time the page becomes visible, the shared background is reset and dimmed to 0.8
        // alpha; onDestroyView puts it back to 1.
        AdCacheManager.resetBackground();
        AdCacheManager.setBackgroundAlpha(0.8f);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        AdLogger.d("AnswerFragment", "---onInvisible---");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        AdPreferences sp = AdPreferences.INSTANCE;
        // Counts resumes under this key; with the default 0, the first resume stores 1.
        int count = sp.getInt("KEY_CP_AD_OPEN_ANSWER2", 0);
        sp.putInt("KEY_CP_AD_OPEN_ANSWER2", count + 1);
    }

    @Override
    public void onPause() {
        // Paused before super.onPause so the tracker stops before the fragment finishes pausing.
        PageTracker.getInstance().pause();
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no event can reach the fragment while the presenter is being
        // torn down.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroyPresenter();
        }
        PageTracker.getInstance().end();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AdLogger.d("AnswerFragment", "---onDestroyView---");
        // Undoes the 0.8 alpha set in onVisible.
        AdCacheManager.setBackgroundAlpha(1f);
        super.onDestroyView();
    }

    @Override
    public void initStatusBar() {
        // Makes both system bars white with a dark status-bar font; 0.2f is the status-bar alpha
        // ImmersionBar uses where the font cannot be darkened.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor("#ffffff")
                .navigationBarColor("#ffffff")
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Handles only events of type 5000, the same value showRewardAd passes to AdRequest; each code
     * checked here matches a value passed to showRewardAd, so the code selects which reward step
     * runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent event) {
        // Stops any dialog or request from starting after the host activity is gone.
        if (isActivityGone()) return;
        if (event != null && event.getType() == 5000) {
            if (event.getCode() == AdPosition.ADD_LIFE) {
                if(presenter != null) {
                    presenter.takeLife(event.getData());
                }
            } else if (event.getCode() == 1013) {
                AdLogger.d("AnswerFragment", "pass_red_close:ecpm");
                // Code 1013 is the pass red-packet reward; the event data becomes the adKey used
                // by the claim.
                claimPendingReward(event.getData());
            } else if (event.getCode() == AdPosition.LOTTERY) {
                // The probability result comes back through onWinningProbability, which shows the
                // withdrawal result dialog.
                loadWinningProbability();
            } else if(event.getCode() == AdPosition.RED_PACKET) {
                // A non-empty pendingAdKey means a red packet is waiting; clearing it afterwards
                // makes a repeated event do nothing.
                if (presenter != null && !TextUtils.isEmpty(pendingAdKey)) {
                     presenter.openAnswerRed(pendingAdKey, String.valueOf(pendingPosition));
                     presenter.reportAnswerRedAd(pendingAdKey, event.getData());
                     pendingAdKey = "";
                }
            } else if (event.getCode() == AdPosition.WITHDRAW) {
                if(presenter != null) {
                    // This is the same upgrade request made after the withdraw interstitial and by
                    // upgrade mode 1; its reply arrives in onUpgradeBean.
                    presenter.requestUpgrade("1", "1");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdSkipEvent(AdSkipEvent event) {
        if (isActivityGone()) return;
        // A skipped ad with code 1013 still claims the pending red packet, the same as a completed
        // one.
        if (event != null && event.getCode() == 1013) {
            claimPendingReward(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(AuthResultEvent event) {
        if (isActivityGone()) return;
        // Only a successful verification for WITHDRAW continues the upgrade; if no helper exists
        // yet, nothing happens.
        if (event != null && event.getPosition() == AdPosition.WITHDRAW) {
            if (event.isSuccess()) {
                if(txUpgradeHelper != null) {
                    txUpgradeHelper.verifyPhone();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWXEvent(WxBindEvent event) {
        if (isActivityGone()) return;
        Log.e("linxiao", "微信回调-position:" + event.getTargetName());
        // Only a non-empty code aimed at "TxDTUpgradeHelper" is passed on to the helper's login.
        if (event != null && !TextUtils.isEmpty(event.getCode())
                && TextUtils.equals("TxDTUpgradeHelper", event.getTargetName())) {
            if (txUpgradeHelper != null) {
                txUpgradeHelper.login(event.getCode());
            }
        }
    }

    /**
     * The ration value is stored as the request's task info; the fragment does not wait for the
     * ad, and the follow-up for each ration is in onContinueEvent. The ad presenter singleton is
     * fetched once and then reused.
     */
    private void showRewardAd(int ration) {
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        }
        AdRequest adRequest = new AdRequest(activity, 5000);
        adRequest.setTaskInfo(ration, "", "");
        adRequest.setCallback(null);

        rewardAdPresenter.show(activity, adRequest.build(), new RewardCallback(adRequest));
    }

    /**
     * Leaving answer mode here only means closing the presenter's speech.
     */
    private void exitAnswerMode() {
        if(presenter != null) {
            presenter.closeSpeak();
        }
    }

    /**
     * Consumes pendingToken once. currentIndex is sent as a string (index 7 becomes "7") together
     * with the autoClaim flag stored by showRedPacketDialog; the token is then cleared so a second
     * event cannot claim again.
     */
    private void claimPendingReward(String adKey) {
        if (presenter != null && !TextUtils.isEmpty(pendingToken)) {
            presenter.requestPassRed(pendingToken, "" + currentIndex, autoClaim, adKey);
            pendingToken = "";
        }
    }

    private void loadWinningProbability() {
        if(presenter != null) {
            presenter.requestWinningProbability();
        }
    }

    /**
     * Uses the bean last stored by onLevelBeanReceived and does nothing if none has arrived yet.
     */
    public void showLevelDialogDelay() {
        AdLogger.d("Answer-", "showLevelDialogDELAY()");
        if (levelBean == null) return;
        showOpenLevelDialog(levelBean);
    }

    @Override
    public void onLevelBeanReceived(LevelBean bean) {
        levelBean = bean;
    }

    @Override
    public void showLevelDialog(LevelBean bean) {
        AdLogger.d("Answer-", "---showLevelDialog---");
        showOpenLevelDialog(bean);
    }

    @Override
    public void onLiveBean(LiveBean bean) {
        if (presenter != null) {
            presenter.loadLiveInfo();
        }
    }

    @Override
    public void onWinningProbability(WinningProbabilityBean bean) {
        if (isActivityGone()) return;
        // The dialog is created once and reused. The listener is replaced on every call, so it
        // always acts on the current presenter. Status 1 opens the withdraw task, while any other
        // status or a close calls showDone(true, true).
        if (withdrawalResultDialog == null) {
            withdrawalResultDialog = WithdrawalResultDialogFragment.newInstance();
        }
        withdrawalResultDialog.setListener(new WithdrawalResultDialogFragment.OnResultListener() {
            @Override
            public void onResult(int status) {
                if (status == 1) {
                    showWithdrawTask(false, 0);
                } else {
                    if (presenter != null) {
                        presenter.showDone(true,true);
                    }
                }
            }
            @Override
            public void onClose() {
                if (presenter != null) {
                    presenter.showDone(true, true);
                }
            }
        });
        if (!withdrawalResultDialog.isShowing()) {
            withdrawalResultDialog.show(getChildFragmentManager(), "AnswerFragment", "", bean);
        }
    }

    @Override
    public void onLiveInfo(@NonNull LiveInfoBean liveInfoBean) {
        // Passes the total progress string on with the bean so the dialog can show both.
        showAddLifeDialog(liveInfoBean.getAllProgress(), liveInfoBean);
    }


    @Override
    public void onUpgradeBean(@NonNull UserUpgradeBean user) {
        Log.e("linxiao", "data:" + JsonUtil.toJson(user));
        // With up_type "1" and money above 0, the upgrade starts through the helper; with money 0
        // or less, it asks again with second argument "2". Any other up_type counts as finished: a
        // toast is shown and answerLoading is set, which stops showOpenLevelDialog from opening.
        if ("1".equals(user.getUp_type())) {
            upgradeBean = user;
            if (user.getMoney() > 0) {
                initTxUpgradeHelper();
            } else {
                if (presenter != null) {
                    presenter.requestUpgrade("1" , "2");
                }
            }
        } else {
            ToastHelper.showToast("升级成功！");
            presenter.answerLoading = true;
        }
    }

    @Override
    public void showRedPacketDialog(int id, boolean isAuto) {
        // The index and auto flag are stored before the dialog opens so the result handler and
        // claimPendingReward can read them later.
        if (!AdUtil.isRedPacketEnabled()) return;
        if (isActivityGone()) return;
        this.currentIndex = id;
        this.autoClaim = isAuto;
        redPacketDialog = AnswerRedPacketDialog.show(activity, (overOpenAd, token) -> onRedPacketResult(isAuto,id,overOpenAd,token));
    }

    /**
     * overOpenAd is unboxed, so a null value throws. When it is true, the token is stored and a
     * manual claim plays reward ad 1013 first, while an auto claim is made at once with an empty
     * adKey. When it is false, the packet is requested directly and the stored index and token are
     * reset. The Kotlin callback needs a Unit result, so null is returned.
     */
    private Unit onRedPacketResult(boolean isAuto, int id, Boolean overOpenAd, String token) {
        if (overOpenAd) {
            pendingToken = token;
            if(!isAuto) {
                showRewardAd(1013);
            } else {
                claimPendingReward("");
            }
            StatisticsManager.getInstance().onEvent(AppConstants.CLASSIC_PAGE, "classic_cghb_receviebtn_click");
        } else {
            if(presenter != null) {
                presenter.requestRedPackage("" + id, isAuto);
                currentIndex = 0;
                pendingToken = "";
            }
        }
        return null;
    }

    /**
     * Only valid after showRedPacketDialog has assigned redPacketDialog.
     */
    public void dismissRedPacketDialog() {
        redPacketDialog.dismiss();
    }

    @Override
    public void onRedPacketRequest(String adKey, int position) {
        // Key and position are stored so the RED_PACKET branch of onContinueEvent can open the
        // packet once the reward ad finishes.
        pendingAdKey = adKey;
        pendingPosition = position;
        showRewardAd(AdPosition.RED_PACKET);
    }

    @Override
    public void showInterAd(String source) {
        if (isActivityGone()) return;
        AdLogger.e("AnswerFragment", "------->showCpAd()");

        InterFullSinglePresenter.INSTANCE.getInstance(activity)
                .show(1004, new InterAdListener() {
                    @Override
                    public void onAdShown(int position) {
                        AdLogger.d("Answer-", "showInterFullAd() position=" + position);
                    }

                    @Override
                    public void onAdClosed(int position) {
                        onInterAdClosed(source, position);
                    }

                    @Override
                    public void onAdFailed(int position, String taskJson) {
                        onInterAdClosed(source, position);
                    }

                    @Override
                    public void onAdError(int position, String errorMsg) {
                        onInterAdClosed(source, position);
                    }
                }, activity);
    }

    /**
     * Whether the ad closes, fails or errors, an id equal to WITHDRAW leads to requestUpgrade("1",
     * "1"); any other id does nothing.
     */
    public void showWithdrawInterAd(int position) {
        if (isActivityGone()) return;
        AdLogger.e("AnswerFragment", "------->showCpAd()");

        InterFullSinglePresenter.INSTANCE.getInstance(activity)
                .show(position, new InterAdListener() {
                    @Override
                    public void onAdShown(int position) {
                        AdLogger.d("Answer-", "showInterFullAd() position=" + position);
                    }

                    @Override
                    public void onAdClosed(int id) {
                        if(id == AdPosition.WITHDRAW) {
                            if(presenter != null){
                                presenter.requestUpgrade("1", "1");
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(int id, String taskJson) {
                        if(id == AdPosition.WITHDRAW && presenter != null) {
                            AdLogger.i("Test-", "withdrawalUpgrade=插全屏 回调");
                            if(presenter != null) {
                                presenter.requestUpgrade("1", "1");
                            }
                        }
                    }

                    @Override
                    public void onAdError(int id, String errorMsg) {
                        if(id == AdPosition.WITHDRAW) {
                            if(presenter != null){
                                presenter.requestUpgrade("1", "1");
                            }
                        }
                    }
                }, activity);
    }
    @Override
    public void showGuideDialog() {
        // The guide is skipped when it is disabled, and a dialog that is already showing is not
        // shown again.
        if (!AdUtil.isGuideEnabled()) return;
        if (guideDialog == null) {
            guideDialog = IdiomGuideDialogFragment.newInstance();
        }
        if (!guideDialog.isShowing()) {
            guideDialog.show(getChildFragmentManager(), "AnswerFragment");
        }
    }


    @Override
    public void showWithdrawTask(boolean isAutoWithraw, int processId) {
        if (isActivityGone()) return;
        // flagOpened is set before the enabled check, so it becomes true even when the dialog is
        // disabled and stays true until onResult clears it.
        presenter.flagOpened = true;
        if (!AdUtil.isWithdrawEnabled()) return;
        // The first call creates and shows the dialog; later calls show it again only when its
        // view is not ready.
        if (withdrawTaskDialog == null) {
            withdrawTaskDialog = WithdrawTaskDialogFragment.newInstance(false, true);
            withdrawTaskDialog.show(getChildFragmentManager());
        } else {
            if (!withdrawTaskDialog.isViewReady()) {
                withdrawTaskDialog.show(getChildFragmentManager());
            }
        }

        // The listener is set again on every call, so it always acts on the current presenter
        // state.
        withdrawTaskDialog.setListener(new WithdrawTaskDialogFragment.OnWithdrawListener() {
            @Override
            public void onResult(int status, int exp) {
                // The page is reloaded after each result. Status 1 finishes the page and leaves
                // answer mode, and status 2 plays the experience animation with the returned
                // amount.
                if(presenter != null) {
                    presenter.reloadPage();
                }
                presenter.flagOpened = false;
                if (status == 1) {
                    presenter.showDone(false,false);
                    exitAnswerMode();
                } else if (status == 2) {
                    AnswerView answerView = presenter.getAnswerView();
                    Log.e("linxiao", "展示经验动画:" + exp);
                    answerView.showExpAnimation(exp);
                }
                // A level dialog that is showing or waiting takes priority. Otherwise, when switch
                // 8 is off and the pass-red delay flag is stored, one interstitial is shown,
                // today's date is recorded and the flag and close counter are reset.
                if (presenter.flagShown || presenter.levelDelayPending) {
                    presenter.levelDelayPending = false;
                    showLevelDialogDelay();
                } else if (!AdSwitchUtil.isSwitchOn(8)) {
                    AdPreferences sp = AdPreferences.INSTANCE;
                    if (sp.getBoolean("KEY_CP_AD_PASS_RED_DELAY", false)) {
                        showInterAd("AnswerFragment");
                        sp.putString("KEY_CP_AD_PASS_RED", AdSwitchUtil.today());
                        sp.putBoolean("KEY_CP_AD_PASS_RED_DELAY", false);
                        sp.putInt("KEY_DT_CLOSE_PASS_AD_COUNT", 0);
                    }
                }
            }
        });
    }

    //提现时初始化提现upgradeHelper
    private void initTxUpgradeHelper(){
        // The helper is created once. The listener is set again on each call, and the upgrade
        // starts from the bean stored by onUpgradeBean.
        if (txUpgradeHelper == null) {
            txUpgradeHelper = new TxUpgradeHelper(activity);
        }
        txUpgradeHelper.setOnResultListener((status, data) -> onTxUpgradeCallback(status, data));
        txUpgradeHelper.startUpgrade(upgradeBean);
    }

    private void showOpenLevelDialog(LevelBean bean) {
        // No level dialog opens while it is disabled or once answerLoading is set. flagShown stays
        // true until onUpgradeDialogResult clears it, and the callback is set again even when the
        // dialog is already showing.
        if (!AdUtil.isOpenLevelEnabled()) return;
        if(presenter.answerLoading) return;
        presenter.flagShown = true;
        AdLogger.d("Answer-", "---showOpenLevelDialog---");
        if (openLevelDialog == null) {
            openLevelDialog = OpenLevelDialogFragment.newInstance();
        }
        if (!openLevelDialog.isShowing()) {
            openLevelDialog.show(getChildFragmentManager(), "AnswerFragment", bean);
        }
        openLevelDialog.setCallback(type -> onUpgradeDialogResult(type));
    }

    private void onLotteryResult(ActivityResult result) {
        // The result contents are not read; returning from the lottery only reloads the answer
        // page.
        if(presenter != null && !isActivityGone()) {
            presenter.loadAnswerPage();
        }
    }

    private void onPermissionResult(Boolean isGranted) {
        // isGranted is not checked; the upgrade restarts whatever the user chose.
        if (txUpgradeHelper != null) {
            txUpgradeHelper.startUpgrade();
        }
    }

    // 升级弹窗回调
    private void onUpgradeDialogResult(int type) {
        // Clearing flagShown and the delay preference stops onInterAdClosed and the withdraw-task
        // listener from reopening the level dialog.
        presenter.flagShown = false;
        AdPreferences sp = AdPreferences.INSTANCE;
        sp.putBoolean("KEY_SHOW_LEVEL_DELAY", false);
        if (type == 1) {
            // The withdrawal mode is read from preferences with a default of 1: mode 1 requests
            // directly, 2 shows an interstitial and 3 shows a reward ad, and each of these ends in
            // requestUpgrade("1", "1"). Any other value does nothing.
            int withdrawalUpgrade = sp.getInt("KEY_WITHDRAWAL_UPGRADE", 1);
            AdLogger.i("Test-", "AnswerIdiomFragment withdrawalUpgrade=" + withdrawalUpgrade);
            switch (withdrawalUpgrade) {
                case 1:
                    AdLogger.i("Test-", "withdrawalUpgrade=不看广告");
                    if (presenter != null) {
                        presenter.requestUpgrade("1","1");
                    }
                    break;
                case 2:
                    AdLogger.i("Test-", "withdrawalUpgrade=插全屏");
                    showWithdrawInterAd(AdPosition.WITHDRAW);
                    break;
                case 3:
                    AdLogger.i("Test-", "withdrawalUpgrade=激励视频");
                    showRewardAd(AdPosition.WITHDRAW);
                    break;
                default:break;
            }
        } else {
            // For a normal upgrade, only mode 2 adds an interstitial; the default of 1 shows
            // nothing.
            int normalUpgrade = sp.getInt("KEY_NORMAL_UPGRADE", 1);
            AdLogger.i("Test-", "AnswerIdiomFragment normalUpgrade=" + normalUpgrade);
            if (2 == normalUpgrade) {
                AdLogger.i("Test-", "normalUpgrade=插全屏");
                showInterAd("AnswerFragment");
            }
        }
    }

    // 插屏关闭后通用处理
    private void onInterAdClosed(String source, int position) {
        AdLogger.d("关闭插屏后", source + "   " + presenter.showedRedGuide);
        // After the lucky-red close interstitial, a pending red guide is cleared and the answer
        // result is shown, and the level check below is skipped.
        if (TextUtils.equals(source, "AnswerIdiomView_close_lucky_red") && presenter.showedRedGuide) {
            presenter.showedRedGuide = false;
            presenter.showAnswerResult();
            return;
        }
        // Position 1004 is the interstitial showInterAd uses; if a level dialog was deferred, it
        // opens now.
        if (position == 1004 && presenter != null && AdPreferences.INSTANCE.getBoolean("KEY_SHOW_LEVEL_DELAY", false)) {
            showLevelDialogDelay();
        }
    }

    // 提现升级回调
    private Unit onTxUpgradeCallback(Integer status, Object data) {
        AdLogger.d("AnswerFragment", "txUpgradeHelper_callback11="+status);
        // Status 1 shows the success dialog; a txType of 2 maps to dialog type 0 and any other to
        // 1. Status 2 binds WeChat first, 0 shows the helper's message, 3 opens SMS verification for
        // WITHDRAW, and 4 opens the Alipay bind. For status 4, data must be a UserUpgradeBean or the cast throws.
        if(status == 1 && data instanceof UserWithdrawResultBean){
            UserWithdrawResultBean upgrade = (UserWithdrawResultBean) data;
            showWithdrawSuccessDialog(upgrade.getMoney() + "", 3,upgrade.getTxType() == 2 ? 0 : 1);
        } else if(status == 2){
            txUpgradeHelper.startBind();
        } else if(status == 0) {
            // For status 0, data is cast to String, so it must be the message text.
            ToastHelper.showToast((String) data);
        } else if(status == 3) {
            // The verification screen is opened with position WITHDRAW, the same position
            // onUserVerityEvent checks for.
            if(!isActivityGone()) {
                Intent intent = new Intent(activity, MessageAuthActivity.class);
                intent.putExtra("position", AdPosition.WITHDRAW);
                startActivity(intent);
            }
        } else if(status == 4) {
            showAliPayBindDialog((float) ((UserUpgradeBean) data).getMoney());
        }
        return null;
    }

    // 添加生命弹窗回调
    private void handleAddLifeAction(int type) {
        // Type 0 leaves answer mode only while the overlay is visible, 1 reloads the lives bean, 2
        // plays the add-life reward ad and 3 opens the lottery screen, whose result reloads the
        // page.
        if (type == 0) {
            if(overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
                exitAnswerMode();
            }
        } else if (type == 1) {
            if(presenter != null) {
                presenter.loadLiveBean();
            }
        } else if (type == 2) {
            showRewardAd(AdPosition.ADD_LIFE);
        }else if (type == 3) {
            if(lotteryLauncher != null) {
                Intent intent = new Intent(activity, LotteryActivity.class);
                lotteryLauncher.launch(intent);
            }
        }
    }

    /**
     * Only status 3 starts the follow-up request with "2", and onTxUpgradeCallback always passes
     * 3. isAnonymous is not read.
     */
    private Unit onWithdrawSuccessCallback(int type, Boolean isAnonymous){
        if (type == 3) {
            if(presenter != null)
                presenter.requestUpgrade("1", "2");
        }
        return null;
    }

    /**
     * Both paths end in startUpgrade: directly when the permission is already granted, or through
     * onPermissionResult after the prompt.
     */
    private void checkPhoneStatePermission(){
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE);
        } else {
            if (txUpgradeHelper != null) {
                txUpgradeHelper.startUpgrade();
            }
        }
    }

    private void showWithdrawSuccessDialog(String cashAmount, int status, int type) {
        // The popup width is the screen width minus 40dp; for example, a 1080px screen at density
        // 3 gives 1080 - 120 = 960px.
        int mWindowWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 40f);
        // The back key and outside taps do not close it, and it is destroyed on dismiss, so each
        // call builds a new popup.
        BasePopupView dialog = new XPopup.Builder(activity)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(Boolean.FALSE)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(Boolean.FALSE)
                .maxWidth(mWindowWidth)
                .shadowBgColor(Color.parseColor("#bb000000"))
                .asCustom(new WithdrawSuccessDialog(activity, cashAmount, status, type, isAnonymous -> onWithdrawSuccessCallback(status, isAnonymous)));
        dialog.show();
    }

    private void showToast(String tipTxt){
        ToastHelper.showToast(tipTxt);
    }

    private void showAliPayBindDialog(float withdrawKey){
        // The amount is a float, so for example 0.3f reaches submitAnswer as "0.3". Type 1 starts
        // binding, 2 submits the amount and 3 opens the helper's auth page; other types do
        // nothing.
        BasePopupView dialog = new XPopup.Builder(activity)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new AliPayBindDialog(activity, withdrawKey, false, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer type){
                        Log.e("linxiao","type:"+type);
                        if (type == 1){
                            if(txUpgradeHelper != null) {
                                txUpgradeHelper.startBind();
                            }
                        } else if (type == 2){
                            if(presenter != null) {
                                presenter.submitAnswer(String.valueOf(withdrawKey), "");
                            }
                        } else if (type == 3){
                            if (txUpgradeHelper != null) {
                                txUpgradeHelper.showAuthPage();
                            }
                        }
                        return null;
                    }
                }));
        dialog.show();
    }

    private void showAddLifeDialog(String allProgress, LiveInfoBean liveInfoBean) {
        if (!AdUtil.isAddLifeEnabled()) return;
        // Status 4 means today's free lives are used up, so only a toast is shown. The dialog is
        // otherwise reused, and its callback is set before any show.
        if (liveInfoBean.getStatus() == 4) {
            showToast("今日免费体力领取完毕！");
            return;
        }
        if (addLifeDialog == null) {
            addLifeDialog = AddLifeDialogFragment.newInstance();
        }
        addLifeDialog.setCallback(type -> handleAddLifeAction(type));
        if (!addLifeDialog.isShowing()) {
            addLifeDialog.show(getChildFragmentManager(), "AnswerFragment", allProgress, liveInfoBean);
        }
    }
}
