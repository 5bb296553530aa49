/*
 * Drives the lottery wheel activity against a fresh backend, choosing each draw's outcome in
 * advance with nextLotteryType. spin taps the wheel's only ImageView child, waits for the
 * remaining-draws label to show the expected count, and then lets four seconds of looper time pass
 * for the wheel to stop. The tests use all three draws until the out-of-draws toast shows and
 * RESULT_OK is set, recover from a draw lost while the server is down, see outcome 2 finish the
 * activity, and open the activity through its router path.
 */
package com.quateto.shenguanji.activity

import android.app.Activity
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.common.widget.wheelsurfview.WheelSurfView
import com.quateto.shenguanji.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.BackendServer
import testing.Backend
import unnamed.RouterHelper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LotteryActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = Backend.start()
    }

    @After
    fun tearDown() = server.stop()

    /** Taps the wheel's go button; once the draw is back, lets the wheel spin to its stop. */
    private fun spin(activity: Activity, drawsLeftAfter: Int) {
        val wheel = activity.findViewById<WheelSurfView>(R.id.wheelSurfView)
        (0 until wheel.childCount).map { wheel.getChildAt(it) }.filterIsInstance<ImageView>().single().performClick()
        // Waiting on the label ties the spin to the server's reply before the wheel is let run.
        Backend.waitFor { activity.findViewById<TextView>(R.id.residue_times).text == "(${drawsLeftAfter}次)" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    }

    @Test
    fun wheelDrawsUntilTodaysDrawsAreUsed() {
        val activity = Robolectric.buildActivity(LotteryActivity::class.java).setup().get()
        Backend.waitFor { activity.findViewById<TextView>(R.id.residue_times).text == "(3次)" }

        server.nextLotteryType(1)
        spin(activity, 2)
        assertEquals("恭喜中奖，奖励已发放", ShadowToast.getTextOfLatestToast())
        // After outcome 1 the server holds 4 lives.
        assertEquals(4, server.lives())

        server.nextLotteryType(3)
        spin(activity, 1)
        assertEquals("谢谢参与，再接再厉", ShadowToast.getTextOfLatestToast())
        server.nextLotteryType(3)
        spin(activity, 0)
        // A fourth spin waits on the label, which already reads (0次), and its four seconds let the
        // not-enough toast show.
        spin(activity, 0)
        assertEquals("抽奖次数不足", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aDrawLostWithTheNetworkLeavesTheWheelToTapAgain() {
        val activity = Robolectric.buildActivity(LotteryActivity::class.java).setup().get()
        Backend.waitFor { activity.findViewById<TextView>(R.id.residue_times).text == "(3次)" }
        server.stop()
        // Counting from the toasts shown so far makes the wait below independent of earlier
        // toasts.
        val toasts = ShadowToast.shownToastCount()
        val wheel = activity.findViewById<WheelSurfView>(R.id.wheelSurfView)
        (0 until wheel.childCount).map { wheel.getChildAt(it) }.filterIsInstance<ImageView>().single().performClick()
        // The draw and the page's reload both fail.
        Backend.waitFor { ShadowToast.shownToastCount() == toasts + 2 }
        assertEquals("获取数据失败，请再试！", ShadowToast.getTextOfLatestToast())

        // A fresh server is started, and the next spin expects 2 draws left, so the lost draw did
        // not use one of the 3.
        server = Backend.start()
        server.nextLotteryType(3)
        spin(activity, 2)
        assertEquals("谢谢参与，再接再厉", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closingPrizeEndsTheLottery() {
        val activity = Robolectric.buildActivity(LotteryActivity::class.java).setup().get()
        Backend.waitFor { activity.findViewById<TextView>(R.id.residue_times).text == "(3次)" }
        server.nextLotteryType(2)
        spin(activity, 2)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun routeOpensTheLottery() {
        RouterHelper.navigate("/app/LotteryActivity")
        // The router starts the activity through the application, so the started intent is read
        // from the application's shadow.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Backend.waitFor { app.peekNextStartedActivity() != null }
        val started = app.nextStartedActivity
        assertEquals(LotteryActivity::class.java.name, started.component?.className)
    }
}
