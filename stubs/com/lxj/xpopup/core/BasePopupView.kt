// Stand-in for the XPopup library's popup base: a FrameLayout shown in an android.app.Dialog,
// built once on first show (addInnerContent, onCreate, initPopupContent) and reused after.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    internal var dismissOnTouchOutside = true
    internal var autoOpenSoftInput = false
    private var dialog: Dialog? = null

    protected open fun getImplLayoutId(): Int = 0

    protected abstract fun addInnerContent()

    protected open fun onCreate() {}

    protected open fun initPopupContent() {}

    /** Size and place of the dialog window; centred popups take 85% of the screen width. */
    internal open fun placeWindow(window: Window) {
        window.setLayout((resources.displayMetrics.widthPixels * .85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    open fun show(): BasePopupView {
        val shown = dialog ?: Dialog(context).also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            addInnerContent()
            onCreate()
            initPopupContent()
            it.setContentView(this)
            it.setCanceledOnTouchOutside(dismissOnTouchOutside)
            it.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                placeWindow(window)
                if (autoOpenSoftInput) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                }
            }
            dialog = it
        }
        shown.show()
        return this
    }

    open fun dismiss() {
        dialog?.dismiss()
    }
}
