package com.jalvevex.homekit.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * 右侧菜单布局：第一个子 View 是内容，占满宽度；第二个是菜单，排在内容右边（在布局外）。
 * setOpen(true) 把内容向左滑出菜单的宽度，露出菜单；setOpen(false) 收回。
 */
class RightMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var mAnimator: ValueAnimator? = null
    private var mOpen = false

    private fun menuWidth(): Int = if (childCount > 1) getChildAt(1).measuredWidth else 0

    fun setOpen(open: Boolean) {
        mOpen = open
        val target = if (open) menuWidth() else 0
        mAnimator?.cancel()
        mAnimator = null
        // A row on screen slides; a row being bound off screen (or not yet laid out, when
        // onLayout puts it in place) jumps
        if (isAttachedToWindow && width != 0) {
            if (scrollX != target) {
                mAnimator = ValueAnimator.ofInt(scrollX, target).apply {
                    addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
                    start()
                }
            }
        } else {
            scrollTo(target, 0)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        if (childCount > 0) {
            val content = getChildAt(0)
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = content.layoutParams as MarginLayoutParams
            width = content.measuredWidth + lp.leftMargin + lp.rightMargin + paddingLeft + paddingRight
            height = content.measuredHeight + lp.topMargin + lp.bottomMargin + paddingTop + paddingBottom
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
        if (childCount > 1) {
            // The menu is as tall as the row and as wide as it wants
            val menu = getChildAt(1)
            val lp = menu.layoutParams as MarginLayoutParams
            val menuHeight = measuredHeight - paddingTop - paddingBottom - lp.topMargin - lp.bottomMargin
            menu.measure(
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), lp.leftMargin + lp.rightMargin, lp.width),
                MeasureSpec.makeMeasureSpec(maxOf(menuHeight, 0), MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var right = paddingLeft
        if (childCount > 0) {
            val content = getChildAt(0)
            val lp = content.layoutParams as MarginLayoutParams
            val left = paddingLeft + lp.leftMargin
            val top = paddingTop + lp.topMargin
            content.layout(left, top, left + content.measuredWidth, top + content.measuredHeight)
            right = content.right + lp.rightMargin
        }
        if (childCount > 1) {
            val menu = getChildAt(1)
            val lp = menu.layoutParams as MarginLayoutParams
            val left = right + lp.leftMargin
            val top = paddingTop + lp.topMargin
            menu.layout(left, top, left + menu.measuredWidth, top + menu.measuredHeight)
        }
        if (mAnimator?.isRunning != true) {
            scrollTo(if (mOpen) menuWidth() else 0, 0)
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
