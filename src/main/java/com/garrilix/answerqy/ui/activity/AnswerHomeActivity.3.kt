package com.garrilix.answerqy.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.answerqy.anim.AnimManager
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.ui.fragment.AnswerIdentifyWordsFragment
import com.garrilix.answerqy.ui.fragment.AnswerPicGuessIdiomFragment
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.answerqy.withdraw.dialog.HomeUpgradeDialog
import com.garrilix.answerqy.withdraw.ui.WithdrawFragment
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.binding.bindClick
import com.garrilix.common.event.TaskEvent
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.Presenter
import com.garrilix.common.web.WebViewActivity
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AdUtil
import unnamed.DialogCallback
import unnamed.PageCallback
import unnamed.RouterUtil
import unnamed.StatisticsManager
import unnamed.ViewCallback

/**
 * 首页
 */
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(), Presenter,
    PageCallback,
    ViewCallback, DialogCallback {


    private var isInitialized = false

    private var txUpgradeHelper: TxUpgradeHelper? = null


    @Autowired(name = "newer_red_pocket_money")
    @JvmField
    var newerRedPocketMoney = ""

    private var bannerY: Float = 0f


    private var retryCount = 0
    /**
     * Built only on first access, so it reads the activity, lifecycleScope and mViewModel then
     * rather than while fields are being initialised.
     */
    private val newerRedHelperLazy = lazy { NewerRedPacketHelper(this, lifecycleScope, mViewModel) }
    /**
     * Read once when the activity is constructed, so later config changes are not seen here.
     */
    private val addLifeEnabled: Boolean = DrammerX.config().openAddLife
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Reports a failed request only if no home data has arrived by the time this runs. The task
     * state call runs in either case.
     */
    private val delayedRunnable = Runnable {
        if (mViewModel.homeLiveData().value == null) {
            mViewModel.onRequestFail()
        }
        taskStateInfoCall(false, false)
    }
    private var pendingAction: Int = -1


    override fun initView(savedInstanceState: Bundle?) {
        // 触发初始化
        mViewModel.fetchHomeData()

        initUI()

        initEvent()
    }


    private fun initEvent() {

        mDatabind.swipeRefresh.setOnRefreshListener { refreshHomeData2() }

        mDatabind.ivSetup.bindClick {
            refreshAfterReturn()
        }
        mDatabind.ivAlipayMoneyEntry.bindClick {
            refreshHomeData()
        }
        mDatabind.ivDailyWithdraw.bindClick {
            setNeedRefresh(false)
            mDatabind.lavDailyFingerGuide.gone()
            mViewModel.fetchHomeData()
        }

        mDatabind.ivFeedback.bindClick {
            // Ignored until AdUtil reports ready and home data has loaded. The URL may still be
            // null if the bean has no waiter_url.
            if (!AdUtil.isReady()) return@bindClick
            if (mViewModel.homeLiveData().value != null) {
                val intent = Intent(this, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", this@AnswerHomeActivity.getAnswerHomeBean()?.waiter_url)
                bundle.putString("Task", "Login")
                bundle.putString("Title", "客服反馈")
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        mDatabind.includeHomeBottomBar.lavTask.bindClick {
            StatisticsManager.getInstance()
                .onEvent(AppConstants.HOME_PAGE, "home_taskicon_click")
            EventBus.getDefault().`དྷ`(TaskEvent(11, 0))
            refreshEggView()
        }
        mDatabind.stvNoSignup.bindClick {
            mViewModel.onNoSignupClick()
        }

        mDatabind.includeHomeBottomBar.ivGoAnswer.bindClick {
            // Marked as opened before the lives check, so it is set even when the user has no
            // lives.
            setAnswerPageOpened(true)
            // A missing bean or live entry counts as zero lives and goes to onNoLives.
            val lives = this.getAnswerHomeBean()?.live?.lives ?: 0
            if (lives <= 0) {
                mViewModel.onNoLives()
            } else {
                handleViewClick(mDatabind.includeHomeTopBar.answerEntry)
            }
        }

        mDatabind.includeHomeBottomBar.lavClassicAnswer.bindClick {
            setAnswerPageOpened(true)
            val lives = this.getAnswerHomeBean()?.live?.lives ?: 0
            if (lives <= 0) {
                mViewModel.onNoLives()
            } else {
                handleViewClick(mDatabind.includeHomeTopBar.answerEntry)
            }
        }


        mDatabind.includeHomeBottomBar.tvBtnUpgrade.bindClick {
            showUpgradeDialog()
        }

        mDatabind.stvSignup.bindClick {
            // Status 2 opens the challenge page and status 4 dismisses it. Any other value,
            // including null, does nothing.
            if (this.getAnswerHomeBean()?.bmCgStatus == 2) {
                setAnswerPageOpened(true)
                val intent = Intent(this, AnswerQYActivity::class.java)
                startActivity(intent)
            } else {
                when (this.getAnswerHomeBean()?.bmCgStatus) {
                    4 -> onChallengeDismissed()
                }
            }
        }

        mDatabind.ivTakeMoney.bindClick {
            triggerCollectMoneyTree()
        }

        mDatabind.includeHomeBottomBar.lavShake.bindClick {
            refreshSignInStatus()
        }

        mDatabind.includeHomeBottomBar.lavRedRain.bindClick {
            triggerShowRedRain()
        }

        mDatabind.includeHomeBottomBar.lavRotate.bindClick {
            StatisticsManager.getInstance()
                .onEvent(AppConstants.HOME_PAGE, "home_zhuanpanicon_click")
            setAnswerPageOpened(true)
            RouterUtil.navigate("/app/LotteryActivity")
        }

        mDatabind.ivAppLogo.bindClick {
            // The logout dialog is shown only once a user profile is present.
            getAnswerHomeBean()?.userProfile?.let {
                showLogoutDialog(
                    it.uname,
                    this.getAnswerHomeBean()?.zhu_xiao_url
                )
            }
        }
        mDatabind.ivLogin.bindClick {
            runAnimationTask()
        }
        mDatabind.includeHomeTopBar.stvExp.bindClick {

            val page = HomeUpgradeDialog()
            page.setCallback(HomeUpgradeCallback(this))
            page.show(supportFragmentManager)
        }
        mDatabind.includeHomeTopBar.toTxIv.bindClick {
            setAnswerPageOpened(true)
            BaseReplaceFragmentActivity.replaceFragment(
                WithdrawFragment(), this
            )
        }
        mDatabind.includeHomeTopBar.ivAddLife.bindClick {
            onAddLifeClick()
        }
        mDatabind.ivGradeRole.bindClick {
            showGradeRole()
        }
        mDatabind.ivGradeRoleTip.bindClick {
            showGradeRole()
        }

        // 看图猜成语
        mDatabind.lavLookPictureGuess.bindClick {
            setAnswerPageOpened(true)
            showFragment(AnswerPicGuessIdiomFragment())
        }
        mDatabind.lavGetMoneyIdentifyWords.bindClick {
            setAnswerPageOpened(true)
            showFragment(AnswerIdentifyWordsFragment())
        }
        mDatabind.lavCruchEgg.bindClick {
            triggerFlyAnimation()
        }
    }

    private fun initUI() {

        mViewModel.showLoadingLiveData.observe(this) {
            // Only an explicit true shows loading. False or null hides it and stops the refresh
            // spinner.
            if (it == true) {
                mDatabind.swipeRefresh.isRefreshing = true
                showLoading("单词忙着干饭...")
            } else {
                mDatabind.swipeRefresh.isRefreshing = false
                dismissLoading()
            }
        }

    }


    override val gdtAdId: String
        get() = this.getAnswerHomeBean()?.ids?.gdtMateId ?: ""

    override val csjAdId: String
        get() = this.getAnswerHomeBean()?.ids?.csjExpressId ?: ""

    override fun onSwipeRefresh(reason: Int) {

    }

    override fun onStartClimbClicked(data: NewerRedPacketBean?) {
    }

    override fun onUpgradeClicked(data: Double?) {
    }

    override fun onUpgradeFinished() {
    }


}
