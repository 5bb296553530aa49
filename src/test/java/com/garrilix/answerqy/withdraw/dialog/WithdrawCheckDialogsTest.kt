/*
 * Checks the withdraw flow's small dialogs one by one, each shown on the popup host; only the fail
 * dialog's ad needs the backend helper's wait. Each test builds a dialog from its inputs, reads
 * texts by view id through text(), clicks through Popups.click, and checks what its callback
 * received and whether the dialog is still shown. results collects the int each dialog reports.
 * JUnit makes a new instance for each test, so the list starts empty every time.
 */
package com.garrilix.answerqy.withdraw.dialog

import android.view.View
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.WithdrawFailDialog
import com.garrilix.common.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Popups

@RunWith(RobolectricTestRunner::class)
class WithdrawCheckDialogsTest {
    private val activity = Popups.host()
    private val results = mutableListOf<Int>()

    private fun text(dialog: View, id: Int) = dialog.findViewById<TextView>(id).text.toString()

    @Test
    fun levelDialogOffersAnUpgradeOnlyAboveLevelZero() {
        var upgrades = 0
        // At level 3 the button offers the upgrade, and a click calls back once and closes the
        // dialog.
        val dialog = Popups.show(LevelNotEnoughDialog(activity, 3) { upgrades++ })
        assertEquals("快速升级", text(dialog, R.id.tv_btn_text))
        Popups.click(dialog, R.id.btn_upgrade)
        assertEquals(1, upgrades)
        assertFalse(dialog.isShow)

        // At level 0 the button reads 我知道了, the link is hidden, and a click does not call back, so
        // upgrades stays at 1.
        val none = Popups.show(LevelNotEnoughDialog(activity, 0) { upgrades++ })
        assertEquals("我知道了", text(none, R.id.tv_btn_text))
        assertEquals(View.GONE, none.findViewById<View>(R.id.tv_link).visibility)
        Popups.click(none, R.id.btn_upgrade)
        assertEquals(1, upgrades)
    }

    @Test
    fun moneyDialogNamesTheMinimum() {
        val dialog = Popups.show(MoneyNotEnoughDialog(activity, "0.3"))
        assertEquals("当前最小提现金额为0.3，继续答\n题赚钱吧！", text(dialog, R.id.tv_message))
        Popups.click(dialog, R.id.btn_confirm)
        assertFalse(dialog.isShow)
    }

    @Test
    fun preDialogShowsTheShareTheLevelPaysAndKeepsOpenForTheSecondChoice() {
        // The asserted rates are 30 per cent of the amount: 12.5 × 30 / 100 = 3.75, and 11.259
        // gives 3.3777, shown as 3.37, so digits past the second are cut rather than rounded; an
        // amount that does not parse, such as "abc", shows 0.
        val dialog = Popups.show(WithdrawPreDialog(activity, "12.5", 4, 30) { results.add(it) })
        assertEquals("3.75", text(dialog, R.id.tv_rate))
        assertEquals("12.5元", text(dialog, R.id.tv_money))
        assertEquals("0", text(Popups.show(WithdrawPreDialog(activity, "abc", 4, 30) {}), R.id.tv_rate))
        assertEquals("3.37", text(Popups.show(WithdrawPreDialog(activity, "11.259", 4, 30) {}), R.id.tv_rate))

        // The secondary button reports 1 and leaves the dialog open; the tertiary one reports 2
        // and closes it, giving [1, 2].
        Popups.click(dialog, R.id.btn_secondary)
        assertTrue(dialog.isShow)
        Popups.click(dialog, R.id.btn_tertiary)
        assertFalse(dialog.isShow)
        assertEquals(listOf(1, 2), results)
    }

    @Test
    fun bigSuccessOpensSupportWhenServiceIsOn() {
        // With the service flag set, the action reports 2, starts WebViewActivity and finishes the
        // host activity.
        val dialog = Popups.show(WithdrawSuccessBigDialog(activity, "88", true, "金额较大", "联系客服", "https://kf.example/") { results.add(it) })
        assertEquals("+88", text(dialog, R.id.tv_money))
        Popups.click(dialog, R.id.btn_action)
        assertEquals(listOf(2), results)
        assertEquals(WebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failDialogNamesTheUnboundAccountAndCarriesAnAd() {
        var closed = false
        // Type 2 gives the Alipay title and type 1 the WeChat one; the result and close callbacks
        // are separate lambdas, so binding and closing are checked apart.
        val dialog = Popups.show(WithdrawFailDialog(activity, "", 2, { results.add(it) }, { closed = true }))
        assertEquals("支付宝打款失败", text(dialog, R.id.tv_title))
        val ad = dialog.findViewById<android.widget.FrameLayout>(R.id.ad_container)
        // The ad is loaded into the container after the dialog shows, so the test waits for its
        // first child.
        testing.Backend.waitFor { ad.childCount > 0 }
        Popups.click(dialog, R.id.btn_bind)
        assertEquals(listOf(2), results)
        assertFalse(dialog.isShow)

        val wechat = Popups.show(WithdrawFailDialog(activity, "", 1, { results.add(it) }, { closed = true }))
        assertEquals("微信打款失败", text(wechat, R.id.tv_title))
        Popups.click(wechat, R.id.btn_close)
        assertTrue(closed)
    }
}
