package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * A pull-to-refresh layout inside a pager. The nested lists and the floor pager in it ask their
 * parents not to intercept while they keep a drag; this layout passes that on to its own parents
 * every time, so the outer pager lets go of the drag as well.
 */
class NestedSmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
