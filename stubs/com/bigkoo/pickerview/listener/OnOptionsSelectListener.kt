// Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener: the picked indexes of
// the (up to three) option columns and the view tapped.
package com.bigkoo.pickerview.listener

import android.view.View

fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}
