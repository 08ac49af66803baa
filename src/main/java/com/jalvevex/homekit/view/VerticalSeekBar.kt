/*
 * A thumbless AppCompatSeekBar that maps the vertical touch position to progress, with the top
 * giving max and the bottom giving 0. It draws a fixed lamp icon near the bottom over the base
 * drawing. Its own onTouchEvent replaces the base touch handling, so it keeps its own copy of the
 * change listener to report start and stop tracking.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.graphics.drawable.toBitmap

import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.Utils

/**
 * 纵向的 SeekBar
 */
class VerticalSeekBar : AppCompatSeekBar {

    private var mOnSeekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null
    /**
     * The icon is a 40dp square, converted to a bitmap once when the view is built.
     */
    private val iconWidth = Utils.dp2px(40)
    private val lightBitmap =
        Utils.getDrawableFromResources(R.drawable.lighton_icon).toBitmap(iconWidth, iconWidth)

    private var mPointX = 0.0f
    private var mPointY = 0.0f
    private val mPaint: Paint

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        thumb = null
    }

    /**
     * The base class still gets l, so onProgressChanged fires when progress is set. The local copy
     * is what onTouchEvent uses for start and stop tracking.
     */
    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener) {
        mOnSeekBarChangeListener = l
        super.setOnSeekBarChangeListener(l)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The left edge sits 20dp (half the 40dp icon) left of the centre, so the icon is centred
        // horizontally. Its top is 54dp above the bottom edge.
        mPointX = w / 2.0f - Utils.dp2px(20)
        mPointY = h - Utils.dp2px(54).toFloat()

    }

    override fun onDraw(c: Canvas) {
        // 先绘制原有的进度
        super.onDraw(c)

        // 绘制灯图标
        c.drawBitmap(lightBitmap, mPointX, mPointY, mPaint)
    }

    /**
     * While enabled, it returns true for every event and so claims the whole gesture. Blocking
     * parent interception keeps a scrolling parent from taking the drag.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) return false
        this.parent.requestDisallowInterceptTouchEvent(true)
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                mOnSeekBarChangeListener?.onStartTrackingTouch(this)
                // Inverts y. For example, with max 100, height 400 and y 100, progress is 100 - 25
                // = 75. Touches above or below the view give values out of range, which
                // ProgressBar's setProgress clamps.
                val progress =
                    this.max - (this.max * event.y * 1.0f / this.height).toInt()
                this.progress = progress
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    this.parent.requestDisallowInterceptTouchEvent(false)
                    if (mOnSeekBarChangeListener != null) {
                        mOnSeekBarChangeListener!!.onStopTrackingTouch(this)
                    }
                }
            }
            // UP shares the MOVE branch, so the final finger position is applied before tracking
            // stops.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val progress2 =
                    this.max - (this.max * event.y * 1.0f / this.height).toInt()
                this.progress = progress2
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    this.parent.requestDisallowInterceptTouchEvent(false)
                    if (mOnSeekBarChangeListener != null) {
                        mOnSeekBarChangeListener!!.onStopTrackingTouch(this)
                    }
                }
            }
            // Cancel ends tracking without changing progress.
            MotionEvent.ACTION_CANCEL -> {
                this.parent.requestDisallowInterceptTouchEvent(false)
                mOnSeekBarChangeListener?.onStopTrackingTouch(this)
            }
        }
        return true
    }

    /**
     * Only this class's copy is cleared; the base SeekBar keeps l, so start and stop tracking stay
     * silent until a listener is set again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mOnSeekBarChangeListener = null
    }
}
