/*
 * Robolectric tests that drive BaseWithdrawDialogFragment through a minimal subclass against a
 * local test backend. Each test starts a server and shows the dialog in a host activity. It then
 * feeds a WithdrawInfoBean to verifyAndWithdrawNew and waits on the server or the UI for the
 * outcome. One test follows a large withdrawal through its video and captcha to a payout; the
 * other follows a phone check that falls back to the SMS screen.
 */
package com.common.withdraw.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.helper.txauth.MessageAuthActivity
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.BackendServer
import testing.Backend
import testing.Popups

/** A withdraw page as the app's would be: any layout, the base class's reactions to the flow. */
class TipWithdrawDialog : BaseWithdrawDialogFragment<WithdrawBaseViewModel, DialogWithdrawTipBinding>() {
    override fun layoutId() = R.layout.dialog_withdraw_tip
}

@RunWith(RobolectricTestRunner::class)
class BaseWithdrawDialogFragmentTest {
    private lateinit var server: BackendServer
    private val activity = Popups.host() as AppCompatActivity
    private val dialog = TipWithdrawDialog()

    @Before
    fun setUp() {
        server = Backend.start()
        // The presenter instance is created for this activity before the dialog and its flow
        // start.
        BestInterFullRewardAdPresenter.getInstance(activity)
        dialog.show(activity.supportFragmentManager, "withdraw")
        // Tests begin only once the dialog's view is ready, since they use its view model at once.
        Backend.waitFor { dialog.isViewReady }
    }

    @After
    fun tearDown() {
        dialog.dismissAllowingStateLoss()
        // Idling the main looper lets the dismissal run before the server stops.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    @Test
    fun largeWithdrawalWatchesItsVideoExplainsTheCaptchaAndPaysOut() {
        // A balance of 60 covers the withdrawal of 50.
        server.addMoney("60")
        dialog.mViewModel.verifyAndWithdrawNew(WithdrawInfoBean().apply {
            withdraw_id = "big"
            money = 50f
            prepay = 1
            pay_type = 2
            isNeedWithdrawVideo = true
            is_verify_captcha = true
            captcha_id = "c1"
            is_big = true
            big_verify_content = "大额提现需要验证"
        })
        // The captcha explanation dialog holds verify_btn; clicking it lets the flow go on.
        Backend.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.verify_btn) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.verify_btn).performClick()
        Backend.waitFor { dialog.mViewModel.withdrawResultLive.value != null }
        // The server records each payout as amount:pay_type, here 50.0 paid by type 2.
        assertEquals(listOf("50.0:2"), server.withdrawals())
    }

    @Test
    fun phoneCheckWithoutACarrierTokenFallsBackToSms() {
        server.addMoney("1")
        dialog.mViewModel.verifyAndWithdrawNew(WithdrawInfoBean().apply {
            withdraw_id = "p"
            money = 0.3f
            prepay = 2
            pay_type = 2
            is_verify_phone = true
        })
        // With no carrier token, the flow starts another activity, and it must be
        // MessageAuthActivity.
        Backend.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MessageAuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
