package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.AnswerNewQYResultBean
import com.garrilix.common.bean.EnergyInfoBean
import com.garrilix.common.bean.ExitAppBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.AuthResultEvent
import com.garrilix.common.event.RewardTaskEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ResultCallback
import java.lang.reflect.Type

/**
 * The home screen's data and actions: the home page itself (lives, level, switches, challenge,
 * money tree), the daily sign-in and its withdrawal, level-ups, the challenge, the RTA offer, the
 * exit dialog's content and energy. It hears the money tree's reward video and the phone check.
 */
class AnswerHomeViewModel : BaseViewModel() {
    private val energyInfo = MutableLiveData<NetworkResult<EnergyInfoBean>?>()
    private val takeEnergy = MutableLiveData<TakeEnergyBean?>()
    private val answerHome = MutableLiveData<NetworkResult<AnswerHomeBean>?>()
    private val applyWithdraw = MutableLiveData<Boolean>()
    private val bmSign = MutableLiveData<String?>()
    private val exitApp = MutableLiveData<ExitAppBean?>()
    private val signIn = MutableLiveData<SignInResultBean?>()
    private val answerResult = MutableLiveData<AnswerNewQYResultBean?>()
    private val phoneVerify = MutableLiveData<Boolean>()
    private val captchaOk = MutableLiveData<YiDunVerifyBean?>()
    private val captchaError = MutableLiveData<YiDunVerifyErrorBean?>()
    private val treeReward = MutableLiveData<RedPackageBean?>()
    private val redPackage = MutableLiveData<RedPackageBean?>()
    private val upgrade = MutableLiveData<UserUpgradeBean>()
    private val bindPhone = MutableLiveData<Boolean>()
    private val rta = MutableLiveData<RtaIsTargetBean?>()
    private val refresh = MutableLiveData<Boolean>()
    private val withdrawal = MutableLiveData<Float>()
    private var homeFlowSignIn = true

    /** The daily sign-in; the same data under each name the home screen reads it by. */
    val signInLiveData = MutableLiveData<SignInDataHomeBean?>()
    val signInData: LiveData<SignInDataHomeBean?> = signInLiveData

    /** True while the home screen's own load runs. */
    val showLoadingLiveData = MutableLiveData<Boolean?>()

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    fun energyInfo(): LiveData<NetworkResult<EnergyInfoBean>?> = energyInfo
    fun takeEnergyResult(): LiveData<TakeEnergyBean?> = takeEnergy
    fun homeLiveData(): LiveData<NetworkResult<AnswerHomeBean>?> = answerHome
    fun answerHomeResult(): LiveData<NetworkResult<AnswerHomeBean>?> = answerHome
    fun applyWithdrawResult(): LiveData<Boolean> = applyWithdraw
    fun bmSignResult(): LiveData<String?> = bmSign
    fun exitAppResult(): LiveData<ExitAppBean?> = exitApp
    fun signInData(): LiveData<SignInDataHomeBean?> = signInLiveData
    fun signInResult(): LiveData<SignInResultBean?> = signIn
    fun bmCgStatus(): LiveData<AnswerNewQYResultBean?> = answerResult
    fun getAnswerResult(): LiveData<AnswerNewQYResultBean?> = answerResult
    fun phoneVerified(): LiveData<Boolean> = phoneVerify
    fun captchaVerified(): LiveData<YiDunVerifyBean?> = captchaOk
    fun captchaVerifyError(): LiveData<YiDunVerifyErrorBean?> = captchaError
    fun shakeTreeReward(): LiveData<RedPackageBean?> = treeReward
    fun redPackageReceived(): LiveData<RedPackageBean?> = redPackage
    fun userUpgrade(): LiveData<UserUpgradeBean> = upgrade
    fun bindPhoneResult(): LiveData<Boolean> = bindPhone
    fun rtaTarget(): LiveData<RtaIsTargetBean?> = rta
    fun refreshCallback(): LiveData<Boolean> = refresh
    fun withdrawalMoney(): LiveData<Float> = withdrawal

    /** The home screen's own load: the home page with its spinner, then the daily sign-in. */
    fun fetchHomeData() {
        showLoadingLiveData.value = true
        call<AnswerHomeBean>("answerHome", emptyMap(), AnswerHomeBean::class.java, onError = { loadFailed(it) }) {
            showLoadingLiveData.value = false
            answerHome.value = NetworkResult.success(it)
        }
        call<SignInDataHomeBean>("signInData", emptyMap(), SignInDataHomeBean::class.java) {
            it?.isHomeFlow = homeFlowSignIn
            homeFlowSignIn = false
            signInLiveData.value = it
        }
    }

    /** The home page again, without the spinner; the money tree, the user and the newcomer red are part of it. */
    fun refreshHomeData() {
        call<AnswerHomeBean>("answerHome", emptyMap(), AnswerHomeBean::class.java, onError = { loadFailed(it) }) {
            answerHome.value = NetworkResult.success(it)
        }
    }

    fun requestAnswerHome(auto: Boolean) = refreshHomeData()
    fun requestMoneyTree() = refreshHomeData()
    fun refreshNewerRed() = refreshHomeData()
    fun refreshUserInfo() = refreshHomeData()
    fun claimTaskReward() = refreshHomeData()

    /** The home page could not be had in time. */
    fun onRequestFail() = loadFailed("网络异常，请下拉刷新")

    private fun loadFailed(msg: String?) {
        showLoadingLiveData.value = false
        answerHome.value = NetworkResult.error(msg)
    }

    /** Whether the user is an RTA target, for the offer or the Alipay entry. */
    fun refreshRtaStatus() = call<RtaIsTargetBean>("rtaTarget", emptyMap(), RtaIsTargetBean::class.java) { rta.value = it }
    fun requestRtaCash() = refreshRtaStatus()

    /** Levels up: upType "1" is the upgrade that pays a withdrawal, way how it was earned (1 video, 2 none). */
    fun requestUpgrade(upType: String, way: String) =
        call<UserUpgradeBean>("upgrade", mapOf("up_type" to upType, "way" to way), UserUpgradeBean::class.java) { it?.let { bean -> upgrade.value = bean } }
    fun userUpgrade(upType: String, way: String) = requestUpgrade(upType, way)
    fun reportAdStatus(upType: String, way: String) = requestUpgrade(upType, way)
    fun requestRewardVideo(upType: String, way: String) = requestUpgrade(upType, way)

    /** After the upgrade's withdrawal was shown ("1", "2"): confirms the level-up, whose answer brings the new level. */
    fun reportWithdrawShow(type: String, step: String) = requestUpgrade(type, step)
    fun reportRewardFailed(token: String, secId: String) = report("rewardFailed", token, secId)

    private fun report(event: String, a: String, b: String) =
        call<Any>("report", mapOf("event" to event, "a" to a, "b" to b), Any::class.java) {}

    /** The challenge's result so far. */
    fun requestAnswerResult() = call<AnswerNewQYResultBean>("answerResult", emptyMap(), AnswerNewQYResultBean::class.java) { answerResult.value = it }
    fun requestBmCgInfo() = requestAnswerResult()

    /** Signs up for the 1000-yuan challenge; "1" when signed up. */
    fun signUpLimitedActivity() = call<Any>("signUpChallenge", emptyMap(), Any::class.java) {
        bmSign.value = "1"
        refreshHomeData()
    }
    fun joinChallenge() = signUpLimitedActivity()
    fun enterChallenge() = signUpLimitedActivity()
    fun onNoSignupClick() = signUpLimitedActivity()

    /** What the exit dialog offers. */
    fun requestExitInfo() = call<ExitAppBean>("exitInfo", emptyMap(), ExitAppBean::class.java) { exitApp.value = it }
    fun showBackDialog() = requestExitInfo()

    /** No lives left: whether free energy can still be had today (status 4 when not). */
    fun onNoLives() = call<TakeEnergyBean>("energyState", emptyMap(), TakeEnergyBean::class.java) { takeEnergy.value = it }
    fun requestAddLives() = onNoLives()

    fun verifyCaptcha(validate: String, captchaId: String) = NetworkClient.request("verifyCaptcha",
        mapOf("validate" to validate, "captcha_id" to captchaId), YiDunVerifyBean::class.java, object : ResultCallback<YiDunVerifyBean?> {
            override fun onSuccess(result: YiDunVerifyBean?, status: Int) {
                if (result?.result == true) captchaOk.value = result else onVerifyFailed()
            }

            override fun onError(msg: String?, status: Int) {
                captchaError.value = YiDunVerifyErrorBean(status == 3, msg)
            }
        })

    fun onVerifyFailed() {
        captchaError.value = YiDunVerifyErrorBean(false, "验证失败，请重试")
    }

    /** Signs today's daily gold in, or, once signed, withdraws it; the money comes back either way. */
    fun withdraw(type: String, money: String, withdrawId: String, scene: String, video: String) =
        call<SignInResultBean>("dailyWithdraw", mapOf("type" to type, "money" to money, "withdraw_id" to withdrawId, "scene" to scene, "video" to video),
            SignInResultBean::class.java, onError = {
                ToastHelper.showToast(it)
                signIn.value = null
            }) { signIn.value = it }

    /** Withdraws amount to Alipay. */
    fun requestWithdraw(amount: Float, withdrawId: String) =
        call<Any>("withdraw", mapOf("money" to amount.toString(), "withdraw_id" to withdrawId, "pay_type" to 2), Any::class.java) {
            applyWithdraw.value = true
        }

    /** Withdraws the finished challenge's money by payType (1 WeChat, 2 Alipay). */
    fun applyWithdraw(payType: Int) = call<Any>("challengeWithdraw", mapOf("pay_type" to payType), Any::class.java, onError = {
        ToastHelper.showToast(it)
        applyWithdraw.value = false
    }) { applyWithdraw.value = true }

    /** Takes a task's reward after its video. */
    fun submitTaskReward(taskId: String, extra: String) =
        call<Any>("takeReward", mapOf("task_id" to taskId, "extra" to extra), Any::class.java) { refreshHomeData() }

    /** The money tree's video was watched: its money is taken. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardTask(event: RewardTaskEvent) {
        if (event.position != AdPosition.MONEY_TREE) return
        call<RedPackageBean>("takeMoneyTree", mapOf("taskid" to event.taskId, "ecpm" to event.ecpm), RedPackageBean::class.java) { treeReward.value = it }
    }

    /** The phone auth page ended; at MESSAGE_AUTH it bound the user's phone. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthResult(event: AuthResultEvent) {
        if (event.position == AdPosition.MESSAGE_AUTH) bindPhone.value = event.isSuccess
    }

    fun requestEnergyInfo() = NetworkClient.load("energyInfo", emptyMap(), EnergyInfoBean::class.java, energyInfo)

    /** Takes a free energy after its video (status 4 when today's are used); the home and the energy page load again. */
    fun takeFreeEnergy(ecpm: String?) {
        NetworkClient.request("takeEnergy", mapOf("ecpm" to ecpm), TakeEnergyBean::class.java, object : ResultCallback<TakeEnergyBean?> {
            override fun onSuccess(result: TakeEnergyBean?, status: Int) {
                if (result?.status == 4) ToastHelper.showToast("今日免费体力领取完毕!")
                refreshHomeData()
                requestEnergyInfo()
            }

            override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
        })
    }

    private fun <T> call(path: String, params: Map<String, Any?>, type: Type, onError: (String?) -> Unit = { ToastHelper.showToast(it) }, onSuccess: (T?) -> Unit) =
        NetworkClient.request(path, params, type, object : ResultCallback<T?> {
            override fun onSuccess(result: T?, status: Int) = onSuccess(result)

            override fun onError(msg: String?, status: Int) = onError(msg)
        })
}
