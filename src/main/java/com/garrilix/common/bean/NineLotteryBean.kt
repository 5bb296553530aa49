package com.garrilix.common.bean

/**
 * The nine-grid lottery page: its cells, the top-up list, whether the draw is paid for
 * (pay_status 0: not yet), whether today's draw is used, its texts, and the withdraw task's progress.
 */
data class NineLotteryBean(
    val list: MutableList<LotteryData>? = null,
    val czList: List<CzItem>? = null,
    val pay_status: Int = 0,
    val is_last_one: Boolean? = null,
    val btn_jb_text: String? = null,
    val guize_text: String? = null,
    val zf_text: String? = null,
    val xjdrwtx: DailyTask? = null
) {
    /** One line of the top-up list. */
    data class CzItem(val text: String? = null)

    /** The daily withdraw task: steps done, steps needed, and whether it was paid out. */
    data class DailyTask(val finish_num: Int = 0, val need_num: Int = 0, val is_tx: Boolean = false)
}

/** One cell of the grid: its prize text, and whether the draw's light is on it. */
data class LotteryData(val title: String? = null, var selected: Boolean = false)

/** A withdraw option as the nine-grid lottery hands it over; it reads as a WithdrawInfoBean. */
data class WithdrawInfoData(
    val withdraw_id: String? = null,
    val money: Float? = null,
    val prepay: Int? = null,
    val type: String? = null,
    val pay_type: Int? = null
)
