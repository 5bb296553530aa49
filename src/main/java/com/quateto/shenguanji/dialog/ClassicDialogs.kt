package com.quateto.shenguanji.dialog

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.garrilix.answerqy.ui.dialog.base.HomeActionPopup
import com.garrilix.common.bean.LevelBean
import com.garrilix.common.bean.WinningProbabilityBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.quateto.base.ActionDialogFragment
import java.util.UUID

/** A level was reached: levelling up with its withdrawal (type 1), or not now (type 2: the game goes on at this level). */
class OpenLevelDialogFragment : ActionDialogFragment() {
    fun interface Callback {
        fun onResult(type: Int)
    }

    private var level: LevelBean? = null
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun show(manager: FragmentManager, tag: String, bean: LevelBean) {
        level = bean
        show(manager, tag)
    }

    override fun bind() {
        tvTitle.text = "恭喜解锁【${level?.title ?: ""}】"
        tvMessage.text = "第${level?.level ?: 0}关已达成，升级可提现"
        btnConfirm.text = "升级并提现"
        showOther("暂不升级")
    }

    override fun onConfirm() {
        callback?.onResult(1)
    }

    override fun onOther() {
        callback?.onResult(2)
    }

    companion object {
        @JvmStatic
        fun newInstance() = OpenLevelDialogFragment()
    }
}

/** What a lottery video won: a withdrawal chance (status 1) or nothing this time. */
class WithdrawalResultDialogFragment : ActionDialogFragment() {
    interface OnResultListener {
        fun onResult(status: Int)

        fun onClose()
    }

    private var bean: WinningProbabilityBean? = null
    private var listener: OnResultListener? = null

    fun setListener(listener: OnResultListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager, tag: String, title: String, bean: WinningProbabilityBean) {
        this.bean = bean
        show(manager, tag)
    }

    override fun bind() {
        val won = bean?.status == 1
        tvTitle.text = if (won) "恭喜获得提现机会" else "很遗憾，未抽中"
        tvMessage.text = "本次中奖概率${bean?.probability ?: "0%"}"
        btnConfirm.text = if (won) "去提现" else "继续答题"
    }

    override fun onConfirm() {
        listener?.onResult(bean?.status ?: 0)
    }

    override fun onClose() {
        listener?.onClose()
    }

    companion object {
        @JvmStatic
        fun newInstance() = WithdrawalResultDialogFragment()
    }
}

/** The packet of a passed question: opened with a video (true, with the packet's token) or taken as it is (false). */
class AnswerRedPacketDialog(activity: Activity, private val callback: (Boolean, String) -> Unit) : HomeActionPopup(activity) {
    override fun bind() {
        tvTitle.text = "答题通过红包"
        tvMessage.text = "看视频开红包，金额更大"
        btnConfirm.text = "看视频开红包"
        showOther("直接领取")
    }

    override fun onConfirm() = callback(true, UUID.randomUUID().toString())

    override fun onOther() = callback(false, "")

    companion object {
        @JvmStatic
        fun show(activity: Activity, callback: (Boolean, String) -> Unit): BasePopupView =
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(AnswerRedPacketDialog(activity, callback)).show()
    }
}
