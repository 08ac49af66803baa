// Stand-in for the chart library's common chart base (com.github.mikephil.charting): a View that
// draws axes with their labels, grid lines, a legend and, through its subclass, the data on the
// Canvas. Written from the app's callers (LineChart and BarChart in RoomDataActivity).
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.ChartData

abstract class Chart<D : ChartData<*>> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()

    var data: D? = null
        set(value) {
            field = value
            onDataChanged()
            invalidate()
        }

    private var noDataText = "No chart data available."
    private var noDataTextColor = Color.GRAY
    // The stand-in has no pinch zoom; these only keep what the caller chose.
    private var scaleXEnabled = true
    private var scaleYEnabled = true

    protected val density = resources.displayMetrics.density
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    protected var mapper: Mapper? = null

    fun setScaleXEnabled(enabled: Boolean) {
        scaleXEnabled = enabled
    }

    fun setScaleYEnabled(enabled: Boolean) {
        scaleYEnabled = enabled
    }

    fun setNoDataText(text: String) {
        noDataText = text
        invalidate()
    }

    fun setNoDataTextColor(color: Int) {
        noDataTextColor = color
        invalidate()
    }

    fun clear() {
        data = null
    }

    /** Maps data values to pixels inside [content]. */
    protected class Mapper(val content: RectF, val xMin: Float, val xMax: Float, val yMin: Float, val yMax: Float) {
        fun x(v: Float) = content.left + (v - xMin) / (xMax - xMin) * content.width()
        fun y(v: Float) = content.bottom - (v - yMin) / (yMax - yMin) * content.height()
    }

    protected open fun onDataChanged() {}

    /** The x and y ranges the data needs when the axes set none. */
    protected abstract fun dataRange(data: D): FloatArray

    protected abstract fun drawData(canvas: Canvas, data: D, m: Mapper)

    protected open fun drawHighlight(canvas: Canvas, m: Mapper) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val d = data
        if (d == null) {
            textPaint.color = noDataTextColor
            textPaint.textSize = 12 * density
            canvas.drawText(noDataText, width / 2f, height / 2f, textPaint)
            mapper = null
            return
        }
        val r = dataRange(d)
        val (xMin, xMax) = xAxis.range(r[0], r[1])
        val (yMin, yMax) = axisLeft.range(r[2], r[3])
        val (rMin, rMax) = axisRight.range(r[2], r[3])

        // Room for the labels around the plot area.
        val gap = 4 * density
        val content = RectF(gap, gap * 2, width - gap, height - gap)
        if (d.dataSets.isNotEmpty()) {
            content.top += textHeight(d.dataSets.maxOf { it.valueTextSize })
        }
        if (legend.isEnabled && d.dataSets.isNotEmpty()) {
            val rows = if (legend.orientation == Legend.LegendOrientation.VERTICAL) d.dataSets.size else 1
            val h = rows * maxOf(textHeight(legend.textSize), legend.formSize * density) + gap
            if (legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP) content.top += h else content.bottom -= h
        }
        if (xAxis.isEnabled) {
            val h = textHeight(xAxis.textSize) + gap
            if (xAxis.position == XAxis.XAxisPosition.BOTTOM) content.bottom -= h else content.top += h
        }
        if (axisLeft.isEnabled) content.left += labelWidth(axisLeft, yMin, yMax) + gap
        if (axisRight.isEnabled) content.right -= labelWidth(axisRight, rMin, rMax) + gap
        if (content.width() <= 0 || content.height() <= 0) return
        val m = Mapper(content, xMin, xMax, yMin, yMax)
        mapper = m

        // Grid lines at the label positions.
        paint.style = Paint.Style.STROKE
        if (xAxis.isEnabled) {
            gridPaint(xAxis)
            xAxis.labelPositions(xMin, xMax).forEach { canvas.drawLine(m.x(it), content.top, m.x(it), content.bottom, paint) }
        }
        if (axisLeft.isEnabled) {
            gridPaint(axisLeft)
            axisLeft.labelPositions(yMin, yMax).forEach { canvas.drawLine(content.left, m.y(it), content.right, m.y(it), paint) }
        }
        paint.pathEffect = null

        canvas.save()
        canvas.clipRect(content)
        drawData(canvas, d, m)
        drawHighlight(canvas, m)
        canvas.restore()
        if (d.drawValues) drawValues(canvas, d, m)

        // Axis lines and labels.
        if (xAxis.isEnabled) {
            val bottom = xAxis.position == XAxis.XAxisPosition.BOTTOM
            val lineY = if (bottom) content.bottom else content.top
            if (xAxis.drawAxisLine) axisLine(canvas, xAxis, content.left, lineY, content.right, lineY)
            textPaint.textAlign = Paint.Align.CENTER
            textStyle(xAxis.textColor, xAxis.textSize)
            val baseline = if (bottom) content.bottom + gap - textPaint.ascent() else content.top - gap - textPaint.descent()
            xAxis.labelPositions(xMin, xMax).forEach {
                val label = xAxis.valueFormatter.getAxisLabel(it, xAxis)
                val half = textPaint.measureText(label) / 2
                canvas.drawText(label, m.x(it).coerceIn(half, maxOf(half, width - half)), baseline, textPaint)
            }
        }
        drawYAxis(canvas, axisLeft, yMin, yMax, content, content.left - gap, Paint.Align.RIGHT)
        drawYAxis(canvas, axisRight, rMin, rMax, content, content.right + gap, Paint.Align.LEFT)
        if (legend.isEnabled) drawLegend(canvas, d, content)
    }

    private fun drawValues(canvas: Canvas, d: D, m: Mapper) {
        textPaint.textAlign = Paint.Align.CENTER
        d.dataSets.forEach { set ->
            textStyle(set.valueTextColor, set.valueTextSize)
            set.entries.forEach { e ->
                val label = set.valueFormatter.getPointLabel(e)
                if (label.isNotEmpty() && e.x >= m.xMin && e.x <= m.xMax) {
                    val half = textPaint.measureText(label) / 2
                    val x = m.x(e.x).coerceIn(half, maxOf(half, width - half))
                    canvas.drawText(label, x, m.y(maxOf(e.y, m.yMin).coerceAtMost(m.yMax)) - 4 * density, textPaint)
                }
            }
        }
    }

    private fun drawYAxis(canvas: Canvas, axis: YAxis, min: Float, max: Float, content: RectF, textX: Float, align: Paint.Align) {
        if (!axis.isEnabled) return
        val lineX = if (align == Paint.Align.RIGHT) content.left else content.right
        if (axis.drawAxisLine) axisLine(canvas, axis, lineX, content.top, lineX, content.bottom)
        textPaint.textAlign = align
        textStyle(axis.textColor, axis.textSize)
        val m = Mapper(content, 0f, 1f, min, max)
        axis.labelPositions(min, max).forEach {
            val y = m.y(it) - (textPaint.ascent() + textPaint.descent()) / 2
            canvas.drawText(axis.valueFormatter.getAxisLabel(it, axis), textX, y, textPaint)
        }
    }

    private fun drawLegend(canvas: Canvas, d: D, content: RectF) {
        if (d.dataSets.isEmpty()) return
        textStyle(legend.textColor, legend.textSize)
        textPaint.textAlign = Paint.Align.LEFT
        val form = legend.formSize * density
        val gap = 4 * density
        val row = maxOf(textHeight(legend.textSize), form)
        val items = d.dataSets.map { it.color to it.label }
        val itemWidths = items.map { form + gap + textPaint.measureText(it.second) + gap * 2 }
        val vertical = legend.orientation == Legend.LegendOrientation.VERTICAL
        val blockWidth = if (vertical) itemWidths.max() else itemWidths.sum()
        val blockHeight = if (vertical) row * items.size else row
        val left = if (legend.horizontalAlignment == Legend.LegendHorizontalAlignment.RIGHT) width - gap - blockWidth else gap
        var top = if (legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP) gap else height - gap - blockHeight
        var x = left
        paint.style = Paint.Style.FILL
        items.forEachIndexed { i, (color, label) ->
            paint.color = color
            canvas.drawRect(x, top + (row - form) / 2, x + form, top + (row + form) / 2, paint)
            canvas.drawText(label, x + form + gap, top + row / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
            if (vertical) top += row else x += itemWidths[i]
        }
    }

    private fun gridPaint(axis: AxisBase) {
        paint.color = axis.gridColor
        paint.strokeWidth = axis.gridLineWidth * density
        paint.pathEffect = axis.gridDash
    }

    private fun axisLine(canvas: Canvas, axis: AxisBase, x1: Float, y1: Float, x2: Float, y2: Float) {
        paint.style = Paint.Style.STROKE
        paint.pathEffect = null
        paint.color = axis.axisLineColor
        paint.strokeWidth = axis.axisLineWidth * density
        canvas.drawLine(x1, y1, x2, y2, paint)
    }

    private fun textStyle(color: Int, sizeDp: Float) {
        textPaint.color = color
        textPaint.textSize = sizeDp * density
    }

    private fun textHeight(sizeDp: Float): Float {
        textPaint.textSize = sizeDp * density
        return textPaint.descent() - textPaint.ascent()
    }

    private fun labelWidth(axis: AxisBase, min: Float, max: Float): Float {
        textPaint.textSize = axis.textSize * density
        return axis.labelPositions(min, max).maxOfOrNull { textPaint.measureText(axis.valueFormatter.getAxisLabel(it, axis)) } ?: 0f
    }
}
