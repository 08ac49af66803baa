/*
 * A vertical LinearLayout title bar that inflates its own layout, pulls out a centre title, a left
 * and a right slot (each an image or a text) and a bottom divider, and exposes setters for them.
 * Each child's click is wired once in init to a nullable lambda field, so the
 * setOn...ClickListener methods can be called at any time. Within one side, showing the text hides
 * the image and the reverse. init also pushes the container below the status bar and gives both
 * side texts a shared colour.
 */
package com.jalvevex.homekit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setMarginStatusBar

class TitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Shared by both the left image and the left text; while it is null, clicks on either are
     * ignored.
     */
    private var mOnLeftClickListener: ((View) -> Unit)? = null

    private var mOnRightClickListener: ((View) -> Unit)? = null

    private var mOnTitleClickListener: ((View) -> Unit)? = null

    /**
     * Assigned in init from the inflated layout and public so callers can style them directly;
     * each id must exist in layout_title_view, or construction fails when the null result is
     * assigned to a non-null val.
     */
    val mRlTitleContainer: RelativeLayout
    val mTvTitle: TextView
    val mIvTitleLeft: ImageView
    val mTvTitleLeft: TextView
    val mIvTitleRight: ImageView
    val mTvTitleRight: TextView
    val mViewLine: View

    init {
        orientation = VERTICAL

        setBackgroundResource(R.color.layout_title_bg_color)
        // Passing this as the root attaches the layout's children straight into this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_title_view, this)

        mRlTitleContainer = findViewById(R.id.rl_title)
        mTvTitle = findViewById(R.id.tv_title)
        // The lambda reads the field at click time, so a listener set later takes effect without
        // rewiring.
        mTvTitle.setOnClickListener { mOnTitleClickListener?.invoke(it) }
        mIvTitleLeft = findViewById(R.id.iv_title_left)
        mIvTitleLeft.setOnClickListener { mOnLeftClickListener?.invoke(it) }
        mTvTitleLeft = findViewById(R.id.tv_title_left)
        mTvTitleLeft.setOnClickListener { mOnLeftClickListener?.invoke(it) }
        mIvTitleRight = findViewById(R.id.iv_title_right)
        mIvTitleRight.setOnClickListener { mOnRightClickListener?.invoke(it) }
        mTvTitleRight = findViewById(R.id.tv_title_right)
        mTvTitleRight.setOnClickListener { mOnRightClickListener?.invoke(it) }
        mViewLine = findViewById(R.id.view_line)

        // 设置状态栏 margin
        mRlTitleContainer.setMarginStatusBar()

        // 统一设置颜色
        val textColor = Utils.getColorFromResources(R.color.layout_title_text_color)
        // Only the side texts get the shared colour here; the title keeps its layout colour unless
        // setTitleTextColor is called.
        mTvTitleLeft.setTextColor(textColor)
        mTvTitleRight.setTextColor(textColor)
        // The divider is shown by default.
        setLineVisibility(true)
    }

    /**
     * false uses INVISIBLE rather than GONE, so the line keeps its space and the bar's height does
     * not change.
     */
    fun setLineVisibility(visibility: Boolean) {
        mViewLine.visibility = if (visibility) VISIBLE else INVISIBLE
    }

    /**
     * Takes a colour resource id, not a colour value; it is resolved through Utils before being
     * applied.
     */
    fun setTitleTextColor(@ColorRes colorId: Int) {
        mTvTitle.setTextColor(Utils.getColorFromResources(colorId))
    }

    fun setTitleText(text: String) {
        mTvTitle.text = text
    }

    fun setTitleText(@StringRes stringId: Int) {
        mTvTitle.setText(stringId)
    }

    /**
     * The text and the image of one side are exclusive: the hidden one is INVISIBLE, so it keeps
     * its layout space but is not drawn and gets no clicks.
     */
    fun setTitleLeftText(text: String) {
        mTvTitleLeft.text = text
        mTvTitleLeft.visibility = VISIBLE
        mIvTitleLeft.visibility = INVISIBLE
    }

    fun setTitleLeftText(@StringRes stringId: Int) {
        mTvTitleLeft.setText(stringId)
        mTvTitleLeft.visibility = VISIBLE
        mIvTitleLeft.visibility = INVISIBLE
    }

    /**
     * The mirror of setTitleLeftText: the image is shown and the left text is hidden.
     */
    fun setTitleLeftImage(@DrawableRes drawableId: Int) {
        mIvTitleLeft.setImageResource(drawableId)
        mIvTitleLeft.visibility = VISIBLE
        mTvTitleLeft.visibility = INVISIBLE
    }

    fun setTitleRightText(text: String) {
        mTvTitleRight.text = text
        mTvTitleRight.visibility = VISIBLE
        mIvTitleRight.visibility = INVISIBLE
    }

    fun setTitleRightText(@StringRes stringId: Int) {
        mTvTitleRight.setText(stringId)
        mTvTitleRight.visibility = VISIBLE
        mIvTitleRight.visibility = INVISIBLE
    }

    fun setTitleRightImage(@DrawableRes drawableId: Int) {
        mIvTitleRight.setImageResource(drawableId)
        mIvTitleRight.visibility = VISIBLE
        mTvTitleRight.visibility = INVISIBLE
    }

    /**
     * Replaces any earlier listener, since each side holds only one.
     */
    fun setOnLeftClickListener(listener: (View) -> Unit) {
        mOnLeftClickListener = listener
    }

    fun setOnRightClickListener(listener: (View) -> Unit) {
        mOnRightClickListener = listener
    }

    fun setOnTitleClickListener(listener: (View) -> Unit) {
        mOnTitleClickListener = listener
    }
}
