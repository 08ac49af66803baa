// Stand-in for the circle progress bar library's CircleProgressBar (com.dinuscxj.progressbar): a
// ProgressBar drawn as a ring whose arc shows progress/max, coloured from the start to the end
// colour, with the formatter's text in the middle. Written from the app's callers.
package com.dinuscxj.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.widget.ProgressBar

class CircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    /** Gives the text shown in the middle of the ring. */
    interface ProgressFormatter {
        fun format(progress: Int, max: Int): CharSequence
    }

    private var formatter: ProgressFormatter? = null
    private var startColor = Color.rgb(0x4A, 0x90, 0xE2)
    private var endColor = startColor
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val ring = RectF()

    fun setProgressFormatter(formatter: ProgressFormatter?) {
        this.formatter = formatter
        invalidate()
    }

    fun setProgressStartColor(color: Int) {
        startColor = color
        invalidate()
    }

    fun setProgressEndColor(color: Int) {
        endColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (40 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        val size = minOf(w, h).toFloat()
        if (size <= 0) return
        val stroke = size / 10
        val cx = paddingLeft + w / 2f
        val cy = paddingTop + h / 2f
        ring.set(cx - size / 2 + stroke / 2, cy - size / 2 + stroke / 2, cx + size / 2 - stroke / 2, cy + size / 2 - stroke / 2)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.shader = null
        paint.color = Color.argb(0x33, Color.red(startColor), Color.green(startColor), Color.blue(startColor))
        canvas.drawArc(ring, 0f, 360f, false, paint)

        val sweep = if (max > 0) 360f * progress.coerceIn(0, max) / max else 0f
        // The gradient starts at the top, where the arc starts; an opaque paint keeps its colours.
        paint.color = Color.BLACK
        paint.shader = SweepGradient(cx, cy, startColor, endColor).apply {
            setLocalMatrix(Matrix().apply { setRotate(-90f, cx, cy) })
        }
        canvas.drawArc(ring, -90f, sweep, false, paint)
        paint.shader = null

        val text = formatter?.format(progress, max) ?: "$progress%"
        textPaint.color = startColor
        textPaint.textSize = size / 3.5f
        canvas.drawText(text, 0, text.length, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }
}
