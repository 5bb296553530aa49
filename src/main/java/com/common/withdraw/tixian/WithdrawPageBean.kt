package com.common.withdraw.tixian

/** The withdraw page: the balance, the user's level, withdrawals left today and the options with the level and rate each needs. */
class WithdrawPageBean(val user_money: Float = 0f, val user_level: Int = 0, val today_left: Int = 0, val options: List<WithdrawOption>? = null) {
    class WithdrawOption(val level: Int = 0, val rate: Int = 100, val info: WithdrawInfoBean? = null)
}
