package com.garrilix.common.bean

/** Energy (lives) now, and what a take of free energy did: status 4 when today's free energy is used up. */
data class TakeEnergyBean(val status: Int? = null, val lives: Int? = null)

/** The user's energy: lives, the most there can be, seconds to the next one, and free videos left today. */
data class EnergyInfoBean(val lives: Int = 0, val max_lives: Int = 0, val next_live_time: Int = 0, val video_num: Int = 0)
