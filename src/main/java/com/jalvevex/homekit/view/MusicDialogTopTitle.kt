/*
 * Title bar for a music dialog, inflated from a layout with a center title, a left text and a
 * right icon. Callers set the texts and attach click listeners to the left text and the right
 * icon.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.setVisible

class MusicDialogTopTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val mTvTitle: TextView
    private val mTvLeft: TextView
    private val mIvRight: ImageView

    init {
        inflate(context, R.layout.dialog_music_top_title, this)
        mTvTitle = findViewById(R.id.tv_title)
        mTvLeft = findViewById(R.id.tv_left)
        mIvRight = findViewById(R.id.iv_right)
    }

    fun setTitle(title: String) {
        mTvTitle.text = title
    }

    fun setTitleLeft(title: String) {
        mTvLeft.text = title
        // Setting a left caption also makes the left text visible.
        mTvLeft.setVisible(true)
    }

    fun setLeftListener(listener: OnClickListener) {
        mTvLeft.setOnClickListener(listener)
    }

    fun setRightListener(listener: OnClickListener) {
        mIvRight.setOnClickListener(listener)
    }
}
