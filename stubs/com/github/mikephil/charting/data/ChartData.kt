// Stand-in for the chart library's ChartData base (com.github.mikephil.charting): the data sets one
// chart draws.
package com.github.mikephil.charting.data

abstract class ChartData<S : DataSet<*>>(vararg sets: S) {
    val dataSets: List<S> = sets.toList()
    internal var drawValues = true

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }

    internal val entryCount get() = dataSets.sumOf { it.entries.size }
    internal val xMin get() = dataSets.flatMap { it.entries }.minOfOrNull { it.x } ?: 0f
    internal val xMax get() = dataSets.flatMap { it.entries }.maxOfOrNull { it.x } ?: 0f
    internal val yMin get() = dataSets.flatMap { it.entries }.minOfOrNull { it.y } ?: 0f
    internal val yMax get() = dataSets.flatMap { it.entries }.maxOfOrNull { it.y } ?: 0f
}
