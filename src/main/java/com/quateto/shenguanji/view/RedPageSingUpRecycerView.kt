/*
 * Shows sign-in days from CashRedPageBean.Sign_data as a horizontal list. The constructors set up
 * the layout manager and adapter. setIdiomAnswerLists replaces the data and redraws every row.
 * Each row shows a day label or a signed state, and only a row that is today and not yet signed is
 * clickable. That row reports its position to the listener given through
 * setOnClickItemListenerSign.
 */
package com.quateto.shenguanji.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quateto.shenguanji.R
import com.garrilix.common.bean.CashRedPageBean
import com.garrilix.common.widget.XLinearLayoutManager
import unnamed.AdCacheManager
import java.util.ArrayList

class RedPageSingUpRecycerView : RecyclerView {
    /**
     * Delegates with a default style of 0, so layout inflation also goes through initViews and
     * initAdapter.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
        initAdapter()
    }

    /**
     * Property initializers run before the secondary constructor body, so this list exists when
     * initAdapter creates the adapter that reads it.
     */
    private var signDataList: MutableList<CashRedPageBean.Sign_data> = ArrayList()

    private var onItemClickListener: OnItemClickListener? = null

    private fun initViews() {
    }

    private fun initAdapter() {
        layoutManager = XLinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        adapter = SignAdapter()
    }

    fun setIdiomAnswerLists(list: List<CashRedPageBean.Sign_data>) {
        // Copies the items into the view's own list, so later changes to the caller's list do not
        // change the rows until this is called again.
        signDataList.clear()
        signDataList.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    //设置单击监听器
    fun setOnClickItemListenerSign(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }


    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private inner class SignAdapter() : Adapter<SignViewHolder>() {

        override fun getItemCount(): Int {
            return signDataList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_red_page_layout, parent, false)
            // 设置item无边距
            view.setPadding(0, 0, 0, 0)
            return SignViewHolder(view)
        }

        override fun onBindViewHolder(holder: SignViewHolder, @SuppressLint("RecyclerView") position: Int) {
            // Ignores a position outside the list.
            if (position < 0 || position > signDataList.size - 1) {
                return
            }
            // Holders are reused, so the sign icon, day text and click listener are reset before
            // each bind. Otherwise a row could keep the state of an earlier item.
            holder.signImage.visibility = GONE
            holder.dayText.visibility = VISIBLE
            holder.itemView.setOnClickListener(null)
            // Example: use_day 3 shows "第3天". When the day is signed, the text is replaced with
            // "已签".
            holder.dayText.text = "第" + signDataList[position].use_day.toString() + "天"
            if (signDataList[position].is_sign) {
                holder.redImage.setImageResource(R.mipmap.baiyuan_redpacket1_pic)
                holder.dayText.text = "已签"
            } else {
                holder.redImage.setImageResource(R.mipmap.xychb_hb_default)
            }
            // Today's unsigned day swaps the day text for the sign icon and is the only row given
            // a click listener.
            if (signDataList[position].is_today && !signDataList[position].is_sign) {
                holder.signImage.visibility = VISIBLE
                holder.dayText.visibility = GONE
                holder.redImage.setImageResource(R.mipmap.xychb_hb_default)
                holder.itemView.setOnClickListener {
                    Log.e("zhangsan","点击了--")
                    try {
                        // The tap is recorded before the callback. If no listener was set, the !!
                        // throws, the catch swallows it, and the tap does nothing more.
                        AdCacheManager.record()
                        // The position captured here is the one from this bind.
                        onItemClickListener!!.onItemClick(position)
                    }catch (e:Exception){

                    }


                }
            } else if (!signDataList[position].is_today && signDataList[position].is_sign) {
                holder.redImage.setImageResource(R.mipmap.baiyuan_redpacket1_pic)
                holder.dayText.text = "已签"
            }
        }
    }

    inner class SignViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The three views are looked up once per holder and reused on every bind.
         */
        val redImage: ImageView = view.findViewById(R.id.item_red_img)
        val dayText: TextView = view.findViewById(R.id.item_red_day)
        val signImage: ImageView = view.findViewById(R.id.item_red_day_sign)
    }
}
