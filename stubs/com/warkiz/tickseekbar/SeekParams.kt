// Stand-in for the tick seek bar library's SeekParams (com.warkiz.tickseekbar): the state passed to
// OnSeekChangeListener.onSeeking.
package com.warkiz.tickseekbar

class SeekParams(
    /** The progress, rounded to a whole number. */
    val progress: Int,
    /** True when the change comes from the user's touch, false when set by code. */
    val fromUser: Boolean,
    /** Index of the tick the thumb is on (nearest), or -1 when the bar has no ticks. */
    val thumbPosition: Int
)
