// Stand-in for the tick seek bar library's OnSeekChangeListener (com.warkiz.tickseekbar): told when
// a TickSeekBar's progress changes and when a drag starts and ends.
package com.warkiz.tickseekbar

interface OnSeekChangeListener {
    fun onSeeking(seekParams: SeekParams)

    fun onStartTrackingTouch(seekBar: TickSeekBar)

    fun onStopTrackingTouch(seekBar: TickSeekBar)
}
