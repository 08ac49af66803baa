// Stand-in for the chart library's LineData (com.github.mikephil.charting): the line sets of a
// LineChart.
package com.github.mikephil.charting.data

class LineData(vararg sets: LineDataSet) : ChartData<LineDataSet>(*sets)
