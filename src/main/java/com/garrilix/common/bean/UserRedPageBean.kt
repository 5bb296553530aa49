package com.garrilix.common.bean

/** The shake or red-rain packet: its experience, its cash, whether a video pays it, and a footnote. */
data class UserRedPageBean(
    val max_expt: Int? = null,
    val red: String? = null,
    val watch_advertisements: Boolean? = null,
    val bottom_text: String? = null
)
