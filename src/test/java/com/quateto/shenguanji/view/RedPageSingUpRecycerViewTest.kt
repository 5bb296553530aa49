/*
 * Checks in Robolectric the sign-in day row. Given three days, with day 1 signed and day 2 today,
 * the row labels them 已签, 第2天 and 第3天, shows the sign mark on today's item and passes on a click
 * only for position 1. When the list comes again with today signed, the row passes on no click at
 * all.
 */
package com.quateto.shenguanji.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.common.bean.CashRedPageBean
import com.quateto.shenguanji.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Popups

@RunWith(RobolectricTestRunner::class)
class RedPageSingUpRecycerViewTest {
    @Test
    fun onlyTodaysUnsignedDayCanBeSigned() {
        val activity = Popups.host()
        val row = RedPageSingUpRecycerView(activity, null)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The row sits in the activity's content so
        // that it is laid out and gets view holders.
        activity.setContentView(FrameLayout(activity).apply { addView(row, FrameLayout.LayoutParams(-1, -2)) })
        val taps = mutableListOf<Int>()
        row.setOnClickItemListenerSign(object : RedPageSingUpRecycerView.OnItemClickListener {
            override fun onItemClick(position: Int) {
                taps.add(position)
            }
        })
        row.setIdiomAnswerLists(listOf(
            CashRedPageBean.Sign_data(1, is_sign = true),
            CashRedPageBean.Sign_data(2, is_today = true),
            CashRedPageBean.Sign_data(3)))
        // Lets the adapter update and the layout pass run before holders are looked up. The second
        // list needs the same before its clicks.
        shadowOf(Looper.getMainLooper()).idle()

        val days = (0 until 3).map { row.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("已签", "第2天", "第3天"), days.map { it.findViewById<TextView>(R.id.item_red_day).text.toString() })
        assertEquals(View.VISIBLE, days[1].findViewById<View>(R.id.item_red_day_sign).visibility)
        // Day 1 is already signed and day 3 is not today, so only position 1 may reach the
        // listener.
        days.forEach { it.performClick() }
        assertEquals(listOf(1), taps)

        // Today's packet taken, the list comes again: no day can be signed any more.
        row.setIdiomAnswerLists(listOf(
            CashRedPageBean.Sign_data(1, is_sign = true),
            CashRedPageBean.Sign_data(2, is_sign = true, is_today = true),
            CashRedPageBean.Sign_data(3)))
        shadowOf(Looper.getMainLooper()).idle()
        (0 until 3).forEach { row.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        assertEquals(listOf(1), taps)
    }
}
