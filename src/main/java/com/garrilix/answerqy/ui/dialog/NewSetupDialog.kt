/*
 * Shows the app cache size in MB. On confirm it clears the cache, reloads the home page through
 * the view model and calls onClosed, the same callback the close link runs.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper
import unnamed.ActivityUtil

/** The settings: the cache's size and clearing it (the home page loads again); closing is onClosed. */
@SuppressLint("ViewConstructor")
class NewSetupDialog(private val activity: Activity, private val viewModel: AnswerHomeViewModel, private val onClosed: () -> Unit) :
    HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "设置"
        tvMessage.text = "缓存 ${ActivityUtil.getCacheSize(activity)}MB"
        btnConfirm.text = "清除缓存"
    }

    override fun onConfirm() {
        ActivityUtil.clearCache(activity)
        ToastHelper.showToast("缓存已清除")
        // refreshHomeData answers asynchronously, so onClosed runs before the new home page
        // arrives.
        viewModel.refreshHomeData()
        onClosed()
    }

    override fun onClose() = onClosed()
}
