/*
 * Wraps a single scrollable child placed inside a ViewPager2 and decides whether the child or the
 * pager handles a drag. On each intercepted event it finds the nearest ViewPager2 ancestor. On a
 * down event it records the touch position and asks the ancestors not to intercept. Once a move
 * passes the touch slop, it decides from the drag's direction and from whether the child can still
 * scroll that way. The host never intercepts events itself; it only switches the ancestors'
 * disallow-intercept flag.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private var initialX = 0.0f
    private var initialY = 0.0f

    /**
     * Walks up the parent chain and returns the nearest ViewPager2, or null when there is none.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The scroll direction is opposite to the finger's movement: a drag with dx = 30 gives
        // direction -1, which asks whether the child can scroll back toward its start.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // The values 0 and 1 match ViewPager2's horizontal and vertical orientation constants.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        // The decision is made only through the parents' disallow flags; the host leaves its own
        // interception to LinearLayout.
        return super.onInterceptTouchEvent(e)
    }

    //ViewPager2滑动冲突
    private fun handleInterceptTouchEvent(e: MotionEvent) {
        // Nothing is done when there is no ViewPager2 ancestor.
        val orientation = parentViewPager?.orientation ?: return

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            // Until the drag's direction is known, parents are kept from taking the gesture.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Movement along the pager's axis counts half
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // For a horizontal pager, dx = 40 and dy = 25 give scaledDx = 20 and scaledDy =
                // 25, so the drag counts as perpendicular to the pager.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }
}
