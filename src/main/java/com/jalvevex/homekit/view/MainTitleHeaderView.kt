/*
 * Header bar for a main screen, built from an inflated layout with a left icon, a name area
 * holding a title and an arrow icon, a right icon and a right text. Callers set the images, the
 * texts and their visibility, and attach click listeners to the left icon, the right icon or the
 * name area. The view keeps no state of its own beyond these child views.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.getTextString
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setVisible

class MainTitleHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val mIvLeft: ImageView
    private val mLlName: LinearLayout
    private val mTvName: TextView
    private val mIvName: ImageView
    private val mIvRight: ImageView
    private val mTvMsgCount: TextView
    private val mTvRight: TextView

    init {
        val p6 = Utils.dp2px(context, 6)
        // Adds 6dp of padding above and below the inflated content.
        setPaddingRelative(0, p6, 0, p6)

        inflate(context, R.layout.layout_main_room_common_header_title, this)
        mIvLeft = findViewById(R.id.iv_left)
        mLlName = findViewById(R.id.ll_name)
        mTvName = findViewById(R.id.tv_name)
        mIvName = findViewById(R.id.iv_name)
        mIvRight = findViewById(R.id.iv_right)
        mTvMsgCount = findViewById(R.id.tv_msg_count)
        mTvRight = findViewById(R.id.tv_right)
    }

    fun setTitleData(name: String) {
        mTvName.text = name
    }

    fun getTitleData(): String {
        // Reads back the title text last set by setTitleData, or the text the layout provided.
        return mTvName.getTextString()
    }

    fun setNameArrowGone(gone: Boolean) {
        // Controls only the arrow icon beside the title; the name area's click listener is
        // unaffected.
        mIvName.setGone(gone)
    }

    fun setLeftImage(@DrawableRes resId: Int) {
        mIvLeft.setImageResource(resId)
    }

    fun setLeftImageVisible(isVisible: Boolean) {
        mIvLeft.setVisible(isVisible)
    }

    fun setRightImage(@DrawableRes resId: Int) {
        mIvRight.setImageResource(resId)
    }

    fun setOnLeftClickListener(listener: OnClickListener) {
        mIvLeft.setOnClickListener(listener)
    }

    fun setOnRightClickListener(listener: OnClickListener) {
        mIvRight.setOnClickListener(listener)
    }

    fun setRightText(text: String) {
        mTvRight.text = text
    }

    fun setOnNameClickListener(listener: OnClickListener) {
        // The listener is attached to the name container, so a tap on either the title or its
        // arrow triggers it.
        mLlName.setOnClickListener(listener)
    }
}
