package com.garrilix.common.bean

/** One draw of the wheel lottery: type 1 reward, 2 close, 3 result. */
data class LotteryResultData(val type: Int = 0)
