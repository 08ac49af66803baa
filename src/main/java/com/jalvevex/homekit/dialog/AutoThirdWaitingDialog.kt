/*
 * Defines a small waiting dialog whose only action is a cancel text that dismisses it. Its Builder
 * fixes the layout, turns off cancelling on outside touch, and sets a light dim and a width of
 * 200. build() wraps the builder in a fresh dialog's arguments.
 */
package com.jalvevex.homekit.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.jalvevex.homekit.R
import java.io.Serializable

class AutoThirdWaitingDialog : BaseDialog() {

    override fun convertView(view: View) {
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    override fun initParams(window: Window) {
        super.initParams(window)
        // FLAG_NOT_FOCUSABLE stops this window from taking input focus, so key input keeps going
        // to the window behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        init {
            setLayoutRes(R.layout.dialog_auto_third_waiting)
                .setCanceledOnTouchOutside(false)
                .setDimAmount(0.2f)
                .setWidth(200)
        }

        override fun build(): AutoThirdWaitingDialog {
            return newInstance(this)
        }

    }

    companion object {

        fun newInstance(builder: Builder): AutoThirdWaitingDialog {
            val dialog = AutoThirdWaitingDialog()
            val args = Bundle()
            // The Builder is Serializable so it can sit in the arguments Bundle, which the
            // fragment gets back when it is recreated.
            args.putSerializable("key_builder", builder)
            dialog.arguments = args
            return dialog
        }

    }

}
