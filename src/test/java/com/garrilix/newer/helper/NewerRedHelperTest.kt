/*
 * Exercises NewerRedHelper on a plain AppCompatActivity, with the app config set per test through
 * AdSwitchConfig.config and read back by the helper. A new user with the doubling switch on is
 * offered the pocket, opens it, and then opens the double; the callback sees rewards of type 1 and
 * 2, and the server balance reaches 0.30 + 0.30 = 0.60. An old user is offered no pocket, and
 * asking for the double reports failure. tearDown destroys the activity and puts back an empty
 * config bean, so the next test starts from defaults.
 */
package com.garrilix.newer.helper

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.newer.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendServer
import testing.Backend
import unnamed.AdSwitchConfig
import unnamed.JsonUtil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewerRedHelperTest {
    private lateinit var server: BackendServer
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity: FragmentActivity = controller.get()
    private val rewards = mutableListOf<String>()
    private val helper = NewerRedHelper()

    @Before
    fun setUp() {
        server = Backend.start()
        // The helper is bound to the activity and given its callback before any test calls it.
        helper.bindActivity(activity)
        helper.setCallback(object : NewerRedHelper.RedPocketCallback {
            override fun onReward(type: Int, money: String?, exp: Int?) {
                // Each reward is recorded as "type money exp", so a null money or exp would show
                // as "null" in the list.
                rewards.add("$type $money $exp")
            }

            override fun onFailed() {
                rewards.add("failed")
            }
        })
    }

    @After
    fun tearDown() {
        // The helper's view model is shared; its observers go with the activity, as in the app.
        controller.pause().stop().destroy()
        AdSwitchConfig.config = AppConfigBean()
        server.stop()
    }

    private fun openPocket() {
        // Two seconds of looper time let the pocket dialog appear before its open button is looked
        // up and tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.btn_open).performClick()
    }

    @Test
    fun newUserOpensThePocketThenDoublesIt() {
        AdSwitchConfig.config = JsonUtil.fromJson("""{"user_data":{"is_new":1,"money":"0.30","nuser_red_fanbei_switch":true}}""", AppConfigBean::class.java)!!
        assertTrue(helper.checkShowNewerRedPocketDialog())
        openPocket()
        Backend.waitFor { rewards.size == 1 }
        helper.tryShowNewerDoubleRedPocketDialog()
        openPocket()
        Backend.waitFor { rewards.size == 2 }
        assertEquals(listOf("1 0.30 10", "2 0.30 10"), rewards)
        assertEquals("0.60", server.money())
    }

    @Test
    fun oldUsersGetNoPocketAndNoDouble() {
        AdSwitchConfig.config = JsonUtil.fromJson("""{"user_data":{"is_new":0,"money":"0.30"}}""", AppConfigBean::class.java)!!
        assertFalse(helper.checkShowNewerRedPocketDialog())
        helper.tryShowNewerDoubleRedPocketDialog()
        assertEquals(listOf("failed"), rewards)
    }
}
