package com.jalvevex.homekit.view.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.jalvevex.homekit.utils.Utils
import kotlin.math.roundToInt

/**
 * 空调温度拖动条：横向，从 min 到 max，有刻度时滑块停在刻度上
 */
class ConditionersSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mMin = 0f
    private var mMax = 100f
    /**
     * Ticks from min to max, both ends included; below 2 the thumb moves freely.
     */
    private var mTickCount = 0
    private var mProgress = 0f

    private var mListener: OnSeekChangeListener? = null

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mTrackColor = Color.parseColor("#E6E6E6")
    private val mProgressColor = Color.parseColor("#71B7F6")
    private val mThumbColor = Color.parseColor("#FFFFFF")
    private val mTrackHeight = Utils.dp2pxF(context, 4)
    private val mTickRadius = Utils.dp2pxF(context, 2)
    private val mThumbRadius = Utils.dp2pxF(context, 10)
    private val mThumbStroke = Utils.dp2pxF(context, 2)

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        mListener = listener
    }

    fun setMin(min: Float) {
        mMin = min
        setProgressInternal(mProgress, false)
    }

    fun setMax(max: Float) {
        mMax = max
        setProgressInternal(mProgress, false)
    }

    fun setTickCount(tickCount: Int) {
        mTickCount = tickCount
        setProgressInternal(mProgress, false)
    }

    fun setProgress(progress: Float) {
        setProgressInternal(progress, false)
    }

    /**
     * The progress as text: "23" for a whole number, "21.5" otherwise.
     */
    val progressString: String
        get() {
            val tenths = (mProgress * 10).roundToInt()
            return if (tenths % 10 == 0) (tenths / 10).toString() else (tenths / 10f).toString()
        }

    /**
     * Clamps into min..max and moves onto the nearest tick; tells the listener when the value
     * changes.
     */
    private fun setProgressInternal(progress: Float, fromUser: Boolean) {
        var value = progress.coerceIn(minOf(mMin, mMax), maxOf(mMin, mMax))
        if (mTickCount >= 2 && mMax != mMin) {
            val step = (mMax - mMin) / (mTickCount - 1)
            value = mMin + ((value - mMin) / step).roundToInt() * step
        }
        if (value != mProgress) {
            mProgress = value
            mListener?.onSeeking(SeekParams(value, fromUser))
            invalidate()
        }
    }

    private fun trackStart() = paddingLeft + mThumbRadius

    private fun trackEnd() = width - paddingRight - mThumbRadius

    private fun thumbX(): Float {
        val fraction = if (mMax == mMin) 0f else (mProgress - mMin) / (mMax - mMin)
        return trackStart() + (trackEnd() - trackStart()) * fraction
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (mThumbRadius * 2).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val start = trackStart()
        val end = trackEnd()
        val thumbX = thumbX()
        val halfTrack = mTrackHeight / 2

        mPaint.style = Paint.Style.FILL
        mPaint.color = mTrackColor
        canvas.drawRoundRect(start, centerY - halfTrack, end, centerY + halfTrack, halfTrack, halfTrack, mPaint)
        mPaint.color = mProgressColor
        canvas.drawRoundRect(start, centerY - halfTrack, thumbX, centerY + halfTrack, halfTrack, halfTrack, mPaint)

        // Ticks left of the thumb take the progress colour
        if (mTickCount >= 2) {
            for (i in 0 until mTickCount) {
                val x = start + (end - start) * i / (mTickCount - 1)
                mPaint.color = if (x <= thumbX) mProgressColor else mTrackColor
                canvas.drawCircle(x, centerY, mTickRadius, mPaint)
            }
        }

        mPaint.color = mThumbColor
        canvas.drawCircle(thumbX, centerY, mThumbRadius - mThumbStroke / 2, mPaint)
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = mThumbStroke
        mPaint.color = mProgressColor
        canvas.drawCircle(thumbX, centerY, mThumbRadius - mThumbStroke / 2, mPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A list or pager around the bar must not take the drag
                parent?.requestDisallowInterceptTouchEvent(true)
                mListener?.onStartTrackingTouch(this)
                setProgressInternal(progressAt(event.x), true)
            }

            MotionEvent.ACTION_MOVE -> {
                setProgressInternal(progressAt(event.x), true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                mListener?.onStopTrackingTouch(this)
            }
        }
        return true
    }

    private fun progressAt(x: Float): Float {
        val length = trackEnd() - trackStart()
        val fraction = if (length <= 0) 0f else ((x - trackStart()) / length).coerceIn(0f, 1f)
        return mMin + (mMax - mMin) * fraction
    }
}
