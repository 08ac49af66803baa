/*
 * Lists Alias entries, each with a state icon. setSelected changes which rows are marked, and the
 * payload bind redraws just that icon.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.utils.notifyAllEmptyBundle
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setSelect

class AliasSelectAdapter : BaseQuickAdapter<Alias, QuickViewHolder>() {
    /**
     * position must be within items. Tapping a marked row calls toggle() on it and refreshes that
     * row alone. Tapping any other row clears every flag, marks the tapped one and refreshes all
     * rows, since the earlier mark could be in any row.
     */
    fun setSelected(position: Int) {
        if (items[position].isSelected) {
          items[position].toggle()
            notifyItemChangedEmptyBundle(position)
        } else {
            items.forEach { it.isSelected = false }
            items[position].isSelected = true
            notifyAllEmptyBundle()
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = QuickViewHolder(R.layout.item_alias_select, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Alias?) {
        item?.run {
            holder.setText(R.id.tv_alias_name, name)
            holder.setText(R.id.tv_alias_id, id)
            holder.setSelect(R.id.iv_state, isSelected)
            holder.setGone(R.id.progress, true)
        }
    }

    /**
     * The payload contents are not read: only iv_state is set, and the name, id and progress views
     * keep what the last full bind drew.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Alias?, payloads: List<Any>) {
    item?.run {
        holder.setSelect(R.id.iv_state, isSelected)
    }
    }
}
