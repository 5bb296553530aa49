/*
 * Plays the classic idiom game opened from the home's answer control, against a fresh backend per
 * test. openGame sets up the home, waits for its lives text, lets two seconds pass, opens
 * AnswerQYActivity through openFrom and waits for the first question, 画龙点＿; anything put on the
 * server before openGame, such as right-answer counts, experience or money, is what the game
 * loads. Dialogs are found in two ways: dialog looks up the activity's own fragments by tag, and
 * gameDialog searches the child fragments of each fragment for one of the given type that has a
 * view. tapIn and tapUntil repeat a tap until the expected result shows. tearDown destroys the
 * game before the home and then stops the server.
 */
package com.quateto.shenguanji.fragment

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.activity.AnswerHomeActivity
import com.garrilix.answerqy.ui.activity.AnswerQYActivity
import com.garrilix.answerqy.withdraw.dialog.WithdrawTaskDialogFragment
import com.quateto.shenguanji.dialog.OpenLevelDialogFragment
import com.quateto.shenguanji.dialog.RankDialog
import com.quateto.shenguanji.dialog.WithdrawalResultDialogFragment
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.garrilix.answerqy.ui.dialog.AddLifeDialogFragment
import org.robolectric.Shadows.shadowOf
import standin.BackendServer
import testing.Backend
import testing.Screens.openFrom
import testing.Screens.tapText
import testing.Screens.tapUntil
import testing.Screens.texts
import java.time.Duration

/** The classic idiom game, opened from the home's answer control as the user would. */
@RunWith(RobolectricTestRunner::class)
class AnswerIdiomFragmentTest {
    private lateinit var server: BackendServer
    private val home = Robolectric.buildActivity(AnswerHomeActivity::class.java)

    @Before
    fun setUp() {
        server = Backend.start()
    }

    @After
    fun tearDown() {
        gameController.pause().stop().destroy()
        home.pause().stop().destroy()
        server.stop()
    }

    /**
     * Set by openGame; every test here calls it before tearDown reads this field.
     */
    private lateinit var gameController: ActivityController<AnswerQYActivity>

    /** Opens the game from the home screen and waits for its first question. */
    private fun openGame(): AppCompatActivity {
        val activity = home.setup().get()
        Backend.waitFor { activity.findViewById<TextView>(R.id.tv_lives).text.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        gameController = openFrom(activity.findViewById(R.id.iv_go_answer), AnswerQYActivity::class.java)
        val game = gameController.get()
        Backend.waitFor { "画龙点＿" in texts(game) }
        return game
    }

    /**
     * The cast to DialogFragment? gives null when no fragment has the tag, so waits can poll on
     * it.
     */
    private fun dialog(game: AppCompatActivity, tag: String): DialogFragment? =
        game.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** The game's own dialog of type T (the game page shows them in their own windows). */
    private inline fun <reified T : DialogFragment> gameDialog(game: AppCompatActivity): T? =
        game.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is T && it.view != null } as T?

    /** Taps a view of the dialog until the dialog goes. */
    private fun tapIn(dialog: DialogFragment, id: Int) {
        // The view is looked up once; tapping stops as soon as the dialog is no longer added.
        val view = dialog.requireView().findViewById<View>(id)
        tapUntil({ !dialog.isAdded }) { view.performClick() }
    }

    @Test
    fun aRightPickShowsItsResultPaysItsPacketAndTheNextQuestionFollows() {
        val game = openGame()
        tapText(game, "睛")
        Backend.waitFor { dialog(game, "AnswerGoldDialogFragment")?.view != null }
        val result = dialog(game, "AnswerGoldDialogFragment")!!
        // The result dialog of the first right answer reads 第1题.
        assertEquals("第1题", result.requireView().findViewById<TextView>(R.id.levelTv).text.toString())
        tapIn(result, R.id.toNextIv)
        // Leaving the result dialog leads to the packet choice with 直接领取.
        Backend.waitFor { "直接领取" in texts(game) }
        tapText(game, "直接领取")
        Backend.waitFor { dialog(game, "RandomRedPackDialogFragment")?.view != null }
        tapIn(dialog(game, "RandomRedPackDialogFragment")!!, R.id.btn_confirm)
        Backend.waitFor { "守株待＿" in texts(game) }
        // One right answer pays 0.10 and 10 experience.
        assertEquals("0.10", server.money())
        assertEquals(10, server.exp())
    }

    private fun bounds(view: View): Rect {
        // getLocationOnScreen fills [x, y]; the rect spans from there by the view's width and
        // height.
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theQuestionLiesAcrossTheScreenBesideThePagesLivesAndRanking() {
        val game = openGame()
        val options = game.findViewById<ViewGroup>(R.id.ll_answer_options)
        val screen = bounds(game.window.decorView)
        val overlay = bounds(options.parent as View)
        (0 until options.childCount).map { bounds(options.getChildAt(it)) }.forEach {
            assertTrue("$it inside $screen", screen.contains(it) && it.width() >= screen.width() / 6)
        }
        for (id in listOf(R.id.tv_page_lives, R.id.tv_page_rank)) {
            assertTrue("$overlay over ${bounds(game.findViewById(id))}", !Rect.intersects(overlay, bounds(game.findViewById(id))))
        }
    }

    /** Answers the question that reaches the first level (10 right), takes its packet and waits for the level dialog. */
    private fun reachLevel(game: AppCompatActivity) {
        // The same steps as a single right answer, but they end by waiting for the level dialog
        // the tenth right answer brings.
        tapText(game, "睛")
        Backend.waitFor { dialog(game, "AnswerGoldDialogFragment")?.view != null }
        tapIn(dialog(game, "AnswerGoldDialogFragment")!!, R.id.toNextIv)
        Backend.waitFor { "直接领取" in texts(game) }
        tapText(game, "直接领取")
        Backend.waitFor { dialog(game, "RandomRedPackDialogFragment")?.view != null }
        tapIn(dialog(game, "RandomRedPackDialogFragment")!!, R.id.btn_confirm)
        Backend.waitFor { gameDialog<OpenLevelDialogFragment>(game) != null }
    }

    @Test
    fun afterALevelUpThePageShowsTheNewLevelAndTheNextPickIsJudged() {
        // 9 right answers and 90 experience on the server before opening mean the next right pick
        // brings the counts to 10 and 100.
        server.addClassicRight(9)
        server.addExp(90)
        val game = openGame()
        reachLevel(game)
        tapIn(gameDialog<OpenLevelDialogFragment>(game)!!, R.id.btn_confirm)
        // Confirming the level dialog leads to a 0.50 withdrawal message, closed with 我知道了.
        Backend.waitFor { "提现成功 ¥0.50" in texts(game) }
        tapText(game, "我知道了")
        val level = game.findViewById<TextView>(R.id.tv_page_level)
        // The page must show level 2 and the next question before the next pick is made.
        Backend.waitFor { level.text.startsWith("2级") && "守株待＿" in texts(game) }
        tapText(game, "兔")
        Backend.waitFor { dialog(game, "AnswerGoldDialogFragment")?.view != null }
        assertEquals(10, server.exp())
    }

    @Test
    fun theLotteryVideosWithdrawTaskPaysAndAddsTheServersExperience() {
        // One right answer and 0.30 are put on the server first; the task text below expects that
        // 0.3.
        server.addClassicRight(1)
        server.addMoney("0.30")
        val game = openGame()
        tapText(game, "抽提现")
        Backend.waitFor { gameDialog<WithdrawalResultDialogFragment>(game) != null }
        tapIn(gameDialog<WithdrawalResultDialogFragment>(game)!!, R.id.btn_confirm)
        Backend.waitFor { gameDialog<WithdrawTaskDialogFragment>(game)?.mDatabind?.tvContent?.text == "完成任务可提现¥0.3" }
        // The ?. chain lets taps be tried until the task dialog is found; tapping stops once +20经验
        // shows.
        tapUntil({ "+20经验" in texts(game) }) { gameDialog<WithdrawTaskDialogFragment>(game)?.mDatabind?.btnConfirm?.performClick() }
        assertEquals(listOf("0.3:2"), server.withdrawals())
        assertEquals(20, server.exp())
    }

    @Test
    fun todaysRedListDayPaysOnce() {
        val game = openGame()
        val list = game.findViewById<RecyclerView>(R.id.rv_page_red_list)
        Backend.waitFor { list.childCount > 0 }
        // The first tap on today's entry pays 0.20.
        tapUntil({ server.money() == "0.20" }) { list.getChildAt(0).performClick() }
        Backend.waitFor { ShadowToast.getTextOfLatestToast() == "红包¥0.20已到账" }
        // A later tap must only bring the already-claimed toast, leaving the balance at 0.20.
        tapUntil({ ShadowToast.getTextOfLatestToast() == "红包已领取" }) { list.getChildAt(0).performClick() }
        assertEquals("0.20", server.money())
    }

    @Test
    fun aWrongPickCostsALifeAndItsReviveGivesItBack() {
        val game = openGame()
        tapText(game, "晴")
        Backend.waitFor { dialog(game, "AnswerGoldDialogFragment")?.view != null }
        // The wrong pick leaves the server at 2 lives.
        assertEquals(2, server.lives())
        tapIn(dialog(game, "AnswerGoldDialogFragment")!!, R.id.toNextIv)
        Backend.waitFor { "直接领取" in texts(game) }
        // Leaving the result dialog revives the lost life, giving 3.
        assertEquals(3, server.lives())
        // Integer division: any experience from 10 to 19 passes.
        assertEquals(1, server.exp() / 10)
    }

    @Test
    fun withNoLivesTheAddLifeVideoGivesOne() {
        val game = openGame()
        // Lives are set to 0 after the game has opened; pausing and resuming the game is what
        // brings up the add-life dialog.
        server.setLives(0)
        gameController.pause().resume()
        Backend.waitFor { gameDialog<AddLifeDialogFragment>(game) != null }
        tapIn(gameDialog<AddLifeDialogFragment>(game)!!, R.id.btn_confirm)
        // Watching the video brings the page's label to 体力 1/5.
        Backend.waitFor { game.findViewById<TextView>(R.id.tv_page_lives).text == "体力 1/5" }
        assertEquals(1, server.lives())
    }

    @Test
    fun theRankControlOpensTheRanking() {
        val game = openGame()
        tapText(game, "排行榜")
        Backend.waitFor { (dialog(game, "RankDialog") as RankDialog?)?.isShown() == true }
    }

    @Test
    fun aPickWithNoLivesIsRefusedAndTheQuestionStays() {
        val game = openGame()
        // With 0 lives the pick is refused with a toast, no result dialog and no experience.
        server.setLives(0)
        tapText(game, "睛")
        Backend.waitFor { ShadowToast.getTextOfLatestToast() == "体力不足，请先领取体力" }
        assertEquals(null, dialog(game, "AnswerGoldDialogFragment"))
        assertEquals(0, server.exp())
        // The refusal ends the pick: the next one is judged.
        server.setLives(1)
        tapText(game, "睛")
        Backend.waitFor { dialog(game, "AnswerGoldDialogFragment")?.view != null }
    }
}
