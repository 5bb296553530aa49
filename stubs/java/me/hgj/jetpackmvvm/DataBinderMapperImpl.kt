/* Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry serves: its data-binding mapper, which has no layouts. */
package me.hgj.jetpackmvvm

class DataBinderMapperImpl : androidx.databinding.library.baseAdapters.DataBinderMapperImpl()
