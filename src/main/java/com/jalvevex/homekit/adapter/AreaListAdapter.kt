/*
 * Lists Floor entries with a title, an area tag, an energy-saving minutes line and a switch. The
 * payload bind refreshes just the minutes line and the switch.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Floor
import com.jalvevex.homekit.utils.setSelect

class AreaListAdapter : BaseQuickAdapter<Floor, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = QuickViewHolder(R.layout.item_area_list, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Floor?) {
        item?.run {
            holder.setText(R.id.tvTitle, name)
            holder.setText(R.id.tvArea, "区域标识：$areaTag")
            holder.setText(R.id.tvMessage, "节能（${time}分钟）")
            // The comparison is exact, so only the string "True" turns the switch on; "true" or
            // any other value shows it off.
            holder.setSelect(R.id.ivSwitch, savestatus == "True")
        }
    }


    /**
     * Whatever the payloads hold, the title and area tag stay as the last full bind drew them.
     */
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Floor?,
        payloads: List<Any>,
    ) {
        item?.run {
            holder.setText(R.id.tvMessage, "节能（${time}分钟）")
            holder.setSelect(R.id.ivSwitch, savestatus == "True")
        }
    }
}
