package com.jalvevex.homekit.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 手机号输入框：输入时按 3-4-4 位用空格分隔（138 1234 5678），取值时去掉分隔符
 */
class DividerEditText : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        private const val SEPARATOR = ' '

        /**
         * A separator goes before the 4th and the 8th character.
         */
        private val SEPARATE_AFTER = intArrayOf(3, 7)
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val separated = separate(s.toString())
                if (separated == s.toString()) return
                // The cursor keeps its place among the typed characters
                val typedBeforeCursor = s.substring(0, selectionEnd.coerceIn(0, s.length)).count { it != SEPARATOR }
                s.replace(0, s.length, separated)
                var cursor = 0
                var typed = 0
                while (cursor < separated.length && typed < typedBeforeCursor) {
                    if (separated[cursor] != SEPARATOR) typed++
                    cursor++
                }
                setSelection(cursor)
            }
        })
    }

    private fun separate(text: String): String {
        val plain = text.filter { it != SEPARATOR }
        val result = StringBuilder()
        plain.forEachIndexed { index, c ->
            if (index in SEPARATE_AFTER) result.append(SEPARATOR)
            result.append(c)
        }
        return result.toString()
    }

    /**
     * 设置文本，按位数加上分隔符
     */
    fun setTextToSeparate(text: String) {
        setText(separate(text))
        setSelection(length())
    }

    /**
     * 去掉分隔符的文本
     */
    fun getNonSeparatorText(): String {
        return text.toString().filter { it != SEPARATOR }
    }
}
