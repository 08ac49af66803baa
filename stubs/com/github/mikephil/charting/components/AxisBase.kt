// Stand-in for the chart library's AxisBase (com.github.mikephil.charting): range, labels, grid and
// axis line of one chart axis.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.DashPathEffect
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.ceil
import kotlin.math.floor

abstract class AxisBase : ComponentBase() {
    var gridColor = Color.LTGRAY
    /** In dp. */
    var gridLineWidth = 1f
    var axisLineColor = Color.GRAY
    /** In dp. */
    var axisLineWidth = 1f
    var valueFormatter: ValueFormatter = ValueFormatter()

    internal var drawAxisLine = true
    internal var gridDash: DashPathEffect? = null
    private var labelCount = 6
    private var forceLabels = false
    private var customMin: Float? = null
    private var customMax: Float? = null

    var axisMinimum: Float
        get() = customMin ?: 0f
        set(value) { customMin = value }
    var axisMaximum: Float
        get() = customMax ?: 0f
        set(value) { customMax = value }

    fun setDrawAxisLine(enabled: Boolean) {
        drawAxisLine = enabled
    }

    /** Lengths in pixels. */
    fun enableGridDashedLine(lineLength: Float, spaceLength: Float, phase: Float) {
        gridDash = DashPathEffect(floatArrayOf(lineLength, spaceLength), phase)
    }

    /** [force] puts exactly [count] labels evenly from minimum to maximum; otherwise about [count]. */
    fun setLabelCount(count: Int, force: Boolean) {
        labelCount = count.coerceIn(2, 25)
        forceLabels = force
    }

    /** The range shown: the set minimum/maximum, or the data's own. */
    internal fun range(dataMin: Float, dataMax: Float): Pair<Float, Float> {
        val min = customMin ?: dataMin
        var max = customMax ?: dataMax
        if (max <= min) max = min + 1f
        return min to max
    }

    /** Positions that get a label (and a grid line) within [min]..[max]. */
    internal fun labelPositions(min: Float, max: Float): List<Float> {
        val span = max - min
        if (forceLabels) return List(labelCount) { min + span * it / (labelCount - 1) }
        var step = span / (labelCount - 1)
        if (step >= 1f) step = ceil(step)
        val first = ceil(min / step) * step
        val count = floor((max - first) / step + 1e-4f).toInt() + 1
        return List(count.coerceAtLeast(0)) { first + step * it }
    }
}
