/*
 * Robolectric tests of the withdraw popups. Each test shows a dialog through Popups.show in a host
 * activity and clicks it by view id. Every dialog's callback appends its int result to one results
 * list, so a test ends by checking the whole sequence in order.
 */
package com.common.withdraw.dialog

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.common.widget.NumberFlipView
import com.common.withdraw.R
import com.garrilix.common.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Popups
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawDialogsTest {
    private val activity = Popups.host()
    /**
     * JUnit builds a new test instance per test, so each test starts with an empty list.
     */
    private val results = mutableListOf<Int>()

    @Test
    fun payBindDialogNamesTheUnboundAccountAndHandsItBack() {
        var cancelled = false
        // Type 2 puts Alipay in the title; confirm hands 2 back and closes the dialog.
        val dialog = Popups.show(PayBindDialog(activity, 2, { results.add(it) }, { cancelled = true }))
        assertEquals("支付宝打款失败", dialog.findViewById<TextView>(R.id.title_tv).text.toString())
        Popups.click(dialog, R.id.confirm_tv)
        assertEquals(listOf(2), results)
        assertFalse(dialog.isShow)

        val wechat = Popups.show(PayBindDialog(activity, 1, { results.add(it) }, { cancelled = true }))
        assertEquals("微信打款失败", wechat.findViewById<TextView>(R.id.title_tv).text.toString())
        // Cancel calls only the second lambda, so results stays [2].
        Popups.click(wechat, R.id.cancel_tv)
        assertTrue(cancelled)
        assertEquals(listOf(2), results)
    }

    @Test
    fun payTypeChoiceDefaultsToAlipayAndCloseReportsZero() {
        // With no choice made, confirm reports 2. Picking wechat_lay first makes confirm report 1,
        // and close_iv reports 0, giving [2, 1, 0].
        val dialog = Popups.show(WithdrawSelectPayTypeDialog(activity, 1.0) { results.add(it) })
        Popups.click(dialog, R.id.confirm_btn)
        val wechat = Popups.show(WithdrawSelectPayTypeDialog(activity, 1.0) { results.add(it) })
        Popups.click(wechat, R.id.wechat_lay)
        Popups.click(wechat, R.id.confirm_btn)
        val closed = Popups.show(WithdrawSelectPayTypeDialog(activity, 1.0) { results.add(it) })
        Popups.click(closed, R.id.close_iv)
        assertEquals(listOf(2, 1, 0), results)
    }

    @Test
    fun tipDialogTellsWhichLimitWasHit() {
        // Type 0 names the balance limit and type 1 the count limit. Only the clicked confirm
        // reports, and it reports 0 even on the type 1 dialog.
        val balance = Popups.show(WithdrawTipDialog(activity, 0) { results.add(it) })
        assertEquals("账户红包余额不足", balance.findViewById<TextView>(R.id.tv_title).text.toString())
        val times = Popups.show(WithdrawTipDialog(activity, 1) { results.add(it) })
        assertEquals("可提现次数不足", times.findViewById<TextView>(R.id.tv_title).text.toString())
        Popups.click(times, R.id.btn_confirm)
        assertEquals(listOf(0), results)
    }

    @Test
    fun successDialogOpensSupportOnlyInItsReviewVariant() {
        // Without the review arguments, btn_big opens no activity, though it still reports 2.
        val done = Popups.show(WithdrawSuccessNewDialog(activity, "0.3", callback = { results.add(it) }))
        assertEquals("提现成功", done.findViewById<TextView>(R.id.tv_title).text.toString())
        Popups.click(done, R.id.btn_big)
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // The amount gets a leading plus, so "50" shows as "+50". btn_big opens WebViewActivity
        // with the given url under the extra Url.
        val review = Popups.show(WithdrawSuccessNewDialog(activity, "50", true, "", "联系客服", "https://kf.example/", { results.add(it) }))
        assertEquals("+50", review.findViewById<TextView>(R.id.tv_money).text.toString())
        Popups.click(review, R.id.btn_big)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://kf.example/", started.getStringExtra("Url"))
        assertEquals(listOf(2, 2), results)
    }

    @Test
    fun paymentDialogRollsUpTheAmountAndTellsHowItClosed() {
        val done = Popups.show(MakePaymentDialog(activity, "100", 1, "", "提现", true, callback = { results.add(it) }))
        // Two idle seconds let the NumberFlipView finish rolling up to its final text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("100", done.findViewById<NumberFlipView>(R.id.layAmountTv).text)
        // With showAd true an ad view goes into adContainerFly; the test waits until it has a
        // child.
        testing.Backend.waitFor { done.findViewById<FrameLayout>(R.id.adContainerFly).childCount > 0 }
        Popups.click(done, R.id.btn_bg)
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // The amount shows with two decimals, so 12.5 becomes 12.50. waiterUrl makes btn_bg open
        // the support page.
        val review = Popups.show(MakePaymentDialog(activity, "12.5", 2, "审核中", "提现", false, -1, "联系客服", waiterUrl = "https://kf.example/", callback = { results.add(it) }))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("12.50", review.findViewById<NumberFlipView>(R.id.layAmountTv).text)
        assertEquals("打款审核中", review.findViewById<TextView>(R.id.layTitleTv).text.toString())
        // More idle time before btn_bg is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Popups.click(review, R.id.btn_bg)
        assertEquals("https://kf.example/", shadowOf(activity).nextStartedActivity.getStringExtra("Url"))

        val described = Popups.show(MakePaymentDialog(activity, "1", desc = "已到账", moduleType = "提现", showAd = false, callback = { results.add(it) }))
        assertEquals(View.VISIBLE, described.findViewById<TextView>(R.id.descTv).visibility)
        Popups.click(described, R.id.closeIv)
        // Dismissing without a click still reports, and reports 2.
        Popups.show(MakePaymentDialog(activity, "1", moduleType = "提现", showAd = false, callback = { results.add(it) })).dismiss()
        // btn_bg reports 1 in both the plain and review forms, closeIv reports 0, and the bare
        // dismiss reports 2.
        assertEquals(listOf(1, 1, 0, 2), results)
    }
}
