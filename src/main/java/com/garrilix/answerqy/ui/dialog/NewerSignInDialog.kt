/*
 * Lists each sign-in day with a check mark when signed, or its money otherwise. The main button
 * claims today's gold while it is unsigned, and plays the video offer once it is signed or when no
 * day is today.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.garrilix.common.bean.SignInDataHomeBean

/** The daily sign-in: today's gold is claimed (onClaim) or, once signed, a video gives more (onVideo). */
@SuppressLint("ViewConstructor")
class NewerSignInDialog(activity: Activity, private val data: SignInDataHomeBean, private val onClaim: (SignInDataHomeBean.DailyGold) -> Unit,
                        private val onVideo: () -> Unit) : HomeActionPopup(activity) {
    /**
     * Picked once at construction; is_today is nullable, so only an explicit true matches.
     */
    private val today = data.daily_gold?.firstOrNull { it.is_today == true }

    override fun bind() {
        tvTitle.text = "每日签到领现金"
        tvMessage.text = data.daily_gold.orEmpty().joinToString("  ") { "第${it.day}天${if (it.is_signed == 1) "✓" else "¥" + it.money}" }
        // Must match the test in onConfirm. For example, today unsigned with money 0.3 shows
        // 签到领¥0.3, and confirm then calls onClaim(today).
        if (today != null && today.is_signed == 0) {
            btnConfirm.text = "签到领¥${today.money}"
        } else {
            btnConfirm.text = "看视频再领一份"
        }
    }

    override fun onConfirm() {
        if (today != null && today.is_signed == 0) onClaim(today) else onVideo()
    }
}
