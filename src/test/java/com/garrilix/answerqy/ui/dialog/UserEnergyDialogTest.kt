/*
 * Drives the energy dialog against a local backend started per test, with the host activity and
 * its AnswerHomeViewModel made once per test instance. The test waits for the energy bar to show
 * the server's lives, checks the remaining-video count, and lets one second of looper time pass
 * before reading the recovery countdown. It then taps the video action and expects one more life
 * on both the bar and the server, and taps the lottery action, which must report 1 to the callback
 * and close the dialog. tearDown clears the activity's view model store before stopping the
 * server, so the model's observers are gone before the backend is.
 */
package com.garrilix.answerqy.ui.dialog

import android.os.Looper
import androidx.databinding.DataBindingUtil
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answerqy.databinding.DialogUserEnergyBinding
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendServer
import testing.Backend
import testing.Popups
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserEnergyDialogTest {
    private lateinit var server: BackendServer
    private val activity = Popups.host() as AppCompatActivity
    // Made as the home screen makes it, and cleared with its screen (it listens for the app's events meanwhile).
    private val vm = ViewModelProvider(activity)[AnswerHomeViewModel::class.java]
    private val choices = mutableListOf<Int>()

    @Before
    fun setUp() {
        server = Backend.start()
        // The ad presenter is created for this activity before any dialog exists; the video action
        // later in the test runs after it.
        BestInterFullRewardAdPresenter.getInstance(activity)
    }

    @After
    fun tearDown() {
        activity.viewModelStore.clear()
        server.stop()
    }

    @Test
    fun freeEnergyComesAfterItsVideoAndTheLotteryIsOneTapAway() {
        // The callback records every choice the dialog reports, so the single 1 asserted below
        // shows the lottery action was the only choice made.
        val dialog = Popups.show(UserEnergyDialog(activity, vm) { choices.add(it) })
        val binding = DataBindingUtil.getBinding<DialogUserEnergyBinding>(dialog.popupImplView)!!
        Backend.waitFor { binding.tpbEnergy.text == "3/5" }
        assertEquals("今日剩余3次", binding.tvVideoNum.text.toString())
        // One second of main-looper time lets the countdown tick once before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("0天00:29:59后恢复1点体力", binding.tvCountDown.text.toString())

        binding.ivAction2.performClick()
        Backend.waitFor { binding.tpbEnergy.text == "4/5" }
        assertEquals(4, server.lives())

        binding.ivAction3.performClick()
        assertEquals(listOf(1), choices)
        assertFalse(dialog.isShow)
    }
}
