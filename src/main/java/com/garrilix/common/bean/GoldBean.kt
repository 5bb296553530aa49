package com.garrilix.common.bean

/** Gold the server granted, and its message. */
data class GoldBean(val gold: Int = 0, val msg: String? = null)
