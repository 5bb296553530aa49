/*
 * Lays out one small white TextView for each top-up entry, stacked vertically.
 */
package com.ralrolio.common_business.ninelottery.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.common.bean.NineLotteryBean

/** The top-up list of the nine-grid lottery, one line an entry. */
class CzListView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun setData(items: List<NineLotteryBean.CzItem>) {
        // Each call replaces the previous lines, so an empty list leaves the view empty.
        removeAllViews()
        items.forEach { item ->
            addView(TextView(context).apply {
                text = item.text
                setTextColor(Color.WHITE)
                textSize = 12f
            })
        }
    }
}
