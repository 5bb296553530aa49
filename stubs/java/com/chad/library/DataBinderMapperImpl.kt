/* Stand-in for the data-binding mapper of BaseRecyclerViewAdapterHelper (com.chad.library), which its AAR lacks; it has no layouts. */
package com.chad.library

class DataBinderMapperImpl : androidx.databinding.library.baseAdapters.DataBinderMapperImpl()
