/*
 * Wraps each withdraw-flow call in one NetworkClient.request. Each call names the endpoint, a
 * parameter map and the bean class the answer is read into, and the given ApiCallback receives the
 * answer. Both withdrawal paths build their map through withdrawParams, so they send the same
 * keys. Instances hold no state.
 */
package unnamed

import com.common.withdraw.bean.WithdrawResult
import com.common.withdraw.bean.YiDunVerifyErrorBean
import com.common.withdraw.bean.YiDunVerifyModel
import com.garrilix.common.network.NetworkClient

/** The withdraw flow's requests to the server. */
class WithdrawRequest private constructor() {

    /**
     * withdrawId may be null; it goes into the parameter map as null.
     */
    fun withdrawRaw(withdrawId: String?, money: String, prepay: String, type: String, payType: String, callback: ApiCallback<WithdrawResult>) =
        NetworkClient.request("withdraw", withdrawParams(withdrawId, money, prepay, type, payType), WithdrawResult::class.java, callback)

    /** The same withdrawal through the server's older path. */
    fun withdrawOld(withdrawId: String?, money: String, prepay: String, type: String, payType: String, callback: ApiCallback<WithdrawResult>) =
        NetworkClient.request("withdrawOld", withdrawParams(withdrawId, money, prepay, type, payType), WithdrawResult::class.java, callback)

    /**
     * Sends the captcha's validate result together with the captcha id it belongs to.
     */
    fun verifyCaptcha(validate: String, captchaId: String, callback: ApiCallback<YiDunVerifyModel.Result>) =
        NetworkClient.request("verifyCaptcha", mapOf("validate" to validate, "captcha_id" to captchaId), YiDunVerifyModel.Result::class.java, callback)

    /**
     * sessionToken, token and opToken are sent under the keys session, token and op_token.
     */
    fun verifyPhone(sessionToken: String, token: String, opToken: String, callback: ApiCallback<Any>) =
        NetworkClient.request("verifyPhone", mapOf("session" to sessionToken, "token" to token, "op_token" to opToken), Any::class.java, callback)

    /**
     * Takes no parameters; the answer is read into YiDunVerifyErrorBean.Result.
     */
    fun reportYiDunVerifyError(callback: ApiCallback<YiDunVerifyErrorBean.Result>) =
        NetworkClient.request("reportCaptchaError", emptyMap(), YiDunVerifyErrorBean.Result::class.java, callback)

    companion object {
        /** A request made for owner (a view model). */
        fun create(owner: Any): WithdrawRequest = WithdrawRequest()

        // Maps each argument to its snake_case key; for example, payType "2" is sent as pay_type=2
        // and prepay as prepay.
        fun withdrawParams(withdrawId: String?, money: String, prepay: String, type: String, payType: String) =
            mapOf("withdraw_id" to withdrawId, "money" to money, "prepay" to prepay, "type" to type, "pay_type" to payType)
    }
}
