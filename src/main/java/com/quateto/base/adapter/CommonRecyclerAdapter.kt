package com.quateto.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter with one row layout: each row is filled by convert. Tapping a row tells the
 * item click listener. It keeps its rows in a list of its own, so a list handed to it stays the caller's.
 */
abstract class CommonRecyclerAdapter<T>(context: Context?, private val layoutId: Int, rows: List<T>) :
    RecyclerView.Adapter<CommonViewHolder>() {
    private val items: MutableList<T> = ArrayList(rows)
    private val inflater = LayoutInflater.from(context)
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(parent: RecyclerView.ViewHolder, view: View, position: Int)
    }

    abstract fun convert(holder: CommonViewHolder, taskItemBean: T, position: Int)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /** Shows rows in place of the current ones. */
    fun replaceAll(rows: List<T>) {
        val copy = ArrayList(rows)
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder =
        CommonViewHolder(inflater.inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        convert(holder, items[position], position)
        holder.itemView.setOnClickListener { listener?.onItemClick(holder, it, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
