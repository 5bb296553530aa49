package unnamed

import com.garrilix.common.bean.WechatBean

/** How binding WeChat ended. */
interface WxBindCallback {
    fun onWxBound(wechatInfo: WechatBean?)

    fun onBindFailed(msg: String)
}
