/*
 * Draws a narrow vertical strip with a two-line title and one small bar per entry of a string
 * list, and lets the user drag along it to pick an entry. onMeasure derives every size and
 * vertical offset from the list and the text metrics, and onDraw and onTouchEvent read those
 * values. The touch y is mapped to a row index, which drives both the highlighted bar and a
 * rounded bubble left of the strip showing the picked string. A drag starts on down, reports each
 * new index through the listener, and clears the selection on up or cancel.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.jalvevex.homekit.utils.Utils
import kotlin.math.max
import kotlin.math.roundToInt

class RoomFloorIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    //region 布局尺寸
    private val mPaddingTop = Utils.dp2px(context, 8)
    private val mPaddingBottom = Utils.dp2px(context, 10)
    private val mTitleMarginBottom = Utils.dp2px(context, 9)
    private val mMinWidth = Utils.dp2px(context, 10)

    private val mTitleTextSize = Utils.sp2pxF(context, 8)
    private val mSlideTextSize = Utils.sp2pxF(context, 12)
    private val mIndicatorPaddingHorizontal = Utils.dp2pxF(context, 8)
    private val mSlideTextPaddingVertical = Utils.dp2px(context, 5)
    private val mIndicatorTextSize = Utils.sp2pxF(context, 12)
    /**
     * Overwritten in onMeasure with the widest entry plus padding and the end margin; onDraw
     * shifts the strip right by this amount, leaving room for the bubble.
     */
    private var mIndicatorWidth = Utils.dp2pxF(context, 40)
    private val mIndicatorHeight = Utils.dp2pxF(context, 31)
    private val mIndicatorMarginEnd = Utils.dp2px(context, 9)
    private val mBackgroundRadius = Utils.dp2pxF(context, 6)
    /**
     * Also recomputed in onMeasure; touches whose x is left of this value are declined.
     */
    private var mTouchWidth = Utils.dp2pxF(context, 40)
    private val mItemHeight = Utils.dp2px(context, 15)
    /**
     * Bar width, also used as the corner radius of the bars and the bubble.
     */
    private val mItemWidth = Utils.dp2pxF(context, 3)
    //endregion

    //region 布局参数
    private var mSlideWidth = 0
    /**
     * These values are only meaningful after onMeasure has run with a non-empty list.
     */
    private var mTitleItemHeight = 0f
    private var mSlideItemHeight = 0f
    private var mTitleTextOffsetY = 0f
    private var mSlideTextOffsetY = 0f
    private var mIndicatorTextOffsetY = 0f
    private var mSlideOffsetY = 0f
    //endregion

    //region 颜色
    private val mBackgroundColor = Color.parseColor("#1A000000")
    private val mNormalTextColor = Color.parseColor("#59000000")
    private val mSelectTextColor = Color.parseColor("#3EC2A1")
    //endregion

    private val mTitleText = arrayOf("区", "域")
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPath = Path()
    private var mFloorList: List<String> = emptyList()
    /**
     * Index last sent to the listener; -1 means nothing has been reported in the current drag.
     */
    private var mLastIndex = -1
    /**
     * Selected row, or -1 while no touch is active; onDraw skips the bubble at -1.
     */
    private var mCurrentIndex = -1
    private var mListener: ((String) -> Unit)? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The incoming specs are not used for the result: the size comes from the content, and an
        // empty list measures as 0 by 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = 0
        var height = 0
        if (mFloorList.isNotEmpty()) {
            //计算滑动区域的宽度
            var maxTextWidth: Float = -1f
            mPaint.textSize = mSlideTextSize
            for (name in mFloorList) {
                maxTextWidth = max(maxTextWidth, mPaint.measureText(name))
            }
            mSlideWidth = mMinWidth
            // For example, a widest entry of 60 px with 8 px padding gives a touch width of 76 px,
            // and the bubble area is 76 px plus the end margin.
            mTouchWidth = maxTextWidth + 2 * mIndicatorPaddingHorizontal
            mIndicatorWidth = maxTextWidth + 2 * mIndicatorPaddingHorizontal + mIndicatorMarginEnd
            width = mSlideWidth + mIndicatorWidth.roundToInt()
            //计算滑动区域的高度
            height = mPaddingTop + mPaddingBottom + mTitleMarginBottom

            mPaint.textSize = mTitleTextSize
            mPaint.fontMetrics.let {
                mTitleItemHeight = it.descent - it.ascent
                // Height adds rounded row heights: one title row per title character and one slide
                // row per entry.
                height += mTitleItemHeight.roundToInt() * mTitleText.size
                // Half of -(descent + ascent) turns a row center into a baseline; with ascent -28
                // and descent 8, the baseline sits 10 px below the center.
                mTitleTextOffsetY = -(it.descent + it.ascent) * 0.5f
            }

            mPaint.textSize = mSlideTextSize
            mPaint.fontMetrics.let {
                mSlideItemHeight = it.descent - it.ascent + mSlideTextPaddingVertical * 2
                height += mSlideItemHeight.roundToInt() * mFloorList.size
                mSlideTextOffsetY = -(it.descent + it.ascent) * 0.5f
            }

            // Top of the first slide row, right below the title block; drawing and touch mapping
            // both count rows from here.
            mSlideOffsetY = mPaddingTop + mTitleItemHeight * mTitleText.size + mTitleMarginBottom

            mPaint.textSize = mIndicatorTextSize
            mPaint.fontMetrics.let {
                mIndicatorTextOffsetY = -(it.descent + it.ascent) * 0.5f
            }
        }

        setMeasuredDimension(width, height)

        // Background outline with only the top-left and bottom-left corners rounded, rebuilt on
        // each measure to match the new size.
        mPath.reset()
        mPath.addRoundRect(
            0f, 0f,
            measuredWidth.toFloat(), measuredHeight.toFloat(),
            floatArrayOf(
                mBackgroundRadius, mBackgroundRadius,
                0f, 0f, 0f, 0f,
                mBackgroundRadius, mBackgroundRadius
            ),
            Path.Direction.CW
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mFloorList.isEmpty()) {
            return
        }
        if (mCurrentIndex != -1) {
            drawIndicator(canvas)
        }
        canvas.save()
        canvas.translate(mIndicatorWidth, 0f)
        drawSlideBackground(canvas)
        drawTitle(canvas)
        drawFloor(canvas)
        canvas.restore()
    }

    private fun drawIndicator(canvas: Canvas) {
        canvas.save()
        // Centers the bubble on the selected row; with mSlideOffsetY 40, row height 30 and index
        // 2, the center is at 115.
        val offsetY = mSlideOffsetY + (mCurrentIndex + 0.5f) * mSlideItemHeight
        canvas.translate(0f, offsetY - mIndicatorHeight * 0.5f)
        var offset = 0f
        var textOffsetX = mIndicatorPaddingHorizontal
        var textOffsetY = mIndicatorHeight * 0.5f + mIndicatorTextOffsetY
        var text = mFloorList[mCurrentIndex]
        mPaint.color = mBackgroundColor
        // Bubble width follows the selected string rather than the widest one.
        offset += mPaint.measureText(text) + 2 * mIndicatorPaddingHorizontal
        canvas.drawRoundRect(
            0f,
            0f,
            offset,
            mIndicatorHeight,
            mItemWidth,
            mItemWidth,
            mPaint
        )
        mPaint.textSize = mIndicatorTextSize
        mPaint.color = mSelectTextColor
        canvas.drawText(
            text,
            textOffsetX,
            textOffsetY,
            mPaint
        )
        canvas.restore()
    }

    private fun drawSlideBackground(canvas: Canvas) {
        canvas.save()
        mPaint.color = mBackgroundColor
        // Applied after the translate in onDraw, so the fill covers the strip area with rounded
        // left corners.
        canvas.clipPath(mPath)
        canvas.drawRect(
            0f,
            0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            mPaint
        )
        canvas.restore()
    }

    private fun drawTitle(canvas: Canvas) {
        mPaint.textSize = mTitleTextSize
        mPaint.color = mNormalTextColor
        for ((index, name) in mTitleText.withIndex()) {
            // Each title character is centered horizontally in the strip and vertically in its own
            // row.
            canvas.drawText(
                name,
                (mSlideWidth - mPaint.measureText(name)) * 0.5f,
                mPaddingTop + mTitleItemHeight * (0.5f + index) + mTitleTextOffsetY,
                mPaint
            )
        }
    }

    private fun drawFloor(canvas: Canvas) {
        mPaint.textSize = mSlideTextSize
        val offset = mSlideOffsetY + mSlideTextPaddingVertical
        for (i in mFloorList.indices) {
            // Entry names are not drawn in the strip; each row shows only a short bar, colored as
            // selected when it matches mCurrentIndex.
            val x = (mSlideWidth - mItemWidth) * 0.5f
            mPaint.color = if (i == mCurrentIndex) {
                mSelectTextColor
            } else {
                mNormalTextColor
            }
            canvas.drawRoundRect(
                x, offset + i * mSlideItemHeight,
                x + mItemWidth, offset + i * mSlideItemHeight + mItemHeight,
                mItemWidth, mItemWidth, mPaint
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Ending the gesture lets the parent intercept again and clears the selection, so
                // the bubble disappears.
                parent.requestDisallowInterceptTouchEvent(false)
                mCurrentIndex = -1
                mLastIndex = -1
                invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_DOWN -> {
                if (event.x < mTouchWidth) {
                    // Declining ACTION_DOWN means the rest of that gesture is not delivered to
                    // this view.
                    return false
                }
                // Keeps a scrolling parent from taking over the drag.
                parent.requestDisallowInterceptTouchEvent(true)

            }
            else -> {
                invalidate()
                return true
            }
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            // A new gesture forgets the last reported index, so its first row is reported even
            // when it repeats the previous one.
            mLastIndex = -1
        }
        // With mSlideOffsetY 40 and row height 30, y 100 gives row 2, y 10 gives -1, which clamps
        // to 0, and y below the last row clamps to lastIndex.
        mCurrentIndex = ((event.y - mSlideOffsetY) / mSlideItemHeight).toInt().let {
            when {
                it < 0 -> 0
                it >= mFloorList.size -> mFloorList.lastIndex
                else -> it
            }
        }
        notifyChange()
        invalidate()
        return true
    }

    private fun notifyChange() {
        // Reports only on a change of index, so moving within one row calls the listener once.
        if (mCurrentIndex != mLastIndex) {
            mLastIndex = mCurrentIndex
            mListener?.invoke(mFloorList[mCurrentIndex])
        }
    }

    fun setFloorList(list: List<String>) {
        mFloorList = list
        // Triggers onMeasure to recompute sizes for the new entries; the current selection is left
        // unchanged.
        requestLayout()
    }

    fun setOnChangeListener(listener: ((String) -> Unit)) {
        // Replaces any earlier listener; it receives the selected string.
        mListener = listener
    }
}
