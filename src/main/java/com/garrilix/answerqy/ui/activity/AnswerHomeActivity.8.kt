package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.library_mvvm.base.BaseDbActivity
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.redenveloprain.fragment.RedEnvelopRainFallingFragment
import com.garrilix.answerqy.ui.dialog.GetGoldEggDialog
import com.garrilix.answerqy.ui.dialog.HomeRtaWithdrawDialog
import com.garrilix.answerqy.ui.dialog.LoginDialog
import com.garrilix.answerqy.ui.dialog.SecurityVerificationDialog
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.event.AdPosition
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Presenter
import com.garrilix.newer.helper.NewerRedHelper
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AdCloseListener
import unnamed.AdConfig
import unnamed.AdHelper
import unnamed.DelayedTask
import unnamed.DimenUtils
import unnamed.DisplayUtils
import unnamed.ImmersiveBarHelper
import unnamed.LoginHelper
import unnamed.MainHandler
import unnamed.RewardListener
import unnamed.StatisticsManager
import unnamed.StatusBarAdjuster
import unnamed.TaskStatusListener

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    Presenter,
    RewardListener,
    AdCloseListener,
    TaskStatusListener {

    /**
     * Passed to openRewardAccountDialog to tag which flow produced the reward.
     */
    enum class MoneySource {
        UNKNOWN,
        NEWER_RED,
        NEWER_DOUBLE_RED,
        CRUSH_EGG,
        ANSWER_TASK,
        SPEED_UP_LEVEL,
        SHAKE_MONEY_TREE
    }

    private var dialogPopup: BasePopupView? = null
    private var homeBean: AnswerHomeBean? = null
    private var isInitialized = false
    private var cashOutTimer: CountDownTimer? = null
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimer2: CountDownTimer? = null

    private var countDownTimer3: CountDownTimer? = null
    private var captchaListener: CaptchaListener? = null
    private var loadingPopupView: BasePopupView? = null
    private var adHelper: AdHelper? = null
    private var signInPopup: BasePopupView? = null
    private var redPackDialog: ShowRedPackDialogFragment? = null
    private var dailyWithdrawPopup: BasePopupView? = null
    private var interFullPresenter: InterFullSinglePresenter? = null

    private val addLifeEnabled = false

    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var userInfoDialog: UserInfoDialog? = null
    private var withdrawPopupView: BasePopupView? = null
    private var redPacketCount = 0
    /**
     * Holds -1 until setPendingState assigns a value.
     */
    private var pendingAction = -1
    private var hasRequestedPermission = false
    private var isPaused = false
    private var isShowingPopup = false
    private var isAdShowing = false
    private var isRequesting = false
    private var isFirstLoad = true
    private var isFirstResume = true

    @JvmField
    @Autowired(name = "newer_red_pocket_did")
    var newerRedPocketDid: String = ""

    private fun setupStatusBar() {
        ImmersiveBarHelper.setTransparent(this)
        val statusBarHeight = ImmersiveBarHelper.getStatusBarHeight(this)
        StatusBarAdjuster.adjustHeight(mDatabind.flStatusBar, statusBarHeight)
    }

    private fun initNewerRedHelper() {
        getNewerRedHelper().apply {
            bindActivity(this@AnswerHomeActivity)
            setCallback(object : NewerRedHelper.RedPocketCallback {
                override fun onReward(type: Int, money: String?, amount: Int?) {
                    // Type 1 maps to NEWER_RED. Every other type maps to NEWER_DOUBLE_RED.
                    val source = if (type == 1) MoneySource.NEWER_RED else MoneySource.NEWER_DOUBLE_RED
                    openRewardAccountDialog(this@AnswerHomeActivity, money, amount, source)
                }

                override fun onFailed() {
                    navigateToStep(this@AnswerHomeActivity, 28)
                }
            })
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSecurityVerificationDialog() {
        // Built on first use and reused on later calls.
        if (signInPopup == null) {
            signInPopup = newPopupBuilder().ዽ(true).ឌ(true)
                .asCustom(
                    SecurityVerificationDialog(
                        this,
                        mViewModel
                    )
                )
        }
        signInPopup?.ᒟ()
    }

    private fun collectMoneyTree() {
        // A tree whose unlock flag is 0 stops here with a toast. If the bean or its moneyTree is
        // null, this check is skipped and the count check below rejects the tap instead.
        homeBean?.moneyTree?.takeIf { it.unlock == 0 }?.run {
            ToastHelper.showToast("答题升级解锁摇钱树可领取现金~")
            return
        }

        // A null bean, tree or count counts as 0, so a tap with no loaded data ends at the next
        // check.
        val mMoneyTreeNum = homeBean?.moneyTree?.num ?: 0
        if (mMoneyTreeNum < 1) {
            ToastHelper.showToast("今日摇钱树次数已用完，请明日再来~")
            return
        }

        // Collection stays blocked for as long as countDownTimer holds a reference, even after the
        // timer has finished ticking.
        if (countDownTimer != null) {
            ToastHelper.showToast("还不能领取，稍等一下~")
            return
        }

        // The reward video is only requested when moneyTree is present. A null taskid is sent as
        // an empty string.
        homeBean?.moneyTree?.let {
            val rewardVideoParam = RewardVideoParam()
            rewardVideoParam.taskId = it.taskid ?: ""
            rewardVideoParam.did = ""
            rewardVideoParam.position = AdPosition.MONEY_TREE
            rewardVideoParam.type = 12000
            showRewardVideoAd(rewardVideoParam)
        }
    }

    private fun cancelRainTimer() {
        countDownTimer3?.cancel()
        countDownTimer3 = null
    }

    private fun smashEgg() {
        // A null cooldown counts as 0, so it allows the smash. Any positive remaining time blocks
        // it with a toast.
        val total = homeBean?.egg_count_down_time?:0L
        if (total>0){
            ToastHelper.showToast("冷却中，请稍后～～")
            return
        }
        StatisticsManager.getInstance().trackEvent(this,"home_jindan_click")


        // Once the reward arrives, the egg animation view is hidden before the reward dialog
        // opens, tagged CRUSH_EGG.
        GetGoldEggDialog.show(this,{money, amount ->
            val view = mDatabind.lavCruchEgg
            view.gone()

            openRewardAccountDialog(this,money,amount, MoneySource.CRUSH_EGG)
        })



    }

    private fun refreshUserAvatar() {
        // The avatar is shown only when Alipay or WeChat is bound. Otherwise the login icon
        // replaces it. The logo is made invisible, not gone, so it keeps its layout space.
        val allowAvatarDisplay = (homeBean?.bind_zfb == true || homeBean?.bind_wx == true)
        if (!allowAvatarDisplay) {
            mDatabind.ivAppLogo.invisible()
            mDatabind.ivLogin.visible()
            return
        }

        // The default head is shown while loading, for a null pic URL, and on load failure.
        val avatarRequestOptions = RequestOptions()
            .placeholder(com.garrilix.answerqy.R.mipmap.img_default_head)
            .fallback(com.garrilix.answerqy.R.mipmap.img_default_head)
            .error(com.garrilix.answerqy.R.mipmap.img_default_head)

        Glide.with(this)
            .load(homeBean?.userProfile?.pic)
            .apply(avatarRequestOptions)
            .into(mDatabind.ivAppLogo)
        mDatabind.ivLogin.invisible()
        mDatabind.ivAppLogo.visible()
    }

    private fun showLoginDialog() {
        // Returns early on a destroyed activity so no popup is built or shown there.
        if (isDestroyed) return

        // The popup is built once and reused. Its width, screen width less 70 dp, is fixed at
        // first build.
        if (dailyWithdrawPopup == null) {
            val dialogWidth = DisplayUtils.getScreenWidth(this) - DimenUtils.dp(70)
            dailyWithdrawPopup = newPopupBuilder().ᴌ(dialogWidth)
                .asCustom(LoginDialog(this) {
                    // Popups are disallowed before the page refresh runs.
                    setAllowPopup(this,false)
                    refreshPageFrom(this)
                })
        }
        dailyWithdrawPopup?.ᒟ()
    }

    private fun loadInterstitialAd() {
        // isAdBlocked is read when the task runs, 1.5 s after posting, not when it is posted. A
        // block that starts during the delay still stops the load.
        val adLoadRunnable = object : DelayedTask() {
            override fun run() {
                if (isAdBlocked()) {
                    return
                }

                interFullPresenter = InterFullSinglePresenter.create(this@AnswerHomeActivity)
            }
        }
        MainHandler.postDelayed(adLoadRunnable, 1500L)
    }

    private fun startRedRain() {
        // Red rain stays blocked while cashOutTimer is set. cancelEggTimer is the method that
        // clears it.
        if (cashOutTimer != null) {
            ToastHelper.showToast("还不能领取，稍等一下~")
            return
        }

        val bottomActionText = mDatabind.layoutRedRain.tvRedRainState.text

        // This compares the label currently on screen, so any change to the wording of either text
        // breaks the used-up check.
        if (TextUtils.equals("已领完", bottomActionText) || TextUtils.equals("剩余0次", bottomActionText)) {
            ToastHelper.showToast("今日红包雨次数已用完，请明日再来~")
            return
        }

        // Set before the fragment launch.
        hasRequestedPermission = true

        val redRainFragment = RedEnvelopRainFallingFragment()
        BaseReplaceFragmentActivity.start(redRainFragment, this, activityLauncher = activityLauncher)
    }

    private fun cancelEggTimer() {
        cashOutTimer?.cancel()
        cashOutTimer = null
    }

    private fun showAlipayMoneyDialog() {
        HomeRtaWithdrawDialog.show(this, {
            WithdrawSuccessDialog.show(this, it, 4, 0, { })
        }, {
            // Marks bind_zfb on the bean returned by getAnswerHomeBean.
            getAnswerHomeBean(this)?.let { bean -> bean.bind_zfb = true }
        }, { })
    }

    private fun requestMoneyTreeData() {
        mViewModel.requestMoneyTree()
    }

    /**
     * Static entry points that reach this instance's private members. Each one only forwards the
     * call.
     */
    companion object {

        private fun handleLoginState(activity: AnswerHomeActivity, isLoggedIn: Boolean) {
            if (!isLoggedIn) LoginHelper.startLogin(activity)
        }

        @JvmStatic
        fun triggerCollectMoneyTree(instance: AnswerHomeActivity) {
            instance.collectMoneyTree()
        }

        private fun onRedRainReady(instance: AnswerHomeActivity) {
            // Refreshing is stopped after 3 s whether or not the loads below have finished.
            instance.mDatabind.root.postDelayed({ stopRefreshing(instance) }, 3000)
            instance.mDatabind.adView.loadAd(AdConfig.AD_ID.toString(), 1)
            instance.requestMoneyTreeData()
        }

        @JvmStatic
        fun triggerReloadRedPacket(instance: AnswerHomeActivity) {
            instance.checkLivesAndOpenAnswer()
        }

        private fun handleCaptchaVerifyError(
            activity: AnswerHomeActivity,
            it: YiDunVerifyErrorBean?
        ) {
            if (activity.isDestroyed) return

            // A null error bean does nothing.
            it?.let { bean ->
                if (bean.isCaptchaVerifyOut) {
                    // The captcha instance is torn down only on a verify-out. Any exception is
                    // logged, so the message toast below still shows.
                    try {
                        Captcha.getInstance().destroy()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(bean.captchaVerifyOutText)) {
                    ToastHelper.showToast(bean.captchaVerifyOutText.toString())
                }
            }
        }

        @JvmStatic
        fun cancelRainTimerStatic(instance: AnswerHomeActivity) {
            instance.cancelRainTimer()
        }

        @JvmStatic
        fun setInterstitialPresenter(
            instance: AnswerHomeActivity,
            presenter: InterFullSinglePresenter
        ) {
            instance.interFullPresenter = presenter
        }

        @JvmStatic
        fun showMessage(activity: AnswerHomeActivity, text: String) {
            activity.postDelayedByType(text)
        }

        @JvmStatic
        fun triggerShowRedRain(instance: AnswerHomeActivity) {
            instance.showUserEnergyDialog()
        }

        @JvmStatic
        fun getRedPacketCount(instance: AnswerHomeActivity): Int {
            return instance.redPacketCount
        }

        @JvmStatic
        fun setPendingState(activity: AnswerHomeActivity, state: Int) {
            activity.pendingAction = state
        }

        @JvmStatic
        fun triggerGetMoneyTree(instance: AnswerHomeActivity) {
            instance.cancelCountDown()
        }

        @JvmStatic
        fun refreshRewardDialog(instance: AnswerHomeActivity) {
            instance.requestPhonePermission()
        }
    }
}
