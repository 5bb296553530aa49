/* Stand-in for the NetEase captcha SDK (com.netease.nis.captcha), which is not served here. */
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String msg);
}
