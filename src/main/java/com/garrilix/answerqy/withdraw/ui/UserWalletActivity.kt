package com.garrilix.answerqy.withdraw.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.R

/** The wallet: the withdraw page on a page of its own, as the exit dialog's 去提现 opens it. */
@Route(path = "/app/UserWalletActivity")
class UserWalletActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.content, WithdrawFragment()).commit()
    }
}
