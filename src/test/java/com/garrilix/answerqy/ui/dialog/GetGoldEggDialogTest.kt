/*
 * Tests GetGoldEggDialog's tap-to-fill bar and its two reward paths. setUp creates the reward ad
 * presenter, so a video is loaded before any dialog shows. open() shows the dialog with a callback
 * that records "money exp", and waits until the max-reward label has been filled from the server.
 * Tests then tap and advance the looper clock to check the bar's progress, the recorded reward,
 * the balance and the dialog's EventBus registration.
 */
package com.garrilix.answerqy.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answerqy.R
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendServer
import testing.Backend
import testing.Popups
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GetGoldEggDialogTest {
    private lateinit var server: BackendServer
    private val activity = Popups.host()
    private val taken = mutableListOf<String>()

    @Before
    fun setUp() {
        server = Backend.start()
        BestInterFullRewardAdPresenter.getInstance(activity)
    }

    @After
    fun tearDown() = server.stop()

    private fun open(): BasePopupView {
        val dialog = GetGoldEggDialog.show(activity) { money, exp -> taken.add("$money $exp") }
        Backend.waitFor { activity.findViewById<TextView>(R.id.tv_max_reward)?.text?.isNotEmpty() == true }
        return dialog
    }

    @Test
    fun tenQuickTapsOpenTheEggAndItsVideoPaysTheFullReward() {
        val dialog = open()
        assertEquals("+0.88红包 最高30经验值", activity.findViewById<TextView>(R.id.tv_max_reward).text.toString())
        val take = activity.findViewById<View>(R.id.btn_take)
        repeat(9) { take.performClick() }
        // Each tap adds 10: nine taps give 90, and the tenth fills the bar and relabels the
        // button.
        assertEquals(90, activity.findViewById<ProgressBar>(R.id.progress_bar).progress)
        take.performClick()
        assertEquals("领取全部", activity.findViewById<TextView>(R.id.btn_take_all).text.toString())

        // 300 ms of looper time pass before the tap that takes the full reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        take.performClick()
        Backend.waitFor { taken.isNotEmpty() }
        // The full reward is 0.88 money and 30 experience, and the server's balance matches the
        // money.
        assertEquals(listOf("0.88 30"), taken)
        assertEquals("0.88", server.money())
        // The dismissed dialog takes no later video's reward.
        assertFalse(EventBus.getDefault().isRegistered(dialog))
    }

    @Test
    fun tapsThatPauseDrainTheBar() {
        open()
        val take = activity.findViewById<View>(R.id.btn_take)
        repeat(3) { take.performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After three taps, a two-second pause drains the bar from 30 back to 0.
        assertEquals(0, activity.findViewById<ProgressBar>(R.id.progress_bar).progress)
    }

    @Test
    fun theSmallRewardComesAfterAnInterstitial() {
        open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.tv_min_gold).performClick()
        Backend.waitFor { taken.isNotEmpty() }
        // The small path pays 0.08 money and 5 experience.
        assertEquals(listOf("0.08 5"), taken)
    }
}
