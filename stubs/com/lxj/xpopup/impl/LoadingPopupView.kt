// Stand-in for the XPopup library's LoadingPopupView: a centred spinning progress indicator.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import com.lxj.xpopup.core.BasePopupView

class LoadingPopupView internal constructor(context: Context) : BasePopupView(context) {
    override fun addInnerContent() {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun placeWindow(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }
}
