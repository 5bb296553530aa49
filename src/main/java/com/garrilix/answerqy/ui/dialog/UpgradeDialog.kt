package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup

/** The level-up offer: type 1 levels up with a withdrawal, type 2 levels up only. */
@SuppressLint("ViewConstructor")
class UpgradeDialog(activity: Activity, private val userLevel: Int, private val callback: (Int) -> Unit) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "升级到${userLevel + 1}级"
        tvMessage.text = "升级即可领取现金，直接提现"
        btnConfirm.text = "升级并提现"
        showOther("直接升级")
    }

    override fun onConfirm() = callback(1)

    override fun onOther() = callback(2)
}
