package com.garrilix.newer.ui.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.newer.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * The new-user red pocket: opening it plays the new-user reward video; the listener hears whether
 * it was watched, with the video's eCPM. Closing it is a refusal.
 */
@SuppressLint("ViewConstructor")
class NewerRedPocketDialog(
    private val activity: FragmentActivity,
    private val doubled: Boolean,
    private val listener: (success: Boolean, ecpm: String) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_newer_red_pocket

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = if (doubled) "恭喜获得翻倍机会" else "恭喜获得新人红包"
        findViewById<TextView>(R.id.btn_open).text = if (doubled) "看视频翻倍" else "开"
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
            listener(false, "")
        }
        findViewById<View>(R.id.btn_open).setOnClickListener {
            RewardSingleNewPresenter.getInstance(activity).showRewardVideo(activity, if (doubled) "新人红包翻倍" else "新人红包",
                object : RewardSingleNewPresenter.RewardCallback {
                    override fun onRewardFail() = listener(false, "")

                    override fun onRewardComplete(ecpmStr: String?) {
                        dismiss()
                        listener(true, ecpmStr ?: "")
                    }
                })
        }
    }

    companion object {
        fun show(activity: FragmentActivity, listener: (success: Boolean, ecpm: String) -> Unit): BasePopupView =
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(NewerRedPocketDialog(activity, false, listener)).show()
    }
}
