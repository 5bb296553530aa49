package com.garrilix.common.bean

/** How the feed ad at the bottom of a popup looks: compact or not, and the module it is reported under. */
data class BottomADParam(val compactHeight: Boolean, val moduleType: String, val multipleInfo: String)
