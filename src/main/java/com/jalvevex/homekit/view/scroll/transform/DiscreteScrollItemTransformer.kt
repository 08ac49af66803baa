package com.jalvevex.homekit.view.scroll.transform

import android.view.View

/**
 * 滚轮条目变换：DiscreteScrollView 滚动时对每个可见条目调用
 */
interface DiscreteScrollItemTransformer {
    /**
     * position is the item's distance from the centre in item heights: 0 at the centre, -1 one
     * item above, 1 one item below, clamped to the view's clampTransformProgressAfter.
     */
    fun transformItem(item: View, position: Float)
}
