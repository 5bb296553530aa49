package com.common.withdraw.bean

/** A withdrawal that went through: the amount paid and the server's message. */
data class WithdrawResult(val money: String? = null, val msg: String? = null)
