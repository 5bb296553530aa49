/*
 * Plays two word games end to end, each fragment hosted on its own BaseReplaceFragmentActivity
 * page as the home screen opens it, against a fresh backend per test. The identify-words round
 * taps the left option once it shows each expected character, takes the single reward and checks
 * the server balance. The picture-idiom round waits for each idiom's picture by sampling its
 * centre pixel, taps the idiom's characters one by one, and then checks that the finished round's
 * red paper is not paid twice. Time is driven by hand through the main looper, since the games
 * delay their next question and drop taps that come too close together.
 */
package com.garrilix.answerqy.ui.fragment

import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.answerqy.R
import com.garrilix.answerqy.viewmodel.AnswerPicGuessIdiomViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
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
    private fun page(fragment: Fragment): FragmentActivity {
        // start is called with the popup host, and then Robolectric builds and sets up the page
        // itself; the activity returned is the one each test drives.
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
                // Each poll advances the looper by 100 ms, so the 1.5 s before the next question
                // passes while the wait is still running.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                activity.findViewById<TextView>(R.id.tv_option_left).text == answer
            }
            // A further second keeps this tap out of the window in which a tap right after the
            // previous one is dropped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.findViewById<View>(R.id.tv_option_left).performClick()
        }
        // On a timeout the visible texts are printed before the exception is rethrown, which shows
        // the screen the round stopped on.
        try { Backend.waitFor { "只领一个" in texts(activity) } } catch (e: Exception) { println("TEXTS " + texts(activity)); throw e }
        tapText(activity, "只领一个")
        Backend.waitFor { "开心收下" in texts(activity) }
        // Three right answers followed by the single reward leave "0.50" on the server.
        assertEquals("0.50", server.money())
    }

    @Test
    fun pictureIdiomRoundShowsEachPictureAndPaysItsRedOnce() {
        val activity = page(AnswerPicGuessIdiomFragment())
        // Three seconds of looper time let the page load its first question before the picture
        // view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val picture = activity.findViewById<ImageView>(R.id.iv_idiom)
        for ((idiom, colour) in listOf("画蛇添足" to 0xFF2E7D32.toInt(), "对牛弹琴" to 0xFF1565C0.toInt())) {
            // Each idiom's own picture comes from the server (its centre shows the picture's colour).
            Backend.waitFor { (picture.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == colour }
            for (word in idiom) tapText(activity, word.toString())
            // 1.1 s passes after the last character before the next-question control is looked
            // for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            // The control is tapped only if it is shown; otherwise the next idiom's picture wait
            // is what moves the loop on.
            if ("下一题" in texts(activity)) tapText(activity, "下一题")
        }
        Backend.waitFor { "只领一个" in texts(activity) }
        tapText(activity, "只领一个")
        Backend.waitFor { "开心收下" in texts(activity) }
        assertEquals("0.30", server.money())
        // The finished round's red paper is paid once.
        val model = ViewModelProvider(activity.supportFragmentManager.fragments.first { it is AnswerPicGuessIdiomFragment })[AnswerPicGuessIdiomViewModel::class.java]
        // A second claim for the finished round must end in the already-claimed toast and leave
        // the balance at 0.30.
        model.receiveRedPaperForCard("one")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Backend.waitFor { ShadowToast.getTextOfLatestToast() == "红包已领取" }
        assertEquals("0.30", server.money())
    }
}
