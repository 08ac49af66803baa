// Stand-in for the chart library's Legend (com.github.mikephil.charting): a colour square and the
// label of each data set, placed in a corner of the chart.
package com.github.mikephil.charting.components

class Legend : ComponentBase() {
    enum class LegendOrientation { HORIZONTAL, VERTICAL }
    enum class LegendHorizontalAlignment { LEFT, RIGHT }
    enum class LegendVerticalAlignment { TOP, BOTTOM }

    var orientation = LegendOrientation.HORIZONTAL
    var horizontalAlignment = LegendHorizontalAlignment.LEFT
    var verticalAlignment = LegendVerticalAlignment.BOTTOM
    /** Side of the colour square, in dp. */
    var formSize = 8f
}
