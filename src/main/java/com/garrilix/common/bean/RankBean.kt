package com.garrilix.common.bean

/** The two rankings: by level reached and by cash earned. */
data class RankBean(val levelList: List<RankItemBean>? = null, val goldList: List<RankItemBean>? = null)

/** One row of a ranking: a user, and either the level (guan, with gold -1) or the cash earned. */
data class RankItemBean(val uname: String? = null, val pic: String? = null, val guan: String? = null, val gold: Float = -1f)
