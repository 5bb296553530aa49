/*
 * Follows the home's flows past their first screen. server is nullable so a test can start it with
 * its own setup before open(), or later, as the retry test does; open() starts one only when none
 * exists. tearDown also clears Payment's paid flag, which the nine-grid test sets globally. Many
 * steps advance the main looper's clock with idleFor, so delayed home work runs before the next
 * tap.
 */
package com.garrilix.answerqy.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.answerqy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.BackendServer
import standin.Payment
import testing.Backend
import testing.PhoneCheck
import testing.Screens.openFrom
import testing.Screens.tapUntil
import testing.Screens.tapText
import testing.Screens.texts
import unnamed.AdSwitchConfig
import java.time.Duration

/** The home's flows that go past their first step: retry, videos, lives, the exit offer, the challenge's result and withdrawal, the nine-grid offer, the new-user pocket, the red rain. */
@RunWith(RobolectricTestRunner::class)
class HomeFlowsTest {
    private var server: BackendServer? = null
    /**
     * This is a var so the route test can replace it with a controller built from the routed
     * intent.
     */
    private var controller = Robolectric.buildActivity(AnswerHomeActivity::class.java)

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        server?.stop()
        Payment.setPaid(false)
    }

    private fun open(): AnswerHomeActivity {
        if (server == null) server = Backend.start()
        // The app's config (a new user or not) is asked for as the home is made; on a phone it is in
        // long before the home's flow starts 2 s later, here the clock may get there first.
        val config = AdSwitchConfig.config
        controller.create()
        // The !== check compares identity, so any newly assigned config object ends the wait, even
        // one with equal content.
        Backend.waitFor { AdSwitchConfig.config !== config }
        val activity = controller.start().postCreate(null).resume().visible().get()
        // Tests may set their own lives, so the wait is for any text rather than "3".
        Backend.waitFor { activity.findViewById<TextView>(R.id.tv_lives).text.isNotEmpty() }
        return activity
    }

    private fun waitForText(activity: Activity, text: String) = Backend.waitFor { text in texts(activity) }

    @Test
    fun theErrorPagesRetryLoadsTheHome() {
        // The first load is pointed at port 1 on loopback, where nothing answers, so the error
        // page shows. The server starts only afterwards, for the retry.
        System.setProperty(BackendServer.URL_PROPERTY, "http://127.0.0.1:1/")
        val activity = controller.setup().get()
        waitForText(activity, "重新加载")
        server = Backend.start()
        tapText(activity, "重新加载")
        Backend.waitFor { activity.findViewById<TextView>(R.id.tv_lives).text == "3" }
    }

    @Test
    fun afterAVideoBackPressStillLeaves() {
        val activity = open()
        activity.findViewById<View>(R.id.iv_take_money).performClick()
        waitForText(activity, "开心收下")
        tapText(activity, "开心收下")
        activity.onBackPressed()
        // After a video and its reward dialog, the first back press still gives the exit toast
        // rather than leaving.
        assertEquals("再按一次退出app", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun outOfLivesTheVideoGivesALife() {
        // With zero lives, the answer button leads to the life-for-video dialog. The counter and
        // the server must both reach 1.
        server = Backend.start().apply { setLives(0) }
        val activity = open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.iv_go_answer).performClick()
        waitForText(activity, "看视频领体力")
        tapText(activity, "看视频领体力")
        Backend.waitFor { activity.findViewById<TextView>(R.id.tv_lives).text == "1" }
        assertEquals(1, server!!.lives())
        assertTrue("体力不足" !in texts(activity))
    }

    @Test
    fun theExitOffersTheChallengeWhoseRoundShowsItsResultWhenItRunsOut() {
        // The challenge is set to two seconds so the round runs out during the test.
        server = Backend.start().apply { setNewUser(true); setChallengeSeconds(2) }
        val activity = open()
        activity.onBackPressed()
        waitForText(activity, "残忍退出")
        tapText(activity, "去答题")
        waitForText(activity, "千元挑战进行中")
        tapText(activity, "继续挑战")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Backend.waitFor { app.peekNextStartedActivity()?.component?.className == AnswerQYActivity::class.java.name }
        Backend.waitFor { activity.findViewById<TextView>(R.id.tv_challenge_count_down).text.isNotEmpty() }
        // Thread.sleep moves real time, which the server's timer follows, while idleFor moves only
        // the app's looper clock. Both must pass the two-second round.
        Thread.sleep(2000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitForText(activity, "千元挑战已结束")
    }

    @Test
    fun aFinishedChallengeIsWithdrawnAfterThePhoneCheck() {
        // 1000 answers finish the challenge. Its withdrawal is later recorded as 1000 with pay
        // type 2.
        server = Backend.start().apply { addChallengeAnswers(1000) }
        val activity = open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // tapUntil repeats the click until the verification prompt appears.
        tapUntil({ "去验证" in texts(activity) }) { activity.findViewById<View>(R.id.stv_signup).performClick() }
        tapText(activity, "去验证")
        PhoneCheck.pass(server!!)
        tapUntil({ "提现到支付宝" in texts(activity) }) { activity.findViewById<View>(R.id.stv_signup).performClick() }
        tapText(activity, "提现到支付宝")
        Backend.waitFor { ShadowToast.getTextOfLatestToast() == "提现申请已提交，请留意到账" }
        assertEquals(listOf("1000:2"), server!!.withdrawals())
    }

    @Test
    fun theNineGridOfferDrawsAfterComingBackAndWithdrawsThePrize() {
        val activity = open()
        waitForText(activity, "立即抽奖")
        // Back on the home from the page its guide opened: a video counts as ready again.
        controller.pause().stop().restart().start().resume()
        Payment.setPaid(true)
        // This picks the cell the next draw lands on. The test expects 0.5 withdrawn with pay type
        // 2 and a "+0.5" label.
        server!!.nextNineCell(3)
        // findViewsWithText collects every matching view, and last() takes the final one in
        // traversal order.
        val offer = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "立即抽奖", View.FIND_VIEWS_WITH_TEXT) }.last()
        val pageController = openFrom(offer, BaseReplaceFragmentActivity::class.java)
        val page = pageController.get()
        Backend.waitFor { page.findViewById<GridView>(com.ralrolio.common_business.R.id.gv_lottery)?.count == 9 }
        // Clicking stops once a withdrawal is recorded or the start label shows the draw running.
        // The 3-second idle then lets the draw finish.
        tapUntil({ server!!.withdrawals().isNotEmpty() || page.findViewById<TextView>(com.ralrolio.common_business.R.id.tv_start).text == "抽奖中…" }) {
            page.findViewById<View>(com.ralrolio.common_business.R.id.iv_start).performClick()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Backend.waitFor { server!!.withdrawals().isNotEmpty() }
        assertEquals(listOf("0.5:2"), server!!.withdrawals())
        Backend.waitFor { page.findViewById<TextView>(com.ralrolio.common_business.R.id.tv_money)?.text == "+0.5元" }
        // tearDown only handles the home controller, so the test takes this page down itself.
        pageController.pause().stop().destroy()
    }

    @Test
    fun aNewUserTakesTheNewUserPocketThenItsDouble() {
        server = Backend.start().apply { setNewUser(true) }
        val activity = open()
        waitForText(activity, "恭喜获得新人红包")
        tapText(activity, "开")
        waitForText(activity, "开心收下")
        tapText(activity, "开心收下")
        waitForText(activity, "恭喜获得翻倍机会")
        tapText(activity, "看视频翻倍")
        // The pocket and its double together bring the balance to 0.60.
        Backend.waitFor { server!!.money() == "0.60" }
        // The home has the double's answer too: its reward dialog comes (a take still on its way
        // would leave the shared view model waiting after the test).
        waitForText(activity, "开心收下")
    }

    @Test
    fun theHomeOpenedThroughItsRouteWithAPocketShowsThatPocket() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/b_answer_qy/AnswerHomeActivity").withString("newer_red_pocket_money", "0.88").navigation(app)
        // A controller built from the intent the route started gives the activity the pocket-money
        // extra, which the home then shows as 0.88.
        controller = Robolectric.buildActivity(AnswerHomeActivity::class.java, shadowOf(app).nextStartedActivity)
        waitForText(open(), "¥0.88")
    }

    @Test
    fun theRedRainFallsAndPaysWhatWasCaught() {
        val activity = open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // openFrom clicks the view and builds the page that the click started.
        val rain = openFrom(activity.findViewById(R.id.lav_red_rain), BaseReplaceFragmentActivity::class.java).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tapText(rain, "红包")
        // Twenty seconds of looper time let the rain run out. The page then finishes with the
        // caught amount, 0.25, in the get_red result extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        Backend.waitFor { rain.isFinishing }
        assertEquals("0.25", shadowOf(rain).resultIntent.getStringExtra("get_red"))
    }
}
