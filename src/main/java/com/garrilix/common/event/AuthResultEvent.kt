package com.garrilix.common.event

/** The end of the phone auth page: whether it passed, and the position the page was opened for. */
class AuthResultEvent(val isSuccess: Boolean, val position: Int)
