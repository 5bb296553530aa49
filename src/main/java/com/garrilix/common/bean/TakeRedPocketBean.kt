package com.garrilix.common.bean

/** What the new-user red pocket paid. */
data class TakeRedPocketBean(val hongbao_money: String? = null, val exp: Int? = null)
