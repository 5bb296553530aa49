package com.garrilix.answerqy.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.answerqy.R
import com.garrilix.common.bean.AnswerNewQYResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkClient
import unnamed.ResultCallback

/**
 * The answer page, also of the 1000-yuan challenge: it shows how many questions the challenge has
 * counted so far. The answering itself joins it with the idiom game.
 */
@Route(path = "/app/AnswerActivity")
class AnswerQYActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_home_action)
        findViewById<TextView>(R.id.tv_title).text = "千元挑战"
        findViewById<View>(R.id.btn_confirm).visibility = View.GONE
        findViewById<TextView>(R.id.btn_close).apply { text = "返回" }.setOnClickListener { finish() }
        NetworkClient.request("answerResult", emptyMap(), AnswerNewQYResultBean::class.java, object : ResultCallback<AnswerNewQYResultBean?> {
            override fun onSuccess(result: AnswerNewQYResultBean?, status: Int) {
                findViewById<TextView>(R.id.tv_message).text = "已答对${result?.cg_num ?: 0}题，答对1000题可提现1000元"
            }

            override fun onError(msg: String?, status: Int) = ToastHelper.showToast(msg)
        })
    }
}
