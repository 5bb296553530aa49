package com.garrilix.common_ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.lxj.xpopup.XPopup

/**
 * A reward went to the user's account: money and, when given, experience (type). On closing, the
 * gold of the page's title gives a short pulse and callback runs.
 */
@SuppressLint("ViewConstructor")
class RewardAccountDialog private constructor(activity: Activity, private val type: Int?, private val money: String,
                                              private val goldIcon: View, private val callback: () -> Unit) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "恭喜获得"
        tvMessage.text = "¥$money" + if (type != null && type > 0) "  +${type}经验" else ""
        btnConfirm.text = "开心收下"
        btnClose.visibility = View.GONE
    }

    override fun onDismiss() {
        super.onDismiss()
        goldIcon.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction { goldIcon.animate().scaleX(1f).scaleY(1f).setDuration(150) }
        callback()
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, type: Int?, money: String, goldIcon: View, goldText: View, callback: () -> Unit) {
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(RewardAccountDialog(activity, type, money, goldIcon, callback)).show()
        }
    }
}
