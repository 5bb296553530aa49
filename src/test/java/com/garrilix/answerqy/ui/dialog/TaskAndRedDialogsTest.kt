/*
 * Tests the task-list dialog and the shake red-packet dialog on a popup host. taskButton reads a
 * row's action button, which exists only after the RecyclerView has laid out that position, so
 * tests wait on findViewHolderForAdapterPosition first. tapTask advances the looper two seconds
 * before clicking. The task test reopens the list three times and finds the list again each time,
 * because a dismissed dialog's views are gone.
 */
package com.garrilix.answerqy.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answerqy.R
import com.garrilix.common.bean.GameTaskResultBean
import com.garrilix.common.bean.TakeUserRedResultBean
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.BackendServer
import testing.Backend
import testing.Popups
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TaskAndRedDialogsTest {
    private lateinit var server: BackendServer
    private val activity = Popups.host()

    @Before
    fun setUp() {
        server = Backend.start()
    }

    @After
    fun tearDown() = server.stop()

    private fun taskButton(list: RecyclerView, position: Int): TextView =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.stv_btn)

    private fun tapTask(list: RecyclerView, position: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        taskButton(list, position).performClick()
    }

    @Test
    fun taskListPaysReadyTasksAndHandsTheOthersOn() {
        val taken = mutableListOf<GameTaskResultBean>()
        var signIn = 0
        val first = GameTaskDialog.showPopup(activity, {}, { _, bean -> taken.add(bean) }, { signIn++ })
        var list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        Backend.waitFor { list.findViewHolderForAdapterPosition(3) != null }
        // The four rows start as sign-in, claim, claim-by-video and go-do, in that order.
        assertEquals(listOf("去签到", "领取", "看视频领取", "去完成"), (0..3).map { taskButton(list, it).text.toString() })

        tapTask(list, 1)
        Backend.waitFor { taken.size == 1 }
        // Claiming the ready task pays 0.20, and the server's balance matches.
        assertEquals("0.20", taken[0].money)
        assertEquals("0.20", server.money())
        // The dismissed list claims no later video's task.
        assertFalse(EventBus.getDefault().isRegistered(first))

        GameTaskDialog.showPopup(activity, {}, { _, bean -> taken.add(bean) }, { signIn++ })
        list = activity.findViewById(R.id.recycler_view)
        // In the reopened list, row 1 must already read as claimed before the video task is
        // tapped.
        Backend.waitFor { list.findViewHolderForAdapterPosition(1)?.let { taskButton(list, 1).text == "已领取" } == true }
        tapTask(list, 2)
        Backend.waitFor { taken.size == 2 }
        // The video task pays 0.30.
        assertEquals("0.30", taken[1].money)

        GameTaskDialog.showPopup(activity, {}, { _, bean -> taken.add(bean) }, { signIn++ })
        list = activity.findViewById(R.id.recycler_view)
        Backend.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        tapTask(list, 0)
        // The sign-in row calls the third callback once and dismisses the list, so no RecyclerView
        // is left.
        assertEquals(1, signIn)
        assertEquals(null, activity.findViewById<View>(R.id.recycler_view))
    }

    @Test
    fun shakePacketIsPaidAfterItsVideoWhileTodaysCountLasts() {
        val taken = mutableListOf<TakeUserRedResultBean>()
        // The app keeps a reward video loaded from its start.
        BestInterFullRewardAdPresenter.getInstance(activity)
        // There are four attempts against a daily limit of three. Each wait ends on either a new
        // reward or the used-up toast.
        repeat(4) {
            UserRedDialog.show(activity, 1, { taken.add(it) })
            Backend.waitFor { activity.findViewById<TextView>(R.id.tv_tip_one)?.text?.isNotEmpty() == true }
            if (it == 0) {
                assertEquals("0.18元", activity.findViewById<TextView>(R.id.tv_content).text.toString())
                assertEquals("摇一摇红包", activity.findViewById<TextView>(R.id.tv_tip_two).text.toString())
                assertEquals("今日还可领取3次", activity.findViewById<TextView>(R.id.tv_tip_one).text.toString())
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            activity.findViewById<View>(R.id.tv_action).performClick()
            Backend.waitFor { taken.size == it + 1 || ShadowToast.getTextOfLatestToast() == "今日次数已用完，明日再来" }
        }
        assertEquals(3, taken.size)
        assertEquals("0.18", taken[0].red)
        // Three packets of 0.18 each give 0.54.
        assertEquals("0.54", server.money())
        // After the refusal the dialog stays open, with its action button still shown.
        assertTrue(activity.findViewById<View>(R.id.tv_action).isShown)
        assertFalse(taken.size > 3)
    }
}
