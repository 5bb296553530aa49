package com.garrilix.common.helper.txauth

import android.app.Activity
import android.text.TextUtils
import unnamed.AdPreferences
import unnamed.UserSession

/**
 * Drives the phone auth page: asks the server for an SMS code for the phone, then checks the code
 * the user typed. The page hears back through onCodeSent, onAuthSuccess and onAuthFailed.
 */
class MessageAuthPresenter(activity: Activity?, private val view: MessageAuthFragment) {
    private val smsCodeCallback = SmsCodeCallback(this)

    fun sendSmsCode(phone: String) {
        if (TextUtils.isEmpty(phone)) {
            view.showToast("请输入手机号")
            return
        }
        view.showProgress("获取验证码中...", false)
        smsCodeCallback.requestSmsCode(UserSession.getInstance().token, phone)
    }

    fun auth(phone: String, code: String) {
        if (!AdPreferences.getBoolean("KEY_MOBILE_AUTH_AGREE", false)) {
            view.showToast("请先阅读并同意用户协议和隐私政策")
            return
        }
        view.showProgress("认证中...", false)
        smsCodeCallback.verifySmsCode(UserSession.getInstance().token, phone, code)
    }

    fun onSmsCodeSuccess() = view.onCodeSent()

    fun onSmsCodeFailed(message: String?) = view.onAuthFailed(message)

    fun onAuthSuccess() = view.onAuthSuccess()

    fun onAuthFailed(message: String?) = view.onAuthFailed(message)
}
