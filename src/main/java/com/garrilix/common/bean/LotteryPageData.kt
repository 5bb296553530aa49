package com.garrilix.common.bean

/** The wheel lottery: draws a day, draws used today, and its rules (HTML). */
data class LotteryPageData(val day_draws_num: Int = 0, val user_draws_num: Int = 0, val rotary_table_tips: String? = null)
