/*
 * Stand-in for the NetEase captcha SDK (com.netease.nis.captcha), which is not served here: the
 * captcha passes at once. validate() reports it ready, then validated with a fresh token, then
 * closed after success, each posted on the main thread.
 */
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Captcha {
    public enum CloseType {
        USER_CLOSE,
        VERIFY_SUCCESS_CLOSE,
        TIP_CLOSE
    }

    private static final Captcha INSTANCE = new Captcha();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaListener listener = configuration == null ? null : configuration.listener;
        if (listener == null) return;
        String token = UUID.randomUUID().toString();
        handler.post(listener::onReady);
        handler.post(() -> listener.onValidate("true", token, "验证成功"));
        handler.post(() -> listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE));
    }

    public void destroy() {
        configuration = null;
    }
}
