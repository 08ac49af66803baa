/*
 * Shows room cells, each with a name and one reading chosen by mode: 0 is temperature in ℃, 1 is
 * humidity in %, and 2 is lightness in lx. The mode is fixed when the adapter is built;
 * MonitorAdapter replaces the adapter to change it.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Room

class MonitorItemAdapter(private var mode: Int) : BaseQuickAdapter<Room, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_item_monitor, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Room?) {
        item ?: return
        holder.setText(R.id.tvName, item.name)
        when (mode) {
            0 -> {
                holder.setText(R.id.tvData, "${item.temperature}℃")
            }
            1 -> {
                holder.setText(R.id.tvData, "${item.humidity}%")
            }
            2 -> {
                // lightness is a string. A non-integer value such as "12.5" or an empty string
                // shows "0lx", while "300" shows "300lx".
                val str = item.lightness.toIntOrNull()?.toString() ?: "0"
                holder.setText(R.id.tvData, "${str}lx")
            }
            else -> {
                // Any other mode leaves the reading blank.
                holder.setText(R.id.tvData, "")
            }
        }
    }

}
