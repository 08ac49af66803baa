// Stand-in for the chart library's ValueFormatter (com.github.mikephil.charting): turns axis
// positions and entry values into the texts the charts draw. Written from the app's callers.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry

open class ValueFormatter {

    /** Label drawn at [value] along [axis]. */
    open fun getAxisLabel(value: Float, axis: AxisBase?): String = format(value)

    /** Label drawn above the point or bar of [entry]. */
    open fun getPointLabel(entry: Entry): String = format(entry.y)

    private fun format(value: Float): String =
        if (value == Math.round(value).toFloat()) Math.round(value).toString() else String.format("%.1f", value)
}
