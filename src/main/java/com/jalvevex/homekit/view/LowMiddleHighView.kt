/*
 * Shows up to three text options in a row and keeps at most one of them selected. A tap toggles
 * the selection and reports the chosen index, or -1 when the selection is cleared, to the single
 * registered listener. Filling the options and setting or reading the selection from code never
 * notifies that listener.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.setVisible

class LowMiddleHighView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val mTextViews: Array<TextView>
    private var mSelectListener: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.layout_low_middle_high, this)

        mTextViews = arrayOf(
            findViewById(R.id.tv_low),
            findViewById(R.id.tv_middle),
            findViewById(R.id.tv_high)
        )

        mTextViews.forEach {
            it.setOnClickListener { v ->
                // Clicking the selected item clears the selection
                if (v.isSelected) {
                    v.isSelected = false
                    invokeListener(-1)
                } else {
                    mTextViews.forEachIndexed { index, textView ->
                        textView.isSelected = textView == v
                        if (textView.isSelected) {
                            invokeListener(index)
                        }
                    }
                }
            }
        }
    }

    private fun invokeListener(index: Int) {
        // Nothing is reported until a listener has been set.
        mSelectListener?.invoke(index)
    }

    fun setText(textArray: Array<String>) {
        setText(textArray.toList())
    }

    /**
     * Holds at most three entries, one per option. Options past the list's size are hidden, so a
     * two-item list hides the third option.
     */
    fun setText(textList: List<String>) {
        var index = 0
        textList.forEach {
            mTextViews[index].setVisible(true)
            mTextViews[index].text = it
            index++
        }

        for (i in textList.size until mTextViews.size) {
            mTextViews[i].setVisible(false)
        }
    }

    fun setSelectIndex(selectIndex: Int) {
        // Does not call the listener; -1, or any index outside 0..2, clears every option.
        mTextViews.forEachIndexed { index, textView ->
            textView.isSelected = index == selectIndex
        }
    }

    fun setSelectListener(listener: ((Int) -> Unit)) {
        mSelectListener = listener
    }

    fun getSelectIndex(): Int {
        // Returns the first selected index, or -1 when no option is selected.
        for (index in mTextViews.indices) {
            if (mTextViews[index].isSelected) {
                return index
            }
        }
        return -1
    }
}
