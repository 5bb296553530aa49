package com.garrilix.answerqy.ui.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.answerqy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendServer
import testing.Backend
import testing.Screens.tapText
import testing.Screens.texts
import testing.Popups
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WordGamesTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = Backend.start()
    }

    @After
    fun tearDown() = server.stop()

    /** Opens fragment on its own page, as the home screen does. */
    private fun page(fragment: Fragment): Activity {
        BaseReplaceFragmentActivity.start(fragment, Popups.host())
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java).setup().get()
    }

    @Test
    fun identifyWordsRoundOfRightAnswersPaysItsReward() {
        val activity = page(AnswerIdentifyWordsFragment())
        Backend.waitFor { "今日剩余次数：5次" in texts(activity) }
        activity.findViewById<View>(R.id.btn_start).performClick()
        for (answer in listOf("蹴", "睛", "一")) {
            // The next question comes 1.5 s after the answer is checked, and taps within a second of the last one are dropped.
            Backend.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                activity.findViewById<TextView>(R.id.tv_option_left).text == answer
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.findViewById<View>(R.id.tv_option_left).performClick()
        }
        Backend.waitFor { "只领一个" in texts(activity) }
        tapText(activity, "只领一个")
        Backend.waitFor { "开心收下" in texts(activity) }
        assertEquals("0.50", server.money())
    }

    @Test
    fun pictureIdiomRightAnswerMovesToTheNextQuestion() {
        val activity = page(AnswerPicGuessIdiomFragment())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Backend.waitFor { "第1题" in texts(activity) }
        for (word in listOf("画", "蛇", "添", "足")) tapText(activity, word)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        Backend.waitFor { "再答对1题可领红包" in texts(activity) && "第2题" in texts(activity) }
    }
}
