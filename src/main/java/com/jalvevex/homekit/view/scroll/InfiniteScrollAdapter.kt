package com.jalvevex.homekit.view.scroll

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 无限循环滚轮的适配器：包装另一个适配器，把它的列表首尾相接重复
 *
 * Positions here run over Int.MAX_VALUE items; position % count is the index in the wrapped
 * list. The wheel starts in the middle of that range, at a multiple of count, so it shows item 0
 * and can scroll both ways.
 */
class InfiniteScrollAdapter<T : RecyclerView.ViewHolder> private constructor(
    private val mWrapped: RecyclerView.Adapter<T>
) : RecyclerView.Adapter<T>() {

    companion object {
        private const val CENTER = Int.MAX_VALUE / 2

        @JvmStatic
        fun <T : RecyclerView.ViewHolder> wrap(adapter: RecyclerView.Adapter<T>): InfiniteScrollAdapter<T> {
            return InfiniteScrollAdapter(adapter)
        }
    }

    private var mScrollView: DiscreteScrollView? = null

    init {
        // Any change of the wrapped list repeats in every lap, so the whole wheel is rebound and
        // goes back to the first item
        mWrapped.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
                scrollToStart()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = onChanged()

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
        })
    }

    private fun startPosition(): Int {
        val count = mWrapped.itemCount
        return CENTER - CENTER % count
    }

    private fun scrollToStart() {
        if (mWrapped.itemCount > 0) {
            mScrollView?.scrollToPosition(startPosition())
        }
    }

    /**
     * 换算成被包装列表中的下标
     */
    fun getRealPosition(position: Int): Int {
        val count = mWrapped.itemCount
        return if (count == 0) position else position % count
    }

    /**
     * The position of the wrapped list's item at realPosition that lies nearest the current item
     * (in this lap, the one before or the one after), so the wheel scrolls the short way.
     */
    fun getClosestPosition(realPosition: Int): Int {
        val count = mWrapped.itemCount
        if (count == 0) return realPosition
        val current = mScrollView?.currentItem?.takeIf { it >= count } ?: startPosition()
        val lapStart = current - current % count + realPosition
        return listOf(lapStart - count, lapStart, lapStart + count).minBy { abs(it - current) }
    }

    override fun getItemCount(): Int = if (mWrapped.itemCount == 0) 0 else Int.MAX_VALUE

    override fun getItemViewType(position: Int): Int = mWrapped.getItemViewType(getRealPosition(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T = mWrapped.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: T, position: Int) {
        mWrapped.onBindViewHolder(holder, getRealPosition(position))
    }

    override fun onBindViewHolder(holder: T, position: Int, payloads: MutableList<Any>) {
        mWrapped.onBindViewHolder(holder, getRealPosition(position), payloads)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        mWrapped.onAttachedToRecyclerView(recyclerView)
        mScrollView = recyclerView as? DiscreteScrollView
        scrollToStart()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        mWrapped.onDetachedFromRecyclerView(recyclerView)
        mScrollView = null
    }
}
