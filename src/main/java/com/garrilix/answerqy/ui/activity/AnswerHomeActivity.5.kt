package com.garrilix.answerqy.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.animation.Animation
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.ralrolio.common_business.ninelottery.dialog.NineLotteryAnimDialog
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.ui.dialog.AliPayBindDialog
import com.garrilix.answerqy.ui.dialog.ExitAppDialog
import com.garrilix.answerqy.ui.dialog.ShowRedPackDialogFragment
import com.garrilix.answerqy.ui.dialog.UserInfoDialog
import com.garrilix.answerqy.ui.dialog.UserRedDialog
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.ExitAppBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.event.AdPosition
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.MessageAuthActivity
import com.garrilix.common.helper.txauth.TxUpgradeHelper
import com.garrilix.common.network.Presenter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.AdUtil
import unnamed.DensityUtils
import unnamed.DisplayUtils
import unnamed.HomeCallback
import unnamed.ResultCallback
import unnamed.StateCallback
import unnamed.navigateTo

@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>() , Presenter,

    HomeCallback
    , ResultCallback
, StateCallback
    {


    private var txUpgradeHelper: TxUpgradeHelper? = null
    private var animation: Animation? = null
    private var classicAnswerShown = false
    private var identifyWordsShown = false
    private var isLoading = false
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var exitDialog: BasePopupView? = null
    private var loadingPopupView: BasePopupView? = null
    private var popupView: BasePopupView? = null
    private var countDownMillis: Long = 0
    private var redPackDialog: ShowRedPackDialogFragment? = null
    private var interFullPresenter: InterFullSinglePresenter? = null
    private var userInfoDialog: UserInfoDialog? = null

    @JvmField
    @Autowired(name = "newer_red_pocket_money")
    var newerRedPocketMoney = ""
    private var isFirstLoad = true
    private var isVisible = true
    private var countDownTimer: CountDownTimer? = null
    private val createdTime: Long = 0
    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var homeBean: AnswerHomeBean? = null
    private var cqpTimer: CountDownTimer? = null
    private var cqpEnabled = false
    private var cachedPopupView: BasePopupView? = null
    private var captchaTimer: CountDownTimer? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var isAnswerPageOpened = false




    private fun showAliPayBindDialog(amount: Float) {
        XPopup.Builder(this)
            .ᄝ(false)
            .ớ(false)
            .asCustom(AliPayBindDialog(this, amount, false) {
                // Result codes are 1 to bind, 2 to withdraw the amount with an empty second
                // argument, and 3 for the auth page. Other codes are ignored.
                when (it) {
                    1 -> {
                        txUpgradeHelper?.startBind()
                    }

                    2 -> {
                        mViewModel.requestWithdraw(amount, "")
                    }

                    3 -> {
                        txUpgradeHelper?.showAuthPage()
                    }
                }
            }).ᒟ()
    }



    private fun clickYiy() {
        // Claims stay blocked while cqpTimer is non-null, so whatever finishes that timer must
        // also set it back to null.
        if (cqpTimer != null) {
            ToastHelper.showToast("还不能领取，稍等一下~")
            return
        }
        // The daily shake limit is read from the label text, so these two strings must match what
        // is written into tvYiyCount. Any other text lets the dialog open.
        if (TextUtils.equals(mDatabind.layoutYiy.tvYiyCount.text, "已领完") || TextUtils.equals(mDatabind.layoutYiy.tvYiyCount.text, "剩余0次")
        ) {
            ToastHelper.showToast("今日摇一摇次数已用完，请明日再来~")
            return
        }
        UserRedDialog.show(this, 1, {
            // The result may be null, in which case red and exp are passed on as null.
            onRewardSuccess(it?.red, it?.exp)
        })
    }

    private fun requestPhonePermission() {
        val permissionsToRequest = mutableListOf<String>()

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.READ_PHONE_STATE)
        }

        // With the permission already granted, the upgrade starts at once. Otherwise the
        // launcher's result decides, and nothing happens if the launcher is null.
        if (permissionsToRequest.size==0){
            txUpgradeHelper?.startUpgrade()
        }else{
            permissionLauncher?.launch(permissionsToRequest.toTypedArray())
        }
    }

    private fun cancelCountDown2() {
        countDownTimer?.cancel()
        // Clearing the reference lets a null check tell that no timer is running.
        countDownTimer = null
    }

    private fun showRedPackDialog(data: RedPackageBean) {
        // A destroyed activity's fragment manager cannot show the dialog.
        if (isDestroyed) {
            return
        }
        if (!AdUtil.canShowRedPack()) {
            return
        }
        if (redPackDialog == null) {
            redPackDialog = ShowRedPackDialogFragment.newInstance()
        }
        // Keeps the reused fragment from being shown a second time while it is still visible.
        if (redPackDialog?.isShowing() == false) {
            redPackDialog?.showDialog(supportFragmentManager, "AnswerHomeActivity", data)
        }
        // Set on every call, even when the dialog is already showing. The instance is reused, so
        // the callback is replaced rather than stacked.
        redPackDialog?.setOnDismissCallback {
            onSelfResume()
        }
    }

    private fun showExitHomeDialog(bean: ExitAppBean) {
        val popupView = popupBuilder()
            .ᴌ(DisplayUtils.getScreenWidth(this@AnswerHomeActivity) - DensityUtils.dp2px(40))
            .asCustom(
                ExitAppDialog(this@AnswerHomeActivity, bean,{
                    mViewModel.requestExitInfo()
                }, { showType ->
                    isAnswerPageOpened = true
                    if (showType == 1) {
                        //去答题
                        val answerBean = homeBean
                        // A null bmCgStatus counts as 0, so only status 1 requests BmCg info
                        // instead of opening AnswerQYActivity. The labelled return leaves only
                        // this lambda.
                        if (answerBean != null && (answerBean.bmCgStatus ?: 0) == 1) {
                            mViewModel.requestBmCgInfo()
                            return@ExitAppDialog
                        }
                        startActivity(Intent(this,AnswerQYActivity::class.java))
                    } else {
                        //去提现
                        "/app/UserWalletActivity".navigateTo()
                    }
                },{
                    exitApp()
                })
            )
        exitDialog = popupView
        if (exitDialog?.ᖢ() == false) {
            exitDialog?.ᒟ()
        }
    }

    private fun showNineLotteryDialog() {
        if (!AdUtil.canShowLottery()) {
            return
        }
        XPopup.Builder(this@AnswerHomeActivity)
            .ᄝ(false)
            .ớ(false)
            .asCustom(NineLotteryAnimDialog(this@AnswerHomeActivity)).ᒟ()
    }

    private fun openMessageAuth() {
        val intent = Intent(this,MessageAuthActivity::class.java)
        intent.putExtra("position", AdPosition.MESSAGE_AUTH)
        startActivity(intent)
    }



}
