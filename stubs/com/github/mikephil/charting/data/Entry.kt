// Stand-in for the chart library's Entry (com.github.mikephil.charting): one point, x and y.
package com.github.mikephil.charting.data

open class Entry(val x: Float, val y: Float)
