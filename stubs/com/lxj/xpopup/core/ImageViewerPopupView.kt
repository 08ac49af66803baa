// Stand-in for the XPopup library's ImageViewerPopupView: a full-screen popup showing one image
// (the source view's picture at once, then the one the loader fetches); a tap closes it.
// Subclasses may lay their own layout (getImplLayoutId) over the image.
package com.lxj.xpopup.core

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.lxj.xpopup.util.SmartGlideImageLoader

open class ImageViewerPopupView(context: Context) : BasePopupView(context) {
    internal var srcView: ImageView? = null
    internal var url: Any? = null
    internal var imageLoader: SmartGlideImageLoader? = null

    override fun addInnerContent() {
        setBackgroundColor(Color.BLACK)
        val imageView = ImageView(context)
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (getImplLayoutId() != 0) {
            inflate(context, getImplLayoutId(), this)
        }
        imageView.setImageDrawable(srcView?.drawable)
        url?.let { imageLoader?.loadImage(it, imageView) }
        imageView.setOnClickListener { dismiss() }
    }

    override fun placeWindow(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.CENTER)
    }
}
