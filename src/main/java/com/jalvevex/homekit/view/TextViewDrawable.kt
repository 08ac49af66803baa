/*
 * Text view whose compound drawables get fixed sizes read from layout attributes instead of their
 * own intrinsic sizes. Every call to setCompoundDrawables passes through the override, which sets
 * each drawable's bounds before handing it on; unset sizes default to 0.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jalvevex.homekit.R

/**
 * 通过自定义属性指定四个方向drawable的宽高，
 * 代替系统原生的drawable*属性
 */
class TextViewDrawable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var startWidth = 0
    private var startHeight = 0
    private var topWidth = 0
    private var topHeight = 0
    private var endWidth = 0
    private var endHeight = 0
    private var bottomWidth = 0
    private var bottomHeight = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawable).let {
            startWidth = it.getDimensionPixelOffset(R.styleable.TextViewDrawable_starDrawableWidth, 0)
            startHeight = it.getDimensionPixelOffset(R.styleable.TextViewDrawable_starDrawableHeight, 0)
            topWidth = it.getDimensionPixelOffset(R.styleable.TextViewDrawable_topDrawableWidth, 0)
            topHeight = it.getDimensionPixelOffset(R.styleable.TextViewDrawable_topDrawableHeight, 0)
            endWidth = it.getDimensionPixelOffset(R.styleable.TextViewDrawable_endDrawableWidth, 0)
            endHeight = it.getDimensionPixelOffset(R.styleable.TextViewDrawable_endDrawableHeight, 0)
            bottomWidth = it.getDimensionPixelOffset(R.styleable.TextViewDrawable_bottomDrawableWidth, 0)
            bottomHeight = it.getDimensionPixelOffset(R.styleable.TextViewDrawable_bottomDrawableHeight, 0)
            it.recycle()
        }
        // Reapplies the drawables already present so they get the sizes just read into the fields.
        compoundDrawables.let { setCompoundDrawables(it[0], it[1], it[2], it[3]) }
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // Left takes the start sizes and right the end sizes; a null drawable is passed through
        // unchanged.
        left?.setBounds(0, 0, startWidth, startHeight)
        top?.setBounds(0, 0, topWidth, topHeight)
        right?.setBounds(0, 0, endWidth, endHeight)
        bottom?.setBounds(0, 0, bottomWidth, bottomHeight)
        super.setCompoundDrawables(left, top, right, bottom)
    }
}
