/*
 * Lists a room's aliases with each row's name, id, a sync or cancel label and a progress ring fed
 * from the linked device. Lists are updated through BaseDifferAdapter with EntityDiffCallback, so
 * rows are matched by id. A matched row is rebound only when one of the compared fields differs.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.utils.Utils

class RoomDetailAliasAdapter :BaseDifferAdapter<Alias, QuickViewHolder>(EntityDiffCallback()) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_room_detail_alias, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Alias?
    ) {
        if (null == item) return
        holder.setText(R.id.tv_alias_name, item.typeAndName)
        holder.setText(R.id.tv_alias_id, item.id)
        // An alias already in HomeKit shows the cancel label; otherwise it shows the sync label.
        holder.setText(R.id.tv_sync, if (item.inHomeKit) R.string.alias_item_cancel else R.string.alias_item_sync)
        val progressBar = holder.getView<CircleProgressBar>(R.id.progress)
        // A missing linked device falls back to -1 for quality and battery and "online" for the
        // online state.
        val linkQuality = item.linkQualityDevice?.linkquality ?: -1
        val battery = item.linkQualityDevice?.batteryToInt() ?: -1
        val online = item.linkQualityDevice?.online ?: "online"
        Utils.setBatteryProgress(progressBar, linkQuality, battery, online)
    }

    /**
     * DiffUtil first pairs rows with areItemsTheSame and then calls areContentsTheSame only on
     * those pairs.
     */
    class EntityDiffCallback : DiffUtil.ItemCallback<Alias>() {
        override fun areItemsTheSame(oldItem: Alias, newItem: Alias): Boolean {
            // Rows are matched by id alone, so an alias whose id changes is treated as one row
            // removed and another inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Alias, newItem: Alias): Boolean {
            // Image, name, open, inHomeKit and the linked device's state are compared; a difference
            // in any other field alone does not rebind the row.
            return (oldItem.image == newItem.image
                    && oldItem.name == newItem.name
                    && oldItem.open == newItem.open && oldItem.inHomeKit == newItem.inHomeKit
                    && oldItem.linkQualityDevice?.linkquality == newItem.linkQualityDevice?.linkquality
                    && oldItem.linkQualityDevice?.batteryToInt() == newItem.linkQualityDevice?.batteryToInt()
                    && oldItem.linkQualityDevice?.online == newItem.linkQualityDevice?.online)
        }
    }
}
