/*
 * Shows a room's lights as a diffed list; each row has an icon, a name and a name colour that
 * depends on whether the light is open. Full binds also set the divider and the text, while
 * partial binds reuse updateView to repaint only the icon and colour, the same fields the diff
 * callback compares.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.utils.SpUtils

class RoomDetailLightAdapter : BaseDifferAdapter<Alias, QuickViewHolder>(
    EntityDiffCallback()
) {
    /**
     * Rows are matched by id, and a matched row counts as unchanged while image, name and open all
     * agree, so changes to any other field do not rebind it.
     */
    class EntityDiffCallback : DiffUtil.ItemCallback<Alias>() {
        override fun areItemsTheSame(oldItem: Alias, newItem: Alias): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Alias, newItem: Alias): Boolean {
            return oldItem.image == newItem.image
                    && oldItem.name == newItem.name
                    && oldItem.open == newItem.open
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_room_detail_light, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Alias?
    ) {
        if (item == null) return
        // The divider shows only on a row with isLight set and isLight2 unset whose previous row
        // lacks isLight. For example, a non-light at 0 then a light at 1 puts the divider on row
        // 1, and row 0 never gets one.
        if (!item.isLight && !item.isLight2) {
            holder.setVisible(R.id.line, false)
        } else {
            if (position - 1 > -1 && items[position - 1].isLight.not() && !item.isLight2) {
                holder.setVisible(R.id.line, true)
            } else {
                holder.setVisible(R.id.line, false)
            }
        }
        holder.setText(R.id.tv, item.name)
        updateView(holder, item)
    }

    /**
     * With the industrial-edition flag set, open rows use that edition's colour; closed rows use
     * the same colour in both editions.
     */
    fun updateView(holder: QuickViewHolder, item: Alias) {
        holder.setImageResource(R.id.iv, item.image)
        holder.setTextColorRes(
            R.id.tv,
            if (SpUtils.isIndustrialEdition()) {
                if (item.open) R.color.room_detail_light_name_open_text_color_ie else R.color.room_detail_light_name_close_text_color
            } else {
                if (item.open) R.color.room_detail_light_name_open_text_color else R.color.room_detail_light_name_close_text_color
            }
        )
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Alias?,
        payloads: List<Any>
    ) {
        if (item == null) return
        updateView(holder, item)
    }
}
