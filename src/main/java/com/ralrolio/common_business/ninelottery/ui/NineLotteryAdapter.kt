/*
 * Feeds the lottery's GridView with one text cell for each prize in data, drawn from the item's
 * title and its selected flag. The flag is set outside this class: the view model moves it between
 * items during a draw. getView reads the flag again on each call, so every redraw of the grid
 * shows where the light is now.
 */
package com.ralrolio.common_business.ninelottery.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.common.bean.LotteryData

/** The cells of the nine-grid lottery: each prize, lit while the draw's light is on it. */
class NineLotteryAdapter(private val context: Context?, private val data: MutableList<LotteryData>) : BaseAdapter() {
    override fun getCount() = data.size

    override fun getItem(position: Int) = data[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled cell is reused as it is. A new one gets a fixed height of 80dp, for example
        // 240 px at density 3.
        val cell = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 15f
            layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (80 * resources.displayMetrics.density).toInt())
        }
        val item = data[position]
        cell.text = item.title
        cell.setTextColor(if (item.selected) Color.WHITE else Color.parseColor("#C62828"))
        cell.setBackgroundColor(Color.parseColor(if (item.selected) "#F23229" else "#FFF1C8"))
        return cell
    }
}
