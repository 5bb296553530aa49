package com.quateto.market.fragment

import com.quateto.base.ActionDialogFragment

/** How the classic idiom game is played, shown to a user who has not played it yet. */
class IdiomGuideDialogFragment : ActionDialogFragment() {
    override fun bind() {
        tvTitle.text = "玩法说明"
        tvMessage.text = "成语缺了一个字，从下面四个字中点选正确的一个。答对得经验和红包，答错扣1点体力，可看视频复活。"
        btnConfirm.text = "知道了"
    }

    companion object {
        @JvmStatic
        fun newInstance() = IdiomGuideDialogFragment()
    }
}
