package com.garrilix.common.event

/** Where a reward ad or an auth page was asked for. */
object AdPosition {
    const val DEFAULT = 0
}
