/*
 * Keeps the parent image viewer's behaviour but inflates the app's own layout in its place.
 */
package com.jalvevex.homekit.window

import android.content.Context
import com.jalvevex.homekit.R
import com.lxj.xpopup.core.ImageViewerPopupView

class CustomImageViewerPopup(context: Context) : ImageViewerPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.custom_image_viewer_popup
    }
}
