// Stand-in for the chart library's LineChart (com.github.mikephil.charting): draws each LineDataSet
// as a straight or smoothed line through its entries, with its fill and point circles; a tap marks
// the nearest point.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlin.math.abs

class LineChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Chart<LineData>(context, attrs, defStyleAttr) {

    private var highlighted: Pair<LineDataSet, Entry>? = null

    override fun onDataChanged() {
        highlighted = null
    }

    override fun dataRange(data: LineData) = floatArrayOf(data.xMin, data.xMax, data.yMin, data.yMax)

    override fun drawData(canvas: Canvas, data: LineData, m: Mapper) {
        data.dataSets.forEach { set ->
            val points = set.entries.map { PointF(m.x(it.x), m.y(it.y)) }
            if (points.isEmpty()) return@forEach
            val path = Path().apply { moveTo(points[0].x, points[0].y) }
            for (i in 1 until points.size) {
                val cur = points[i]
                if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Control points follow the neighbours' slope, so the curve passes every point smoothly.
                    val prev = points[i - 1]
                    val before = points[maxOf(i - 2, 0)]
                    val next = points[minOf(i + 1, points.size - 1)]
                    path.cubicTo(
                        prev.x + (cur.x - before.x) * SMOOTHNESS, prev.y + (cur.y - before.y) * SMOOTHNESS,
                        cur.x - (next.x - prev.x) * SMOOTHNESS, cur.y - (next.y - prev.y) * SMOOTHNESS,
                        cur.x, cur.y
                    )
                } else {
                    path.lineTo(cur.x, cur.y)
                }
            }
            if (set.drawFilled) {
                val fill = Path(path).apply {
                    lineTo(points.last().x, m.content.bottom)
                    lineTo(points[0].x, m.content.bottom)
                    close()
                }
                val drawable = set.fillDrawable
                if (drawable != null) {
                    canvas.save()
                    canvas.clipPath(fill)
                    drawable.setBounds(m.content.left.toInt(), m.content.top.toInt(), m.content.right.toInt(), m.content.bottom.toInt())
                    drawable.draw(canvas)
                    canvas.restore()
                } else {
                    paint.style = Paint.Style.FILL
                    paint.color = set.color
                    paint.alpha = 85
                    canvas.drawPath(fill, paint)
                }
            }
            paint.style = Paint.Style.STROKE
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * density
            canvas.drawPath(path, paint)
            if (set.drawCircles) {
                paint.style = Paint.Style.FILL
                paint.color = set.circleColor
                points.forEach { canvas.drawCircle(it.x, it.y, 4 * density, paint) }
            }
        }
    }

    override fun drawHighlight(canvas: Canvas, m: Mapper) {
        val (set, entry) = highlighted ?: return
        paint.style = Paint.Style.STROKE
        paint.color = set.color
        paint.strokeWidth = density
        canvas.drawLine(m.x(entry.x), m.content.top, m.x(entry.x), m.content.bottom, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val m = mapper ?: return super.onTouchEvent(event)
        val sets = data?.dataSets?.filter { it.isHighlightEnabled && it.entries.isNotEmpty() }.orEmpty()
        if (sets.isEmpty()) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            val nearest = sets.flatMap { set -> set.entries.map { set to it } }
                .minBy { abs(m.x(it.second.x) - event.x) }
            // A second tap on the marked point takes the mark away.
            highlighted = if (highlighted?.second == nearest.second) null else nearest
            invalidate()
            performClick()
        }
        return true
    }

    private companion object {
        const val SMOOTHNESS = 0.2f
    }
}
