/*
 * Drives the answer screen: it owns an AnswerView and an AnswerPageView, sends server requests and
 * hands each reply to one or both views. Most request objects are built on first use and then
 * reused, so their callbacks are bound once. The red-package, pass-red and take-life requests are
 * built on each call, so their callbacks capture that call's arguments. The presenter is itself
 * the callback for AnswerResultBean replies: onSuccess stores the result, and showDone later reads
 * it through showAnswerResult and canShowNewUserRed. Flags and preference keys carry state between
 * these calls, and many request failures end in onError, which shows the error on the answer view.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quateto.shenguanji.fragment.AnswerIdiomFragment;
import com.quateto.shenguanji.view.AnswerPageView;
import com.quateto.shenguanji.view.AnswerView;
import com.garrilix.common.bean.AnswerPageBean;
import com.garrilix.common.bean.AnswerResultBean;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.GuideBean;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.LiveInfoBean;
import com.garrilix.common.bean.QuestionIdiomBean;
import com.garrilix.common.bean.RedListBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.UserUpgradeBean;
import com.garrilix.common.bean.WinningProbabilityBean;
import com.garrilix.common.bean.TakeEnergyBean;
import com.garrilix.common.event.GuideEvent;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.network.NetworkClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AnswerPresenter implements ResultCallback<AnswerResultBean> {

    private static final String TAG = "\u15c7";

    /**
     * Cast to AnswerIdiomFragment inside the red-packet callbacks, so it must be that type or
     * those replies throw ClassCastException.
     */
    private final Fragment fragment;
    /**
     * Read once from UserSession at construction and sent with most requests; a later change in
     * the session is not picked up here.
     */
    private final String userId;

    /**
     * Created in the constructor and never reassigned, so it is non-null for the presenter's whole
     * life; the same holds for the three fields below.
     */
    private final AnswerView answerView;
    private final SpeakHelper speakHelper;
    private final AnswerRecordHelper recordHelper;
    private final AnswerPageView answerPageView;

    /**
     * These request holders start null and are created on first use, then reused;
     * redPackageRequest and passRedRequest are instead replaced on every call.
     */
    private RedListRequest redListRequest;
    private AnswerPageRequest answerPageRequest;
    private RedPackageRequest redPackageRequest;
    private AnswerSubmitRequest answerSubmitRequest;
    private WinningProbabilityRequest winningProbabilityRequest;
    private LiveBeanRequest liveBeanRequest;
    private LiveInfoRequest liveInfoRequest;
    private PassRedRequest passRedRequest;
    private OpenAnswerRedRequest openAnswerRedRequest; //答题详情红包
    private UserUpgradeRequest upgradeRequest;         //用户升级
    private GuideRequest guideRequest;
    /**
     * The guide callback reads this at reply time rather than capturing it per call, so if two
     * requests overlap, both replies are judged by the later type.
     */
    private String guideType; //最近一次引导请求的类型

    /**
     * 等级延迟处理
     */
    public boolean levelDelayPending;
    /**
     * Follows the same pattern as guideType: the upgrade callback stamps each reply with whatever
     * type was requested last.
     */
    private String upType;

    /**
     * Null until onSuccess receives a result; showDone and showAnswerResult pass it on as it
     * stands.
     */
    private AnswerResultBean answerResult;//答题结果
    /**
     * This class only ever clears it, in onSuccess.
     */
    public boolean answerLoading;//是否正在请求答题结果
    /**
     * When true, showDone still shows the done view but skips showAnswerResult.
     */
    public boolean showedRedGuide = false;

    public boolean flagShown = false;
    public boolean flagOpened = false;

    /**
     * Set by showAnswerResult instead of binding the result when the new-user red packet
     * qualifies; this class never clears it.
     */
    public boolean pendingRed = false;

    /**
     * userId is read before the views and helpers are built, and each view and helper receives
     * this presenter.
     */
    public AnswerPresenter(Activity activity, Fragment fragment, AnswerViewCallback answerViewCallback) {
        this.fragment = fragment;
        userId = UserSession.getInstance().getUserId();
        answerView = new AnswerView(activity, this, answerViewCallback);
        answerPageView = new AnswerPageView(activity, this, answerViewCallback);
        speakHelper = new SpeakHelper(this);
        recordHelper = new AnswerRecordHelper(this);
    }

    /**
     * Returns early once KEY_ANSWER_GUIDE_2 is stored as true, which requestGuide does whenever a
     * reply does not call for the guide; from then on the guide stays hidden. Otherwise it shows
     * the guide and posts GuideEvent(true).
     */
    public void showGuideIfNeeded() {
        if (AdPreferences.getBoolean("KEY_ANSWER_GUIDE_2", false)) {
            return;
        }
        if (answerView != null) {
            answerView.showGuide();
            EventBus.getDefault().post(new GuideEvent(true));
        }
    }

    public void loadLiveBean() {
        if (liveBeanRequest == null) {
            liveBeanRequest = new LiveBeanRequest(new ResultCallback<LiveBean>() {

                @Override
                public void onSuccess(LiveBean result, int statusCode) {
                    if (answerPageView != null) answerPageView.showLive(result);
                    // Each successful lives load also turns speaking on, storing
                    // KEY_OPEN_ANSWER_SPEAK as true.
                    openSpeak();
                }

                @Override
                public void onError(String errMsg, int status) {
                    AnswerPresenter.this.onError(errMsg, status);
                }

            });
        }
        liveBeanRequest.request(userId);
    }

    public void loadLiveInfo() {
        if (liveInfoRequest == null) {
            liveInfoRequest = new LiveInfoRequest(new ResultCallback<LiveInfoBean>() {

                @Override
                public void onSuccess(LiveInfoBean result, int statusCode) {
                    if (answerPageView != null) answerPageView.setLiveInfo(result);
                }

                @Override
                public void onError(String errMsg, int status) {
                    // Unlike most loaders here, a failure only shows a toast and leaves the views
                    // untouched.
                    ToastHelper.showToast(errMsg);
                }

            });
        }
        liveInfoRequest.request();
    }

    public void loadRedList() {
        if (redListRequest == null) {
            redListRequest = new RedListRequest(new ResultCallback<RedListBean>() {

                @Override
                public void onSuccess(RedListBean result, int statusCode) {
                    if (answerPageView != null) {
                        // Only the list part of the reply reaches the page view.
                        answerPageView.setRedList(result.getList());
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    AnswerPresenter.this.onError(errMsg, status);
                }

            });
        }
        redListRequest.request(userId);

    }

    /**
     * One reply feeds both views, the answer view first; failures are only logged, so the screen
     * keeps its previous page data.
     */
    public void loadAnswerPage() {
        if (answerPageRequest == null) {
            answerPageRequest = new AnswerPageRequest(new ResultCallback<AnswerPageBean>() {

                @Override
                public void onSuccess(AnswerPageBean bean, int statusCode) {
                    if (answerView != null) {
                        answerView.setPageData(bean);
                    }
                    if (answerPageView != null) {
                        answerPageView.bindPage(bean);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    AdLogger.e("AnswerPresenter", "status==" + status + ",errMsg==" + errMsg);
                }

            });
        }
        answerPageRequest.request(userId);
    }

    /**
     * Handles the submitted answer's result: it stores the result, clears answerLoading and saves
     * both upgrade counts to preferences before either view is updated. A null bean throws
     * NullPointerException at the first getter.
     */
    @Override
    public void onSuccess(AnswerResultBean bean, int statusCode) {
        answerResult = bean;
        answerLoading = false;
        int withdrawalUpgrade = answerResult.getWithdrawal_upgrade();
        int normalUpgrade = answerResult.getNormal_upgrade();
        AdPreferences.putInt("KEY_WITHDRAWAL_UPGRADE", withdrawalUpgrade);
        AdPreferences.putInt("KEY_NORMAL_UPGRADE", normalUpgrade);
        if (answerPageView != null) {
            answerPageView.setResult(bean);
        }
        if (answerView != null) {
            answerView.setAnswerResult(bean);
        }
    }

    public AnswerView getAnswerView() {
        return answerView;
    }

    public void openAnswerRed(String answerId, String type) {
        AdLogger.d("AnswerPresenter", "---openAnswerRed---");
        if (openAnswerRedRequest == null) {
            openAnswerRedRequest = new OpenAnswerRedRequest(new ResultCallback<RedPackageBean>() {

                @Override
                public void onSuccess(RedPackageBean result, int statusCode) {
                    // A page reload is requested first and the opened packet is shown at once; the
                    // reload's reply arrives later through loadAnswerPage's callback.
                    loadAnswerPage();
                    if (answerPageView != null) answerPageView.showOpenRed(result);
                }

                @Override
                public void onError(String errMsg, int status) {
                    AnswerPresenter.this.onError(errMsg, status);
                }

            });
        }
        openAnswerRedRequest.request(userId, answerId, type);

    }

    public void requestUpgrade(String answerId, final String type) {
        // Stored before the request so that the callback, which is bound only once, can attach the
        // type to the reply.
        upType = type;
        if (upgradeRequest == null) {
            upgradeRequest = new UserUpgradeRequest(new ResultCallback<UserUpgradeBean>() {

                @Override
                public void onSuccess(UserUpgradeBean result, int statusCode) {
                    result.setUp_type(upType);
                    if (answerPageView != null) answerPageView.showUpgrade(result);
                }

                @Override
                public void onError(String errMsg, int status) {
                    // Failures go to the page view's own upgrade error display, not to onError.
                    if (answerPageView != null) answerPageView.showUpgradeError(errMsg);
                }

            });
        }
        upgradeRequest.request(answerId, type);
    }

    public View getAnswerRoot() {
        return answerView != null ? answerView.getView() : null;
    }

    public View getPageView() {
        return answerPageView != null ? answerPageView.getRootView() : null;
    }

    /**
     * The third request argument is always the fixed string "0"; both success and failure go only
     * to the answer view.
     */
    public void submitAnswer(String answerId, String result) {
        if (answerSubmitRequest == null) {
            answerSubmitRequest = new AnswerSubmitRequest(new ResultCallback<Object>() {

                @Override
                public void onSuccess(Object result, int statusCode) {
                    if (answerView != null) {
                        answerView.onRequestSuccess();
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    if (answerView != null) {
                        answerView.showError(status, errMsg);
                    }
                }

            });
        }
        answerSubmitRequest.request(answerId, result, "0");
    }

    public void requestRedPackage(final String questionNum, final boolean showRed) {
        // A new request is built on each call so the callback sees this call's questionNum and
        // showRed; the earlier request object is dropped from the field.
        redPackageRequest = new RedPackageRequest(new ResultCallback<RedPackageBean>() {

            @Override
            public void onSuccess(RedPackageBean result, int statusCode) {
                if (answerView != null) {
                    // The call's question number is written into the reply, the dialog is
                    // dismissed, and the packet is shown with the second flag true.
                    result.setQuestion_num(questionNum);
                    ((AnswerIdiomFragment) fragment).dismissRedPacketDialog();
                    answerView.showRedPacket(result, true, showRed);
                }
            }

            @Override
            public void onError(String errMsg, int status) {
                // On failure the answer is marked as done and successful, which ends loading and
                // may run showAnswerResult; the error itself is only logged.
                showDone(true, true);
                AdLogger.e("AnswerPresenter", "status==" + status + ",errMsg==" + errMsg);
            }

        });
        redPackageRequest.request(userId, questionNum);
    }

    /**
     * 答题通过红包
     */
    public void requestPassRed(final String answerId, final String questionNum,final boolean showLottery,final String ch) {
        AdLogger.d("AnswerPresenter","---requestPassRed---");
        // Rebuilt on each call like requestRedPackage, with ch sent in the request. The reply is
        // shown with the second flag false and showLottery as the third, and a failure marks the
        // answer done before it reaches onError.
        passRedRequest = new PassRedRequest(new ResultCallback<RedPackageBean>(){

            @Override
            public void onSuccess(RedPackageBean result, int statusCode) {
                if (answerView != null ) {
                    result.setQuestion_num(questionNum);
                    ((AnswerIdiomFragment)fragment).dismissRedPacketDialog();
                    answerView.showRedPacket(result,false,showLottery);
                }
            }

            @Override
            public void onError(String errMsg, int status) {
                showDone(true, true);
                AnswerPresenter.this.onError(errMsg,status);
            }
        });
        passRedRequest.request(userId,answerId,ch);
    }

    public void requestGuide(String type){
        if (guideRequest == null) {
            guideRequest = new GuideRequest(new ResultCallback<GuideBean>(){

                @Override
                public void onSuccess(GuideBean result, int statusCode) {
                    // The guide is shown only when the server reports is_guide 0 and the latest
                    // request type is "get". Any other type or is_guide value stores the
                    // never-show flag and posts GuideEvent(false); for example, type "get" with
                    // is_guide 1 takes the else branch.
                    if(result.getIs_guide() == 0 && TextUtils.equals("get",guideType) ){
                        if (answerView != null ) {
                            answerView.showGuide();
                            EventBus.getDefault().post(new GuideEvent(true));
                        }
                    }else{
                        AdPreferences.putBoolean("KEY_ANSWER_GUIDE_2", true);//再也不显示引导了
                        EventBus.getDefault().post(new GuideEvent(false));
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    AdLogger.e("AnswerPresenter","status=="+status+",errMsg=="+errMsg);
                    // A failure does not store the flag, so the guide can be requested again
                    // later.
                    EventBus.getDefault().post(new GuideEvent(false));
                }
            });
        }
        // Set after the lazy creation but before sending, so the callback sees this call's type;
        // the third argument is fixed at "2".
        guideType = type;
        guideRequest.request(userId, type,"2");

    }

    public void requestWinningProbability() {

        AdLogger.d("AnswerPresenter", "---requestPassRed---");
        if (winningProbabilityRequest == null) {
            winningProbabilityRequest = new WinningProbabilityRequest(new ResultCallback<WinningProbabilityBean>() {

                @Override
                public void onSuccess(WinningProbabilityBean result, int statusCode) {
                    if (answerView != null) {
                        answerView.setWinningProbability(result);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    // Failures are only logged, so the answer view keeps its previous probability.
                    Log.e("ActivityTaskHelper", "handleFragment null");
                }

            });
        }
        winningProbabilityRequest.request(userId);
    }

    public void record(String answerId, String detailAnswerIndex) {
        if (recordHelper != null) {
            recordHelper.record(userId, answerId, detailAnswerIndex);
        }
    }

    /**
     * True only when all of these hold: user data exists, isNew is 1, money parses above 0, a
     * result is stored, its news_red_scene is 2, isNo_take_newer_red() is false, and
     * news_red_question_after equals user_question_num. For example, question_after 5 with
     * user_question_num 5 passes, while 4 or 6 fails.
     */
    public boolean canShowNewUserRed() {
        AppConfigBean.UserDataBean userData = AdSwitchConfig.getConfig().getUserData();
        // With no user data, money counts as 0; a money string that Float.parseFloat cannot read
        // throws NumberFormatException, and a null one throws NullPointerException.
        float fMoney = userData != null ? Float.parseFloat(userData.getMoney()) : 0f;

        // This runs only for logging when both inputs exist and does not affect the result.
        if (answerResult != null && userData != null) {
            AdLogger.d(TAG, "is_new=" + userData.getIsNew() + "  fMoney=" + fMoney + "  red_scene="
                    + answerResult.getNews_red_scene() + "  red_question_after=" + answerResult.getNews_red_question_after()
                    + "  user_question_num=" + answerResult.getUser_question_num());
        }
        return userData != null && userData.getIsNew() == 1 && fMoney > 0 && answerResult != null
                && answerResult.getNews_red_scene() == 2 && !answerResult.isNo_take_newer_red()
                && answerResult.getNews_red_question_after() == answerResult.getUser_question_num();
    }

    public void showAnswerResult() {
        // When the new-user red qualifies, nothing is bound: pendingRed is set and the method
        // returns before refresh.
        if (canShowNewUserRed()) {
            pendingRed = true;
            return;
        }
        // answerPageView.isFinished decides the flag passed to bindResult: true while unfinished,
        // false once finished.
        if (!answerPageView.isFinished(answerResult)) {
            answerPageView.bindResult(answerResult,true);
        } else {
            answerPageView.bindResult(answerResult,false);
            // Only the finished path reads KEY_SHOW_LEVEL_DELAY; when it is set, levelDelayPending
            // becomes true and is not cleared here.
            if (AdPreferences.getBoolean("KEY_SHOW_LEVEL_DELAY", false)) {
                levelDelayPending = true;
            }
        }
        answerPageView.refresh();
    }

    /**
     * openSpeak and closeSpeak differ only in the value stored under KEY_OPEN_ANSWER_SPEAK; both
     * then call speak with the same user id.
     */
    public void openSpeak() {
        AdPreferences.putBoolean("KEY_OPEN_ANSWER_SPEAK", true);
        if (speakHelper != null) {
            speakHelper.speak(userId);
        }
    }

    public void closeSpeak() {
        AdPreferences.putBoolean("KEY_OPEN_ANSWER_SPEAK", false);
        if (speakHelper != null) {
            speakHelper.speak(userId);
        }
    }

    public void showDone(boolean done, boolean success) {
        // The loading state shows while not done.
        if (answerView != null) answerView.setLoading(!done);
        if (answerPageView != null) {
            answerPageView.showDone(done, success);
            // Only when done does the done view get the stored result, which may still be null;
            // showAnswerResult then runs unless showedRedGuide is set.
            if (done) {
                AdLogger.d("Answer-", "---->showDoneView()");
                answerPageView.showDoneView(answerResult);
                if (!showedRedGuide) {
                    showAnswerResult();
                }
            }
        }
    }

    public void reloadPage() {
        // The reload is requested first, then the answer view resets without waiting for the
        // reply.
        loadAnswerPage();
        if (answerView != null) answerView.reset();
    }

    public void showPageError(String errMsg, int status) {
        answerPageView.showPageError(errMsg, status);
    }

    public void showQuestionIdiom(QuestionIdiomBean questionIdiomBean) {
        // The IS_SHOW_CP_AD_ANSWER preference is cleared each time a question is shown, before
        // either view updates.
        AdPreferences.putBoolean("IS_SHOW_CP_AD_ANSWER",false);
        if (answerView != null) {
            answerView.showQuestionIdiom(questionIdiomBean);
        }
        if (answerPageView != null) {
            answerPageView.showQuestion(questionIdiomBean);
        }
    }


    public void saveState(Bundle bundle) {
        // Both views write into the same bundle, the answer view first.
        if (answerView != null) {
            answerView.saveState(bundle);
        }
        if (answerPageView != null) {
            answerPageView.saveState(bundle);
        }
    }

    /**
     * Pause, resume and hide each forward to both views in the same order, answer view first.
     */
    public void onPause() {
        if (answerView != null) {
            answerView.pause();
        }
        if (answerPageView != null) {
            answerPageView.pause();
        }
    }

    public void onResume() {
        if (answerView != null) {
            answerView.resume();
        }
        if (answerPageView != null) {
            answerPageView.resume();
        }
    }

    public void onHide() {
        if (answerView != null) {
            answerView.hide();
        }
        if (answerPageView != null) {
            answerPageView.hide();
        }
    }

    /**
     * A life for the add-life video: the server grants it, then the lives are loaded again.
     */
    public void takeLife(String ecpm) {
        // No request object is kept; each call builds one, and on success the lives are reloaded,
        // which also turns speaking on.
        new TakeLifeRequest(new ResultCallback<TakeEnergyBean>() {

            @Override
            public void onSuccess(TakeEnergyBean result, int statusCode) {
                loadLiveBean();
            }

            @Override
            public void onError(String errMsg, int status) {
                ToastHelper.showToast(errMsg);
            }

        }).request(ecpm);
    }

    /** Tells the server which ad opened an answer-detail packet. */
    public void reportAnswerRedAd(String adKey, String ecpm) {
        // The ad key goes under "a" and ecpm under "b"; the reply and any error are discarded.
        Map<String, Object> params = new HashMap<>();
        params.put("event", "answerRedAd");
        params.put("a", adKey);
        params.put("b", ecpm);
        NetworkClient.request("report", params, Object.class, this.<Object>ignored());
    }

    /**
     * Returns a fresh callback that ignores both success and error, so failures are silent.
     */
    private <T> ResultCallback<T> ignored() {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T result, int statusCode) {
            }

            @Override
            public void onError(String errMsg, int status) {
            }
        };
    }

    /** The page is gone: the answer view stops listening. */
    public void onDestroyPresenter() {
        if (answerView != null) {
            answerView.destroy();
        }
    }

    /**
     * Shared failure path for the lives, red-list, open-red and pass-red requests; it shows the
     * status and message on the answer view.
     */
    @Override
    public void onError(String errMsg, int status) {
        if (answerView != null) {
            answerView.showError(status, errMsg);
        }
    }

}
