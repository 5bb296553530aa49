/*
 * Drives the nine-grid lottery page through LiveData that the page observes. fetchLotteryData
 * loads the grid. loadLotteryData asks the server for a draw and then animates it with handler
 * callbacks on the main thread, keeping running set until the last step. withdraw hands a cash
 * prize to the base class's withdraw flow. running and withdrawing together make isLotteryRunning,
 * and releaseLottery cancels any animation still pending.
 */
package com.ralrolio.common_business.ninelottery.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.bean.WithdrawResult
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import unnamed.ResultCallback

/**
 * The nine-grid lottery: its page, paying for a draw, the draw (a light runs round the cells and
 * stops on the prize), and withdrawing a cash prize through the withdraw flow.
 */
class NineLotteryViewModel : WithdrawBaseViewModel() {
    /** What a draw won: the cell it stops on and, for cash, the withdraw option it pays through. */
    data class DrawResult(val index: Int = 0, val tixian_gui_ze: WithdrawInfoData? = null)

    /** The order string the payment app takes. */
    data class PayBean(val payInfo: String? = null)

    private val lotteryBean = MutableLiveData<NineLotteryBean>()
    private val result = MutableLiveData<DrawResult>()
    private val canWithdraw = MutableLiveData<Boolean>()
    private val lotteryUpdate = MutableLiveData<NineLotteryBean>()
    private val adapterRefresh = MutableLiveData<Int>()
    private val autoLottery = MutableLiveData<Boolean?>()
    private val aliPay = MutableLiveData<PayBean>()
    private val dailyTask = MutableLiveData<NineLotteryBean?>()
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private var withdrawing = false
    private var withdrawData: WithdrawInfoData? = null

    fun lotteryBeanLiveData(): MutableLiveData<NineLotteryBean> = lotteryBean
    fun resultLiveData(): MutableLiveData<DrawResult> = result
    fun canWithdrawLiveData(): MutableLiveData<Boolean> = canWithdraw
    fun lotteryUpdateLiveData(): MutableLiveData<NineLotteryBean> = lotteryUpdate
    fun adapterRefreshLiveData(): MutableLiveData<Int> = adapterRefresh
    fun autoLotteryLiveData(): MutableLiveData<Boolean?> = autoLottery
    fun aliPayLiveData(): MutableLiveData<PayBean> = aliPay
    fun withdrawResultLiveData(): MutableLiveData<WithdrawResult> = withdrawResultLive
    fun dailyTaskLiveData(): MutableLiveData<NineLotteryBean?> = dailyTask

    fun withdrawInfo(): WithdrawInfoData? = withdrawData

    fun setWithdrawInfo(data: WithdrawInfoData?) {
        withdrawData = data
    }

    fun setWithdrawing(withdrawing: Boolean) {
        this.withdrawing = withdrawing
    }

    /**
     * True while the light is moving or a withdrawal is in progress. withdrawing is set from
     * outside and cleared by the withdraw callback.
     */
    fun isLotteryRunning(): Boolean = running || withdrawing

    fun fetchLotteryData(refresh: String, type: String) {
        NetworkClient.request("nineLottery", mapOf("refresh" to refresh, "type" to type), NineLotteryBean::class.java,
            answer<NineLotteryBean> { bean ->
                lotteryBean.value = bean
                // The same bean from one response is posted to both LiveData.
                dailyTask.value = bean
            })
    }

    fun payLottery() {
        NetworkClient.request("ninePay", emptyMap(), PayBean::class.java, answer<PayBean> { aliPay.value = it })
    }

    /** Draws, then runs the light round the grid to the prize. */
    fun loadLotteryData() {
        // Does nothing until fetchLotteryData has delivered a page, because the light needs its
        // cells.
        val bean = lotteryBean.value ?: return
        NetworkClient.request("nineDraw", emptyMap(), DrawResult::class.java, answer<DrawResult> { draw ->
            result.value = draw
            runLight(bean, draw)
        })
    }

    private fun runLight(bean: NineLotteryBean, draw: DrawResult) {
        val cells = bean.list ?: return
        running = true
        // The light runs LAPS full rounds and then on to the prize. With 9 cells and index 4,
        // steps is 2 × 9 + 4 = 22.
        val steps = LAPS * cells.size + draw.index
        // All steps + 1 callbacks are posted at once, with step k at k × 80 ms. In the example the
        // last one fires at 1760 ms and lights cell 22 % 9 = 4.
        for (step in 0..steps) {
            handler.postDelayed({
                cells.forEachIndexed { i, cell -> cell.selected = i == step % cells.size }
                adapterRefresh.value = step % cells.size
                // Only the final step clears running and reports the result. canWithdraw is true
                // only when the draw came with a withdraw option.
                if (step == steps) {
                    running = false
                    lotteryUpdate.value = bean
                    canWithdraw.value = draw.tixian_gui_ze != null
                }
            }, step * STEP_MS)
        }
    }

    fun releaseLottery() {
        // Drops every pending step, so the final step never runs and lotteryUpdate and canWithdraw
        // are not posted for that draw.
        handler.removeCallbacksAndMessages(null)
        running = false
    }

    /** Withdraws the prize through the nine-grid lottery's own withdraw request. */
    fun withdraw(activity: Activity, bean: WithdrawInfoBean, pageId: Int) {
        init(activity)
        useNineLottery = true
        // Types 0 and 9 from the base flow clear withdrawing, which lets isLotteryRunning turn
        // false again; other types leave it set.
        callback = { type, _ -> if (type == 0 || type == 9) withdrawing = false }
        verifyAndWithdrawNew(bean, pageId)
    }

    private fun <T> answer(success: (T) -> Unit) = object : ResultCallback<T?> {
        override fun onSuccess(result: T?, status: Int) {
            // A null result skips the success handler without any message, while errors show their
            // message as a toast.
            result?.let(success)
        }

        override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
    }

    companion object {
        private const val LAPS = 2
        private const val STEP_MS = 80L
    }
}
