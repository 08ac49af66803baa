/*
 * A horizontal 0–100 slider drawn from three bitmaps: a background stretched across the width
 * minus a 7dp inset on each side, a progress bitmap cropped and stretched up to the value, and an
 * indicator centred on the progress end. onSizeChanged builds the lateinit rects and must run
 * before onDraw. A setValue that arrives before layout is re-posted until the width is known.
 * Touch maps x to a value, and the listener fires once per gesture, only if the value changed.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.Utils

import kotlin.math.roundToInt

class VolumeSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Arguments are the value at touch-down and the value at release.
     */
    private var mChangeListener: ((touch: Int, new: Int) -> Unit)? = null

    private val mBackgroundBitmap = BitmapFactory.decodeResource(
        resources, R.drawable.dialog_music_playing_volume_seek_bar_bg_img
    )
    private val mProgressBitmap = BitmapFactory.decodeResource(
        resources, R.drawable.dialog_music_playing_volume_seek_bar_progress_img
    )
    private val mIndicatorBitmap = BitmapFactory.decodeResource(
        resources, R.drawable.dialog_music_playing_volume_seek_bar_indicator_img
    )

    /**
     * Inset of the bar from each side; the indicator, centred on the bar end, can reach into it.
     */
    private var mBackgroundOffset = Utils.dp2pxF(context, 7)
    private val mIndicatorWidth = Utils.dp2pxF(context, 18)
    private val mIndicatorHeight = Utils.dp2px(context, 20)

    private var mMin = 0
    private val mMax = 100

    private var mValue = 0
    /**
     * A snapshot taken on ACTION_DOWN so the whole gesture is reported once on release.
     */
    private var mTouchValue = 0
    /**
     * Stays 0 until the first layout; setValue treats 0 as not yet laid out.
     */
    private var mBitmapWidth = 0f
    private var mIndicatorTranslate = 0f
    private lateinit var mIndicatorRectF: RectF
    private lateinit var mBackgroundRect: RectF
    private lateinit var mProgressSrcRect: Rect
    private lateinit var mProgressDstRect: RectF

    init {
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        mBitmapWidth = w - 2 * mBackgroundOffset
        mBackgroundRect = RectF(
            mBackgroundOffset, 0f, mBackgroundOffset + mBitmapWidth, h.toFloat()
        )
        // Both right edges start at 0 and are set by setValueInternal.
        mProgressSrcRect = Rect(0, 0, 0, mProgressBitmap.height)
        mProgressDstRect = RectF(mBackgroundOffset, 0f, 0f, h.toFloat())
        // Drawn at x 0 and centred vertically; its horizontal place comes from the canvas
        // translate in onDraw.
        mIndicatorRectF = RectF(
            0f,
            h / 2f - mIndicatorHeight / 2,
            mIndicatorWidth,
            h / 2f + mIndicatorHeight / 2
        )
        // Lays the current value out again on the new size.
        val value = mValue
        // The out-of-range value defeats the early return for an equal value, so the rects are
        // recomputed for the new size.
        mValue = mMin - 1
        setValueInternal(value)
    }

    /**
     * Blocks parent interception on DOWN and MOVE and releases it on UP and CANCEL, then keeps the
     * default intercept result.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    mTouchValue = mValue
                }
                // Example: width 300px and an inset of 20px give 260px. At x 150, (130 / 260) =
                // 0.5, which gives value 50. An x outside the bar clamps to 0 or 100.
                val value = (event.x - mBackgroundOffset).coerceIn(0f, mBitmapWidth) / mBitmapWidth
                setValue((mMin + (mMax - mMin) * value).roundToInt())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // setValue does not call the listener; only a finished gesture that changed the
                // value does.
                if (mTouchValue != mValue) {
                    mChangeListener?.invoke(mTouchValue, mValue)
                }
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A null source rect draws the whole bitmap stretched into the destination.
        canvas.drawBitmap(mBackgroundBitmap, null, mBackgroundRect, null)
        canvas.drawBitmap(mProgressBitmap, mProgressSrcRect, mProgressDstRect, null)

        // save and restore confine the translate to the indicator.
        canvas.save()
        canvas.translate(mIndicatorTranslate, 0f)
        canvas.drawBitmap(mIndicatorBitmap, null, mIndicatorRectF, null)
        canvas.restore()
    }

    /**
     * Before layout it re-posts itself each message-loop turn until mBitmapWidth is non-zero.
     */
    fun setValue(v: Int) {
        if (mBitmapWidth == 0f) {
            post { setValue(v) }
            return
        }
        setValueInternal(v)
    }

    private fun setValueInternal(v: Int) {
        // Out-of-range input is clamped, and an unchanged value returns without redrawing.
        val newValue = v.coerceIn(mMin, mMax)
        if (newValue == mValue) {
            return
        }
        mValue = newValue
        // Example: value 50 gives percent 0.5. With 260px and a 20px inset, right is 130, the
        // progress ends at 150, the source crop is half the bitmap, and a 36px indicator is
        // translated to 132, centred on 150.
        val percent = (mValue - mMin) * 1f / (mMax - mMin)
        val right = mBitmapWidth * percent
        mProgressSrcRect.right = (mProgressBitmap.width * percent).roundToInt()
        mProgressDstRect.right = right + mBackgroundOffset
        mIndicatorTranslate = right + mBackgroundOffset - mIndicatorWidth / 2

        invalidate()
    }

    fun setChangeListener(listener: (touch: Int, new: Int) -> Unit) {
        mChangeListener = listener
    }
}
