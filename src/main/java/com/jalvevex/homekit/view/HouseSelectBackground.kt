/*
 * Draws a white speech-bubble shape: a small triangle pointing up from the horizontal center of
 * the top edge, sitting above a rounded rectangle that fills the rest of the bounds.
 * onBoundsChange rebuilds the triangle path and the rectangle whenever the bounds change, and draw
 * paints both with one shared paint, so alpha and the color filter apply to the whole shape.
 */
package com.jalvevex.homekit.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import com.jalvevex.homekit.App
import com.jalvevex.homekit.utils.Utils

class HouseSelectBackground(roomBg: Boolean = false) : Drawable() {
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPath = Path()
    private val mRect = RectF()
    private val mRectMarginTop = Utils.dp2pxF(App.getInstance(), 8)
    /**
     * The constructor flag picks a 2dp corner radius instead of 6dp.
     */
    private val mRectRadius = if (roomBg) Utils.dp2pxF(App.getInstance(), 2) else Utils.dp2pxF(App.getInstance(), 6)
    private val mTriangleHeight = Utils.dp2pxF(App.getInstance(), 10)
    private val mTriangleWidthHalf = Utils.dp2px(8)
    private val mTriangleRadius = Utils.dp2pxF(App.getInstance(), 3)
    /**
     * Rounds the sharp corners of the triangle path with a 3dp radius.
     */
    private val mPathEffect = CornerPathEffect(mTriangleRadius)

    init {
        mPaint.color = Color.WHITE
        mPaint.pathEffect = mPathEffect
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(mPath, mPaint)
        canvas.drawRoundRect(mRect, mRectRadius, mRectRadius, mPaint)
    }

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val midX = bounds.width().toFloat() / 2

        // Triangle pointer centered at the top edge
        mPath.reset()
        mPath.moveTo(midX, 0f)
        mPath.lineTo(midX + mTriangleWidthHalf, mTriangleHeight)
        // The triangle is 10dp tall and the rectangle starts 8dp down, so the triangle's base lies
        // 2dp inside the rectangle and no gap shows between them.
        mPath.lineTo(midX - mTriangleWidthHalf, mTriangleHeight)
        mPath.close()

        mRect.set(
            bounds.left.toFloat(),
            bounds.top + mRectMarginTop,
            bounds.right.toFloat(),
            bounds.bottom.toFloat()
        )
    }
}
