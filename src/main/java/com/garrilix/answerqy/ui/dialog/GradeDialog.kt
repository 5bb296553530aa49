/*
 * Reads the home result cached in the view model each time it binds, and shows the user's level
 * and experience toward the next one.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel

/** The user's level and the experience the next one needs. */
@SuppressLint("ViewConstructor")
class GradeDialog(activity: Activity, private val viewModel: AnswerHomeViewModel) : HomeActionPopup(activity) {
    override fun bind() {
        // If any step is missing, the dialog shows level 1 and 0/0 experience; for example, exp 40
        // with next_level_exp 100 reads 经验 40/100.
        val user = viewModel.answerHomeResult().value?.data?.new_user
        tvTitle.text = "当前等级：${user?.current_level ?: 1}级"
        tvMessage.text = "经验 ${user?.exp ?: 0}/${user?.next_level_exp ?: 0}，答题升级可提现"
        btnConfirm.text = "我知道了"
    }
}
