/*
 * Runs WithdrawBaseViewModel's withdrawal flow against a local test server started for each test.
 * setUp records each callback type into steps and answers every captcha request by calling
 * startCaptcha, so the captcha stage finishes without a user. Each test seeds the balance, calls
 * verifyAndWithdrawNew and waits on a LiveData value. It then checks the recorded steps, the
 * server's withdrawals and the balance.
 */
package com.common.withdraw.tixian

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendServer
import testing.Backend
import testing.Popups

@RunWith(RobolectricTestRunner::class)
class WithdrawBaseViewModelTest {
    private lateinit var server: BackendServer
    private val activity = Popups.host()
    private val vm = WithdrawBaseViewModel()
    private val steps = mutableListOf<Int>()

    @Before
    fun setUp() {
        server = Backend.start()
        vm.init(activity)
        vm.callback = { type, _ -> steps.add(type) }
        // This observer is registered before any withdrawal starts, so the first captcha request
        // already gets answered.
        vm.captchaRequiredLive.observeForever { if (it) vm.startCaptcha() }
    }

    @After
    fun tearDown() {
        vm.clear()
        server.stop()
    }

    private fun option(money: Float) = WithdrawInfoBean().apply {
        withdraw_id = "w1"
        this.money = money
        prepay = 1
        type = "1"
        pay_type = 2
        is_verify_captcha = true
        captcha_id = "c1"
    }

    @Test
    fun withdrawalBindsAlipayPassesTheCaptchaAndPaysOut() {
        server.addMoney("1.00")
        vm.verifyAndWithdrawNew(option(0.3f))
        Backend.waitFor { vm.withdrawResultLive.value != null }
        assertEquals(listOf(5, 7, 9), steps)
        assertEquals("0.3", vm.withdrawResultLive.value?.money)
        // Each withdrawal is recorded as amount and pay_type: here 0.3 with the option's pay_type
        // 2.
        assertEquals(listOf("0.3:2"), server.withdrawals())
        // The balance is 1.00 − 0.3 = 0.70.
        assertEquals("0.70", server.money())
    }

    @Test
    fun withdrawalBeyondTheBalanceIsRefused() {
        server.addMoney("0.10")
        vm.verifyAndWithdrawNew(option(0.3f))
        Backend.waitFor { vm.verifyFailedLive.value == true }
        assertTrue(server.withdrawals().isEmpty())
        assertEquals(listOf(5), steps)

        // This resets the flag so the next wait can't pass on the first attempt's stale true.
        vm.verifyFailedLive.value = false
        vm.verifyAndWithdrawNew(option(0.3f).apply { is_old_withdraw = true })
        Backend.waitFor { vm.verifyFailedLive.value == true }
        assertTrue(server.withdrawals().isEmpty())
    }
}
