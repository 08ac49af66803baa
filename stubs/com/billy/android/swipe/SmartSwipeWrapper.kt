// Stand-in for the swipe library's SmartSwipeWrapper (com.billy.android.swipe): a FrameLayout that
// hands its touches and drawing to the SwipeConsumers added to it. Written from the app's callers.
package com.billy.android.swipe

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

open class SmartSwipeWrapper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val consumers = ArrayList<SwipeConsumer>()
    private var touchConsumer: SwipeConsumer? = null

    fun <T : SwipeConsumer> addConsumer(consumer: T): T {
        consumers.add(consumer)
        consumer.attach(this)
        return consumer
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        consumers.forEach { it.onLayout() }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) touchConsumer = null
        touchConsumer = touchConsumer ?: consumers.firstOrNull { it.onInterceptTouchEvent(ev) }
        return touchConsumer != null || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val consumer = touchConsumer ?: consumers.firstOrNull { it.onInterceptTouchEvent(event) }
        if (consumer != null) {
            touchConsumer = consumer
            return consumer.onTouchEvent(event)
        }
        // Keep the gesture, so a drag that starts on a part no child takes can still be caught.
        return (event.actionMasked == MotionEvent.ACTION_DOWN && consumers.isNotEmpty()) || super.onTouchEvent(event)
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        consumers.forEach { it.beforeDrawChild(canvas, child) }
        return super.drawChild(canvas, child, drawingTime)
    }
}
