package com.quateto.shenguanji.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.activity.AnswerHomeActivity
import com.garrilix.answerqy.ui.activity.AnswerQYActivity
import com.quateto.shenguanji.dialog.RankDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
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

    private fun dialog(game: AppCompatActivity, tag: String): DialogFragment? =
        game.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** Taps a view of the dialog until the dialog goes. */
    private fun tapIn(dialog: DialogFragment, id: Int) {
        val view = dialog.requireView().findViewById<View>(id)
        tapUntil({ !dialog.isAdded }) { view.performClick() }
    }

    @Test
    fun aRightPickShowsItsResultPaysItsPacketAndTheNextQuestionFollows() {
        val game = openGame()
        tapText(game, "睛")
        Backend.waitFor { dialog(game, "AnswerGoldDialogFragment")?.view != null }
        val result = dialog(game, "AnswerGoldDialogFragment")!!
        assertEquals("第1题", result.requireView().findViewById<TextView>(R.id.levelTv).text.toString())
        tapIn(result, R.id.toNextIv)
        Backend.waitFor { "直接领取" in texts(game) }
        tapText(game, "直接领取")
        Backend.waitFor { dialog(game, "RandomRedPackDialogFragment")?.view != null }
        tapIn(dialog(game, "RandomRedPackDialogFragment")!!, R.id.btn_confirm)
        Backend.waitFor { "守株待＿" in texts(game) }
        assertEquals("0.10", server.money())
        assertEquals(10, server.exp())
    }

    @Test
    fun aWrongPickCostsALifeAndItsReviveGivesItBack() {
        val game = openGame()
        tapText(game, "晴")
        Backend.waitFor { dialog(game, "AnswerGoldDialogFragment")?.view != null }
        assertEquals(2, server.lives())
        tapIn(dialog(game, "AnswerGoldDialogFragment")!!, R.id.toNextIv)
        Backend.waitFor { "直接领取" in texts(game) }
        assertEquals(3, server.lives())
        assertEquals(1, server.exp() / 10)
    }

    @Test
    fun withNoLivesTheAddLifeVideoGivesOne() {
        val game = openGame()
        server.setLives(0)
        gameController.pause().resume()
        val fragments = { game.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments } }
        Backend.waitFor { fragments().any { it is AddLifeDialogFragment && it.view != null } }
        tapIn(fragments().first { it is AddLifeDialogFragment } as DialogFragment, R.id.btn_confirm)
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
