// Stand-in for the chart library's BarData (com.github.mikephil.charting): the bar sets of a
// BarChart.
package com.github.mikephil.charting.data

class BarData(vararg sets: BarDataSet) : ChartData<BarDataSet>(*sets)
