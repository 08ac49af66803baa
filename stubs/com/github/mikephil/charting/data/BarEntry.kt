// Stand-in for the chart library's BarEntry (com.github.mikephil.charting): one bar, at x with
// height y.
package com.github.mikephil.charting.data

class BarEntry(x: Float, y: Float) : Entry(x, y)
