package com.garrilix.common.bean

/** What doubling the new-user red pocket paid. */
data class TakeDoubleRedBean(val gold: String? = null, val exp: Int? = null)
