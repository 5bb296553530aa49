package com.garrilix.common.bean

/** What opening the gold egg paid. */
data class TakeEggResultBean(val red: String? = null, val exp: Int? = null)
