package com.jalvevex.homekit.view.seekbar

/**
 * ConditionersSeekBar 进度变化时传给 OnSeekChangeListener.onSeeking 的参数
 */
class SeekParams(
    /** The progress, on a tick when the bar has ticks. */
    val progress: Float,
    /** True when the change comes from the user's touch, false when set by code. */
    val fromUser: Boolean
)
