// Stand-in for com.bigkoo.pickerview.builder.OptionsPickerBuilder: builds the options picker
// that reports the pick to the listener.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(private val context: Context, private val listener: OnOptionsSelectListener) {
    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(context, listener)
}
