package com.garrilix.common.event

/** The classic game's guide was shown (true) or is not to be shown (false). */
class GuideEvent(val isShow: Boolean)

/** The pass packet's reward video (code 1013) was skipped; data is its eCPM. */
class AdSkipEvent(val code: Int, val data: String?)
