/*
 * Tests the reward-video, skip-five, new-user and feed ad presenters against the test server.
 * setUp registers the test on the default EventBus, so the three @Subscribe handlers collect every
 * posted AnswerTaskEvent, RewardVideoEvent and RewardFailEvent into events, in arrival order.
 * tearDown unregisters before stopping the server. Each test shows an ad through a presenter's
 * getInstance, waits until events or a callback holds a result, then checks the event fields, the
 * server's gold, toasts and a preference counter.
 */
package com.garrilix.ad.msdk.presenter

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.ad.msdk.R
import com.garrilix.common.event.AdPosition
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.garrilix.common.event.AnswerTaskEvent
import com.garrilix.common.event.RewardFailEvent
import com.garrilix.common.event.RewardVideoEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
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
import unnamed.AdPreferences
import unnamed.AdUtil
import unnamed.RewardVideoCallback
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdPresentersTest {
    private lateinit var server: BackendServer
    private val activity = Popups.host()
    /**
     * All three handlers share this list, and several tests call single(), so exactly one event
     * must arrive there.
     */
    private val events = mutableListOf<Any>()

    @Subscribe
    fun onTask(event: AnswerTaskEvent) {
        events.add(event)
    }

    @Subscribe
    fun onVideo(event: RewardVideoEvent) {
        events.add(event)
    }

    @Subscribe
    fun onFail(event: RewardFailEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        server = Backend.start()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        server.stop()
    }

    @Test
    fun watchedVideoPostsTheRewardOfItsType() {
        val presenter = RewardSinglePresenter.getInstance(activity)
        // This runs before showRewardVideo because the posted event carries this task id and
        // position, as the next assertions check.
        presenter.setPositionAndTask(AdPosition.POSITION_1, "task-7", "did-1")
        presenter.showRewardVideo(19000, activity)
        Backend.waitFor { events.isNotEmpty() }
        val event = events.single() as AnswerTaskEvent
        assertEquals("task-7", event.taskId)
        assertEquals(AdPosition.POSITION_1, event.position)
    }

    @Test
    fun doubleGoldVideoAsksTheServerOncePerTask() {
        val results = mutableListOf<String?>()
        val presenter = RewardSinglePresenter.getInstance(activity)
        presenter.setCallback(object : RewardVideoCallback {
            override fun onSuccess(gold: Any?, type: String) {
                results.add("$gold $type")
            }

            override fun onFail(msg: String?) {
                results.add(msg)
            }
        })
        presenter.setPositionAndTask(AdPosition.POSITION_0, "task-9", "did-2")
        presenter.showRewardVideo(2000, activity)
        Backend.waitFor { results.size == 1 }
        // The success callback is formatted as "gold type": gold 50 with type "double", which
        // matches the server's 50.
        assertEquals("50 double", results[0])
        assertEquals(50, server.gold())

        // Two seconds of main-looper time pass here, so work the first video scheduled runs before
        // the second request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        presenter.showRewardVideo(2000, activity)
        Backend.waitFor { results.size == 2 }
        // The server's refusal reaches the user with its message.
        assertEquals("该奖励已翻倍", results[1])
        assertEquals("该奖励已翻倍", ShadowToast.getTextOfLatestToast())
        // The refused second request leaves the gold at 50: it pays nothing twice.
        assertEquals(50, server.gold())
    }

    @Test
    fun skipFivePresenterPaysTheGoldEggThroughTheSameEvent() {
        val presenter = RewardSingleSkip5Presenter.getInstance(activity)
        presenter.setPositionInfo(AdPosition.POSITION_2, "egg", "")
        presenter.showRewardVideo(24000, activity)
        Backend.waitFor { events.isNotEmpty() }
        // The skip-five presenter reports through RewardVideoEvent, not AnswerTaskEvent, with the
        // position set above.
        assertEquals(AdPosition.POSITION_2, (events.single() as RewardVideoEvent).position)
    }

    @Test
    fun newPresenterReportsTheCompletedVideo() {
        var completed: String? = null
        RewardSingleNewPresenter.getInstance(activity).showRewardVideo(activity, "新人红包", object : RewardSingleNewPresenter.RewardCallback {
            override fun onRewardFail() {}

            override fun onRewardComplete(ecpmStr: String?) {
                completed = ecpmStr
            }
        })
        Backend.waitFor { completed != null }
        // The completed video reports its ecpm as the string "0".
        assertEquals("0", completed)
    }

    @Test
    fun videoClosedUnfinishedPaysNothingAndTheNextRequestShowsItsAd() {
        val single = RewardSinglePresenter.getInstance(activity)
        single.setPositionAndTask(AdPosition.POSITION_1, "task-8", "")
        // This static flag makes each video close before it completes. The finally block resets
        // it, so later shows complete even if an assertion here fails.
        GMRewardAd.closedUnfinished = true
        try {
            var failed = false
            RewardSingleNewPresenter.getInstance(activity).showRewardVideo(activity, "新人红包", object : RewardSingleNewPresenter.RewardCallback {
                override fun onRewardFail() {
                    failed = true
                }

                override fun onRewardComplete(ecpmStr: String?) {}
            })
            Backend.waitFor { failed }
            // No ad is marked playing any more: the home takes its back press again.
            assertTrue(AdUtil.isOpen())
            single.showRewardVideo(19000, activity)
            // Both events present by now must be failures: an unfinished video posts no task
            // event.
            Backend.waitFor { events.size == 2 }
            assertTrue(events.all { it is RewardFailEvent })
            assertTrue(AdUtil.isOpen())
        } finally {
            GMRewardAd.closedUnfinished = false
        }
        // The show counter is read before a normal show, so the check below proves that the show
        // adds exactly one.
        val shows = AdPreferences.getInt("KEY_SHOW_VIDEO_TIMES", 0)
        single.showRewardVideo(19000, activity)
        Backend.waitFor { events.size == 3 }
        // With the flag cleared, the same presenter pays the task set before the failures.
        assertEquals("task-8", (events.last() as AnswerTaskEvent).taskId)
        assertEquals(shows + 1, AdPreferences.getInt("KEY_SHOW_VIDEO_TIMES", 0))
    }

    @Test
    fun feedAdFillsTheContainer() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        FeedAdNativeSinglePresenter.getInstance(activity).showFeedAd(container, activity)
        // The ad view is inflated into the container asynchronously, so the test waits for a child
        // before reading the title inside it.
        Backend.waitFor { container.childCount > 0 }
        val title = (container.getChildAt(0) as ViewGroup).findViewById<TextView>(R.id.tv_listitem_ad_title)
        assertEquals("广告", title.text.toString())
        assertTrue(container.isShown)
    }
}
