package com.quateto.shenguanji.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.bean.LotteryPageData
import com.garrilix.common.bean.LotteryResultData
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import com.quateto.shenguanji.view.CircleLotteryView
import unnamed.DrawCallback
import unnamed.LotteryCallback
import unnamed.ResultCallback

/**
 * The wheel lottery page: hosts the wheel, asks the server for its page and its draws, and tells
 * the screen that opened it (by its result) that a prize was drawn.
 */
@Route(path = "/app/LotteryActivity")
class LotteryActivity : AppCompatActivity(), DrawCallback, LotteryCallback {
    private lateinit var lotteryView: CircleLotteryView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lotteryView = CircleLotteryView(this, false, this, this)
        lotteryView.createView(savedInstanceState)
        setContentView(lotteryView.lotteryRootView)
    }

    override fun notifyReady() {
        NetworkClient.request("lotteryPage", emptyMap(), LotteryPageData::class.java, object : ResultCallback<LotteryPageData?> {
            override fun onSuccess(result: LotteryPageData?, status: Int) = lotteryView.showPageData(result)

            override fun onError(msg: String?, status: Int) = lotteryView.showError(msg)
        })
    }

    override fun notifyDrawStart() {
        NetworkClient.request("lotteryDraw", emptyMap(), LotteryResultData::class.java, object : ResultCallback<LotteryResultData?> {
            override fun onSuccess(result: LotteryResultData?, status: Int) = lotteryView.onDrawResult(result)

            override fun onError(msg: String?, status: Int) {
                lotteryView.showError(msg)
                notifyReady()
            }
        })
    }

    override fun onLotteryReward(resultData: LotteryResultData) {
        setResult(RESULT_OK)
        ToastHelper.showToast("恭喜中奖，奖励已发放")
    }

    override fun onLotteryResult(resultData: LotteryResultData) {
        setResult(RESULT_OK)
        ToastHelper.showToast("谢谢参与，再接再厉")
    }

    override fun onLotteryClose() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onPause() {
        super.onPause()
        lotteryView.onPause()
    }

    override fun onResume() {
        super.onResume()
        lotteryView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        lotteryView.onDestroy()
    }
}
