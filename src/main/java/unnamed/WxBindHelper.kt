package unnamed

import android.app.Activity
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.event.WxBindEvent
import com.garrilix.common.network.NetworkClient
import org.greenrobot.eventbus.EventBus
import standin.SignIn

/**
 * Binds the user's WeChat account: WeChat sign-in hands back a code for the screen that asked
 * (as a WxBindEvent), and that screen has the server bind the account with it.
 */
class WxBindHelper(private val activity: Activity, private val callback: WxBindCallback) {
    /** 0 once the last bind went through, 1 when it failed, -1 before any. */
    var status = -1
        private set

    fun startBind(targetName: String) {
        SignIn.weChat(activity) { code -> EventBus.getDefault().post(WxBindEvent(code, targetName)) }
    }

    fun bindWithCode(code: String) {
        NetworkClient.request("bindWx", mapOf("code" to code), WechatBean::class.java, object : ResultCallback<WechatBean?> {
            override fun onSuccess(result: WechatBean?, status: Int) {
                this@WxBindHelper.status = 0
                callback.onWxBound(result)
            }

            override fun onError(msg: String?, status: Int) {
                this@WxBindHelper.status = 1
                callback.onBindFailed(msg ?: "")
            }
        })
    }
}
