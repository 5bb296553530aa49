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
import org.robolectric.Shadows.shadowOf
import standin.BackendServer
import testing.Backend
import testing.Screens.tapText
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
        home.pause().stop().destroy()
        server.stop()
    }

    /** Opens the game from the home screen and waits for its first question. */
    private fun openGame(): AppCompatActivity {
        val activity = home.setup().get()
        Backend.waitFor { activity.findViewById<TextView>(R.id.tv_lives).text.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.iv_go_answer).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Backend.waitFor { app.peekNextStartedActivity()?.component?.className == AnswerQYActivity::class.java.name }
        val game = Robolectric.buildActivity(AnswerQYActivity::class.java, app.nextStartedActivity).setup().get()
        Backend.waitFor { "画龙点＿" in texts(game) }
        return game
    }

    private fun dialog(game: AppCompatActivity, tag: String): DialogFragment? =
        game.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun tapIn(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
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
}
