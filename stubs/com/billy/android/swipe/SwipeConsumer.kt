// Stand-in for the swipe library's SwipeConsumer (com.billy.android.swipe): the swipe behaviour
// added to a SmartSwipeWrapper. It keeps an open progress from 0 (closed) to 1 (open) for the left
// side, follows horizontal drags, settles with an animation and tells its listeners when it has
// opened or closed. Written from the app's callers.
package com.billy.android.swipe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.billy.android.swipe.listener.SimpleSwipeListener
import kotlin.math.abs

abstract class SwipeConsumer {

    protected var wrapper: SmartSwipeWrapper? = null
    private val listeners = ArrayList<SimpleSwipeListener>()
    private var leftLocked = false
    private var releaseMode = 0
    private var opened = false
    private var animator: ValueAnimator? = null

    /** 0 closed .. 1 fully open. */
    protected var progress = 0f
        private set

    private var downX = 0f
    private var downY = 0f
    private var downProgress = 0f
    private var dragging = false
    private var tapToClose = false

    fun addListener(listener: SimpleSwipeListener): SwipeConsumer {
        listeners.add(listener)
        return this
    }

    /** While locked, a drag does not open the left side. */
    fun lockLeft() {
        leftLocked = true
    }

    fun unlockLeft() {
        leftLocked = false
    }

    /**
     * What a released drag settles to. The caller sets 2 while closed and 1 while open, so 2 opens
     * and 1 closes on release; any other mode settles to the nearer end.
     */
    fun setReleaseMode(mode: Int) {
        releaseMode = mode
    }

    fun smoothClose() {
        smoothTo(0f)
    }

    protected fun smoothTo(target: Float) {
        animator?.cancel()
        if (progress == target) {
            settled()
            return
        }
        animator = ValueAnimator.ofFloat(progress, target).apply {
            duration = 250
            addUpdateListener { setProgress(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled) settled()
                }
            })
            start()
        }
    }

    private fun setProgress(value: Float) {
        progress = value.coerceIn(0f, 1f)
        onProgress(progress)
        wrapper?.invalidate()
    }

    private fun settled() {
        val w = wrapper ?: return
        if (progress >= 1f && !opened) {
            opened = true
            listeners.toList().forEach { it.onSwipeOpened(w, this, DIRECTION_LEFT) }
        } else if (progress <= 0f && opened) {
            opened = false
            listeners.toList().forEach { it.onSwipeClosed(w, this, DIRECTION_LEFT) }
        }
    }

    internal fun attach(wrapper: SmartSwipeWrapper) {
        this.wrapper = wrapper
        onAttach(wrapper)
        onProgress(progress)
    }

    internal fun onLayout() {
        onProgress(progress)
    }

    /** Width in pixels of a full open, for dragging. */
    protected abstract fun openDistance(): Int

    /** True when a touch at [x], [y] falls on the opened part itself. */
    protected abstract fun isOnOpenedView(x: Float, y: Float): Boolean

    protected abstract fun onAttach(wrapper: SmartSwipeWrapper)

    protected abstract fun onProgress(progress: Float)

    internal open fun beforeDrawChild(canvas: Canvas, child: View) {}

    internal fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val w = wrapper ?: return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                downProgress = progress
                dragging = false
                // While open, a touch beside the opened view closes it.
                tapToClose = progress > 0f && !isOnOpenedView(ev.x, ev.y)
                if (tapToClose) animator?.cancel()
                return tapToClose
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val slop = ViewConfiguration.get(w.context).scaledTouchSlop
                if (abs(dx) > slop && abs(dx) > abs(dy)) {
                    val opening = dx > 0 && progress < 1f && !leftLocked
                    val closing = dx < 0 && progress > 0f
                    if (opening || closing) {
                        animator?.cancel()
                        dragging = true
                        downX = ev.x
                        downProgress = progress
                        w.parent?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }
        }
        return false
    }

    internal fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    onInterceptTouchEvent(ev)
                } else {
                    val distance = openDistance()
                    if (distance > 0) setProgress(downProgress + (ev.x - downX) / distance)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    smoothTo(
                        when (releaseMode) {
                            RELEASE_OPEN -> 1f
                            RELEASE_CLOSE -> 0f
                            else -> if (progress >= 0.5f) 1f else 0f
                        }
                    )
                } else if (tapToClose && ev.actionMasked == MotionEvent.ACTION_UP) {
                    smoothClose()
                }
                dragging = false
                tapToClose = false
            }
        }
        return true
    }

    private companion object {
        const val DIRECTION_LEFT = 1
        const val RELEASE_CLOSE = 1
        const val RELEASE_OPEN = 2
    }
}
