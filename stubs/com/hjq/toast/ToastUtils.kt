// Stand-in for com.hjq.toast.ToastUtils: shows texts and string resources as
// android.widget.Toast, from any thread.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtils {
    private lateinit var application: Application
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { show(text) }
        }
    }

    @JvmStatic
    fun show(id: Int) {
        show(application.getText(id))
    }
}
