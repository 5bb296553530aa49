package com.garrilix.answerqy.ui.activity

import android.os.CountDownTimer
import android.widget.TextView
import unnamed.TimeFormatUtils

/*
 * The home screen's countdowns. Each shows the time left in its label and, when it runs out,
 * tells the activity, which clears it and loads the home page again.
 */

/** A countdown of the home screen, shown in label each second. */
open class HomeCountDownTimer(millisInFuture: Long, private val activity: AnswerHomeActivity,
                              private val label: (AnswerHomeActivity) -> TextView) : CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        if (!activity.isDestroyed) label(activity).text = TimeFormatUtils.formatCountDown(millisUntilFinished / 1000).substringAfter("天")
    }

    override fun onFinish() = activity.onTimerFinished(this)
}

/** The next shake. */
class CqpCountDownTimer(millis: Long, activity: AnswerHomeActivity) :
    HomeCountDownTimer(millis, activity, { it.getMDatabind().includeHomeBottomBar.tvShakeNum })

/** The time left in the challenge. */
class CoinCountDownTimer(millis: Long, activity: AnswerHomeActivity) :
    HomeCountDownTimer(millis, activity, { it.getMDatabind().tvChallengeCountDown })

/** The time left to withdraw the finished challenge. */
class RedPacketCountDownTimer(millis: Long, activity: AnswerHomeActivity) :
    HomeCountDownTimer(millis, activity, { it.getMDatabind().tvChallengeCountDown })

/** The next red rain. */
class AnswerHomeCountDownTimer(millis: Long, activity: AnswerHomeActivity) :
    HomeCountDownTimer(millis, activity, { it.getMDatabind().includeHomeBottomBar.tvRedRainNum })

/** The money tree's next money. */
class CountdownTimer(millis: Long, activity: AnswerHomeActivity) :
    HomeCountDownTimer(millis, activity, { it.getMDatabind().tvTreeCountDown })
