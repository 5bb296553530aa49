package com.garrilix.common.bean

/** The sign-in red packet page: its row of days. */
data class CashRedPageBean(val sign_data: List<Sign_data>? = null) {
    /** One day of the row: its number, whether it is signed, and whether it is today. */
    data class Sign_data(val use_day: Int = 0, val is_sign: Boolean = false, val is_today: Boolean = false)
}
