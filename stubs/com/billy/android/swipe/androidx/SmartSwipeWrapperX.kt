// Stand-in for the swipe library's androidx wrapper SmartSwipeWrapperX (com.billy.android.swipe):
// the SmartSwipeWrapper used as a layout root (activity_main).
package com.billy.android.swipe.androidx

import android.content.Context
import android.util.AttributeSet
import com.billy.android.swipe.SmartSwipeWrapper

class SmartSwipeWrapperX @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SmartSwipeWrapper(context, attrs, defStyleAttr)
