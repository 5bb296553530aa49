/*
 * Opens the withdraw page the way a user does, from the home activity's withdraw control, and
 * drives it against a fresh backend. openPage sets up the home, waits for its lives text as the
 * sign that the home has loaded, opens the page through openFrom, and waits for the 0.3 option for
 * level 1. The first test withdraws 0.3 from a 1.00 balance through Alipay binding and the phone
 * check, then spends the rest on the server and expects the refusal to reach the user with no
 * second withdrawal recorded. The second test reaches the level and balance dialogs. tearDown
 * destroys the page before the home and then stops the server.
 */
package com.garrilix.answerqy.withdraw.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.activity.AnswerHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.BackendServer
import testing.Backend
import testing.PhoneCheck
import testing.Screens.openFrom
import testing.Screens.tapText
import testing.Screens.texts
import java.time.Duration

/** The withdraw page, opened from the home's 提现 control. */
@RunWith(RobolectricTestRunner::class)
class WithdrawFragmentTest {
    private lateinit var server: BackendServer
    private val home = Robolectric.buildActivity(AnswerHomeActivity::class.java)

    @Before
    fun setUp() {
        server = Backend.start()
    }

    /**
     * Stays null until openPage runs, so tearDown can close the page only when one was opened.
     */
    private var page: ActivityController<BaseReplaceFragmentActivity>? = null

    @After
    fun tearDown() {
        // The ?. chain skips the page when a test failed before opening it.
        page?.pause()?.stop()?.destroy()
        home.pause().stop().destroy()
        server.stop()
    }

    private fun openPage(): Activity {
        val activity = home.setup().get()
        Backend.waitFor { activity.findViewById<TextView>(R.id.tv_lives).text.isNotEmpty() }
        val controller = openFrom(activity.findViewById(R.id.to_tx_iv), BaseReplaceFragmentActivity::class.java)
        page = controller
        Backend.waitFor { "¥0.3  1级可提" in texts(controller.get()) }
        return controller.get()
    }

    @Test
    fun aWithdrawalTheUserCanMakeBindsAlipayPassesThePhoneCheckAndPays() {
        // Money is added before the page opens, so its first load already sees the balance.
        server.addMoney("1.00")
        val page = openPage()
        tapText(page, "¥0.3  1级可提")
        assertTrue("我" in texts(page))
        tapText(page, "立即提现")
        Backend.waitFor { "确认提现" in texts(page) }
        tapText(page, "确认提现")
        Backend.waitFor { "去绑定" in texts(page) }
        tapText(page, "去绑定")
        PhoneCheck.pass(server)
        Backend.waitFor { "恭喜成功提现0.3元" in texts(page) && "余额 ¥0.7" in texts(page) }
        // The server holds exactly one withdrawal, recorded in its own string form.
        assertEquals(listOf("0.3:2"), server.withdrawals())
        // The balance is spent elsewhere meanwhile: the server's refusal reaches the user.
        server.addMoney("-0.7")
        // Two seconds of looper time pass before the option is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tapText(page, "¥0.3  1级可提")
        tapText(page, "立即提现")
        Backend.waitFor { "确认提现" in texts(page) }
        tapText(page, "确认提现")
        Backend.waitFor { ShadowToast.getTextOfLatestToast() == "余额不足" }
        // The refused attempt adds nothing to the server's withdrawals.
        assertEquals(listOf("0.3:2"), server.withdrawals())
    }

    @Test
    fun levelAndBalanceTooLowShowTheirDialogsAndPayNothing() {
        val page = openPage()
        // The 1.0 option needs level 2, so the level dialog shows; with no money added, the 0.3
        // option then shows the minimum-amount message.
        tapText(page, "¥1.0  2级可提")
        Backend.waitFor { "等级不足" in texts(page) }
        tapText(page, "¥0.3  1级可提")
        Backend.waitFor { texts(page).any { it.startsWith("当前最小提现金额为0.3") } }
        assertTrue(server.withdrawals().isEmpty())
    }
}
