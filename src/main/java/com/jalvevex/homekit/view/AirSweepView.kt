/*
 * Draws a ring-shaped temperature dial over a background image and turns drags along the ring into
 * a value between mMin and mMax. The dial is a gradient arc that starts at 134.5° and runs
 * clockwise, with a white marker at its end. onSizeChanged fixes the arc center, bounds, hit-test
 * radii and gradient. A touch converts position to an angle from the arc start, then to a progress
 * fraction and a value, whose setter stores mProgress and sets mCurrentAngle for onDraw. The
 * listener hears every set with posted false and, on release, the final value with posted true if
 * it changed.
 */
package com.jalvevex.homekit.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.toDegrees
import kotlin.math.acos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * 空调温度选择
 */
@SuppressLint("ClickableViewAccessibility")
class AirSweepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var mWidth = 0f
    private var mHeight = 0f

    private lateinit var mRectArc: RectF
    private lateinit var mBitmapRect: Rect

    private var mArcMinRadius = 0f
    private var mArcMaxRadius = 0f
    private var mArcCenterX = 0f
    private var mArcCenterY = 0f

    private var mCurrentAngle = 0f
    private var mProgress = 0f

    private var mTouchValue = 0

    private val mBgBitmap = BitmapFactory.decodeResource(resources, R.drawable.air_sweep_view_bg_img)

    private var mArcWidth = Utils.dp2pxF(context, 48)
    /**
     * Canvas degrees, clockwise from +x: with the 261° sweep the arc runs from lower left over the
     * top to lower right (395.5°, i.e. 35.5°), leaving a gap at the bottom.
     */
    private val mArcStartAngle = 134.5f
    private val mArcSweepAngle = 261f
    private val mArcSweepInitAngle = 10f

    private val mIndicatorMarginHorizontal = Utils.dp2px(context, 13)
    private val mIndicatorMarginVertical = Utils.dp2px(context, 6)
    private val mIndicatorHeight = Utils.dp2px(context, 3)
    private val mIndicatorRadius = Utils.dp2pxF(context, 2)

    private val mSweepColor1 = Color.parseColor("#70DEF0")
    private val mSweepColor2 = Color.parseColor("#65B8E0")
    private val mSweepColor3 = Color.parseColor("#8ADF6F")
    private val mSweepColor4 = Color.parseColor("#FDC233")
    private val mSweepColor5 = Color.parseColor("#F99E2B")
    private val mSweepColor6 = Color.parseColor("#F77E25")
    private val mSweepColor7 = Color.parseColor("#F75231")

    private val mBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = mArcWidth
        style = Paint.Style.STROKE
    }
    private val mIndicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private var mChangeListener: ((value: Int, posted: Boolean) -> Unit)? = null

    private var mMin = Alias.AIR_COLD_TEMPERATURE.first.toFloat()
    private var mMax = Alias.AIR_COLD_TEMPERATURE.second.toFloat()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()

        mBitmapRect = Rect(0, 0, w, h)
        mArcCenterX = mWidth * 0.5f
        // The center sits below mid-height, leaving room in the view for the arc's lower gap.
        mArcCenterY = mHeight * 0.585f

        // Inset by half the stroke so the stroke's outer edge reaches the view's left and right
        // edges; top and bottom are symmetric about mArcCenterY.
        mRectArc = RectF(
            0 + mArcWidth * 0.5f, 0 + mArcWidth * 0.5f,
            mWidth - mArcWidth * 0.5f, mArcCenterY * 2 - mArcWidth * 0.5f
        )
        mArcMaxRadius = mArcCenterX
        // A touch counts as on the ring between the stroke's outer edge and half a stroke width
        // inside its inner edge.
        mArcMinRadius = mArcMaxRadius - mArcWidth * 1.5f

        val sweepGradient = SweepGradient(
            mArcCenterX, mArcCenterY,
            intArrayOf(
                mSweepColor1, mSweepColor2, mSweepColor3, mSweepColor4, mSweepColor5,
                mSweepColor6, mSweepColor7
            ),
            floatArrayOf(
                0f, 0.125f, 0.25f, 0.375f, 0.5f, 0.625f, 0.75f
            )
        )
        // The color stops cover 0 to 0.75 of a turn (270°), and rotating by mArcStartAngle makes
        // the first color begin at the arc start.
        Matrix().apply {
            setRotate(mArcStartAngle, mArcCenterX, mArcCenterY)
            sweepGradient.setLocalMatrix(this)
        }
        mPaint.shader = sweepGradient
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return true
        }
        val actionX = event.x
        val actionY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch-down off the ring or in the gap returns false, so the view does not take
                // the gesture and receives no further move or up events for it.
                val isInRadius = distance(actionX, actionY).let {
                    it < mArcMaxRadius && it > mArcMinRadius
                }
                // Converts the counterclockwise, y-up angle into the clockwise offset from the arc
                // start. Example: straight up is 90°, giving 360 - 134.5 - 90 = 135.5 and progress
                // 135.5 / 261 ≈ 0.52.
                val angle = angle(actionX, actionY, distance(actionX, actionY)).let {
                    360 - mArcStartAngle - it
                }
                val isInAngle = 0f <= angle && angle <= mArcSweepAngle
                if (!isInRadius || !isInAngle) {
                    return false
                }
                // The baseline is saved after the hit test, so only gestures that start on the
                // ring are compared on release.
                mTouchValue = value
                val progress = angle / mArcSweepAngle
                if (getValue(progress) != value) {
                    value = getValue(progress)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Unlike touch-down, a move anywhere is accepted and then clamped. Just left of
                // straight down gives about -43.5 and pins to 0; just right of it gives about
                // 314.5 and pins to 261. The jump in angle() therefore falls inside the gap.
                angle(actionX, actionY, distance(actionX, actionY)).run {
                    360 - mArcStartAngle - this
                }.run {
                    range(this)
                }.run {
                    this / mArcSweepAngle
                }.run {
                    if (getValue(this) != value) {
                        value = getValue(this)
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                val finalValue = value
                val changeValue = mTouchValue
                if (changeValue != finalValue) {
                    // Only the final value is reported, and only if it differs from the value at
                    // touch-down.
                    mChangeListener?.invoke(finalValue, true)
                }
            }
        }
        return true
    }

    fun distance(x: Float, y: Float): Float {
        return sqrt(
            (mArcCenterX - x).toDouble().pow(2.toDouble()).toFloat() +
                    (mArcCenterY - y).toDouble().pow(2.toDouble()).toFloat()
        )
    }

    /**
     * Returns degrees counterclockwise from +x with y pointing up. acos alone gives only 0 to 180,
     * so the sign of dy picks the half. Results are 0 to 180 above the center, -90 to 0 lower
     * right and 180 to 270 lower left.
     */
    fun angle(x: Float, y: Float, distance: Float): Float {
        val dx = x - mArcCenterX
        val dy = mArcCenterY - y
        val radian = acos((dx / distance).toDouble()).toFloat()
        var angle = radian.toDegrees()
        if (dy >= 0) {
            return angle
        }
        if (dx >= 0) {
            return -angle
        }
        return 360 - angle
    }

    fun range(angle: Float): Float {
        if (angle < 0) {
            return 0f
        }
        if (angle > mArcSweepAngle) {
            return mArcSweepAngle
        }
        return angle
    }

    override fun onDraw(canvas: Canvas) {
        // The background is always drawn; a disabled dial shows it without the arc or marker.
        canvas.drawBitmap(mBgBitmap, null, mBitmapRect, mBitmapPaint)
        if (!isEnabled) return
        // The sweep adds mArcSweepInitAngle to mCurrentAngle, so even the minimum shows a 10° stub
        // and the maximum reaches 271°.
        canvas.drawArc(
            mRectArc, mArcStartAngle, mArcSweepInitAngle + mCurrentAngle, false, mPaint
        )

        canvas.save()
        // The marker is defined on the +x axis, inside the stroke band with 13dp insets and 6dp
        // above the axis, and this rotation carries it to the arc's end. save and restore keep the
        // rotation off later drawing.
        canvas.rotate(mArcStartAngle + mCurrentAngle + mArcSweepInitAngle, mArcCenterX, mArcCenterY)
        canvas.drawRoundRect(
            mWidth - mArcWidth + mIndicatorMarginHorizontal,
            mArcCenterY - mIndicatorMarginVertical - mIndicatorHeight,
            mWidth - mIndicatorMarginHorizontal, mArcCenterY - mIndicatorMarginVertical,
            mIndicatorRadius, mIndicatorRadius,
            mIndicatorPaint
        )
        canvas.restore()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Redraws so the arc and marker appear or disappear with the enabled state.
        invalidate()
    }

    /**
     * 设置值改变监听
     */
    fun setChangeListener(listener: (value: Int, posted: Boolean) -> Unit) {
        mChangeListener = listener
    }

    /**
     * 设置值，不触发监听
     */
    fun setValueNoEvent(value: Int) {
        // Clearing the listener around the setter suppresses its posted-false callback; the
        // previous listener is restored afterwards.
        val listener = mChangeListener
        mChangeListener = null
        this.value = value
        mChangeListener = listener
    }

    /**
     * 设置或获取值
     */
    var value: Int
        get() = (mMin + (mMax - mMin) * mProgress).roundToInt()
        set(value) {
            // Clamps to the range. Example: a range of 16 to 30 and a value of 23 give progress
            // 0.5 and an angle of 130.5°.
            val progress = if (value <= mMin) {
                0f
            } else if (value >= mMax) {
                1f
            } else {
                (value - mMin) / (mMax - mMin)
            }
            mProgress = progress
            setAngle(progress * mArcSweepAngle)
            // Reports the value read back through the getter, which rounds the stored progress.
            mChangeListener?.invoke(this.value, false)
        }

    fun getValue(progress: Float): Int {
        return (mMin + (mMax - mMin) * progress).roundToInt()
    }

    /**
     * 设置角度
     */
    fun setAngle(angle: Float) {
        // Before the first layout the center and bounds are unset, so the call is re-posted until
        // a size exists.
        if (mWidth == 0f) {
            post {
                setAngle(angle)
            }
        } else {
            setAngleInternal(angle)
        }
    }

    /**
     * 设置角度
     */
    private fun setAngleInternal(angle: Float) {
        mCurrentAngle = angle
        invalidate()
    }

    /**
     * 设置最小值和最大值
     */
    fun setMinAndMax(minAndMax: Pair<Number, Number>) {
        // Reads the value under the old range, then reapplies it so progress and angle are
        // recomputed and clamped for the new range; this fires a posted-false callback.
        val value = value
        mMin = minAndMax.first.toFloat()
        mMax = minAndMax.second.toFloat()
        this.value = value
    }
}
