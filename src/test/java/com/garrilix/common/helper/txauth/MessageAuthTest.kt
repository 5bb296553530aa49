/*
 * Drives the SMS phone check activity against a fresh backend and listens on the default EventBus
 * for the AuthResultEvent it posts. The activity is started with position 7 in its intent, and
 * requestCode and submit fill the number or code field before tapping the matching control. A
 * success must finish the activity, record the phone on the server and post one successful event
 * carrying 7. A malformed number, an unchecked agreement and a wrong code must each show a toast
 * and leave the activity open with no verified phone, while the back control posts one failed
 * event.
 */
package com.garrilix.common.helper.txauth

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.garrilix.common.R
import com.garrilix.common.event.AuthResultEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.BackendServer
import testing.Backend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessageAuthTest {
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<MessageAuthActivity>
    private val events = mutableListOf<AuthResultEvent>()

    @Subscribe
    fun onAuthResult(event: AuthResultEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        server = Backend.start()
        // Registering before the activity is built means events from its start are caught too;
        // tearDown unregisters so the bus does not keep this test instance.
        EventBus.getDefault().register(this)
        val intent = Intent().putExtra("position", 7)
        controller = Robolectric.buildActivity(MessageAuthActivity::class.java, intent).setup()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        server.stop()
    }

    /**
     * A getter, so every use reads the controller's current activity.
     */
    private val activity get() = controller.get()

    private fun requestCode(phone: String) {
        activity.findViewById<EditText>(R.id.inputNumberEt).setText(phone)
        activity.findViewById<TextView>(R.id.getCaptchaTv).performClick()
    }

    private fun submit(code: String) {
        activity.findViewById<EditText>(R.id.inputCodeEt).setText(code)
        activity.findViewById<TextView>(R.id.btn_auth).performClick()
    }

    @Test
    fun phoneIsVerifiedWithTheSmsCode() {
        requestCode("13800138000")
        Backend.waitFor { ShadowToast.getTextOfLatestToast() == "获取验证码成功！" }
        // After a successful request the captcha control shows the 60-second resend countdown.
        assertEquals("重新获取60s", activity.findViewById<TextView>(R.id.getCaptchaTv).text.toString())

        // The agreement is ticked before submitting; without it the submit is refused, as the next
        // test shows.
        activity.findViewById<android.view.View>(R.id.btn_agree).performClick()
        // The code is read from the server for this number, so the submit carries the right one.
        submit(server.smsCode("13800138000"))
        Backend.waitFor { activity.isFinishing }

        assertEquals("13800138000", server.verifiedPhone())
        assertEquals(1, events.size)
        assertTrue(events[0].isSuccess)
        assertEquals(7, events[0].position)
    }

    @Test
    fun refusedRequestsShowTheServersMessageAndStay() {
        requestCode("12345")
        Backend.waitFor { ShadowToast.getTextOfLatestToast() == "请输入正确的手机号" }

        // A second tap on the same view within the click interval is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        requestCode("13900139000")
        Backend.waitFor { ShadowToast.getTextOfLatestToast() == "获取验证码成功！" }
        // The code is chosen to differ from the server's: 000000, unless that is the real code, in
        // which case 111111.
        submit("000000".takeIf { it != server.smsCode("13900139000") } ?: "111111")
        // This refusal comes with no wait, before any reply from the server is needed.
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())

        activity.findViewById<android.view.View>(R.id.btn_agree).performClick()
        // The wrong code is still in the field, so tapping submit again sends it with the
        // agreement now ticked.
        activity.findViewById<TextView>(R.id.btn_auth).performClick()
        Backend.waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(activity.isFinishing)
        assertNull(server.verifiedPhone())
    }

    @Test
    fun backReportsACancelledAuth() {
        activity.findViewById<android.view.View>(R.id.rl_back).performClick()
        assertTrue(activity.isFinishing)
        // single() also checks that exactly one event was posted.
        assertFalse(events.single().isSuccess)
    }
}
