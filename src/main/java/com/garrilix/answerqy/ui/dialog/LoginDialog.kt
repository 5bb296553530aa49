/*
 * Offers WeChat sign-in. The confirm button starts SignIn.weChat and sends its code in the bindWx
 * request. A success shows a toast, posts RefreshAnswerHomeEvent(true) and then calls onLoggedIn.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.garrilix.common.event.RefreshAnswerHomeEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import org.greenrobot.eventbus.EventBus
import standin.SignIn
import unnamed.ResultCallback

/** Signs in with WeChat, which binds it to the user; then onLoggedIn. */
@SuppressLint("ViewConstructor")
class LoginDialog(private val activity: Activity, private val onLoggedIn: () -> Unit) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "登录领现金"
        tvMessage.text = "登录后奖励可直接提现到微信"
        btnConfirm.text = "微信一键登录"
    }

    /**
     * HomeActionPopup dismisses the popup before this runs, so a failed bind leaves the popup
     * closed.
     */
    override fun onConfirm() = SignIn.weChat(activity) { code ->
        NetworkClient.request("bindWx", mapOf("code" to code), Any::class.java, object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?, status: Int) {
                ToastHelper.showToast("登录成功")
                EventBus.getDefault().post(RefreshAnswerHomeEvent(true))
                onLoggedIn()
            }

            // On error only the message is shown as a toast; onLoggedIn is not called.
            override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
        })
    }
}
