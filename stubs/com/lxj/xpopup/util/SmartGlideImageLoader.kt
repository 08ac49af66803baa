// Stand-in for the XPopup library's SmartGlideImageLoader: loads the image viewer's picture (an
// URL string, Uri or file) through Coil, which the app already uses.
package com.lxj.xpopup.util

import android.widget.ImageView
import coil.load

class SmartGlideImageLoader {
    internal fun loadImage(uri: Any, imageView: ImageView) {
        imageView.load(uri)
    }
}
