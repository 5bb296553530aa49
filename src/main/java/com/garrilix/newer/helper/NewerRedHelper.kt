/*
 * Runs the new-user red pocket flow on one bound activity: a first dialog whose success sends a
 * red pocket claim through a shared view model, then an optional doubling dialog that sends a
 * doubled claim. Claim results arrive through two LiveData streams observed on the bound activity
 * and are passed to the callback as a type 1 or type 2 reward, or as a failure. bindActivity must
 * run before either dialog method, because both return early when no activity is set. Waiting
 * flags on the view model block repeated claims and filter out results nobody is waiting for.
 */
package com.garrilix.newer.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.TakeDoubleRedBean
import com.garrilix.common.bean.TakeRedPocketBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.newer.ui.dialog.NewerDoubleRedPocketDialog
import com.garrilix.newer.ui.dialog.NewerRedPocketDialog
import com.garrilix.newer.viewmodel.NewerRedViewModel
import com.lxj.xpopup.core.BasePopupView
import unnamed.AdLogger
import unnamed.AdSwitchConfig
import unnamed.SingletonHolder
import unnamed.StatisticsManager

class NewerRedHelper {
    private var activity: FragmentActivity? by KWeakReference()
    /**
     * The owner the observers are attached to, kept so a rebind can remove them from the previous
     * activity.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var popupView: BasePopupView? = null
    private var callback: RedPocketCallback? = null  //回调函数
    /**
     * Set when the first claim is sent and cleared when the doubled claim is sent, so each
     * successful first claim allows one doubled claim.
     */
    private var doubleRedEnabled: Boolean = false  //是否可以双倍红包

    companion object : SingletonHolder<NewerRedHelper, Unit>({ NewerRedHelper() }) {
        //全局共享的viewmodel
        private val vm by lazy {
            NewerRedViewModel()
        }
    }

    private fun observeLiveData() {
        activity ?: return
        // Removing the old owner's observers first keeps two activities from both handling the
        // same result.
        lifecycleOwner?.also {
            vm.redPocketLiveData.removeObservers(it)
            vm.doubleRedLiveData.removeObservers(it)
            }
        lifecycleOwner = activity
        lifecycleOwner ?: return

        vm.redPocketLiveData.observe(lifecycleOwner!!, Observer { takeRedPocketResult->
            onRedPocketTaken(takeRedPocketResult)
        })
        vm.doubleRedLiveData.observe(lifecycleOwner!!,Observer { takeDoubleRedResult->
            onDoubleRedTaken(takeDoubleRedResult)
        })
    }

    private fun onRedPocketTaken(takeRedPocketResult: TakeRedPocketBean?) {
        activity?.let {
            if (it.isDestroyed) {
                return
            }
        }
        AdLogger.d("NewerRedHelper","takeRedPocketResult=${takeRedPocketResult==null}  ${vm.isRedPocketWaiting}")
        //viewmodel是全局的，只处理正在等待的领取结果
        if (vm.isRedPocketWaiting) {
            vm.isRedPocketWaiting = false
            if (takeRedPocketResult != null) {
                //新人红包领取成功
                StatisticsManager.getInstance().onEvent(AppConstants.HOME_PAGE, "home_newhongbao_recevie")
                callback?.onReward(1, takeRedPocketResult.hongbao_money, takeRedPocketResult.exp)
            } else {
                ToastHelper.showToast("领取失败")
                callback?.onFailed()
            }
        }
    }

    private fun onDoubleRedTaken(takeDoubleRedResult: TakeDoubleRedBean?) {
        activity?.let {
            if (it.isDestroyed) {
                return
            }
        }
        AdLogger.d("NewerRedHelper","takeDoubleRedResult=${takeDoubleRedResult==null}  ${vm.isDoubleRedWaiting}")
        //viewmodel是全局的，只处理正在等待的领取结果
        if (vm.isDoubleRedWaiting) {
            vm.isDoubleRedWaiting = false
            // The doubling dialog closes only when a pending doubled result arrives, whether it
            // succeeded or failed.
            popupView?.dismiss()
            if (takeDoubleRedResult != null) {
                //新人翻倍红包领取成功
                StatisticsManager.getInstance().onEvent(AppConstants.HOME_PAGE, "home_newhongbao2_recevie")
                callback?.onReward(2, takeDoubleRedResult.gold, takeDoubleRedResult.exp)
            } else {
                ToastHelper.showToast("领取失败")
                callback?.onFailed()
            }
        }
    }


    fun checkShowNewerRedPocketDialog(onFinish: (() -> Unit)? = null): Boolean {
        val userData = AdSwitchConfig.config.userData
        // Runs before any check, so it fires even when false is returned.
        onFinish?.invoke()
        // Shows only when userData is non-null, isNew is not 0 and money is non-null; a null
        // userData stops at the second branch.
        if (userData != null && userData.isNew == 0) {
            //不是新人，则不显示
            return false
        } else if (userData?.money == null) {
            return false
        }

        //用户是新人
        //1.显示新人红包弹窗。
        StatisticsManager.getInstance().onEvent(AppConstants.HOME_PAGE, "home_newhongbao_view")
        // The view event above is already logged, even if no dialog follows.
        if (activity == null) return false
        NewerRedPocketDialog.show(
            activity!!
        ) { success: Boolean, ecpm: String ->
            if (success) {
                if (vm.isRedPocketWaiting) {
                    ToastHelper.showToast("领取新人红包中，请勿重复领取！")
                    return@show
                }
                // Doubling is enabled when the claim is sent, before its result is known.
                doubleRedEnabled = true
                vm.takeRedPocket(ecpm)
            } else {
                vm.resetRedPocketState()
                callback?.onFailed()
            }
        }
        // True means the dialog was shown, not that the claim succeeded.
        return true
    }

    fun bindActivity(mActivity: FragmentActivity) {
        // Rebinding the same activity keeps the existing observers.
        if (activity != mActivity){
            activity = mActivity
            observeLiveData()
        }
    }

    fun setCallback(mICallBackListener: RedPocketCallback) {
        callback = mICallBackListener
    }

    fun tryShowNewerDoubleRedPocketDialog() {
        val configUserData = AdSwitchConfig.config.userData
        // When doubling is not offered, the callback still gets onFailed, so the caller always
        // hears back.
        if (doubleRedEnabled && configUserData?.isNuser_red_fanbei_switch == true) {
            //2.显示新人翻倍红包弹窗。
            StatisticsManager.getInstance().onEvent(AppConstants.HOME_PAGE, "home_newhongbao2_view")

            if (activity == null) return
            // Kept so onDoubleRedTaken can close this dialog when the result arrives.
            popupView = NewerDoubleRedPocketDialog.show(
                activity!!
            ) { success: Boolean, ecpm: String ->
                if (success) {
                    if (vm.isDoubleRedWaiting) {
                        ToastHelper.showToast("领取新人翻倍红包中，请勿重复领取！")
                        return@show
                    }
                    doubleRedEnabled = false
                    vm.takeDoubleRedPocket("2", ecpm)
                } else {
                    // Declining leaves doubleRedEnabled set, so the doubling dialog can be offered
                    // again.
                    callback?.onFailed()
                }
            }

        } else {
            callback?.onFailed()
        }
    }

    interface RedPocketCallback {
        /**
         * @param type Int 回调类型，type为1 表示领取新人红包；type为2 表示领取新人翻倍红包
         * @param money String? 获得的红包金额
         * @param exp Int? 获得的经验
         */
        fun onReward(type: Int, money: String?, exp: Int?)
        /**
         * Called after a failed claim and when the user declines a dialog; also called when
         * tryShowNewerDoubleRedPocketDialog does not offer doubling.
         */
        fun onFailed()
    }

    /**
     * Same as checkShowNewerRedPocketDialog with no onFinish.
     */
    fun showNewerRedPocketDialog():Boolean{
        return checkShowNewerRedPocketDialog()
    }
}
