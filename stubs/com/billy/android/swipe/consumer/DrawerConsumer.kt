// Stand-in for the swipe library's DrawerConsumer (com.billy.android.swipe): a side drawer. The
// wrapper's child laid out with layout_gravity left/start is the left drawer; it slides in over the
// other children, which are dimmed by the scrim colour. Written from the app's callers.
package com.billy.android.swipe.consumer

import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer

class DrawerConsumer : SwipeConsumer() {

    private var drawer: View? = null
    private var scrimColor = Color.TRANSPARENT

    fun setScrimColor(color: Int): DrawerConsumer {
        scrimColor = color
        wrapper?.invalidate()
        return this
    }

    fun smoothLeftOpen() {
        if (drawer != null) smoothTo(1f)
    }

    override fun onAttach(wrapper: SmartSwipeWrapper) {
        drawer = (0 until wrapper.childCount).map { wrapper.getChildAt(it) }.firstOrNull {
            val gravity = (it.layoutParams as? FrameLayout.LayoutParams)?.gravity ?: -1
            gravity != -1 &&
                (Gravity.getAbsoluteGravity(gravity, wrapper.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
        }
        // Drawn last, the drawer and its scrim lie over the content.
        drawer?.bringToFront()
    }

    override fun openDistance() = drawer?.width ?: 0

    override fun isOnOpenedView(x: Float, y: Float): Boolean {
        val d = drawer ?: return false
        return x < d.right + d.translationX
    }

    override fun onProgress(progress: Float) {
        val d = drawer ?: return
        d.translationX = (progress - 1) * d.width
        // Closed, the drawer is hidden, so it neither shows nor takes touches.
        d.visibility = if (progress > 0f) View.VISIBLE else View.INVISIBLE
    }

    override fun beforeDrawChild(canvas: Canvas, child: View) {
        if (child !== drawer || progress <= 0f || Color.alpha(scrimColor) == 0) return
        val alpha = (Color.alpha(scrimColor) * progress).toInt()
        canvas.drawColor(Color.argb(alpha, Color.red(scrimColor), Color.green(scrimColor), Color.blue(scrimColor)))
    }
}
