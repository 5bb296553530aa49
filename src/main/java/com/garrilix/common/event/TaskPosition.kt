package com.garrilix.common.event

/** The picture idiom game's reward videos: a tip, removing wrong characters, a red paper, and claiming all at the end. */
object TaskPosition {
    const val PIC_GUESS_TIPS = 47
    const val PIC_GUESS_REMOVE = 48
    const val PIC_GUESS_RED_PAPER = 49
    const val PIC_GUESS_RED_RECEIVE = 50
}
