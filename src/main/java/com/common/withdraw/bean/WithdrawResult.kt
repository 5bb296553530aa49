package com.common.withdraw.bean

/** A withdrawal that went through: the amount paid, the server's message and the experience it gave (a task's). */
data class WithdrawResult(val money: String? = null, val msg: String? = null, val exp: Int = 0)
