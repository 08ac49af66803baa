// Stand-in for the tick seek bar library's TickSeekBar (com.warkiz.tickseekbar): a horizontal seek
// bar from min to max with optional evenly spaced ticks the thumb snaps to; dragging the thumb
// changes the progress and tells the OnSeekChangeListener. Written from the app's callers.
// From a layout it reads android:min, android:max and android:progress, and the tick count from an
// attribute named tsb_ticks_count (any namespace).
package com.warkiz.tickseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

class TickSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var value = 0f

    var min = 0f
        set(v) {
            field = v
            setProgressInternal(value, false)
        }

    // Callers use both `max = x` and `setMax(x)`; the JVM names keep the two apart.
    var max = 100f
        @JvmName("setMaxValue") set(v) {
            field = v
            setProgressInternal(value, false)
        }

    /** Number of ticks from min to max, both ends included; below 2 the bar moves freely. */
    var tickCount = 0
        @JvmName("tickCountValue") get
        set(v) {
            field = v
            setProgressInternal(value, false)
        }

    var onSeekChangeListener: OnSeekChangeListener? = null
        @JvmName("setOnSeekChangeListenerValue") set

    /** The progress rounded to a whole number. */
    val progress: Int
        get() = value.roundToInt()

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbRadius = 9 * density

    init {
        if (attrs != null) {
            var progressAttr: Float? = null
            for (i in 0 until attrs.attributeCount) {
                val v = attrs.getAttributeValue(i)?.toFloatOrNull() ?: continue
                when (attrs.getAttributeName(i)) {
                    "min" -> min = v
                    "max" -> max = v
                    "progress" -> progressAttr = v
                    "tsb_ticks_count" -> tickCount = v.toInt()
                }
            }
            progressAttr?.let { setProgressInternal(it, false) }
        }
    }

    fun setMax(max: Float) {
        this.max = max
    }

    fun getTickCount(): Int = tickCount

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        onSeekChangeListener = listener
    }

    fun setProgress(progress: Float) {
        setProgressInternal(progress, false)
    }

    private fun setProgressInternal(progress: Float, fromUser: Boolean) {
        var v = progress.coerceIn(minOf(min, max), maxOf(min, max))
        if (fromUser && tickCount > 1 && max != min) {
            val step = (max - min) / (tickCount - 1)
            v = min + ((v - min) / step).roundToInt() * step
        }
        if (v == value) return
        value = v
        invalidate()
        onSeekChangeListener?.onSeeking(SeekParams(this.progress, fromUser, thumbPosition()))
    }

    private fun thumbPosition(): Int =
        if (tickCount < 2) -1 else if (max == min) 0 else ((value - min) / (max - min) * (tickCount - 1)).roundToInt()

    private val trackLeft get() = paddingLeft + thumbRadius
    private val trackRight get() = width - paddingRight - thumbRadius

    private fun xOf(v: Float): Float {
        val f = if (max == min) 0f else (v - min) / (max - min)
        return trackLeft + f * (trackRight - trackLeft)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = (thumbRadius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth.coerceAtLeast(h * 4), widthMeasureSpec),
            resolveSize(h, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        paint.strokeWidth = 3 * density
        paint.color = TRACK_COLOR
        canvas.drawLine(trackLeft, cy, trackRight, cy, paint)
        paint.color = if (isEnabled) PROGRESS_COLOR else TRACK_COLOR
        canvas.drawLine(trackLeft, cy, xOf(value), cy, paint)
        if (tickCount > 1) {
            for (i in 0 until tickCount) {
                val tickValue = min + (max - min) * i / (tickCount - 1)
                paint.color = if (tickValue <= value) PROGRESS_COLOR else TRACK_COLOR
                canvas.drawCircle(xOf(tickValue), cy, 3 * density, paint)
            }
        }
        paint.color = if (isEnabled) PROGRESS_COLOR else TRACK_COLOR
        canvas.drawCircle(xOf(value), cy, thumbRadius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val span = trackRight - trackLeft
        val touched = min + ((event.x - trackLeft) / span).coerceIn(0f, 1f) * (max - min)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                onSeekChangeListener?.onStartTrackingTouch(this)
                setProgressInternal(touched, true)
            }
            MotionEvent.ACTION_MOVE -> setProgressInternal(touched, true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    setProgressInternal(touched, true)
                    performClick()
                }
                parent?.requestDisallowInterceptTouchEvent(false)
                onSeekChangeListener?.onStopTrackingTouch(this)
            }
        }
        return true
    }

    private companion object {
        val TRACK_COLOR = Color.rgb(0xDD, 0xDD, 0xDD)
        val PROGRESS_COLOR = Color.rgb(0x4A, 0x90, 0xE2)
    }
}
