/*
 * Runs a withdrawal as a chain of steps over one shared WithdrawInfoBean: confirm the chosen pay
 * type is bound, pass the YiDunAuthUtil auth check, send the prepay request, then clear captcha
 * and phone verification, then send the formal withdraw request. Entry goes through
 * verifyAndWithdraw, verifyAndWithdrawNew or verifyAndWithdrawBySelectType, and each one records
 * withdrawMode and sourceType. When a step finishes (a bind, a captcha, a phone check or the
 * prepay), its callback clears that step's flag on withdrawInfo and re-enters through the method
 * that matches withdrawMode, so later passes skip the finished steps. Steps that need the page are
 * raised through LiveData, and progress codes go to callback. init(activity) must run first,
 * because it creates the bind helpers, the activity references and the EventBus registration that
 * later steps rely on.
 */
package com.common.withdraw.tixian

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.bean.WithdrawResult
import com.common.withdraw.bean.YiDunVerifyErrorBean
import com.common.withdraw.bean.YiDunVerifyModel
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.event.AuthResultEvent
import com.garrilix.common.event.WxBindEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.MessageAuthActivity
import com.garrilix.common.network.NineLotteryRequest
import com.garrilix.common.network.RequestManagerFailKT
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.lang.ref.WeakReference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityUtil
import unnamed.AdLogger
import unnamed.ApiCallback
import unnamed.JsonUtil
import unnamed.UserSession
import unnamed.WithdrawRequest
import unnamed.WxBindCallback
import unnamed.WxBindHelper
import unnamed.ZfbBindCallback
import unnamed.ZfbBinder

/**
 * Base for withdraw page view models. Subclasses supply setLoadingVisible and may extend clear,
 * and the bind helpers report back to it through WxBindCallback and ZfbBindCallback.
 */
open class WithdrawBaseViewModel : BaseViewModel(), WxBindCallback, ZfbBindCallback {

    private val tag = "tianyu"

    /**
     * A strong reference, set in init and nulled in clear. The phone-auth fallback and the
     * pay-type dialog use it, while startWithdraw and the captcha builder read activityRef
     * instead.
     */
    var activity: Activity? = null
        private set

    private var activityRef: WeakReference<Activity>? = null

    /**
     * Created only in init. Before that, bindWx and bindWxWithCode do nothing because of the safe
     * calls.
     */
    private var wxBindHelper: WxBindHelper? = null

    /**
     * Created only in init alongside wxBindHelper. startAlipayBind does nothing while it is null.
     */
    private var zfbBinder: ZfbBinder? = null

    //选择方式
    val payTypeSelectLive = MutableLiveData<Int>()

    // 需要观看提现视频
    val bindRequiredLive = MutableLiveData<Boolean>()

    // 是否通过nine接口提现
    var useNineLottery = false

    var submitting = false

    /**
     * 是否需要手机号验证
     */
    val phoneRequiredLive = MutableLiveData<Boolean>()

    /**
     * 是否需要验证码的网易云盾验证
     */
    val captchaRequiredLive = MutableLiveData<Boolean>()

    /**
     * Set only when a request with prepay other than 1 succeeds, in withDraw, withDrawForOld or
     * withDrawForNineLottery.
     */
    val withdrawResultLive = MutableLiveData<WithdrawResult>()

    /**
     * The bean of the flow in progress. Each entry method replaces it, and step callbacks mutate
     * its flags (prepay, is_verify_captcha, is_verify_phone, bind_wx, bind_zfb) so that re-entry
     * skips completed steps.
     */
    var withdrawInfo: WithdrawInfoBean? = null
        private set

    // 当前提现的类型 是选择方式的提现还是直接点击
    private var withdrawMode = 0

    //当前提现的是哪个提现页面
    private var sourceType = 0

    /**
     * Built on the first startCaptcha call and reused for every later captcha in this view model.
     */
    private var captchaListener: CaptchaListener? = null

    // 验证码关闭时回调
    var closeCallback: CloseCallback? = null
        private set

    // 绑定成功后的支付方式
    private val payTypeLive = MutableLiveData<Int>()

    val showLoadingLive = MutableLiveData<Boolean>()

    /**
     * When true, verifyAndWithdrawBySelectType shows the pay-type dialog instead of continuing. A
     * choice in the dialog turns it off so the re-entry that follows proceeds.
     */
    private var payTypeDialogEnabled: Boolean = false

    val withdrawStepLive = MutableLiveData<Int>()

    /**
     * The order of checks decides the step sequence. For example, with prepay=1,
     * is_verify_captcha=true and is_verify_phone=true, the first pass sends the prepay request.
     * Its success sets prepay to 2 and re-enters, and that pass stops at captchaRequiredLive.
     * After the captcha, the next pass stops at phoneRequiredLive, and after the phone check the
     * formal request goes out with prepay 2.
     */
    private fun startWithdraw(withdrawInfo: WithdrawInfoBean) {
        // If init never ran or the activity has been collected, the whole flow silently stops
        // here.
        activityRef?.get()?.let { activity ->
            YiDunAuthUtil.instance.checkAuth(activity, {
            }, object : YiDunAuthUtil.AuthCallback {
                override fun onPass() {
                    // A prepay of 1 goes straight to the request, ahead of captcha and phone
                    // verification.
                    if (withdrawInfo.prepay == 1) {
                        if (useNineLottery) {
                            withDrawForNineLottery(withdrawInfo)
                        } else {
                            withDraw(withdrawInfo)
                        }
                        return
                    }
                    // 是否需要验证码
                    Log.e(tag, "is_verify_captcha:${withdrawInfo.is_verify_captcha}")
                    // Captcha is checked before phone. The flow pauses here and resumes from
                    // yiDunVerify once the captcha validates.
                    if (withdrawInfo.is_verify_captcha) {
                        captchaRequiredLive.value = true
                        return
                    }

                    // 判断是否需要手机号验证
                    Log.e(tag, "is_verify_phone:${withdrawInfo.is_verify_phone}")
                    // The flow pauses until retryWithdraw runs, either after the server phone
                    // check or after a successful AuthResultEvent.
                    if (withdrawInfo.is_verify_phone) {
                        phoneRequiredLive.value = true
                        return
                    }
                    if (useNineLottery) {
                        withDrawForNineLottery(withdrawInfo)
                    } else {
                        withDraw(withdrawInfo)
                    }
                }
            })
        }
    }

    /**
     * Both tokens must be non-empty to go to server verification. Otherwise the user is sent to
     * MessageAuthActivity instead.
     */
    fun yiDunVerifyPhone() {
        YiDunAuthUtil.instance.verifyPhone { token, opToken ->
            if (token.isNotEmpty() && opToken.isNotEmpty()) {
                verifyPhoneWithValue(token, opToken)
            } else {
                // The empty strings are not used by onVerifyPhoneFail.
                onVerifyPhoneFail("", "")
            }
        }

    }


    /**
     * 验证手机号回调方法
     */
    private fun verifyPhoneWithValue(token: String, opToken: String) {
        yiDunPhoneAuth(token, opToken)
    }

    /**
     *验证手机号失败跳转授权登录页面
     */
    private fun onVerifyPhoneFail(token: String, opToken: String) {
        Log.e(tag, "onVerifyPhoneFail---")
        // Nothing happens if the activity is not alive, so the flow stays paused.
        if (ActivityUtil.isAlive(activity)) {
            val intent = Intent(activity, MessageAuthActivity::class.java)
            intent.putExtra("position", 0)
            // Records this subclass's simple name so that onUserVerityEvent only resumes the view
            // model that started the auth.
            authPosition = this.javaClass.simpleName
            activity?.startActivity(intent)
        }
    }

    /**
     * Compared with javaClass.simpleName in onUserVerityEvent. An empty value never matches, since
     * a class name is not empty.
     */
    private var authPosition = ""

    /**
     * 验证手机号流程
     * 1,验证手机号返回失败，跳转手机号授权登录页面
     * 2,验证手机号返回成功，验证手机号
     * 2.1 验证通过，继续提现流程
     * 2.2 验证失败，提示重新验证
     */
    private fun yiDunPhoneAuth(token: String, opToken: String) {
        // 需要接口去验证是否相符，再判断下一步操作
        WithdrawRequest.create(this).verifyPhone(
            UserSession.getInstance().token,
            token,
            opToken,
            ApiCallback({ _ ->
                Log.e(tag, "验证成功---")
                // The server accepted the tokens, so the withdraw resumes with the phone step
                // cleared.
                retryWithdraw()
            }, { _ ->
                ToastHelper.showToast("验证失败，请重新验证!")
                // Progress code 0 is emitted on this failure, as on the other verification and
                // bind failures.
                callback.invoke(0, null)
            })
        )
    }

    /**
     *验证手机号通过之后 重新进行提现
     */
    private fun retryWithdraw() {

        // Does nothing when there is no bean. Clearing is_verify_phone first keeps startWithdraw
        // from raising phoneRequiredLive again, then code 8 is emitted and the entry matching
        // withdrawMode runs.
        withdrawInfo?.let {
            // 手机号已验证，避免重复验证
            it.is_verify_phone = false
            callback.invoke(8, null)
            if (withdrawMode == 0) {
                verifyAndWithdrawNew(
                    withdrawInfo,
                    sourceType
                )
            } else {
                verifyAndWithdrawBySelectType(withdrawInfo, sourceType)
            }
        }


    }

    /**
     * 用户完成验证码后校验
     */
    fun yiDunVerify(validate: String, captcha_id: String) {
        // The captcha counts as passed only when the reply is non-null and result is true. A false
        // or missing result is handled exactly like a request failure: loading off,
        // verifyFailedLive set, a toast and code 0.
        WithdrawRequest.create(this).verifyCaptcha(
            validate, captcha_id,
            ApiCallback({ result: YiDunVerifyModel.Result? ->
                if (result != null && result.result == true) {
                    if (withdrawInfo != null) {
                        // Clearing the flag lets the next startWithdraw pass move on to the phone
                        // check or the request. Code 7 is emitted before re-entry.
                        withdrawInfo?.is_verify_captcha = false
                        callback.invoke(7, null)
                        if (withdrawMode == 0) {
                            verifyAndWithdrawNew(withdrawInfo, sourceType)
                        } else {
                            verifyAndWithdrawBySelectType(withdrawInfo, sourceType)
                        }
                    }
                } else {
                    setLoadingVisible(false)
                    verifyFailedLive.value = true
                    ToastHelper.showToast("验证失败，请重新验证!")
                    callback.invoke(0, null)
                }
            }, { _ ->
                setLoadingVisible(false)
                verifyFailedLive.value = true
                ToastHelper.showToast("验证失败，请重新验证!")
                callback.invoke(0, null)
            })
        )
    }

    /**
     * Passes this subclass's simple name to startBind. onBindWxEvent later accepts only a
     * WxBindEvent whose targetName matches that name, then forwards the code to bindWithCode.
     */
    fun bindWx() {
        AppConstants.setWithdrawLoading(true)
        wxBindHelper?.startBind(javaClass.simpleName)
    }

    private fun bindWxWithCode(code: String) {
        wxBindHelper?.bindWithCode(code)
    }

    /**
     *绑定成功后自动提现
     */
    override fun onWxBound(wechatInfo: WechatBean?) {
        // Emits code 6, marks bind_wx and publishes pay_type to payTypeLive. The flow resumes only
        // when wxBindHelper.status is 0, and with any other status it stops after marking the
        // bind.
        callback.invoke(6, null)
        withdrawInfo?.run {
            bind_wx = true
            payTypeLive.value = pay_type
            if (wxBindHelper?.status == 0) {
                if (withdrawMode == 0) {
                    verifyAndWithdrawNew(withdrawInfo, sourceType)
                } else {
                    verifyAndWithdrawBySelectType(withdrawInfo, sourceType)
                }
            }
        }
    }

    /**
     * Shared by every WeChat bind failure: the flow ends with verifyFailedLive, a toast and code
     * 0.
     */
    override fun onBindFailed(msg: String) {
        verifyFailedLive.value = true
        ToastHelper.showToast("绑定失败，请稍后再试！")
        callback.invoke(0, null)
    }

    // 验证失败或取消
    val verifyFailedLive = MutableLiveData<Boolean>()

    /** The server refused the withdrawal: its code and message, for the page's showFailure. */
    val withdrawFailedLive = MutableLiveData<RequestManagerFailKT.Error>()

    /**
     * The result arrives in onZfbBound or onZfbBindFailed.
     */
    fun startAlipayBind() {
        AppConstants.setWithdrawLoading(true)
        zfbBinder?.bind()
    }

    override fun onZfbBindFailed(msg: String) {
        verifyFailedLive.value = true
        ToastHelper.showToast("绑定失败，请稍后再试！")
        callback.invoke(0, null)
    }

    //绑定支付宝成功后自动提现
    override fun onZfbBound() {
        // Unlike onWxBound, it re-enters without any status check once bind_zfb is set, after
        // emitting code 5.
        callback.invoke(5, null)
        withdrawInfo?.run {
            bind_zfb = true
            payTypeLive.value = pay_type
            if (withdrawMode == 0) {
                verifyAndWithdrawNew(withdrawInfo, sourceType)
            } else {
                verifyAndWithdrawBySelectType(withdrawInfo, sourceType)
            }
        }
    }

    /**
     * Mirrors withDraw against the withdrawOld endpoint and is reached only through withDraw when
     * is_old_withdraw is true.
     */
    private fun withDrawForOld(bean: WithdrawInfoBean?) {
        WithdrawRequest.create(this)
            .withdrawOld(
                bean?.withdraw_id,
                bean?.money?.toString() ?: "null",
                bean?.prepay?.toString() ?: "null",
                bean?.type ?: "",
                bean?.pay_type?.toString() ?: "null",
                ApiCallback({ result ->
                    if (bean?.prepay == 1) {
                        // Marking prepay as 2 makes the next startWithdraw pass go through captcha
                        // and phone checks and then send the formal request.
                        withdrawInfo?.prepay = 2
                        // When a video is required, the flow pauses on bindRequiredLive and
                        // re-entry is left to whoever observes it.
                        if (bean.isNeedWithdrawVideo){
                            bindRequiredLive.value = true
                        }else{
                            Log.e(tag, "withdrawType:$withdrawMode")
                            if (withdrawMode == 0) {
                                verifyAndWithdrawNew(withdrawInfo, sourceType)
                            } else {
                                verifyAndWithdrawBySelectType(withdrawInfo, sourceType)
                            }
                        }
                    } else {
                        // Any prepay value other than 1 is treated as the formal withdraw, and it
                        // emits code 9 before publishing the result.
                        Log.e(tag, "正式提现成功:${JsonUtil.toJson(result)}")
                        callback.invoke(9, null)
                        withdrawResultLive.value = result!!
                        Log.e(tag, "发送消息--:")
                        setLoadingVisible(false)
                    }
                }, { error ->
                    setLoadingVisible(false)
                    verifyFailedLive.value = true
                    withdrawFailedLive.value = error
                    Log.e(tag, "onFailedCallback:" + error.errMsg)
                })
            )
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun withDraw(bean: WithdrawInfoBean?) {
        // Only this method checks is_old_withdraw. withDrawForNineLottery always uses its own
        // endpoint.
        if (bean?.is_old_withdraw == true) { // 老接口提现
            withDrawForOld(bean)
            return
        }
        // The success and failure handling below is the same as withDrawForOld. Only the endpoint
        // differs.
        Log.e(tag, "withDraw--txInfoBean?.txType-:" + bean?.pay_type)
        WithdrawRequest.create(this)
            .withdrawRaw(
                bean?.withdraw_id,
                bean?.money?.toString() ?: "null",
                bean?.prepay?.toString() ?: "null",
                bean?.type ?: "",
                bean?.pay_type?.toString() ?: "null",
                ApiCallback({ result ->
                    if (bean?.prepay == 1) {
                        withdrawInfo?.prepay = 2
                        if (bean.isNeedWithdrawVideo){
                            bindRequiredLive.value = true
                        }else{
                            Log.e(tag, "withdrawType:$withdrawMode")
                            if (withdrawMode == 0) {
                                verifyAndWithdrawNew(withdrawInfo, sourceType)
                            } else {
                                verifyAndWithdrawBySelectType(withdrawInfo, sourceType)
                            }
                        }
                    } else {
                        Log.e(tag, "正式提现成功:${JsonUtil.toJson(result)}")
                        callback.invoke(9, null)
                        withdrawResultLive.value = result!!
                        Log.e(tag, "发送消息--:")
                        setLoadingVisible(false)
                    }
                }, { error ->
                    setLoadingVisible(false)
                    verifyFailedLive.value = true
                    withdrawFailedLive.value = error
                    Log.e(tag, "onFailedCallback:" + error.errMsg)
                })
            )


    }

    /**
     * Can be called again for a new activity: the references and helpers are replaced, and the
     * isRegistered guard keeps EventBus from registering this subscriber twice.
     */
    fun init(activity: Activity) {
        this.activity = activity
        activityRef = WeakReference(activity)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The helpers are bound to this activity, so their callbacks land on this view model.
        activityRef?.get()?.let { activity ->
            // 初始化网易云盾验证
            YiDunAuthUtil.instance.init(activity) {
            }
            wxBindHelper = WxBindHelper(activity, this)
            zfbBinder = ZfbBinder(activity, this)
        }
    }

    // 提现流程状态回调
    var callback: ((type: Int, Any?) -> Unit) = { _, _ ->

    }

    /**
     * Sets the global withdraw loading flag even when no captcha is shown. The captcha only starts
     * when withdrawInfo has a non-empty captcha_id.
     */
    fun startCaptcha() {
        AppConstants.setWithdrawLoading(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    AdLogger.d(tag, "YiDunVerify onReady")
                }

                // A non-empty validate goes to yiDunVerify together with the bean's captcha_id. An
                // empty one is reported through reportYiDunVerifyError.
                override fun onValidate(result: String, validate: String, msg: String) {
                    AdLogger.d(
                        tag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    if (!TextUtils.isEmpty(validate)) {
                        AdLogger.d(tag, "YiDunVerify 验证成功 ")
                        yiDunVerify(validate, withdrawInfo?.captcha_id ?: "")
                    } else {
                        AdLogger.d(tag, "YiDunVerify 验证失败 ")
                        reportYiDunVerifyError()
                    }

                }

                // Only USER_CLOSE emits code 0. TIP_CLOSE resets loading, sets verifyFailedLive
                // and calls closeCallback without a code, and VERIFY_SUCCESS_CLOSE only logs,
                // because onValidate already drives the flow.
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            setLoadingVisible(false)
                            verifyFailedLive.value = true
                            closeCallback?.onDismiss()
                            AdLogger.d(tag, "YiDunVerify onClose 用户关闭验证码 ")
                            callback.invoke(0, null)
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            AdLogger.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }
                        Captcha.CloseType.TIP_CLOSE -> {
                            setLoadingVisible(false)
                            verifyFailedLive.value = true
                            closeCallback?.onDismiss()
                            AdLogger.d(tag, "YiDunVerify onClose loading关闭")
                        }
                        else -> {
                        }
                    }
                }

                override fun onError(errorCode: Int, msg: String) {
                    AdLogger.d(tag, "YiDunVerify code = $errorCode msg = $msg")
                }
            }
        }
        if (!TextUtils.isEmpty(withdrawInfo?.captcha_id)) {

            val captchaId = withdrawInfo?.captcha_id ?: ""
            // verify_mode must equal MODE_CAPTCHA's toString() to get MODE_CAPTCHA. Any other
            // value, including null, selects MODE_INTELLIGENT_NO_SENSE.
            val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString()
                .equals(withdrawInfo?.verify_mode)
            AdLogger.d(
                tag,
                "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha"
            )
            val configuration = CaptchaConfiguration.Builder().captchaId(captchaId)
                .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE) // 设置验证码类型
                .listener(captchaListener) // 提供回调
                .timeout(10000) // 请求超时设置
                .debug(AppConstants.isDebug())
                .build(activityRef?.get())
            // The Captcha singleton is re-initialised with a fresh configuration on every call
            // before validate runs.
            Captcha.getInstance().init(configuration).validate()
        }
    }

    /**
     * The server decides whether verification is over. captcha_verify_out=true emits code 0 and
     * destroys the captcha, and any non-empty captcha_verify_out_text is shown as a toast whatever
     * that flag is.
     */
    fun reportYiDunVerifyError() {
        WithdrawRequest.create(this).reportYiDunVerifyError(
            ApiCallback({ failedBean: YiDunVerifyErrorBean.Result? ->
                if (failedBean?.captcha_verify_out == true) {
                    callback.invoke(0, null)
                    try {
                        //销毁网易云盾
                        Captcha.getInstance().destroy()
                    } catch (e: Exception) {
                        // A failure to destroy is only printed, so the toast below still shows.
                        e.printStackTrace()
                    }
                }
                if (!failedBean?.captcha_verify_out_text.isNullOrEmpty())
                    ToastHelper.showToast(failedBean?.captcha_verify_out_text)
            }, {
                ToastHelper.showToast(it.errMsg)
            }))
    }

    /**
     * A hook with no behaviour here. Subclasses override it to show or hide their loading view.
     */
    open fun setLoadingVisible(visible: Boolean) {
    }

    /** Its page is gone: it stops hearing the flow's events. */
    override fun onCleared() {
        // clear runs before the superclass cleanup so the EventBus subscription ends with the view
        // model.
        clear()
        super.onCleared()
    }

    /**
     * Open so that subclasses can release more. activityRef and the helpers are left as they are.
     */
    open fun clear() {
        Log.e(tag, "eventbus-unregister:${javaClass.simpleName}")
        EventBus.getDefault().unregister(this)
        activity = null
    }

    /**
     * Unlike withDraw, its prepay success re-enters mode 0 through verifyAndWithdraw. Failure only
     * shows a toast, leaving loading, verifyFailedLive and callback untouched.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun withDrawForNineLottery(bean: WithdrawInfoBean?) {
        Log.e(tag, "请求提现---")
        NineLotteryRequest.create(this)
            .withdraw(
                bean?.withdraw_id,
                bean?.money?.toString() ?: "null",
                bean?.prepay?.toString() ?: "null",
                bean?.type ?: "",
                bean?.pay_type?.toString() ?: "null",
                RequestManagerFailKT({ result ->
                    if (bean?.prepay == 1) {
                        withdrawInfo?.prepay = 2
                        if (bean.isNeedWithdrawVideo){
                            bindRequiredLive.value = true
                        }else{
                            if (withdrawMode == 0) {
                                verifyAndWithdraw(withdrawInfo, sourceType)
                            } else {
                                verifyAndWithdrawBySelectType(withdrawInfo, sourceType)
                            }
                        }
                    } else {
                        //直接显示提现结果
                        callback.invoke(9, null)
                        // The result is converted by a JSON round trip into WithdrawResult.
                        withdrawResultLive.value =
                            JsonUtil.fromJson(JsonUtil.toJson(result), WithdrawResult::class.java)
                        setLoadingVisible(false)
                    }
                }, { error ->
                    ToastHelper.showToast(error.errMsg)
                })
            )
    }


    /**
     * withdrawMode and sourceType are stored before the null check, so a null bean still
     * overwrites them. pay_type 1 requires bind_wx and 2 requires bind_zfb, and any other value
     * goes straight to startWithdraw.
     */
    fun verifyAndWithdraw(txInfoBean: WithdrawInfoBean?, pageType: Int = 0) {
        withdrawMode = 0
        sourceType = pageType
        if (txInfoBean == null) return

        //1=微信支付 2 支付宝
        withdrawInfo = txInfoBean
        when (txInfoBean.pay_type) {
            1 -> {

                if (!txInfoBean.bind_wx) {
                    // When set, the page is handed the pay type through payTypeSelectLive.
                    // Otherwise binding starts here and resumes through onWxBound or onZfbBound.
                    if (navigateViaLiveData) {
                        payTypeSelectLive.value = txInfoBean.pay_type
                    } else {
                        bindWx()
                    }
                    return
                }
            }
            2 -> {

                if (!txInfoBean.bind_zfb) {
                    if (navigateViaLiveData) {
                        payTypeSelectLive.value = txInfoBean.pay_type
                    } else {
                        startAlipayBind()
                    }
                    return
                }
            }
        }

        startWithdraw(txInfoBean)
    }

    /**
     * Same checks as verifyAndWithdraw, with the bean logged as JSON. Every mode 0 re-entry except
     * the nine-lottery one comes back through here.
     */
    fun verifyAndWithdrawNew(txInfoBean: WithdrawInfoBean?, pageType: Int = 0) {
        Log.e(tag, "提现数据:" + JsonUtil.toJson(txInfoBean))
        withdrawMode = 0
        sourceType = pageType
        if (txInfoBean == null) return

        //1=微信支付 2 支付宝
        withdrawInfo = txInfoBean
        when (txInfoBean.pay_type) {
            1 -> {

                if (!txInfoBean.bind_wx) {
                    if (navigateViaLiveData) {
                        payTypeSelectLive.value = txInfoBean.pay_type
                    } else {
                        bindWx()
                    }
                    return
                }
            }
            2 -> {

                if (!txInfoBean.bind_zfb) {
                    if (navigateViaLiveData) {
                        payTypeSelectLive.value = txInfoBean.pay_type
                    } else {
                        startAlipayBind()
                    }
                    return
                }
            }
        }

        startWithdraw(txInfoBean)
    }

    /**
     * Read by the three entry methods to choose between signalling the page and binding directly.
     */
    private var navigateViaLiveData:Boolean = false


    /**
     * 可先弹出dialog 再选择提现方式
     */
    fun verifyAndWithdrawBySelectType(txInfoBean: WithdrawInfoBean?, pageType: Int = 0) {
        // Mode 1 is recorded so that every later resume comes back through this method.
        withdrawMode = 1
        sourceType = pageType
        Log.e(tag, "verifyAndWithdrawBySelectType:---${txInfoBean?.pay_type}")
        if (txInfoBean == null) return
        withdrawInfo = txInfoBean
        if (payTypeDialogEnabled) {
            // The dialog takes over the flow. Its selection sets pay_type and re-enters with the
            // dialog disabled.
            showPayTypeSelectDialog(txInfoBean.money.toDouble())
            return
        }
        when (txInfoBean.pay_type) {
            1 -> {

                if (!txInfoBean.bind_wx) {
                    if (navigateViaLiveData) {
                        payTypeSelectLive.value = txInfoBean.pay_type
                    } else {
                        bindWx()
                    }
                    return
                }
            }
            2 -> {

                if (!txInfoBean.bind_zfb) {
                    if (navigateViaLiveData) {
                        payTypeSelectLive.value = txInfoBean.pay_type
                    } else {
                        startAlipayBind()
                    }
                    return
                }
            }
        }
        startWithdraw(txInfoBean)
    }

    /**
     * Must be set before verifyAndWithdrawBySelectType for the dialog to appear.
     */
    fun setPayTypeDialogEnabled(payTypeDialogEnabled: Boolean) {
        this.payTypeDialogEnabled = payTypeDialogEnabled
    }

    fun getSourceType(): Int {
        return sourceType
    }

    fun getWithdrawMode(): Int {
        return withdrawMode
    }

    /**
     * onDismiss is called when the captcha closes by USER_CLOSE or TIP_CLOSE.
     */
    interface CloseCallback {
        fun onDismiss()
    }

    private fun showPayTypeSelectDialog(
        total: Double?

    ) {
        // Without an activity no dialog is shown and the flow stops.
        val activity = this.activity ?: return
        // Index 0 changes nothing. For example, index 2 with bind_zfb=false posts 2 to
        // payTypeSelectLive, while index 2 with bind_zfb=true in mode 1 re-enters
        // verifyAndWithdrawBySelectType, which now skips the dialog and goes on to startWithdraw.
        val onSelectListener = { index: Int ->
            if (index != 0) {
                withdrawInfo?.pay_type = index
                setPayTypeDialogEnabled(false)

                if (index == 2 && withdrawInfo?.bind_zfb == false) {
                    payTypeSelectLive.value = index
                } else if (index == 1 && withdrawInfo?.bind_wx == false) {

                    payTypeSelectLive.value = index
                } else {
                    if (withdrawMode == 0) {
                        verifyAndWithdrawNew(withdrawInfo, sourceType)
                    } else {
                        verifyAndWithdrawBySelectType(withdrawInfo, sourceType)
                    }
                }
            }
        }

        XPopup.Builder(activity)
            .asCustom(WithdrawSelectPayTypeDialog(activity, total!!, onSelectListener))
            .show()
    }

    /**
     * Resumes only for a non-null, successful event while authPosition names this class. Any other
     * event, including one started by another class, sets verifyFailedLive.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: AuthResultEvent?) {
        Log.e(tag, "认证成功--authPosition:$authPosition")
        if (event != null && authPosition == javaClass.simpleName && event.isSuccess) {
            retryWithdraw()
        } else {
            verifyFailedLive.value = true
        }
    }

    /**
     * Ignores events with an empty code or a targetName that is not this class's simple name, so
     * only the view model that called bindWx completes the bind.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: WxBindEvent?) {
        Log.e(tag, "绑定微信成功--simpleName:${javaClass.simpleName}")
        if (event != null) {
            if (!TextUtils.isEmpty(event.code)
                && TextUtils.equals(javaClass.simpleName, event.targetName)
            ) {
                val code = event.code
                bindWxWithCode(code)
            }
        }
    }

}
