/*
 * Builds a horizontal row of tabs from a list of titles, styles the chosen tab as selected, and
 * reports user picks through a callback. setTab rebuilds the child views and fills three parallel
 * lists (titles, underline indicators and light icons), one entry per tab at the same index.
 * setItemSelect and setLightList depend on those lists staying the same length. mCurrentIndex
 * holds the selected tab.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setVisible

/**
 * 类描述：楼层tab切换布局
 */
class FloorTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both are black ARGB values that differ only in alpha, so unselected titles look lighter.
     * toInt() is needed because 0xD9000000 does not fit a Kotlin Int literal.
     */
    private val mNormalTextColor: Int = 0x40000000.toInt()
    private val mSelectTextColor: Int = 0xD9000000.toInt()
    /**
     * TextView.textSize takes scaled pixels.
     */
    private val mNormalTextSize = 13f
    private val mSelectTextSize = 15f
    var mTvList = ArrayList<TextView>()
    private var mIndicatorList = ArrayList<View>()
    private var mIvList = ArrayList<View>()
    private var mCurrentIndex = -1
    private var mTabClickListener: ((Int)-> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setTab(list: List<String>) {

        val oldList = ArrayList<CharSequence>()
        mTvList.forEach { tv ->
            oldList.add(tv.text)
        }
        // When the titles are the same and in the same order, the rebuild is skipped, and so is
        // the reset to the first tab.
        if (oldList == list) {
            return
        }
        val indicatorWidth = Utils.dp2px(context, 17)
        val indicatorHeight = Utils.dp2px(context, 4)
        val indicatorMarginTop = Utils.dp2px(context, 5)
        val imgSize = Utils.dp2px(context, 15)
        val ivMargin = Utils.dp2px(context, 5)
        val padding = Utils.dp2px(context, 10)
        mTvList.clear()
        this.mIndicatorList.clear()
        this.mIvList.clear()
        // The lists and child views are cleared together so that each new tab gets the same index,
        // starting at 0, in all three lists.
        removeAllViews()
        list.forEachIndexed { index, title ->
            val layout = ConstraintLayout(context)
            layout.setPadding(padding, padding, padding, padding)
            val textView = TextView(context)
            // The id has to be set before the indicator and icon constraints below refer to this
            // TextView.
            textView.id = ViewCompat.generateViewId()
            textView.textSize = mNormalTextSize
            textView.setTextColor(mNormalTextColor)
            textView.text = title
            textView.gravity = Gravity.CENTER_HORIZONTAL
            // Each listener captures its own index, so a tap selects that tab's position.
            textView.setOnClickListener {
                setCurrentIndex(index)
            }

            val textParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            textParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            textParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            textView.minWidth = Utils.dp2px(context, 20)
            layout.addView(textView, textParams)
            mTvList.add(textView)

            val indicator = View(context)
            indicator.setBackgroundResource(R.drawable.floor_tab_indicator_bg)
            val indicatorParams = ConstraintLayout.LayoutParams(indicatorWidth, indicatorHeight)
            indicatorParams.topMargin = indicatorMarginTop
            indicatorParams.startToStart = textView.id
            indicatorParams.endToEnd = textView.id
            // Constraining both the start and the end to the title centres the indicator under it.
            indicatorParams.topToBottom = textView.id
            layout.addView(indicator, indicatorParams)
            mIndicatorList.add(indicator)

            val ivLight = ImageView(context)
            // Icons start hidden until setLightList turns them on.
            ivLight.setGone(true)
            ivLight.setImageResource(R.drawable.room_list_light_img)
            val ivParams = ConstraintLayout.LayoutParams(imgSize, imgSize)
            ivParams.marginStart = ivMargin
            ivParams.topToTop = textView.id
            ivParams.bottomToBottom = textView.id
            ivParams.startToEnd = textView.id
            layout.addView(ivLight, ivParams)
            mIvList.add(ivLight)
            addView(layout, LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        }
        if (list.isNotEmpty()) {
            // Selects tab 0 without calling the click listener.
            setFirstIndex()
        }

    }

    private fun setCurrentIndex(index: Int) {
        // Tapping the tab that is already selected does nothing, so the listener fires only when
        // the selection changes.
        if (index != mCurrentIndex) {
            mCurrentIndex = index
            setItemSelect()
            mTabClickListener?.invoke(index)
        }
    }

    fun setFirstIndex() {
        mCurrentIndex = 0
        setItemSelect()
    }

    fun setTabClickListener(listener: (Int)-> Unit) {
        mTabClickListener = listener
    }

    fun setItemSelect() {
        mTvList.forEachIndexed { index, textView ->
            val color = if (index == mCurrentIndex) mSelectTextColor else mNormalTextColor
            val size = if (index == mCurrentIndex) mSelectTextSize else mNormalTextSize
            textView.setTextColor(color)
            textView.textSize = size
            // Uses the title's index into mIndicatorList, which works only because setTab filled
            // both lists together.
            mIndicatorList[index].setVisible(index == mCurrentIndex)
        }
    }

    fun setLightList(list: List<Boolean>) {
        // A list whose length differs from the tab count is ignored. For example, three flags for
        // three tabs show or hide each icon, while two flags change nothing.
        if (list.size == mIvList.size) {
            list.forEachIndexed { index, isShow ->
                mIvList[index].setGone(!isShow)
            }
        }
    }
}
