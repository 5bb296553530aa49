package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.event.RefreshAnswerHomeEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.SecretUpdateEvent
import com.garrilix.common.event.UserVerityEvent
import com.garrilix.common.event.SignCalendarRemindEvent
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.BindWxEvent
import com.garrilix.common.helper.CalendarRemindHelper
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.Status
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Presenter
import com.garrilix.common.update.UpdateHelper
import com.lxj.xpopup.core.BasePopupView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLogger
import unnamed.AdCacheManager
import unnamed.AdPreferences
import unnamed.ToastUtil
import unnamed.AdSwitchConfig
import unnamed.StatisticsManager
import unnamed.RewardCallback
import unnamed.TaskStatusListener
import unnamed.AdCallback
import unnamed.PhoneStateHelper
import unnamed.PermissionDeniedHelper
import unnamed.UserLevelHelper

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity() : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    Presenter,
    AdCallback, TaskStatusListener, RewardCallback {
    private var isLoading: Boolean = false
    private var cqpEnabled = false
    private var adConfig: AdSwitchConfig? = null
    private var isFirstShow : Boolean = true
    private var pendingAction : Int = -1
    private var homeBean: AnswerHomeBean? = null
    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var hasNewerRedLoaded: Boolean = false
    private var retryCount: Int = 0
    private var dailyGold: SignInDataHomeBean.DailyGold? = null

    private var popupView:BasePopupView ?=null

    @JvmField
    @Autowired(name = "newer_red_pocket_money")
    var newerRedPocketMoney: String = ""

    @JvmField
    @Autowired(name = "newer_red_pocket_did")
    var newerRedPocketDid: String = ""

    private var isEggCountingDown: Boolean = false
    private var isPageLoaded: Boolean = false

    /**
     * 成功绑定支付宝/ 成功绑定支付宝进行提现刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindZfb(bindZfbEvent: BindZfbEvent?) {
        if (isGone()) return
        // retryCount 1 marks a refresh after an Alipay bind, and 0 one after a secret update.
        // onTaskStatusChanged shows position 26 only for the former, and only while the egg
        // countdown runs.
        retryCount = 1
        adConfig?.refresh()
    }



    /**
     * 微信绑定
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(bindWxEvent: BindWxEvent?) {
        if (isGone()) return
        bindWxEvent?.let {
            if (TextUtils.isEmpty(bindWxEvent.code)) return
            // Only codes for the TxUpgradeHelper type are handled. Events with an empty code are
            // ignored.
            if (TextUtils.equals("TxUpgradeHelper",bindWxEvent.type)){
                txUpgradeHelper?.login(bindWxEvent.code)
                return
            }
        }
    }

    override fun onPause() {
        cqpEnabled = false
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The guard skips unregistering a subscriber that was never registered with EventBus.
     */
    override fun onDestroy() {
        cancelRainTimer()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Sticky, so the last posted refresh event is delivered again when this activity registers.
     * Events with isNeedRefresh false are dropped without touching the page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshAnswerHomeEvent(event: RefreshAnswerHomeEvent?) {
        if (isDestroyed || event == null) return
        if (event.isNeedRefresh == false) return
        // For the user-info dialog source, both bind flags are cleared and the avatar is reloaded
        // before the data request.
        if (event.source == RefreshAnswerHomeEvent.Source.USER_INFO_DIALOG) {
            homeBean?.apply {
                bind_zfb = false
                bind_wx = false
            }
            refreshUserAvatar()
        }

        requestMoneyTreeData()
    }

    @SuppressLint("CheckResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000 is the request code used by requestPhoneStatePermission. Either way, granted or
        // after the prompt, PhoneStateHelper is initialised.
        if (requestCode == 1000) {
            PhoneStateHelper.getInstance().init(this)
        } else if (requestCode == 39321) {
            // calendar permission
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The calendar write runs on the io scheduler. Its result comes back on the main
                // thread as a SignCalendarRemindEvent, which onSignCalendarRemindEvent handles.
                Observable.create<Boolean> { emitter ->
                    emitter.onNext(CalendarRemindHelper.addSignRemind(this))
                    emitter.onComplete()
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { added ->
                        EventBus.getDefault().post(SignCalendarRemindEvent(added))
                    }
            } else {
                // A denied calendar permission stores false under the reminder key and shows the
                // denial helper.
                AdPreferences.putBoolean("添加提醒", false)
                PermissionDeniedHelper.show(this)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (homeBean != null) {
            AdCacheManager.clear()
        }
    }

    override fun onResume() {
        cqpEnabled = true
        super.onResume()
        // isPageLoaded stays false until the page has loaded, so the resume refresh never
        // duplicates the first load.
        if (isPageLoaded){
            requestMoneyTreeData()
            // pendingAction is set to 2 before the RTA status request. This happens only when RTA
            // is not on the Tencent path and the Alipay RTA switch is on.
            if (!AdSwitchConfig.config.isRta_is_tx && AdSwitchConfig.config.isZfb_rta_switch){
                pendingAction = 2
                mViewModel.refreshRtaStatus()
            }
        }
        if (AdPreferences.getBoolean("PIC_GUESS_IDIOM_FINISH_ALL")){
            // INVISIBLE rather than GONE keeps the layout space once every picture-guess idiom is
            // finished.
            mDatabind.picGuessIdiomLayout.visibility = View.INVISIBLE
        }
        StatisticsManager.getInstance().onEvent(
            AppConstants.HOME_PAGE,
            "home_view"
        )

    }

    /**
     * 日历授权
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(remindEvent: SignCalendarRemindEvent?) {
        if (isDestroyed) return
        remindEvent?.let {
            // The toast and position 25 fire only while hasNewerRedLoaded is set. Clearing it
            // makes them fire once per load.
            if (it.isSuccess && hasNewerRedLoaded){
                hasNewerRedLoaded = false
                ToastHelper.show("已成功添加至日历")
                handleShowPosition(25)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskContinueEvent(continueEvent: ContinueEvent?) {
        if (isGone()) return
        continueEvent?.let {
            // Only continue events of type 5000 for the answer-home position request the reward
            // video.
            if (continueEvent.type == 5000 && continueEvent.position == AdPosition.ANSWER_HOME){
                AdLogger.d("Test-","onTaskContinueEvent=激励视频回调")
                getMViewModel().requestRewardVideo("1","1")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(taskDoneEvent: TaskDoneEvent?) {
        if (isGone() ) return
        taskDoneEvent?.let {
            if (it.position== AdPosition.TASK_TAP){
                mViewModel.submitTaskReward(it.taskId,it.extra?:"")
            }else if (it.position== AdPosition.TASK_CLAIM){
                mViewModel.claimTaskReward()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSecretEvent(secretEvent: SecretUpdateEvent?) {
        if (isGone()) return
        if (adConfig != null){
            retryCount = 0
            adConfig?.refresh()
        }
    }

    /**
     * 用戶升級或者手機號认证后回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(userVerityEvent: UserVerityEvent?) {
        if (isDestroyed) return
        userVerityEvent?.let {
            if (it.isSuccess){
                when (it.position) {
                    AdPosition.ANSWER_HOME -> {
                        txUpgradeHelper?.verifyPhone()
                    }
                    AdPosition.PHONE_VERIFY -> {
                        // After phone verification the verify flag is cleared and the daily-gold
                        // view is rebuilt from the same object.
                        dailyGold?.set_verify_phone(false)
                        onDailyGoldChanged(dailyGold)
                    }
                }
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhoneStatePermission() {
        val list = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            list.add("android.permission.READ_PHONE_STATE")
        }
        // An empty list means the permission is already granted, so initialisation runs without
        // prompting.
        if (list.isEmpty()) {
            PhoneStateHelper.getInstance().init(this)
        } else {
            requestPermissions(list.toTypedArray(), 1000)
        }
    }

    override fun onAdClosed() {
        if (isDestroyed) return
        StatisticsManager.getInstance().onEvent(
            AppConstants.HOME_PAGE,
            "signpopup-alipay-success"
        )
        ToastHelper.show("绑定支付宝成功")
        // The Alipay bound state is written to the sign-in live data, the home bean and the global
        // config. Every view reading any of them then agrees before the daily gold is redrawn.
        mViewModel.signInLiveData.value?.setBind_zfb(true)
        homeBean?.setBind_zfb(true)
        AdSwitchConfig.config?.setIs_show_zfb_sign_in(false)
        onDailyGoldChanged(dailyGold)
    }

    override fun onFail(code: Int, msg: String?) {
    }

    /**
     * 回调视频完成
     */
    override fun onRewardSuccess(token: String?, secId: String?) {
        if (isDestroyed) return
        openMessageAuth()
    }

    override fun onRewardFailed(token: String?, secId: String?) {
        if (isDestroyed) return
        mViewModel.reportRewardFailed(token ?: "", secId ?: "")
    }

    override fun onAlipayBindFailed(msg: String?) {
        if (isDestroyed) return
        handleShowPosition(24)
        ToastHelper.show("绑定支付宝失败")
    }

    override fun onNeedRefresh() {
        requestMoneyTreeData()
    }

    override fun onTaskStatusChanged(time: Int, type: String?) {
        if (retryCount == 1 && isEggCountingDown){
            Log.e("dev_tag","是否展示九宫格:${AdSwitchConfig.config.isZfbcxjdj_switch}")
            handleShowPosition(26)
        }
    }

    fun roleUpSuccess(bean: UserUpgradeBean?) {
        if (isDestroyed) return
        ToastUtil.showToast("恭喜升级成功")
        requestMoneyTreeData()
        bean?.let {
            val userLevel = it.user_level
            Log.d("升级111", bean.is_up_level().toString())
            // The upgrade tip is shown only when is_up_level is exactly 1. INVISIBLE keeps its
            // space.
            mDatabind.userLevelLayout.upgradeTip.visibility = if (bean.is_up_level()==1) View.VISIBLE else View.INVISIBLE
            // Levels of 1 or below get no animation or image change.
            if (userLevel > 1) {
                this@AnswerHomeActivity.startRoleUpAnim()
                lifecycleScope.launch {
                    // The 200 ms delay lets the animation start. The activity may have closed
                    // meanwhile, hence the isGone check.
                    delay(200L)
                    if (isGone()) return@launch
                    // Server-provided icon and text win only when both are non-empty. Otherwise
                    // the local UserLevelHelper entry is used. Both paths store the level under
                    // the same key.
                    if ( !it.img.renwu_icon.isNullOrEmpty() && !it.img.lv_text.isNullOrEmpty()){
                        Glide.with(this@AnswerHomeActivity).load(it.img.renwu_icon).into(mDatabind.roleImage)
                        showNewerRedMoney(it.img.lv_text ?: "")
                        AdPreferences.putInt("KEY_USER_LEVER", userLevel)
                        return@launch
                    }

                    val roleLevel = UserLevelHelper.get(it.user_level)
                    mDatabind.roleImage.setImageResource(roleLevel.imageRes)
                    showNewerRedMoney(roleLevel.text)
                    AdPreferences.putInt("KEY_USER_LEVER", userLevel)
                }
            }
        }
    }



    enum class MoneySource {
        UNKNOWN,
        NEWER_RED,
        NEWER_DOUBLE_RED,
        CRUSH_EGG,
        ANSWER_TASK,
        SPEED_UP_LEVEL,
        SHAKE_MONEY_TREE
    }
}
