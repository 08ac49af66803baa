/*
 * Works the same way as WheelView but inflates the blue wheel and item layouts, and it reads the
 * centred entry through getItem. The DiscreteScrollView shows the infinitely wrapped adapter and
 * calls transformItem to scale and fade each item by its distance from the centre. On each centre
 * change the wrapped position is mapped back to a list index, and the entry goes to the listener
 * only when getItem returns one.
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

class WheelViewBlue @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DiscreteScrollItemTransformer {

    @JvmField
    val mScrollView: DiscreteScrollView
    @JvmField
    val mAdapter = Adapter()
    /**
     * This is declared after mAdapter because it wraps it when constructed; the scroll view
     * receives the wrapper, so its positions differ from list indices.
     */
    @JvmField
    val mInfiniteAdapter = InfiniteScrollAdapter.wrap(mAdapter)

    @JvmField
    var mListener: ((AutomationCloseTime) -> Unit)? = null

    @JvmField
    val mTextStartColor = Color.parseColor("#333333")
    /**
     * As #AARRGGBB this keeps the start grey but drops alpha to 0x33, so items fade out toward the
     * edges.
     */
    @JvmField
    val mTextEndColor = Color.parseColor("#33333333")
    @JvmField
    val mArgbEvaluator = ArgbEvaluator()
    @JvmField
    val mInterpolator = DecelerateInterpolator()

    init {
        inflate(context, R.layout.layout_wheel_view_blue, this)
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
            // getItem can yield null, and in that case the change is dropped without calling the
            // listener.
            val item = mAdapter.getItem(realPosition)
            if (item != null) {
                mListener?.invoke(item)
            }
        }
    }

    // Shrinks and fades items the further they are from the centre
    override fun transformItem(item: View, position: Float) {
        item.pivotX = item.width * 0.5f
        // At position 1 the pivot sits on the top edge (0), at 0 on the vertical centre, and at -1
        // on the bottom, so scaling pulls each item toward a different edge.
        item.pivotY = item.height * 0.5f * (1 - position)
        // Scales fall linearly with distance: 1 at the centre, 0.95 and 0.875 at 0.5, and 0.9 and
        // 0.75 one item away.
        item.scaleX = 0.9f + (1 - abs(position)) * 0.1f
        item.scaleY = 0.75f + (1 - abs(position)) * 0.25f
        // minOf caps progress at 1 so further items stay at the end colour; the decelerating curve
        // maps 0.5 to 0.75, so fading is quickest near the centre.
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
     * position is a real list index; getClosestPosition turns it into a wrapped adapter position
     * before the scroll view moves.
     */
    fun scrollToPosition(position: Int) {
        val closestPosition = mInfiniteAdapter.getClosestPosition(position)
        mScrollView.scrollToPosition(closestPosition)
    }

    /**
     * Writes each entry's content into the tv of item_wheel_view_blue; a null item is skipped, so
     * the holder keeps its previous text.
     */
    class Adapter : BaseQuickAdapter<AutomationCloseTime, QuickViewHolder>() {

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AutomationCloseTime?) {
            if (item != null) {
                holder.setText(R.id.tv, item.content)
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_wheel_view_blue, parent)
        }
    }
}
