package unnamed

import com.garrilix.answerqy.ui.activity.NewerRedPacketBean

/** What a page with the feed ads, the newcomer red packet and the level-up offers gives and hears. */
interface PageCallback {
    val gdtAdId: String

    val csjAdId: String

    fun onSwipeRefresh(reason: Int)

    fun onStartClimbClicked(data: NewerRedPacketBean?)

    fun onUpgradeClicked(data: Double?)

    fun onUpgradeFinished()
}
