/*
 * Phone-number and SMS-code authentication screen. It sends the entered values to
 * MessageAuthPresenter, and the presenter reports back through the public callbacks onCodeSent,
 * onAuthSuccess, onAuthFailed, showToast and showProgress. Clicks pass through the shared aspect
 * before reaching the static handleClick. After a code is sent, a self-rescheduling one-second
 * countdown in countdownSeconds blocks new code requests until it reaches -1. The screen finishes
 * after posting an AuthResultEvent: with success after authentication, or with failure when the
 * back button is pressed. Both events carry the position taken from the arguments.
 */
package com.garrilix.common.helper.txauth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.R;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.event.AuthResultEvent;
import com.garrilix.common.event.AdPosition;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.web.WebViewActivity;
import com.garrilix.common.widget.CustomProgressdialog;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import unnamed.AspectRunner;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NetworkUtil;
import unnamed.AdPreferences;
import unnamed.ThreadUtil;

public class MessageAuthFragment extends BaseFragment implements View.OnClickListener, TextWatcher {

    private EditText phoneEt;
    private EditText codeEt;
    private TextView captchaTv;
    private TextView authBtn;
    private ImageView ivAgree;
    /**
     * Created in initViews with this fragment as its view, so presenter callbacks land on the
     * public methods below.
     */
    private MessageAuthPresenter presenter;
    private TextView protocolTv;
    private Activity activity;
    private CustomProgressdialog progressDialog;
    /**
     * Seconds left before another code may be requested. -1 ends the countdown and allows a
     * request.
     */
    private int countdownSeconds = -1;
    /**
     * Read from the arguments, or AdPosition.DEFAULT when they are present but lack the key. It is
     * echoed unchanged in every AuthResultEvent this fragment posts.
     */
    private int position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is captured here because the click handler, the presenter and the link
        // spans all use this field instead of calling getActivity again.
        activity = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", AdPosition.DEFAULT);
        }
        View view = inflater.inflate(R.layout.message_auth, container, false);
        initImmersionBar();
        initViews(view);
        return view;
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Called by the presenter. It drops the progress dialog and shows the server message, or a
     * generic retry text when the message is null or empty.
     */
    public void onAuthFailed(String message) {
        if (isActivityGone()) {
            return;
        }
        dismissProgress();
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        } else {
            showToast("请稍后再试！");
        }
    }

    private void initViews(View view) {
        ivAgree = view.findViewById(R.id.btn_agree);
        authBtn = view.findViewById(R.id.btn_auth);
        phoneEt = view.findViewById(R.id.inputNumberEt);
        captchaTv = view.findViewById(R.id.getCaptchaTv);
        codeEt = view.findViewById(R.id.inputCodeEt);
        protocolTv = view.findViewById(R.id.protocolTv);

        view.findViewById(R.id.rl_back).setOnClickListener(this);
        ivAgree.setOnClickListener(this);
        authBtn.setOnClickListener(this);
        captchaTv.setOnClickListener(this);
        phoneEt.addTextChangedListener(this);
        codeEt.addTextChangedListener(this);

        // The presenter gets the host activity and this fragment, so onCreateView must run before
        // any click can reach handleClick through presenter.
        presenter = new MessageAuthPresenter(activity, this);

        //用户协议和隐私政策
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        String agreeTips = "已阅读并同意用户协议和隐私政策";
        spannable.append(agreeTips);
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUserAgreement();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(activity.getColor(R.color.mainColor));//设置文字颜色
                ds.setUnderlineText(false);//设置无下划线
            }
        };

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openPrivacyPolicy();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(activity.getColor(R.color.mainColor));//设置文字颜色
                ds.setUnderlineText(false);//设置无下划线
            }
        };

        // The offsets index into agreeTips: characters 6 to 9 are the user-agreement words and 11
        // to 14 the privacy-policy words, with the ends exclusive. Editing the text means moving
        // these offsets.
        spannable.setSpan(userAgreementSpan, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacyPolicySpan, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not send touches to the ClickableSpans.
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance());//使链接可点击
        protocolTv.setText(spannable);
        protocolTv.setHighlightColor(Color.parseColor("#00000000"));//设置链接背景颜色为透明
    }

    public void onCodeSent() {
        if (isActivityGone()) {
            return;
        }
        dismissProgress();
        showToast("获取验证码成功！");
        // The label shows 60 at once and the value drops to 59 before the first tick. The ticks
        // then show 59 down to 0 one second apart, and the one after 0 leaves -1. About 60 seconds
        // after sending, the label resets and a new request is accepted.
        countdownSeconds = 60;
        captchaTv.setTextColor(Color.parseColor("#999999"));
        captchaTv.setText("重新获取" + countdownSeconds + "s");
        countdownSeconds--;
        startCountdown();
    }

    @Override
    public void onClick(View v) {
        // The array order (fragment, view, join point) must match the casts in
        // MessageAuthFragmentClickCall.run, because the advice reaches handleClick only through
        // that closure.
        AroundClosure clsBase = new MessageAuthFragmentClickCall(new Object[]{this, v, Factory.makeJP(staticPart, this, this, v)});
        AspectRunner.aspectOf().aroundOnClick(clsBase.linkClosureAndJoinPoint(69648));
    }

    /**
     * Static so the closure can call it with the fragment passed in, and all fields are read
     * through fragment.
     */
    static final void handleClick(MessageAuthFragment fragment, View view, JoinPoint ajPoint) {
        int viewId = view.getId();
        if (viewId == R.id.btn_auth) {
            if (fragment.presenter != null) {
                // The phone and code are trimmed before sending, although the button is enabled by
                // the untrimmed lengths in afterTextChanged.
                fragment.presenter.auth(fragment.phoneEt.getText().toString().trim(), fragment.codeEt.getText().toString().trim());
            }
        } else if (viewId == R.id.getCaptchaTv) {
            // Ignored until the countdown has reset to -1, so no new code can be requested
            // mid-countdown.
            if (fragment.presenter != null && fragment.countdownSeconds < 0) {
                fragment.presenter.sendSmsCode(fragment.phoneEt.getText().toString().trim());
            }
        } else if (viewId == R.id.btn_agree) {
            // Each tap flips the stored agreement flag and swaps the icon to match. The flag lives
            // in AdPreferences, so it outlives this screen.
            if (AdPreferences.INSTANCE.getBoolean("KEY_MOBILE_AUTH_AGREE", false)) {
                fragment.ivAgree.setBackgroundResource(R.mipmap.icon_unselect);
                AdPreferences.INSTANCE.putBoolean("KEY_MOBILE_AUTH_AGREE", false);
            } else {
                fragment.ivAgree.setBackgroundResource(R.mipmap.icon_select);
                AdPreferences.INSTANCE.putBoolean("KEY_MOBILE_AUTH_AGREE", true);
            }
        } else if (viewId == R.id.rl_back) {
            // The back button reports failure with the same position before closing, so listeners
            // always get a result event for this screen.
            EventBus.getDefault().post(new AuthResultEvent(false, fragment.position));
            if (fragment.activity != null) {
                fragment.activity.finish();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so the button re-evaluates whichever field changed.
        // Spaces count as content here.
        authBtn.setEnabled(phoneEt.length() > 0 && codeEt.length() > 0);
    }

    private boolean isActivityGone() {
        // Every presenter callback and link opener checks this first, so a late network reply
        // after the screen closes touches no views and shows no dialogs.
        return activity == null || activity.isFinishing() || activity.isDestroyed() || !isAdded() || isDetached();
    }

    private void openPrivacyPolicy() {
        if (isActivityGone()) {
            return;
        }
        String mPrivacyUrl = "https://docs.example/xieyi/yinsi/index.html?id=546";//隐私协议
        if (TextUtils.isEmpty(mPrivacyUrl)) {
            return;
        }
        // WebViewActivity receives the page address, a title, the "Login" task tag and a flag that
        // hides its close control.
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", mPrivacyUrl);
        bundle.putString("Title", "隐私协议");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    private void openUserAgreement() {
        if (isActivityGone()) {
            return;
        }
        String mUserAgreementUrl = "https://docs.example/xieyi/sdyonghu/index.html?id=546";//用户协议
        if (TextUtils.isEmpty(mUserAgreementUrl)) {
            return;
        }
        // Uses the same bundle keys as openPrivacyPolicy, with the user-agreement address and
        // title.
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", mUserAgreementUrl);
        bundle.putString("Title", "用户协议");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    private void startCountdown() {
        // Each call either schedules one more tick or, once the value is negative, restores the
        // normal colour and label. The chain stops early if isFragmentGone reports true when a
        // tick fires.
        if (countdownSeconds >= 0) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFragmentGone()) {
                        return;
                    }
                    // The current value is shown before decrementing, so the last visible number
                    // is 0 and the next call takes the reset branch.
                    captchaTv.setText("重新获取" + countdownSeconds + "s");
                    countdownSeconds--;
                    startCountdown();
                }
            }, 1000L);
        } else {
            captchaTv.setTextColor(Color.parseColor("#2B8DFB"));
            captchaTv.setText("获取验证码");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showToast(String message) {
        if (isActivityGone()) {
            return;
        }
        ToastHelper.showToast(message);
    }

    public void showProgress(String message, boolean cancelable) {
        if (isActivityGone()) {
            return;
        }
        // With no network the dialog is not shown at all. A toast explains why, and the request
        // that follows proceeds without a spinner.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastHelper.showToast("请检查您的网络连接");
            return;
        }
        // The dialog is built once and reused. The cancelable argument therefore applies only on
        // the first call, and later calls change only the message.
        if (progressDialog == null) {
            progressDialog = new CustomProgressdialog(activity, "加载中...", true, true);
            progressDialog.setCanceledOnTouchOutside(cancelable);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }

        if (message != null) {
            progressDialog.setMessage(message);
        }
        // Checked again right before show, so a dialog is never attached to an activity that
        // started finishing while the dialog was being set up.
        if (isActivityGone()) {
            return;
        }
        if (! progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.barColor("#ffffff");
        immersionBar.keyboardEnable(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    /*关闭加载中progressbar*/
    private void dismissProgress() {
        // Safe to call when no dialog was ever created or it is already hidden. Every result
        // callback calls it before giving feedback.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void onAuthSuccess() {
        //认证成功
        if (isActivityGone()) {
            return;
        }
        dismissProgress();
        showToast("认证成功！");
        // The success event is posted before finish so listeners learn the outcome for this
        // position even as the screen closes.
        EventBus.getDefault().post(new AuthResultEvent(true, position));
        activity.finish();
    }

    //AspectJ 编译
    private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("MessageAuthFragment.java", MessageAuthFragment.class);
        // Runs once at class load and describes onClick, so makeJP can build a join point for each
        // click.
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrilix.common.helper.txauth.MessageAuthFragment","android.view.View","v","", "void"), 131);
    }
}
