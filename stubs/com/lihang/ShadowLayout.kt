// Stand-in for the shadow layout library's ShadowLayout (com.lihang): a FrameLayout that draws a
// soft shadow of the shadow colour around each child. Written from the app's caller.
package com.lihang

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class ShadowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var shadowColor = Color.argb(0x2A, 0, 0, 0)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    private val rect = RectF()

    fun setShadowColor(color: Int) {
        shadowColor = color
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (Color.alpha(shadowColor) != 0) {
            // Rings growing outwards with falling alpha make the shadow fade off the child's edge.
            val steps = 6
            val spread = 6 * density
            val corner = 8 * density
            for (child in 0 until childCount) {
                val v = getChildAt(child)
                if (v.visibility != VISIBLE) continue
                for (i in steps downTo 1) {
                    val grow = spread * i / steps
                    paint.color = shadowColor
                    paint.alpha = Color.alpha(shadowColor) * (steps - i + 1) / (steps * 2)
                    rect.set(v.left - grow, v.top - grow, v.right + grow, v.bottom + grow)
                    canvas.drawRoundRect(rect, corner + grow, corner + grow, paint)
                }
            }
        }
        super.dispatchDraw(canvas)
    }
}
