package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * 可双指缩放的布局：缩放时子 View 跟着放大，放大后双指移动可平移画面
 *
 * The children are scaled about their top-left corner and moved, so the point under the fingers
 * stays under them; the content always covers the layout (scale 1 to 4).
 */
class ZoomViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }

    private var mCanScale = false
    private var mScale = 1f
    private var mTranslateX = 0f
    private var mTranslateY = 0f
    private var mLastFocusX = 0f
    private var mLastFocusY = 0f

    private val mScaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            mLastFocusX = detector.focusX
            mLastFocusY = detector.focusY
            return mCanScale
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scale = (mScale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = scale / mScale
            // Zoom about the focus, then follow the focus as the fingers move
            mTranslateX = detector.focusX - (mLastFocusX - mTranslateX) * factor
            mTranslateY = detector.focusY - (mLastFocusY - mTranslateY) * factor
            mScale = scale
            mLastFocusX = detector.focusX
            mLastFocusY = detector.focusY
            applyTransform()
            return true
        }
    })

    /**
     * 是否可缩放；关闭时回到原始大小
     */
    fun setCanScale(canScale: Boolean) {
        mCanScale = canScale
        if (!canScale) {
            mScale = 1f
            mTranslateX = 0f
            mTranslateY = 0f
            applyTransform()
        }
    }

    private fun applyTransform() {
        // The scaled content may not leave a gap at any edge
        mTranslateX = mTranslateX.coerceIn(width - width * mScale, 0f)
        mTranslateY = mTranslateY.coerceIn(height - height * mScale, 0f)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.pivotX = -child.left.toFloat()
            child.pivotY = -child.top.toFloat()
            child.scaleX = mScale
            child.scaleY = mScale
            child.translationX = mTranslateX
            child.translationY = mTranslateY
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Full screen turns the layout: start again at the original size
        mScale = 1f
        mTranslateX = 0f
        mTranslateY = 0f
        applyTransform()
    }

    /**
     * A second finger makes the gesture a zoom, taken from the player inside.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (mCanScale && ev.pointerCount > 1) {
            mScaleDetector.onTouchEvent(ev)
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!mCanScale) return super.onTouchEvent(event)
        mScaleDetector.onTouchEvent(event)
        return true
    }
}
