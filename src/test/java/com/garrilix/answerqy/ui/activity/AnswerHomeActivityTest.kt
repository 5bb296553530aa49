package com.garrilix.answerqy.ui.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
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

@RunWith(RobolectricTestRunner::class)
class AnswerHomeActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = Backend.start()
    }

    private val controller = Robolectric.buildActivity(AnswerHomeActivity::class.java)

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

    @Test
    fun homeShowsTheServersLevelLivesAndProgress() {
        server.addExp(40)
        server.addMoney("1.5")
        val activity = open()
        assertEquals("1级", activity.findViewById<TextView>(R.id.tv_level).text.toString())
        assertEquals("¥1.5", activity.findViewById<TextView>(R.id.tv_withdrawal_limit).text.toString())
        assertEquals(40, activity.findViewById<android.widget.ProgressBar>(R.id.progress_level).progress)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
