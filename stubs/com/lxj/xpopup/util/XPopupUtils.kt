// Stand-in for the XPopup library's XPopupUtils: the screen height the app sizes popups by.
package com.lxj.xpopup.util

import android.content.Context

object XPopupUtils {
    @JvmStatic
    fun getAppHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
