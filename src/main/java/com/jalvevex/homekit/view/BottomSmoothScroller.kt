/*
 * Scrolls smoothly so that the target item lines up with the list's bottom edge.
 */
package com.jalvevex.homekit.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class BottomSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_END
}
