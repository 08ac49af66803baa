package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sign

/**
 * A list inside a pager: a drag along the list's own axis that the list can still scroll stays
 * with the list; a drag across it, or past its end, goes to the parents (the pager, the refresh
 * layout).
 */
class NestedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        val horizontal = layoutManager?.canScrollHorizontally() == true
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
                    val along = if (horizontal) dx else dy
                    val across = if (horizontal) dy else dx
                    // A negative delta (finger moving left or up) scrolls forward
                    val direction = -along.sign.toInt()
                    val canScroll = if (horizontal) canScrollHorizontally(direction) else canScrollVertically(direction)
                    parent?.requestDisallowInterceptTouchEvent(abs(along) > abs(across) && canScroll)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(e)
    }
}
