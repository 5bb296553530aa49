package com.garrilix.common.bean

/** The reward of a task: cash and experience. */
data class GameTaskResultBean(val money: String? = null, val exp: Int? = null)
