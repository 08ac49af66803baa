/*
 * Binds automation action rows: device icon, room name, action text and an on/off switch. Types
 * "7", "11", "3" and "20" always show the switch on with no state text. Every other type derives
 * on/off from the status string, and that drives the switch, the open/close label and a grey icon
 * tint.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setSelect

class EditActionAdapter :
    BaseQuickAdapter<AutomationSelectEntity, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_edit_act, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: AutomationSelectEntity?,
    ) {
        if (item == null) {
            return
        }
        holder.setImageResource(R.id.ivActionDevice, item.image)
        holder.setText(R.id.tvActionDeviceRoom, item.roomName)
        // Type "20" rows hide the room label.
        holder.setGone(R.id.tvActionDeviceRoom, item.type == "20")
        holder.setText(R.id.tvActionDevice, item.text)
        val imageView = holder.getView<ImageView>(R.id.ivActionDevice)
        // For these types the status is ignored: the switch is on, the label is blank and the icon
        // has no tint.
        if (item.type == "7" || item.type == "11" || item.type == "3" || item.type == "20") {
            holder.setSelect(R.id.sclActionDevice, true)
            holder.setText(R.id.tvSwitchActionDevice, "")
            imageView.imageTintList = null
        }
        else {
            // "true" or "True", or any positive integer, counts as on; "false", "0", an empty
            // string or non-numeric text falls to 0 and counts as off. Example: "3" is on, "abc"
            // is off.
            val select = if (item.status == "True" || item.status == "true") {
                true
            } else {
                val status = item.status.toIntOrNull() ?: 0
                status > 0
            }
            holder.setSelect(R.id.sclActionDevice, select)
            // An empty status shows no label, but the switch and tint still show the off state.
            if (item.status.isEmpty()) {
                holder.setText(R.id.tvSwitchActionDevice, "")
            } else {
                val stateString = if (select) {
                    R.string.automation_setting_open_state
                } else {
                    R.string.automation_setting_close_state
                }
                holder.setText(R.id.tvSwitchActionDevice, stateString)
            }
            // Tint is set in both branches so a recycled view never keeps the grey from an earlier
            // off row.
            imageView.imageTintList = if (!select) {
                Utils.getColorStateListFromColorRes(R.color.automation_setting_item_close_text_color)
            } else {
                null
            }
        }
    }

}
