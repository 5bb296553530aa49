package com.garrilix.answerqy.ui.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.TextUtils
import android.view.animation.Animation
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.NewerSignInDialog
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.Presenter
import com.garrilix.common.text.RadiusBackgroundSpan
import com.garrilix.common.update.UpdateHelper
import com.garrilix.common_ui.dialog.RewardAccountDialog
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AdCacheManager
import unnamed.AuthManager
import unnamed.EventCallback
import unnamed.IncentiveManager
import unnamed.ResultCallback
import unnamed.RewardVideoHelper
import unnamed.RouterHelper
import unnamed.ScreenUtils
import unnamed.StateCallback
import unnamed.StatisticsManager
import unnamed.TimeFormatUtils
import unnamed.UserStatusHelper

/**
 * 首页
 */
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(),
    Presenter, ResultCallback, EventCallback, StateCallback
{

    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var animation: Animation? = null
    private var moneyPending = false
    private var signInPopup: BasePopupView? = null
    private var captchaTimer: CountDownTimer? = null
    private var loadingPopupView: BasePopupView? = null
    private var cqpTimer: CountDownTimer? = null
    private var identifyWordsShown: Boolean = false
    private var homeBean: AnswerHomeBean? = null
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var isEggCountingDown = false
    private var progressOffset = 0F
    private var isAdShowing = false
    private var userInfoDialog: UserInfoDialog? = null
    private var countDownTimer: CountDownTimer? = null
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var dailyWithdrawSuccess = false
    private var updateHelper: UpdateHelper? = null
    private var dailyWithdrawPopup: BasePopupView? = null
    private var hasSignedIn = false
    private var popupView: BasePopupView? = null
    private var signUpPopup: BasePopupView? = null
    private var isNeedRefresh = false
    private var countDownMillis = 0L
    private var gradeRoleShown = false
    private var animManager: AnimManager? = null
    private var needRefreshHome = false
    private var isAutoRefresh = true
    private var isFirstLoad = true
    private var pendingType = -1

    private val newerRedHelper by lazy { com.garrilix.common.flow.Any() }

    /**
     * 现金激励来源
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

    private fun openAnswerActivity() {
        gradeRoleShown = true
        isNeedRefresh = true
        RouterHelper.navigate("/app/AnswerActivity")
    }

    private fun postCrushEggAnimation() {
        // Posted so the animation starts after the visibility change is applied.
        mDatabind.lavCruchEgg.post { startCrushEggAnimation() }
    }

    // 手机号认证结果
    private fun onPhoneVerifyResult(it: Boolean) {
        // Results can arrive after the activity is destroyed; ignore them then.
        if (isDestroyed) {
            return
        }
        if (it) {
            // The local flag is cleared before retrying the claim with the same dailyGold. On
            // failure, auth is started again instead.
            dailyGold?.is_verify_phone = false
            ToastHelper.showToast("手机号认证成功")
            receiveDailyGold(dailyGold)
        } else {
            AuthManager.getInstance().startAuth(this, false)
        }
    }

    private fun showSignupDialog(data: SignInDataHomeBean) {
        StatisticsManager.getInstance().onEvent(AppConstants.context, "home_signin_view")
        if (signUpPopup?.isShow == true) {
            signUpPopup?.dismiss()
        }
        val builder = createPopupBuilder()
        builder.ᴌ(ScreenUtils.hasNavigationBar(this))
        val dialog: BasePopupView = NewerSignInDialog(this, data, { gold ->
            hasSignedIn = false
            dailyGold = gold
            receiveDailyGold(gold)
        }, {
            // The dialog is reopened whether the video succeeds or fails. showSignupDialog
            // dismisses any open one first, so only one is shown.
            RewardVideoHelper.show(
                this, 1112,
                onSuccess = { showSignupDialog(data) },
                onFail = { showSignupDialog(data) }
            )
        })
        builder.asCustom(dialog)
        signUpPopup = dialog
        dialog.show()
    }

    private fun cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            // Nulled so a later cancel or null check treats the timer as stopped.
            countDownTimer = null
        }
    }

    // 签到结果：第一次回调对应签到，第二次回调对应提现
    private fun onSignInResult(bean: SignInResultBean?) {
        if (isDestroyed) {
            return
        }
        // hasSignedIn tells the two callbacks apart. A non-null result marks the sign-in done,
        // then the same dailyGold is claimed again with the second argument true. A null result
        // leaves the flag false, so the next callback is still treated as a sign-in.
        if (!hasSignedIn) {
            hasSignedIn = bean != null
            if (bean != null) {
                receiveDailyGold(dailyGold, true)
            } else {
                onSignInFailed(5)
            }
        } else {
            if (bean != null) {
                signUpPopup?.dismiss()
                isFirstLoad = false
                refreshDailyGoldView()
                // 2 for the seventh day, 1 for a new user, otherwise 0. The seventh day wins over
                // new-user status.
                val type = if (dailyGold?.day == 7) 2 else if (UserStatusHelper.isNewUser(this)) 1 else 0
                StatisticsManager.getInstance().onEvent(AppConstants.context, "signpopup-withdraw-success")
                dailyGold?.is_signed = 1
                mDatabind.apply {
                    ivDailyWithdrawRedDot.gone()
                    lavDailyFingerGuide.gone()
                }
                // After the seventh day the daily withdraw entry is hidden and its switch turned
                // off in the cached bean.
                if (dailyGold?.day == 7) {
                    mDatabind.apply {
                        ivDailyWithdrawRedDot.gone()
                        ivDailyWithdraw.gone()
                    }
                    homeBean?.images?.qiandao_switch = false
                }
                dailyWithdrawSuccess = true
                needRefreshHome = true
                showWithdrawSuccessDialog(bean.money.toString(), type)
            } else {
                onSignInFailed(6)
                if (!TextUtils.isEmpty(null)) {
                    ToastHelper.showToast("")
                }
            }
        }
    }

    // 没有答题次数时先请求次数，否则直接进入答题
    private fun startAnswer() {
        // A missing homeBean counts as zero lives and requests more instead of navigating.
        val lives = homeBean?.live?.lives ?: 0
        if (lives <= 0) {
            mViewModel.requestAddLives()
        } else {
            RouterHelper.navigate("/app/AnswerActivity")
        }
    }

    private fun registerServices() {
        // The cache is cleared before the managers initialise, and binding happens only after
        // IncentiveManager.init().
        clearCacheIfNeeded()
        IncentiveManager.getInstance().init()
        AdCacheManager.init()
        IncentiveManager.getInstance().bind(this)
    }

    private fun showRewardAccountDialog(money: String, type: Int?, source: Enum<MoneySource>) {
        mViewModel.refreshUserInfo()
        // Scrolls to the top so the title gold views passed to the dialog are on screen.
        mDatabind.scrollView.scrollTo(0, 0)
        RewardAccountDialog.show(
            this, type, money,
            mDatabind.includeTitle.ivGold,
            mDatabind.includeTitle.textGold,
            callback = { if (source != MoneySource.UNKNOWN) refreshHomeData() }
        )
    }

    // 砸金蛋倒计时结束
    private fun onEggCountDownFinish() {
        if (isDestroyed) {
            return
        }
        // Zeroed so the cached bean no longer carries a remaining countdown.
        homeBean?.egg_count_down_time = 0L
        mDatabind.lavCruchEgg.visible()
        postCrushEggAnimation()
    }

    private fun checkAppUpdate(type: String) {
        if (hasShowingDialog()) {
            return
        }
        if (updateHelper == null) {
            updateHelper = UpdateHelper(this)
        }
        updateHelper?.let {
            // The listener is replaced on each call so the result is reported with this call's
            // type.
            it.setOnResultListener { code -> handleUpdateResult(type, code) }
            it.check(type)
        }
    }

    // 倒计时数字单独加背景
    private fun updateEggCountDownText(time: Long? = 0L) {
        val text = SpannableString("倒计时 " + TimeFormatUtils.formatCountDown(time))
        // Spans assume a fixed layout: the 4-character prefix "倒计时 " puts the first formatted
        // character at index 4, and the formatted time characters at offsets 0, 2, 3, 5, 6 and 8
        // onward get their own background. The time text must be at least 9 characters, or the
        // last setSpan throws IndexOutOfBoundsException. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        text.setSpan(RadiusBackgroundSpan(), 4, 5, 33)
        text.setSpan(RadiusBackgroundSpan(), 6, 7, 33)
        text.setSpan(RadiusBackgroundSpan(), 7, 8, 33)
        text.setSpan(RadiusBackgroundSpan(), 9, 10, 33)
        text.setSpan(RadiusBackgroundSpan(), 10, 11, 33)
        text.setSpan(RadiusBackgroundSpan(), 12, 13, 33)
        text.setSpan(RadiusBackgroundSpan(), 13, text.length, 33)
        mDatabind.tvEggCountDown.text = text
    }
}
