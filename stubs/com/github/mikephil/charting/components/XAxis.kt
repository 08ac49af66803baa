// Stand-in for the chart library's XAxis (com.github.mikephil.charting): the horizontal axis and
// where its labels go.
package com.github.mikephil.charting.components

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}
