// Stand-in for the chart library's DataSet base (com.github.mikephil.charting): the entries of one
// series with its label, colour and value labels.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

abstract class DataSet<E : Entry>(values: List<E>, val label: String) {
    val entries: List<E> = values.sortedBy { it.x }
    var color = Color.rgb(140, 234, 255)
    var valueTextColor = Color.BLACK
    /** In dp. */
    var valueTextSize = 9f
    var valueFormatter: ValueFormatter = ValueFormatter()
}
