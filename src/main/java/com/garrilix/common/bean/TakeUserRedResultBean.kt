package com.garrilix.common.bean

/** What a shake or red-rain packet paid. */
data class TakeUserRedResultBean(val red: String? = null, val exp: Int? = null)
