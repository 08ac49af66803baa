/*
 * Draws a vertical temperature selector of 38 stacked horizontal bars, with index 0 at the bottom,
 * and maps a finger's height to a value between mMin and mMax. The bars narrow toward the middle
 * and widen again. onSizeChanged precomputes each bar's right edge and bottom y. A touch turns y
 * into a bar index, the index into a progress fraction, and that into value, whose setter stores
 * mProgress and moves mCurrentIndex for onDraw. The listener hears every value set with posted
 * false, and on release with posted true if the value differs from the one at touch-down.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.utils.Utils
import kotlin.math.roundToInt

/**
 * 空调温度拖动条
 */
class AirSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mWidth = 0
    private var mHeight = 0

    private var mStartX = 0f
    private var mItemWidth = 0f
    private var mItemSpace = 0f
    /**
     * Value captured on ACTION_DOWN and compared on ACTION_UP to decide whether the gesture
     * changed anything.
     */
    private var mTouchValue = 0

    private var mPaddingHorizontal = Utils.dp2pxF(context, 12)
    private var mPaddingVertical = Utils.dp2px(context, 12)

    private var mItemHeight = Utils.dp2px(context, 4)
    private var mItemCount = 38
    /**
     * With 38 bars this is 19: the lower 19 bars taper and the upper 19 widen, and the fill color
     * switches after this index.
     */
    private var mItemHalfCount = mItemCount / 2
    private var mItemRadius = mItemHeight / 2f
    private var mItemRatioStart = 1f
    private var mItemRatioEnd = 0.6f
    /**
     * Right x of each bar; every bar starts at mStartX, so these values alone give the tapered
     * outline.
     */
    private var mItemEndXList = FloatArray(mItemCount)
    /**
     * Bottom y of each bar, decreasing with index; a bar is drawn from this y up by mItemHeight.
     */
    private var mItemStartYList = FloatArray(mItemCount)

    private var mCurrentIndex = 0
    private var mProgress = 0f

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mProgressBgColor = Color.parseColor("#33FFFFFF")
    private val mProgressTopColor = Color.parseColor("#F25B5B")
    private val mProgressBottomColor = Color.parseColor("#71B7F6")

    private val mIndicatorColor = Color.parseColor("#FFFFFF")
    private val mIndicatorWidth = Utils.dp2px(context, 29)
    private val mIndicatorHeight = Utils.dp2px(context, 7)
    private val mIndicatorStartX = mPaddingHorizontal - Utils.dp2px(context, 3)
    private val mIndicatorEndX = mIndicatorStartX + mIndicatorWidth
    private val mIndicatorRadius = mIndicatorHeight / 2f
    /**
     * Half the height difference, so the taller indicator and the thinner bar share a vertical
     * center.
     */
    private val mIndicatorOffsetY = (mIndicatorHeight - mItemHeight) / 2f

    private var mMin = Alias.AIR_COLD_TEMPERATURE.first.toFloat()
    private var mMax = Alias.AIR_COLD_TEMPERATURE.second.toFloat()

    private var mChangeListener: ((from: Int, to: Int, posted: Boolean) -> Unit)? = null

    init {
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        mItemWidth = w - mPaddingHorizontal * 2f
        // Spreads the leftover height over the 37 gaps between bars; a view shorter than the bars
        // plus padding gives a negative gap and overlapping bars.
        mItemSpace = (h - mPaddingVertical * 2f - mItemHeight * mItemCount) / (mItemCount - 1f)
        mStartX = mPaddingHorizontal

        // Example: (1 - 0.6) / 18 ≈ 0.0222, so bar 0 sits at ratio 1, bar 18 at 0.6, bar 19 again
        // at 0.6 and bar 37 at 1.
        val ratioYDeltaHalf = (mItemRatioStart - mItemRatioEnd) / (mItemHalfCount - 1)
        for (i in 0 until mItemHalfCount) {
            mItemEndXList[i] = mStartX + mItemWidth * (mItemRatioStart - i * ratioYDeltaHalf)
        }
        for (i in 0 until mItemHalfCount) {
            mItemEndXList[mItemHalfCount + i] = mStartX + mItemWidth * (mItemRatioEnd + i * ratioYDeltaHalf)
        }
        for (i in 0 until mItemCount) {
            mItemStartYList[i] = mHeight - mPaddingVertical - i * (mItemHeight + mItemSpace)
        }
    }

    /**
     * Stops a scrolling parent from taking over while the finger is down or moving, and hands
     * control back on release or cancel; the event itself still goes to super.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar still consumes the whole gesture but neither changes the value nor
        // reports it.
        if (!isEnabled) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                val finalValue = value
                val changeValue = mTouchValue
                if (changeValue != finalValue) {
                    mChangeListener?.invoke(changeValue, finalValue, true)
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // Set before the second when block runs, so the baseline is the value before this
                // touch-down moves it.
                mTouchValue = value
            }
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val actionY = event.y
                // Example: bar 37 gives progress 37/38 ≈ 0.974; with a range of 16 to 30 that is
                // 16 + 14 × 0.974 ≈ 29.6, rounded to 30.
                val progress = calculateCurrentIndex(actionY).toFloat() / mItemCount
                // Assigns only on change, so move events within the same value cause no redraw and
                // no posted-false callback.
                if (value != getValue(progress)) {
                    value = getValue(progress)
                }
                return true
            }
        }
        return true
    }

    /**
     * Below bar 0's bottom gives 0 and above the top bar's bottom gives the last index. Otherwise
     * it picks the first bar whose bottom lies above y, which is at least 1 here. The return
     * inside the inlined forEachIndexed leaves the function.
     */
    fun calculateCurrentIndex(y: Float): Int {
        return when {
            y > mItemStartYList[0] -> 0
            y < mItemStartYList.last() -> mItemStartYList.lastIndex
            else -> mItemStartYList.forEachIndexed { index, fl ->
                if (y > fl) {
                    return index
                }
            }.run { mItemStartYList.lastIndex }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The first pass paints every bar in the faint background color; the second pass overlays
        // the filled part.
        mPaint.color = mProgressBgColor
        for (i in 0 until mItemCount) {
            canvas.drawRoundRect(
                mStartX,
                mItemStartYList[i],
                mItemEndXList[i],
                mItemStartYList[i] - mItemHeight,
                mItemRadius,
                mItemRadius,
                mPaint
            )
        }
        // Fills bars 0 through mCurrentIndex. Bars up to mItemHalfCount use the bottom color and
        // later ones the top color, since the switch happens after bar mItemHalfCount is drawn.
        mPaint.color = mProgressBottomColor
        for (i in 0 until mItemCount) {
            canvas.drawRoundRect(
                mStartX,
                mItemStartYList[i],
                mItemEndXList[i],
                mItemStartYList[i] - mItemHeight,
                mItemRadius,
                mItemRadius,
                mPaint
            )
            if (i == mCurrentIndex) {
                break
            }
            if (i == mItemHalfCount) {
                mPaint.color = mProgressTopColor
            }
        }

        // The indicator starts 3dp left of the bars, spans 29dp and is drawn over the current bar.
        mPaint.color = mIndicatorColor
        canvas.drawRoundRect(
            mIndicatorStartX, mItemStartYList[mCurrentIndex] + mIndicatorOffsetY,
            mIndicatorEndX, mItemStartYList[mCurrentIndex] + mIndicatorOffsetY - mIndicatorHeight,
            mIndicatorRadius, mIndicatorRadius, mPaint
        )
    }

    /**
     * 设置值改变监听
     */
    fun setChangeListener(listener: (from: Int, to: Int, posted: Boolean) -> Unit) {
        mChangeListener = listener
    }

    /**
     * 设置值，不触发监听
     */
    fun setValueNoEvent(value: Int) {
        // Clearing the listener around the setter suppresses its posted-false callback; the
        // previous listener, even a null one, is restored afterwards.
        val changeListener = mChangeListener
        mChangeListener = null
        this.value = value
        mChangeListener = changeListener
    }

    /**
     * 设置值
     */
    var value: Int
        get() = (mMin + (mMax - mMin) * mProgress).roundToInt()
        set(value) {
            // Clamps to the range. Example: a range of 16 to 30 and a value of 23 give progress
            // 0.5 and bar round(0.5 × 37) = round(18.5) = 19.
            val progress = when {
                value <= mMin -> 0f
                value >= mMax -> 1f
                else -> (value - mMin) / (mMax - mMin)
            }
            mProgress = progress
            setIndex((progress * (mItemCount - 1)).roundToInt())
            // Reports the value read back from mProgress, with from always 0 on this path.
            mChangeListener?.invoke(0, this.value, false)
        }

    fun getValue(progress: Float): Int {
        return (mMin + (mMax - mMin) * progress).roundToInt()
    }

    /**
     * 设置刻度
     */
    fun setIndex(index: Int) {
        // Before the first layout the bar positions are not computed yet, so the call is re-posted
        // until a size exists.
        if (mWidth == 0) {
            post {
                setIndex(index)
            }
        } else {
            setIndexInternal(index)
        }
    }

    /**
     * 设置刻度
     */
    private fun setIndexInternal(index: Int) {
        mCurrentIndex = index
        invalidate()
    }

    /**
     * 设置最小值和最大值
     */
    fun setMinAndMax(minAndMax: Pair<Number, Number>) {
        setMinAndMax(minAndMax.first.toFloat(), minAndMax.second.toFloat())
    }

    /**
     * 设置最小值和最大值
     */
    fun setMinAndMax(min: Float, max: Float) {
        // Reads the value under the old range first, then reapplies it so mProgress and the bar
        // index are recomputed and clamped for the new range; this fires a posted-false callback.
        val value = value
        mMin = min
        mMax = max
        this.value = value
    }
}
