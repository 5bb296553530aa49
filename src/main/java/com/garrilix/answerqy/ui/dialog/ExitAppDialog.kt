package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.garrilix.common.bean.ExitAppBean

/**
 * Asks a leaving user to stay: the main button goes to answering (show_type 1) or withdrawing,
 * the second leaves the app, and closing stays and loads the offer again for the next time.
 */
@SuppressLint("ViewConstructor")
class ExitAppDialog(activity: Activity, private val bean: ExitAppBean, private val onRefresh: () -> Unit,
                    private val onGo: (Int) -> Unit, private val onExit: () -> Unit) : HomeActionPopup(activity) {
    private val showType = bean.outres?.show_type ?: 1

    override fun bind() {
        tvTitle.text = bean.outres?.title ?: "现在离开就太可惜了"
        tvMessage.text = if (showType == 1) "再答几题就能提现" else "你有现金待提现"
        btnConfirm.text = if (showType == 1) "去答题" else "去提现"
        showOther("残忍退出")
    }

    override fun onConfirm() = onGo(showType)

    override fun onOther() = onExit()

    override fun onClose() = onRefresh()
}
