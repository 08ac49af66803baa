// Stand-in for the chart library's component base (com.github.mikephil.charting): the settings
// that the axes, the legend and the description share.
package com.github.mikephil.charting.components

import android.graphics.Color

abstract class ComponentBase {
    var isEnabled = true
    var textColor = Color.BLACK
    /** In dp, as the callers give it. */
    var textSize = 10f
}
