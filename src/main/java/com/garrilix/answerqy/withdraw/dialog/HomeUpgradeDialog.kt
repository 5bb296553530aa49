/*
 * Shows the user's experience against the next level's threshold with two buttons. Confirm
 * dismisses the dialog and then asks the callback to level up; close only dismisses. The callback
 * must be set before the view is created, because the texts read its user only once, in
 * onCreateView.
 */
package com.garrilix.answerqy.withdraw.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.activity.HomeUpgradeCallback

/** The experience bar: the user's experience, and levelling up now (the callback levels up) or later. */
class HomeUpgradeDialog : DialogFragment() {
    private var callback: HomeUpgradeCallback? = null

    fun setCallback(callback: HomeUpgradeCallback) {
        this.callback = callback
    }

    fun show(manager: FragmentManager) = show(manager, "HomeUpgradeDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_home_action, container, false).apply {
            // Without a callback or user, both values fall back to 0, so exp >= next holds and the
            // title reads full. With exp 30 and next 100, the title reads 经验 30/100.
            val exp = callback?.user?.exp ?: 0
            val next = callback?.user?.next_level_exp ?: 0
            findViewById<TextView>(R.id.tv_title).text = if (exp >= next) "经验已满" else "经验 $exp/$next"
            findViewById<TextView>(R.id.tv_message).text = "升级后答题奖励更多"
            findViewById<TextView>(R.id.btn_confirm).apply { text = "立即升级" }.setOnClickListener {
                dismissAllowingStateLoss()
                callback?.onUpgrade()
            }
            findViewById<View>(R.id.btn_close).setOnClickListener { dismissAllowingStateLoss() }
        }
}
