/*
 * A LinearSmoothScroller subclass that overrides only the vertical snap preference and inherits
 * all other behaviour.
 */
package com.jalvevex.homekit.view

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 平滑滚动时将目标项对齐到顶部
 */
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
