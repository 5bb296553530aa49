package com.garrilix.common.binding

import android.os.SystemClock
import android.view.View

/** Taps on one view closer together than this count as one. */
private const val CLICK_INTERVAL_MS = 500L

/** Runs action on a tap; a quick second tap on the same view is dropped. */
fun View.bindClick(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick !in 0 until CLICK_INTERVAL_MS) {
            lastClick = now
            action()
        }
    }
}
