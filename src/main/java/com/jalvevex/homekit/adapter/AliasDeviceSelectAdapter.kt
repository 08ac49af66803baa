/*
 * Lists aliases as selectable rows that show the name, id, a selection icon and a battery/link
 * ring taken from the alias's linkQualityDevice. A full bind draws everything. A bind with
 * payloads refreshes only the selection icon, so a selection change can be pushed with a payload
 * update without redrawing the rest of the row.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setSelect

class AliasDeviceSelectAdapter : BaseQuickAdapter<Alias, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_alias_select, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Alias?) {
        item?.let {
            holder.setGone(R.id.tv_alias_name_prefix, true)
            val controllerIP = it.controllerIP
            // The controller IP is appended in parentheses only when it is non-empty; for example,
            // name N with IP X shows "N (X)".
            holder.setText(R.id.tv_alias_name, if (controllerIP.isNotEmpty()) "${it.typeAndName} ($controllerIP)" else it.typeAndName)
            holder.setText(R.id.tv_alias_id, it.id)
            holder.setSelect(R.id.iv_state, it.isSelected)
            val circleProgressBar = holder.getView<CircleProgressBar>(R.id.progress)
            // When the alias has no linkQualityDevice, link quality and battery fall back to -1
            // and the status falls back to "online" before the ring is drawn.
            val linkQualityDevice = it.linkQualityDevice
            val linkquality = linkQualityDevice?.linkquality ?: -1
            val battery = linkQualityDevice?.batteryToInt() ?: -1
            val online = linkQualityDevice?.online ?: "online"
            Utils.setBatteryProgress(circleProgressBar, linkquality, battery, online)
        }
    }

    /**
     * The payload contents are ignored; only the selection icon is refreshed from isSelected.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Alias?, payloads: List<Any>) {
        item?.let {
            holder.setSelect(R.id.iv_state, it.isSelected)
        }
    }
}
