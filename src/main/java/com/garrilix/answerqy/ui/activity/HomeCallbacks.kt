package com.garrilix.answerqy.ui.activity

import unnamed.InterAdListener

/*
 * What the home screen's dialogs and ads call back on it.
 */

/** The experience bar's level-up: a level-up without ad. */
class HomeUpgradeCallback(private val activity: AnswerHomeActivity) {
    fun onUpgrade() = activity.getMViewModel().requestUpgrade("0", "2")

    /** The user's experience towards the next level, as the home shows it. */
    val user get() = activity.getAnswerHomeBean()?.new_user
}

/** The RTA offer was taken: the Alipay withdrawal opens. */
class RtaOfferTakenCallback(private val activity: AnswerHomeActivity) {
    fun onCall() = activity.showAlipayMoneyDialog()
}

/** The RTA offer was closed: the home flow goes on. */
class RtaOfferClosedCallback(private val activity: AnswerHomeActivity) {
    fun onCall() = AnswerHomeActivity.showMessage(activity, "")
}

/** An interstitial of the home screen is over; with finish, the page closes after it. */
class InterAdCallback(private val finish: Boolean?, private val activity: AnswerHomeActivity) : InterAdListener {
    override fun onAdResult(position: Int, message: String?) {
        if (finish == true) activity.finish()
    }
}

/** The newcomer red packet offered to climb (not used by the home screen). */
class NewerRedPacketBean(val money: String? = null)
