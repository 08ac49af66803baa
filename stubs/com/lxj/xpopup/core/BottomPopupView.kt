// Stand-in for the XPopup library's BottomPopupView: a popup at the bottom of the screen, full
// width; subclasses put their views into bottomPopupContainer (by default the getImplLayoutId
// layout, kept as popupImplView), at most getMaxHeight() tall when that is set.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

open class BottomPopupView(context: Context) : BasePopupView(context) {
    protected val bottomPopupContainer = FrameLayout(getContext()).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }
    protected lateinit var popupImplView: View

    override fun addInnerContent() {
        popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), bottomPopupContainer, false)
        bottomPopupContainer.addView(popupImplView)
    }

    protected open fun getMaxHeight(): Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val max = getMaxHeight()
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > max)) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun placeWindow(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
    }
}
