/*
 * Text view whose selected state means "has a value". A non-empty custom text is shown and marks
 * the view selected, while null or empty shows the hint and clears selection.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jalvevex.homekit.R

/**
 * 可选择的TextView，使用设置的自定义Text判断是否被选中，选中设置text；没被选中设置hint
 * 自定义属性：
 * text: 自定义的Text进而判断是否选中
 * hint: 未选中时，普通的提示文本
 */
class SelectTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val mHint: String

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SelectTextView).let {
            mHint = it.getString(R.styleable.SelectTextView_stv_hint) ?: ""
            setCustomText(it.getString(R.styleable.SelectTextView_stv_text))
            it.recycle()
        }
    }

    fun setCustomText(text: String?) {
        val isSelected = if (!text.isNullOrEmpty()) {
            setText(text)
            true
        } else {
            setText(mHint)
            false
        }
        this.isSelected = isSelected
    }

    fun getCustomText(): String {
        // Returns an empty string while the hint is showing, so the hint is never read back as a
        // value.
        return if (isSelected) {
            text.toString()
        } else {
            ""
        }
    }
}
