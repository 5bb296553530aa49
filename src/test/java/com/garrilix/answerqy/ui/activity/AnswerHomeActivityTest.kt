/*
 * Drives AnswerHomeActivity through Robolectric's controller against the test server. open() runs
 * the full lifecycle and waits until the lives counter reads 3, which shows the server's reply has
 * reached the screen, so assertions never see placeholder text. tap() clicks a view and waits for
 * a text anywhere on screen. startedActivity() waits for the next started intent and consumes it.
 * Tests seed experience, money or new-user state before open() when the home's first load must see
 * it.
 */
package com.garrilix.answerqy.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.answerqy.R
import com.garrilix.answerqy.withdraw.ui.UserWalletActivity
import com.garrilix.common.web.WebViewActivity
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
import testing.PhoneCheck
import testing.Screens.tapText
import testing.Screens.texts
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnswerHomeActivityTest {
    private lateinit var server: BackendServer
    /**
     * Every test here calls open(), so tearDown always has a created activity to pause, stop and
     * destroy.
     */
    private val controller = Robolectric.buildActivity(AnswerHomeActivity::class.java)

    @Before
    fun setUp() {
        server = Backend.start()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        server.stop()
    }

    private fun open(): AnswerHomeActivity {
        val activity = controller.setup().get()
        Backend.waitFor { activity.findViewById<TextView>(R.id.tv_lives).text == "3" }
        return activity
    }

    private fun tap(activity: Activity, id: Int, shows: String) {
        activity.findViewById<View>(id).performClick()
        Backend.waitFor { shows in texts(activity) }
    }

    private fun startedActivity(): String? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Backend.waitFor { app.peekNextStartedActivity() != null }
        // peekNextStartedActivity leaves the intent in place, but nextStartedActivity removes it,
        // so successive calls return each start once and in order.
        return app.nextStartedActivity.component?.className
    }

    @Test
    fun homeShowsTheServersLevelLivesAndProgress() {
        // 40 experience shows up as progress 40 and as the upgrade dialog's "40/100" title.
        server.addExp(40)
        server.addMoney("1.5")
        val activity = open()
        assertEquals("1级", activity.findViewById<TextView>(R.id.tv_level).text.toString())
        assertEquals("¥1.5", activity.findViewById<TextView>(R.id.tv_withdrawal_limit).text.toString())
        assertEquals(40, activity.findViewById<ProgressBar>(R.id.progress_level).progress)
        assertEquals("剩余3次", activity.findViewById<TextView>(R.id.tv_shake_num).text.toString())
        activity.findViewById<View>(R.id.stv_exp).performClick()
        // Idling runs the posted fragment transaction, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val upgrade = activity.supportFragmentManager.findFragmentByTag("HomeUpgradeDialog")!!
        assertEquals("经验 40/100", upgrade.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun pullToRefreshAsksTheServerAgain() {
        val activity = open()
        server.addExp(60)
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // The private mListener field is read by reflection so the refresh can be fired as a swipe
        // would fire it. Because the experience was added after open(), only a second request can
        // show 60.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Backend.waitFor { activity.findViewById<ProgressBar>(R.id.progress_level).progress == 60 }
        // The refresh indicator must be cleared once the reply arrives.
        assertTrue(!refresh.isRefreshing)
    }

    @Test
    fun controlsOpenTheirDialogs() {
        val activity = open()
        // Each tap waits for its dialog's text before the next tap, so the dialogs open one after
        // another.
        tap(activity, R.id.iv_setup, "清除缓存")
        tap(activity, R.id.tv_btn_upgrade, "升级到2级")
        tap(activity, R.id.iv_grade_role, "当前等级：1级")
        tap(activity, R.id.iv_login, "微信一键登录")
        tap(activity, R.id.iv_add_life, "幸运大转盘")
        tap(activity, R.id.iv_daily_withdraw, "每日签到领现金")
        tap(activity, R.id.lav_task, "解谜任务")
        tap(activity, R.id.lav_cruch_egg, "连续点击砸开金蛋")
        tap(activity, R.id.lav_shake, "摇一摇红包")
        activity.findViewById<View>(R.id.stv_exp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("HomeUpgradeDialog")!!.isAdded)
    }

    @Test
    fun controlsOpenTheirPages() {
        val activity = open()
        val pages = mapOf(
            R.id.to_tx_iv to BaseReplaceFragmentActivity::class.java.name,
            R.id.lav_look_picture_guess to BaseReplaceFragmentActivity::class.java.name,
            R.id.lav_get_money_identify_words to BaseReplaceFragmentActivity::class.java.name,
            R.id.lav_red_rain to BaseReplaceFragmentActivity::class.java.name,
            R.id.iv_feedback to WebViewActivity::class.java.name,
            R.id.lav_rotate to "com.quateto.shenguanji.activity.LotteryActivity",
            R.id.iv_go_answer to AnswerQYActivity::class.java.name,
        )
        for ((id, page) in pages) {
            // Two seconds of main-looper time pass before each click, so work left from the
            // previous page's click runs first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            activity.findViewById<View>(id).performClick()
            // The name is compared as a string, so a target class that isn't imported here is
            // given by its full name in the map.
            assertEquals(page, startedActivity())
        }
    }

    @Test
    fun dailySignInBindsAlipayPassesThePhoneCheckAndCaptchaAndWithdrawsTodaysGold() {
        val activity = open()
        // The home's own flow (its sign-in popup among its steps) settles first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The task list's 去签到 brings up the daily sign-in.
        tap(activity, R.id.lav_task, "去签到")
        tapText(activity, "去签到")
        // The sign-in offer shows a 0.30 amount, which is withdrawn below with pay type 2.
        Backend.waitFor { "签到领¥0.30" in texts(activity) }
        tapText(activity, "签到领¥0.30")
        PhoneCheck.pass(server)
        Backend.waitFor { "提现成功 ¥0.30" in texts(activity) }
        assertEquals(listOf("0.30:2"), server.withdrawals())
        // This passes when no toast was shown, or when the latest toast isn't the sign-in
        // withdrawal failure.
        assertTrue(ShadowToast.shownToastCount() == 0 || "签到提现失败" !in ShadowToast.getTextOfLatestToast())
        // The signed-in day's video gives one more share.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(activity, R.id.iv_daily_withdraw, "看视频再领一份")
        tapText(activity, "看视频再领一份")
        Backend.waitFor { ShadowToast.getTextOfLatestToast() == "再领¥0.30已到账" }
        // The balance ends at 0.30: the video's extra share, since the signed-in amount was
        // withdrawn.
        assertEquals("0.30", server.money())
    }

    @Test
    fun backPressAsksATargetUserToStayAndOffersTheCashTheyCanWithdraw() {
        server.setNewUser(true)
        server.addMoney("0.30")
        val activity = open()
        // Back-press handling depends on the global config's new-user flag, so the test waits
        // until the server's value has arrived.
        Backend.waitFor { unnamed.AdSwitchConfig.config.userData.isNew == 1 }
        activity.onBackPressed()
        Backend.waitFor { "残忍退出" in texts(activity) && "你有现金待提现" in texts(activity) }
        tapText(activity, "去提现")
        assertEquals(UserWalletActivity::class.java.name, startedActivity())
    }

    @Test
    fun backPressLeavesOnTheSecondPressOtherwise() {
        val activity = open()
        Backend.waitFor { unnamed.AdSwitchConfig.config.userData.isNew == 0 }
        activity.onBackPressed()
        // The first press only warns with a toast and keeps the activity; the second press
        // finishes it.
        assertEquals("再按一次退出app", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun levelUpWithdrawalBindsWeChatAndPays() {
        // 100 experience makes the level-up withdrawal available. It pays 0.50 with pay type 1,
        // and the level then reads 2.
        server.addExp(100)
        val activity = open()
        tap(activity, R.id.tv_btn_upgrade, "升级并提现")
        tapText(activity, "升级并提现")
        Backend.waitFor { "提现成功 ¥0.50" in texts(activity) }
        assertEquals(listOf("0.50:1"), server.withdrawals())
        tapText(activity, "我知道了")
        Backend.waitFor { activity.findViewById<TextView>(R.id.tv_level).text == "2级" }
    }

    @Test
    fun moneyTreePaysAfterItsVideo() {
        val activity = open()
        activity.findViewById<View>(R.id.iv_take_money).performClick()
        Backend.waitFor { "开心收下" in texts(activity) }
        // The money-tree reward puts 0.20 on the server's balance.
        assertEquals("0.20", server.money())
    }

    @Test
    fun challengeSignUpOpensTheChallenge() {
        val activity = open()
        activity.findViewById<View>(R.id.stv_no_signup).performClick()
        assertEquals(AnswerQYActivity::class.java.name, startedActivity())
        Backend.waitFor { "继续挑战" in texts(activity) }
    }
}
