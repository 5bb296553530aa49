/*
 * Tests in Robolectric that the nine-cell lottery fragment does not draw while unpaid. The
 * fragment sits on a host activity, with a fresh backend server for each test. The start label
 * asks to pay, and a tap on start ends in the toast 支付未完成, with the server's money still "0".
 */
package com.ralrolio.common_business.ninelottery.ui

import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.ralrolio.common_business.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.BackendServer
import standin.Payment
import testing.Backend
import testing.Popups
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NineLotteryFragmentTest {
    private lateinit var server: BackendServer
    private val activity = Popups.host() as AppCompatActivity
    private val fragment = NineLotteryFragment()

    @Before
    fun setUp() {
        server = Backend.start()
        BestInterFullRewardAdPresenter.getInstance(activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waits until the grid holds nine items. Backend.waitFor fails the setup after 20 seconds.
        Backend.waitFor { fragment.view?.findViewById<GridView>(R.id.gv_lottery)?.count == 9 }
    }

    @After
    fun tearDown() {
        // Paid is set back to false so that the next test starts unpaid.
        Payment.setPaid(false)
        server.stop()
    }

    private fun tapStart() {
        // Two seconds of looper clock pass first, so the tap is not dropped as coming within a
        // second of an earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        fragment.requireView().findViewById<View>(R.id.iv_start).performClick()
    }

    @Test
    fun unpaidDrawDoesNotStart() {
        assertEquals("立即支付抽奖", fragment.requireView().findViewById<TextView>(R.id.tv_start).text.toString())
        tapStart()
        Backend.waitFor { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        assertEquals("0", server.money())
    }
}
