// Stand-in for the chart library's YAxis (com.github.mikephil.charting): a vertical axis, left or
// right of the chart.
package com.github.mikephil.charting.components

class YAxis : AxisBase()
