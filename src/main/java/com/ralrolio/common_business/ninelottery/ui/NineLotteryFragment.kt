/*
 * Runs a pay-to-draw lottery screen backed by NineLotteryViewModel. initView starts the first data
 * fetch, and the LiveData observers in createObserver render the grid, the start button and the
 * recharge list as the view model emits. The start button either asks the view model to pay, with
 * the outcome coming back through PayResultCallback and then a reload, or calls loadLotteryData
 * directly. When the view model reports that a withdrawal is allowed, startWithdraw hands
 * converted withdrawal data to the view model, and a withdraw result opens a success dialog that
 * locks the start button. The auto-lottery switch is stored in AdPreferences under
 * "KEY_AUTO_LOTTERY", and the autoLottery field mirrors it.
 */
package com.ralrolio.common_business.ninelottery.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.FragmentNineLotteryBinding
import com.ralrolio.common_business.ninelottery.dialog.NineLotteryWithdrawSuccessDialog
import com.ralrolio.common_business.ninelottery.viewmodel.NineLotteryViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.XPopup
import unnamed.AdPreferences
import unnamed.AdUtil
import unnamed.AliPayHelper
import unnamed.JsonUtil
import unnamed.PayResultCallback
import unnamed.StatisticsManager
import unnamed.StatusBarUtil

/**
 * Implements PayResultCallback so that AliPayHelper, created with this fragment as its callback,
 * reports a completed payment to onPaySuccess.
 */
class NineLotteryFragment : WithdrawBaseFragment<NineLotteryViewModel, FragmentNineLotteryBinding>(), PayResultCallback {
    private var lotteryAdapter: NineLotteryAdapter? = null
    /**
     * Mirrors the stored "KEY_AUTO_LOTTERY" flag, which defaults to true when never written. It is
     * only reassigned by refreshAutoLotteryIcon and loadAutoLotterySetting.
     */
    private var autoLottery: Boolean = false

    override fun createObserver() {
        super.createObserver()
        // Each emitted bean rebinds the texts and builds a new adapter from it.list, whose !!
        // throws if the list is null.
        mViewModel?.lotteryBeanLiveData()?.observe(this) {
            bindLotteryBean(it)
            initAdapter(it.list!!)
            // The recharge row is hidden when czList is null or empty, and its view only receives
            // data when the row is shown.
            mDatabind.llCzList.visibility = if (it.czList.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!it.czList.isNullOrEmpty()) {
                mDatabind.czListView.setData(it.czList)
            }

        }
        // A draw result locks the start button and shows the in-progress label. bindLotteryBean
        // re-enables the button on the next bean or update.
        mViewModel?.resultLiveData()?.observe(this) {
            mDatabind.ivStart.isEnabled = false
            mDatabind.tvStart.text = "抽奖中…"
            mDatabind.tvBtnJb.visibility = View.GONE
        }
        mViewModel?.canWithdrawLiveData()?.observe(this) {
            if (it) {
                mDatabind.ivStart.visibility = View.VISIBLE
                // The withdrawal rule is read from the latest draw result, not from the observed
                // value.
                val data = mViewModel?.resultLiveData()?.value
                startWithdraw(data?.tixian_gui_ze, 1)

            }
        }
        // Updates only rebind texts and button state. Unlike lotteryBeanLiveData, they keep the
        // current adapter.
        mViewModel?.lotteryUpdateLiveData()?.observe(this) {
            bindLotteryBean(it)
        }
        // Only notifies the adapter most recently built by initAdapter.
        mViewModel?.adapterRefreshLiveData()?.observe(this) {
            lotteryAdapter?.notifyDataSetChanged()
        }
        mViewModel?.autoLotteryLiveData()?.observe(this) {
            // Only a true value re-reads the stored auto setting. False and null are ignored.
            if (it == true) loadAutoLotterySetting()
        }
        mViewModel?.aliPayLiveData()?.observe(this) {
            AliPayHelper(activity, this).pay(it.payInfo)
        }
        mViewModel?.withdrawResultLiveData()?.observe(this) {
            // The amount comes from the withdrawal info stored by startWithdraw through
            // setWithdrawInfo, not from the emitted result.
            val txInfo = mViewModel?.withdrawInfo()
            showWithdrawSuccessDialog(txInfo?.money.toString())
        }

        mViewModel?.dailyTaskLiveData()?.observe(this) { result ->
            if (!mActivity.isDestroyed && result != null) {
                result.xjdrwtx?.let { task ->
                    if (task.finish_num > 0 && task.finish_num == task.need_num && !task.is_tx) {
                        // The toast is posted on the root view 500 ms later rather than shown at
                        // once.
                        mDatabind.root.postDelayed({ showWithdrawTaskDone() }, 500)
                    }
                }
            }
        }

    }

    private val handler = Handler(Looper.getMainLooper())

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //埋点
        StatisticsManager.getInstance().onEvent(
            AppConstants.EVENT_ID,
            "zfcxj_view"
        )
        activity?.let { hostActivity ->
            StatusBarUtil.setStatusBarTransparent(hostActivity)
            StatusBarUtil.setLightStatusBar(hostActivity)
            val statusBarHeight = StatusBarUtil.getStatusBarHeight(activity)
            val statusBarView = mDatabind.flStatusBar
            StatusBarUtil.applyStatusBarPadding(statusBarView, statusBarHeight)
        }

        // Initial load; nothing is drawn until lotteryBeanLiveData emits.
        mViewModel?.fetchLotteryData("0", "1")
        // Reads the saved flag before any click, so the first toggle inverts the stored value
        // rather than the field's initial false.
        refreshAutoLotteryIcon()

        mDatabind.gvLottery.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                Log.e("ralrolio","点击position:$position")
                if (!AdUtil.isRewardReady() || mViewModel?.isLotteryRunning() == true) {
                    return@OnItemClickListener
                }
            }


        mDatabind.ivStart.setOnClickListener {

            // Clicks are ignored while the rewarded ad is not ready, while a draw is running, or
            // before any bean has loaded.
            if (!AdUtil.isRewardReady() || mViewModel?.isLotteryRunning() == true
                || mViewModel?.lotteryBeanLiveData()?.value == null) return@setOnClickListener
            val lotteryBean = mViewModel?.lotteryBeanLiveData()?.value
            val payStatus = lotteryBean?.pay_status
            // pay_status 0 goes to payment; any other value, null included, calls loadLotteryData.
            if (payStatus == 0) {
                //弹出支付
                StatisticsManager.getInstance().onEvent(
                    AppConstants.EVENT_ID,
                    "zfcxj_paybtn_click"
                )
                mViewModel?.payLottery()
            } else {
                reloadData()
            }
        }
        mDatabind.layoutAutoLottery.setOnClickListener {
            // Writes the inverse of the field, then refreshAutoLotteryIcon re-reads the
            // preference, so the field and the icon both follow the stored value.
            AdPreferences.putBoolean("KEY_AUTO_LOTTERY", !autoLottery)
            refreshAutoLotteryIcon()
            Log.e("666666", "isAutoLottery:$autoLottery")
            Log.e("666666", "isLotteryRunning:" + mViewModel?.isLotteryRunning())

            // Turning the switch on while no draw is running re-reads the setting through
            // loadAutoLotterySetting.
            if (autoLottery && mViewModel?.isLotteryRunning() == false) {
                loadAutoLotterySetting()
            }
        }
        mDatabind.ivBack.setOnClickListener {
            // Releases the lottery before finishing. onDestroy calls releaseLottery again
            // afterwards.
            mViewModel?.releaseLottery()
            activity?.finish()
        }
    }


    private fun reloadData() {
        mViewModel?.loadLotteryData()
    }

    private fun refreshAutoLotteryIcon() {
        autoLottery = AdPreferences.getBoolean("KEY_AUTO_LOTTERY", true)
        mDatabind.ivAutoLottery.setImageResource(if (autoLottery) R.mipmap.luck_red_icon_select else R.mipmap.luck_red_icon_unselect)
    }

    private fun initAdapter(data: MutableList<LotteryData>) {
        // A fresh adapter replaces any previous one each time a bean arrives.
        lotteryAdapter = NineLotteryAdapter(
            context,
            data
        )
        Log.e("ralrolio","initAdapter--data:${JsonUtil.toJson(data)}")
        mDatabind.gvLottery.adapter = lotteryAdapter
    }

    private fun loadAutoLotterySetting() {
        autoLottery = AdPreferences.getBoolean("KEY_AUTO_LOTTERY", true)
    }

    override fun layoutId(): Int = R.layout.fragment_nine_lottery
    override fun onDestroy() {
        super.onDestroy()
        // Releases on every destroy, including exits that bypass the back button.
        mViewModel?.releaseLottery() // 清理资源
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * 错误提示
     * */
    override fun showFailure(msg: String?, code: Int) {
        ToastHelper.showToast(msg)

    }

    override fun showMessage(msg: String?, code: Int) {
        ToastHelper.showToast(msg)
    }

    override fun onPaySuccess(msg: String?, code: Int) {
        //埋点：支付成功
        StatisticsManager.getInstance().onEvent(
            AppConstants.EVENT_ID,
            "zfcxj_pay"
        )
        ToastHelper.showToast("支付成功")
        //刷新页面数据
        mViewModel?.lotteryBeanLiveData()?.value?.let {
            reloadData()
        }
    }

    /**
     * 开始提现
     */
    private fun startWithdraw(txInfo: WithdrawInfoData?, pageId: Int) {
        // Does nothing when the view model is null.
        mViewModel?.let {
            it.setWithdrawInfo(txInfo)
            // Copies the fields through a JSON round trip, so only properties with matching JSON
            // names reach WithdrawInfoBean.
            val withdrawInfo =
                JsonUtil.fromJson(
                    JsonUtil.toJson(txInfo),
                    WithdrawInfoBean::class.java
                )
            withdrawInfo?.pay_type = 2
            // user_money is set to the same value as money.
            withdrawInfo?.user_money = withdrawInfo?.money
            // The withdrawing flag is set before the withdraw call is made.
            it.setWithdrawing(true)
            Log.e("ralrolio", "txInfo:" + JsonUtil.toJson(withdrawInfo))
            Log.e("ralrolio", "提现参数:" + JsonUtil.toJson(withdrawInfo))
            it.withdraw(requireActivity(), withdrawInfo!!, pageId)
        }

    }

    private fun showWithdrawSuccessDialog(money: String) {
        val activity = activity

        // 创建PopupView的建造者
        val builder = XPopup.Builder(activity)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)

        // 创建提现成功对话框
        val withdrawSuccessDialog = NineLotteryWithdrawSuccessDialog(
            requireActivity(),  // Activity上下文
            money,  // 提现金额
            {
                // This callback, passed to the dialog, greys out the start button for good. It
                // shows "已参与" when is_last_one is true and "明日再来" otherwise, including when
                // is_last_one is null.
                val isLastOne = mViewModel?.lotteryBeanLiveData()?.value?.is_last_one
                mDatabind.ivStart.isEnabled = false
                mDatabind.ivStart.setImageResource(com.ralrolio.common_business.R.mipmap.circle_lottery_start_gray)
                mDatabind.tvBtnJb.visibility = View.GONE
                mDatabind.tvStart.text = if (isLastOne == true) "已参与" else "明日再来"
            }

        )

        // 设置并显示对话框
        builder.asCustom(withdrawSuccessDialog).show()
    }


    // 显示提现任务完成提示
    private fun showWithdrawTaskDone() {
        // 使用 Toast 提示用户
        ToastHelper.showToast("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励")
    }
    /**
     * Shared by the initial bean and by updates, and it always re-enables the start button. With
     * pay_status 0 the coin label is visible and the button shows zf_text; any other status hides
     * the label and shows "开始抽奖".
     */
    private fun bindLotteryBean(lotteryBean: NineLotteryBean) {
        mDatabind.tvBtnJb.text = lotteryBean.btn_jb_text
        mDatabind.tvGuize.text = Html.fromHtml(lotteryBean.guize_text)
        mDatabind.ivStart.isEnabled = true
        mDatabind.tvBtnJb.visibility = if (lotteryBean.pay_status == 0) View.VISIBLE else View.GONE
        mDatabind.tvStart.text = if (lotteryBean.pay_status == 0) lotteryBean.zf_text else "开始抽奖"
    }

}
