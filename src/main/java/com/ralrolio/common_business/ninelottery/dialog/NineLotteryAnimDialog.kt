package com.ralrolio.common_business.ninelottery.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.ralrolio.common_business.ninelottery.ui.NineLotteryFragment
import unnamed.AdPreferences

/** Invites to the nine-box lottery, once per install of the offer: taking it opens the lottery page. */
@SuppressLint("ViewConstructor")
class NineLotteryAnimDialog(private val activity: Activity) : HomeActionPopup(activity) {
    override fun bind() {
        AdPreferences.putBoolean("is_start_app_show_nine_lottery", true)
        tvTitle.text = "九宫格抽奖"
        tvMessage.text = "抽中现金可直接提现到支付宝"
        btnConfirm.text = "立即抽奖"
    }

    override fun onConfirm() = BaseReplaceFragmentActivity.replaceFragment(NineLotteryFragment(), activity)
}
