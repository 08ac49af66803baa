// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView: a dialog at the bottom listing
// the options of one column; tapping one closes it and reports its index.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

class OptionsPickerView<T> internal constructor(
    private val context: Context, private val listener: OnOptionsSelectListener
) {
    private var items: List<T> = emptyList()

    fun setPicker(optionsItems: List<T>) {
        items = optionsItems
    }

    fun show() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(Color.WHITE)
        val padding = (14 * context.resources.displayMetrics.density).toInt()
        items.forEachIndexed { index, item ->
            list.addView(TextView(context).apply {
                text = item.toString()
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(Color.BLACK)
                setPadding(padding, padding, padding, padding)
                setOnClickListener { view ->
                    dialog.dismiss()
                    listener.onOptionsSelect(index, 0, 0, view)
                }
            })
        }
        dialog.setContentView(ScrollView(context).apply { addView(list) })
        dialog.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
        dialog.show()
    }
}
