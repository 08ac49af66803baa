// Stand-in for the XPopup library's entry point: XPopup.Builder makes the popups the app shows
// (confirm, loading, bottom list, custom, image viewer), each in a real dialog.
package com.lxj.xpopup

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.jalvevex.homekit.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.util.SmartGlideImageLoader

object XPopup {
    class Builder(private val context: Context) {
        private var dismissOnTouchOutside = true
        private var autoOpenSoftInput = false

        fun dismissOnTouchOutside(value: Boolean): Builder = apply { dismissOnTouchOutside = value }

        fun autoOpenSoftInput(value: Boolean): Builder = apply { autoOpenSoftInput = value }

        /** A title or content that is null or empty is hidden; null button texts keep the layout's. */
        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelBtnText: CharSequence?, confirmBtnText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?, isHideCancel: Boolean, bindLayoutId: Int
        ): BasePopupView = setUp(
            ConfirmPopupView(context, bindLayoutId, title, content, cancelBtnText, confirmBtnText,
                confirmListener, cancelListener, isHideCancel)
        )

        fun asLoading(): LoadingPopupView = setUp(LoadingPopupView(context))

        fun asBottomList(title: CharSequence?, data: Array<String>, selectListener: OnSelectListener?): BasePopupView =
            asBottomList(title, data, null, selectListener)

        /** iconIds, when given, are drawables shown at the start of the rows, one per row. */
        fun asBottomList(
            title: CharSequence?, data: Array<String>, iconIds: IntArray?, selectListener: OnSelectListener?
        ): BasePopupView = setUp(BottomListPopupView(context, title, data, iconIds, selectListener))

        fun asCustom(popupView: BasePopupView): BasePopupView = setUp(popupView)

        fun asImageViewer(srcView: ImageView, url: Any, imageLoader: SmartGlideImageLoader): ImageViewerPopupView =
            setUp(ImageViewerPopupView(context)).also {
                it.srcView = srcView
                it.url = url
                it.imageLoader = imageLoader
            }

        private fun <T : BasePopupView> setUp(popup: T): T = popup.also {
            it.dismissOnTouchOutside = dismissOnTouchOutside
            it.autoOpenSoftInput = autoOpenSoftInput
        }
    }
}

/** The confirm popup: the given layout with tv_title, tv_content, tv_cancel, v_divider, tv_confirm. */
private class ConfirmPopupView(
    context: Context, private val layoutId: Int, private val title: CharSequence?, private val content: CharSequence?,
    private val cancelBtnText: CharSequence?, private val confirmBtnText: CharSequence?,
    private val confirmListener: OnConfirmListener?, private val cancelListener: OnCancelListener?,
    private val isHideCancel: Boolean
) : BasePopupView(context) {
    override fun addInnerContent() {
        inflate(context, layoutId, this)
        val tvTitle = requireViewById<TextView>(R.id.tv_title)
        val tvContent = requireViewById<TextView>(R.id.tv_content)
        val tvCancel = requireViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = requireViewById<TextView>(R.id.tv_confirm)
        if (title.isNullOrEmpty()) tvTitle.visibility = View.GONE else tvTitle.text = title
        if (content.isNullOrEmpty()) tvContent.visibility = View.GONE else tvContent.text = content
        cancelBtnText?.let { tvCancel.text = it }
        confirmBtnText?.let { tvConfirm.text = it }
        if (isHideCancel) {
            tvCancel.visibility = View.GONE
            requireViewById<View>(R.id.v_divider).visibility = View.GONE
        }
        tvCancel.setOnClickListener {
            dismiss()
            cancelListener?.onCancel()
        }
        tvConfirm.setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
        }
    }
}

/** The bottom list popup: an optional title over one row per item; a tap closes it and reports the row. */
private class BottomListPopupView(
    context: Context, private val title: CharSequence?, private val data: Array<String>,
    private val iconIds: IntArray?, private val selectListener: OnSelectListener?
) : BottomPopupView(context) {
    override fun addInnerContent() {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(Color.WHITE)
        if (!title.isNullOrEmpty()) {
            list.addView(row(title).apply { setTextColor(Color.GRAY) })
        }
        data.forEachIndexed { position, text ->
            list.addView(row(text).apply {
                iconIds?.getOrNull(position)?.let { setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
                setOnClickListener {
                    dismiss()
                    selectListener?.onSelect(position, text)
                }
            })
        }
        bottomPopupContainer.addView(ScrollView(context).apply { addView(list) })
    }

    override fun getMaxHeight(): Int = (resources.displayMetrics.heightPixels * .7f).toInt()

    private fun row(text: CharSequence) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val padding = (14 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setTextColor(Color.BLACK)
    }
}
