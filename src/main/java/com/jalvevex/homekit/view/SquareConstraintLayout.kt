package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 正方形的 ConstraintLayout：高度等于宽度
 */
class SquareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is used for both sides, so a grid cell is as tall as it is wide
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
