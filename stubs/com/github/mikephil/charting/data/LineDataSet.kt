// Stand-in for the chart library's LineDataSet (com.github.mikephil.charting): a line series, drawn
// straight or smoothed, with optional point circles and a fill below the line.
package com.github.mikephil.charting.data

import android.graphics.drawable.Drawable

class LineDataSet(values: List<Entry>, label: String) : DataSet<Entry>(values, label) {
    enum class Mode { LINEAR, CUBIC_BEZIER }

    var mode = Mode.LINEAR
    /** In dp. */
    var lineWidth = 1f
    var circleColor = color
    var fillDrawable: Drawable? = null
    /** A tap on the chart marks the nearest point of this set with a vertical line. */
    var isHighlightEnabled = true

    internal var drawCircles = true
    internal var drawFilled = false

    fun setDrawCircles(enabled: Boolean) {
        drawCircles = enabled
    }

    fun setDrawFilled(enabled: Boolean) {
        drawFilled = enabled
    }
}
