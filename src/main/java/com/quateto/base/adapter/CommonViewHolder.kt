package com.quateto.base.adapter

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a CommonRecyclerAdapter; finds its views by id once. */
class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()

    fun getView(id: Int): View = views.get(id) ?: itemView.findViewById<View>(id).also { views.put(id, it) }
}
