/*
 * Shows the out-of-lives popup. Its message is allProgress rendered as HTML, or a default line
 * when that is null or empty. Its main button plays a reward video at POSITION_ENERGY, whose
 * reward asks the view model for a free energy.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.event.AdPosition
import unnamed.RewardVideoHelper

/** No lives left: a video gives free energy (then onRefilled); closing is onClosed. */
@SuppressLint("ViewConstructor")
class LifeOverDialog(private val activity: Activity, private val viewModel: AnswerHomeViewModel, private val bean: TakeEnergyBean,
                     private val allProgress: String?, private val onClosed: () -> Unit, private val onRefilled: () -> Unit) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "体力不足"
        // Html.fromHtml with flag 0 keeps allProgress's markup instead of showing the tags as
        // text.
        tvMessage.text = if (allProgress.isNullOrEmpty()) "看视频可领取免费体力" else android.text.Html.fromHtml(allProgress, 0)
        btnConfirm.text = "看视频领体力"
    }

    override fun onConfirm() = RewardVideoHelper.show(activity, AdPosition.POSITION_ENERGY, {
        viewModel.takeFreeEnergy("")
        // takeFreeEnergy answers asynchronously, so onRefilled runs before the new energy arrives.
        onRefilled()
    }, onClosed)

    override fun onClose() = onClosed()
}
