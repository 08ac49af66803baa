// Stand-in for the chart library's BarChart (com.github.mikephil.charting): draws one bar per
// BarEntry, centred on its x, from zero to its y.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.data.BarData

class BarChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Chart<BarData>(context, attrs, defStyleAttr) {

    override fun dataRange(data: BarData) = floatArrayOf(
        data.xMin - BAR_WIDTH / 2, data.xMax + BAR_WIDTH / 2, minOf(0f, data.yMin), maxOf(0f, data.yMax)
    )

    override fun drawData(canvas: Canvas, data: BarData, m: Mapper) {
        paint.style = Paint.Style.FILL
        data.dataSets.forEach { set ->
            paint.color = set.color
            set.entries.forEach {
                canvas.drawRect(
                    m.x(it.x - BAR_WIDTH / 2), m.y(maxOf(it.y, 0f)),
                    m.x(it.x + BAR_WIDTH / 2), m.y(minOf(it.y, 0f)), paint
                )
            }
        }
    }

    private companion object {
        const val BAR_WIDTH = 0.85f
    }
}
