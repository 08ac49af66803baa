package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import kotlin.math.abs
import kotlin.math.sign

/**
 * A horizontal scroll view inside a pager: a sideways drag it can still scroll stays with it; a
 * vertical drag, or one past its end, goes to the parents (the pager, the refresh layout).
 */
class NestedHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
                initialY = e.y
                // Held until the drag shows its direction
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - initialX
                val dy = e.y - initialY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    // A negative delta (finger moving left) scrolls forward
                    val canScroll = canScrollHorizontally(-dx.sign.toInt())
                    parent?.requestDisallowInterceptTouchEvent(abs(dx) > abs(dy) && canScroll)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(e)
    }
}
