/*
 * Tab strip of floor names with one selected tab. setPosition moves the selection by rebinding the
 * old and new rows, and onBindViewHolder selects the row whose layout position matches
 * mSelectPosition.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.setSelect

class FloorTabAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_floor_tab, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        if (item != null) {
            holder.setText(R.id.tv, item)
        }
        // Runs even for a null item, so the selection state is always refreshed.
        holder.setSelect(R.id.tv, mSelectPosition == holder.layoutPosition)
    }

    /**
     * Starts at 0, so the first tab shows as selected before setPosition is called.
     */
    var mSelectPosition = 0
    fun setPosition(position: Int) {
        val oldPosition = mSelectPosition
        mSelectPosition = position
        // The old row must rebind too, or it would stay selected next to the new one.
        notifyItemChanged(oldPosition)
        notifyItemChanged(mSelectPosition)
    }
}
