/*
 * Shows a list of AutomationCloseTime entries as an endlessly repeating wheel. The adapter is
 * wrapped in an InfiniteScrollAdapter and hosted in a DiscreteScrollView, which calls
 * transformItem on each item to scale and fade it by its distance from the centre. When the
 * centred item changes, its wrapped position is mapped back to a list index and the matching entry
 * goes to the listener. setList replaces the data, and scrollToPosition takes a list index.
 */
package com.jalvevex.homekit.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationCloseTime
import com.jalvevex.homekit.view.scroll.DiscreteScrollView
import com.jalvevex.homekit.view.scroll.InfiniteScrollAdapter
import com.jalvevex.homekit.view.scroll.transform.DiscreteScrollItemTransformer

import kotlin.math.abs

class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DiscreteScrollItemTransformer {

    @JvmField
    val mScrollView: DiscreteScrollView
    @JvmField
    val mAdapter = Adapter()
    /**
     * This must be declared after mAdapter because it wraps it at construction; the scroll view is
     * given this wrapper, not mAdapter itself.
     */
    @JvmField
    val mInfiniteAdapter = InfiniteScrollAdapter.wrap(mAdapter)

    @JvmField
    var mListener: ((AutomationCloseTime) -> Unit)? = null

    @JvmField
    val mTextStartColor = Color.parseColor("#333333")
    /**
     * Parsed as #AARRGGBB, so this is the same grey as the start colour with alpha 0x33, and far
     * items fade instead of changing hue.
     */
    @JvmField
    val mTextEndColor = Color.parseColor("#33333333")
    @JvmField
    val mArgbEvaluator = ArgbEvaluator()
    @JvmField
    val mInterpolator = DecelerateInterpolator()

    init {
        inflate(context, R.layout.layout_wheel_view, this)
        mScrollView = findViewById(R.id.scroll_view)
        mScrollView.setMultiScroll(true)
        mScrollView.setSlideOnFling(true)
        mScrollView.setSlideOnFlingThreshold(500)
        mScrollView.setAdapter(mInfiniteAdapter)
        mScrollView.setClampTransformProgressAfter(2)
        mScrollView.setItemTransformer(this)
        mScrollView.setOffscreenItems(10)
        mScrollView.addOnItemChangedListener { viewHolder, adapterPosition ->
            // The infinite adapter reports wrapped positions; map back to the list index
            val realPosition = mInfiniteAdapter.getRealPosition(adapterPosition)
            // realPosition indexes the list last passed to setList, and the listener receives the
            // entry itself rather than its index.
            mListener?.invoke(mAdapter.items[realPosition])
        }
    }

    // Shrinks and fades items the further they are from the centre
    override fun transformItem(item: View, position: Float) {
        item.pivotX = item.width * 0.5f
        // The pivot follows position: at 0 it is the vertical centre, at 1 it is the top edge (0),
        // and at -1 it is the full height.
        item.pivotY = item.height * 0.5f * (1 - position)
        // At position 0 both scales are 1; at ±1 scaleX is 0.9 and scaleY is 0.75; at 0.5 they are
        // 0.95 and 0.875.
        item.scaleX = 0.9f + (1 - abs(position)) * 0.1f
        item.scaleY = 0.75f + (1 - abs(position)) * 0.25f
        // Colour progress is capped at 1, so items more than one step away keep the end colour;
        // with the default DecelerateInterpolator a distance of 0.5 gives 0.75 of the way to it.
        val textColor =
            mArgbEvaluator.evaluate(mInterpolator.getInterpolation(minOf(abs(position), 1f)), mTextStartColor, mTextEndColor) as Int
        (item as TextView).setTextColor(textColor)
    }

    fun setListener(listener: (AutomationCloseTime) -> Unit) {
        mListener = listener
    }

    fun setList(list: List<AutomationCloseTime>) {
        mAdapter.submitList(list)
    }

    /**
     * Takes an index into the real list and converts it to a position in the wrapped adapter
     * before scrolling.
     */
    fun scrollToPosition(position: Int) {
        val closestPosition = mInfiniteAdapter.getClosestPosition(position)
        mScrollView.scrollToPosition(closestPosition)
    }

    /**
     * Binds each entry's content into the tv text of item_wheel_view; a null item leaves the
     * recycled view showing its previous text.
     */
    class Adapter : BaseQuickAdapter<AutomationCloseTime, QuickViewHolder>() {

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AutomationCloseTime?) {
            if (item != null) {
                holder.setText(R.id.tv, item.content)
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_wheel_view, parent)
        }
    }
}
