package com.garrilix.common.bean

/** The gold egg: the full reward (after a video) and the small one, each taken with its key. */
data class EggInfoBean(
    val max_gold: String? = null,
    val max_exp: Int? = null,
    val min_gold: String? = null,
    val min_gold_str: String? = null,
    val max_key: String? = null,
    val min_key: String? = null
)
