package com.garrilix.answerqy.ui.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.binioter.guideview.GuideBuilder
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.guide.ComponentAnswerSignup
import com.garrilix.answerqy.ui.dialog.GameTaskDialog
import com.garrilix.answerqy.ui.dialog.NewSetupDialog
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.event.EventMessage
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.Presenter
import com.garrilix.common.web.WebViewActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import unnamed.AdLogger
import unnamed.AdPreferences
import unnamed.AdSwitchConfig
import unnamed.AdUtil
import unnamed.AlipayBindHelper
import unnamed.DensityUtil
import unnamed.DisplayUtils
import unnamed.HomeEventListener
import unnamed.PageCallback
import unnamed.PointTypeEvaluator
import unnamed.RewardCallback

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(), Presenter,
    HomeEventListener, RewardCallback, PageCallback {
    private var txUpgradeHelper: TxUpgradeHelper? = null

    private var animManager: AnimManager? = null

    private var cashOutPopup: BasePopupView? = null
    private var bindPhoneView: BasePopupView? = null
    private var setupPopupView: BasePopupView? = null
    private var userInfoDialog: UserInfoDialog? = null
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var loadingPopupView: BasePopupView? = null

    // 横向滚动动画的 Y 坐标（px）
    private var bannerY = 0f
    private var countDownTimer: CountDownTimer? = null
    private var adHelper: AlipayBindHelper? = null

    enum class MoneySource {
        UNKNOWN,
        NEWER_RED,
        NEWER_DOUBLE_RED,
        CRUSH_EGG,
        ANSWER_TASK,
        SPEED_UP_LEVEL,
        SHAKE_MONEY_TREE
    }

    private var isAnswerPageOpened: Boolean = false

    private var isAnswerAdShowing = false

    private var isVisible = true
    private var popupView: BasePopupView? = null
    private var countDownTimer2: CountDownTimer? = null

    private var isNeedRefresh: Boolean = false

    private var isAnswerAdAward = false

    private var identifyWordsShown = false

    private var hasNewerRedLoaded: Boolean = false
    private var dailyGold: SignInDataHomeBean.DailyGold? = null

    private var isEggCountingDown: Boolean = false

    private var lastDoubleMoneyTime = 0L

    // 认证
    private var captchaListener: CaptchaListener? = null

    // 通过字段名查找，名称不可修改
    private var `₯` = false

    private var gradeRoleTipShown = 0

    /**
     * Length of one left-to-right pass.
     */
    private val createdTime: Long = 6000 // 动画执行时间，单位毫秒

    // 从屏幕左侧外横向移动到右侧外，无限循环
    private val delayedRunnable: Runnable = Runnable {
        // A y of 0 or less is taken as "not laid out yet", so the banner's y is read again on each
        // run until it is positive; after that the first positive value is kept for every later
        // loop.
        if (bannerY <= 0f) {
            bannerY = mDatabind.llBanner.y
        }
        val width = mDatabind.llBanner.width.toFloat()
        // Starting at -width and ending at the screen width keeps the banner fully off-screen at
        // both ends. With a 300 px banner on a 1080 px screen, x runs from -300 to 1080, i.e. 1380
        // px in 6000 ms (0.23 px/ms).
        val start = PointF(-width, bannerY)
        val end = PointF(DisplayUtils.getScreenWidth(this).toFloat(), bannerY)
        val animator = ValueAnimator.ofObject(PointTypeEvaluator(), start, end)
        animator.duration = createdTime
        animator.repeatMode = ValueAnimator.RESTART
        // Each run builds and starts a new infinite animator and keeps no reference to it, so
        // every run adds another animator writing x and y.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            val point = animation.animatedValue as PointF
            mDatabind.llBanner.x = point.x
            mDatabind.llBanner.y = point.y
        }
        animator.start()
    }

    private fun onUserUpgrade(bean: UserUpgradeBean) {
        if (isDestroyed) return
        // With up_type "1", a positive amount goes to withdrawal, while zero or a negative amount
        // is reported back through userUpgrade("1", "2"). Any other up_type shows the role-up
        // result.
        if (bean.up_type == "1") {
            if (bean.money > 0.0) {
                handleWithdraw(bean)
            } else {
                mViewModel.userUpgrade("1", "2")
            }
        } else {
            showRoleUpSuccess(bean)
        }
    }

    private fun showUserInfoDialog(from: String, data: String) {
        if (isDestroyed) return
        if (AdUtil.canShowDialog()) {
            val dialog = userInfoDialog
            // The one dialog instance is reused and is not shown again while it is already
            // visible. The listener is attached on every call, even when nothing is shown.
            if (dialog == null) {
                userInfoDialog = UserInfoDialog.newInstance()
                userInfoDialog?.showDialog(supportFragmentManager, from, "UserInfoDialog")
            } else if (!dialog.isShowing()) {
                userInfoDialog?.showDialog(supportFragmentManager, from, "UserInfoDialog")
            }
            userInfoDialog?.setOnUserInfoListener { }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showGameTaskDialog() {
        GameTaskDialog.show(this, { type ->
            isAnswerPageOpened = true
            if (type == 1) {
                // Only bmCgStatus 1 enters the challenge. A null bean or any other status opens
                // AnswerQYActivity.
                if (getAnswerHomeBean() != null && (getAnswerHomeBean()?.bmCgStatus ?: 0) == 1) {
                    mViewModel.enterChallenge()
                } else {
                    startActivity(Intent(this, AnswerQYActivity::class.java))
                }
            } else {
                openTaskPage()
            }
        }, { isSuccess, bean ->
            if (isSuccess) {
                openRewardAccountDialog(bean?.money, bean?.exp, MoneySource.ANSWER_TASK)
            } else {
                showRewardFailed()
            }
        }, {
            mViewModel.refreshHomeData()
        }, {
            onGameTaskDialogClosed()
        }, { url ->
            if (!TextUtils.isEmpty(url)) {
                EventBus.getDefault().`དྷ`(EventMessage(11, 1))
                val intent = Intent(this, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", url)
                bundle.putString("Title", "好评赚现金")
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
    }

    private fun checkDailyGold(gold: SignInDataHomeBean.DailyGold?, flag: Boolean) {
        if (gold == null) return
        val value = mViewModel.signInData.value
        // 未绑定支付宝时先走绑定流程
        if (value?.bind_zfb == false) {
            adHelper?.startBind()
            return
        }
        if (gold.is_verify_phone == true) {
            showVerifyPhoneDialog()
            return
        }
        receiveDailyGold(flag)
    }

    private fun showSetupDialog() {
        if (isDestroyed) return
        val builder = createPopupBuilder()
        builder.ᴌ(DisplayUtils.getScreenWidth(this) - DensityUtil.dp2px(40))
        val view: BasePopupView = NewSetupDialog(this, mViewModel) {
            showMessage("3")
        }
        builder.asCustom(view)
        setupPopupView = view
        view.ᒟ()
    }

    private fun showCaptchaVerify() {
        AppConstants.setCaptchaShowing(true)
        // The listener is created once and reused by every later verification.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        // Only a user-initiated close moves on to step 23. Success and tip closes
                        // are only logged.
                        navigateToStep(23)
                        AdLogger.log("AnswerHomeActivity", "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        AdLogger.log("AnswerHomeActivity", "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        AdLogger.log("AnswerHomeActivity", "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    AdLogger.log("AnswerHomeActivity", "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    AdLogger.log("AnswerHomeActivity", "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    AdLogger.log(
                        "AnswerHomeActivity",
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // An empty validate token counts as failure. A non-empty one is sent with
                    // captcha_id, or with an empty id if it is null, and nothing is sent when
                    // dailyGold is null.
                    if (!TextUtils.isEmpty(validate)) {
                        AdLogger.log("AnswerHomeActivity", "YiDunVerify 验证成功 ")
                        if (dailyGold != null) {
                            mViewModel.verifyCaptcha(validate, dailyGold?.captcha_id ?: "")
                        }
                    } else {
                        AdLogger.log("AnswerHomeActivity", "YiDunVerify 验证失败 ")
                        mViewModel.onVerifyFailed()
                    }
                }
            }
        }
        val gold = dailyGold
        if (gold != null) {
            if (!TextUtils.isEmpty(gold.captcha_id)) {
                val captchaId = dailyGold?.captcha_id
                val modeType = CaptchaConfiguration.ModeType.MODE_CAPTCHA
                // verify_mode must equal the enum's name string "MODE_CAPTCHA". Any other value,
                // including null, falls back to the no-sense intelligent mode.
                val isModeCaptcha = modeType.toString() == dailyGold?.verify_mode
                AdLogger.log("AnswerHomeActivity", "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
                // The 10000 ms timeout is 10 seconds.
                val configuration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(if (!isModeCaptcha) CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE else modeType)
                    .listener(captchaListener)
                    .timeout(10000L)
                    .debug(AppConstants.isDebug())
                    .build(this)
                Captcha.getInstance().init(configuration).validate()
            }
        }
    }

    private fun setTipText(text: String) {
        mDatabind.tvTip.text = text
        val pureText = text.replace("\n", "")
        // Newlines are ignored when measuring. Four or more characters get 14sp and a 0.75 line
        // multiplier, fewer get 16sp and 0.90. For example "提\n现啦" counts 3 characters, so it gets
        // 16sp.
        mDatabind.tvTip.textSize = if (pureText.length >= 4) 14f else 16f
        mDatabind.tvTip.setLineSpacing(
            0f,
            if (pureText.length >= 4) 0.75f else 0.90f
        )
    }

    /**
     * Returns true only when the guide was actually shown.
     */
    private fun showAnswerSignupGuide(): Boolean {
        if (isDestroyed) return false
        //老用户不走
        val userData = AdSwitchConfig.appConfig?.userData
        // Missing user data is not treated as old, so the guide can still show; only isNew == 0
        // skips it.
        val isOldUser = userData != null && userData.isNew == 0
        if (isOldUser) {
            return false
        }
        //已展示：不再弹窗
        val guideShown = AdPreferences.getBoolean("KEY_ANSWER_SIGNUP_GUIDE", false)
        if (guideShown) {
            return false
        }
        val anchorView = mDatabind.clNoSignup // 目标高亮区域
        val guideComponent = ComponentAnswerSignup(anchorView)

        // 构建引导
        val guide = GuideBuilder().apply {
            setTargetView(anchorView)
            ᴭ(180)
            ឌ(true)
            Ẏ(true)
            ᄝ(0)
            ಬ(true)
            ᵨ(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                }
            })
            addComponent(guideComponent)
        }.createGuide()

        // Tapping signup inside the highlighted component also closes the guide.
        guideComponent.setOnSignupClick {
            guide.dismiss()
        }
        guide.show(this)
        return true
    }

}
