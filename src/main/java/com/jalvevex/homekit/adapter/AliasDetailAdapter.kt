/*
 * Renders a read-only list of Device rows into item_alias_detail. Each row shows the id, name,
 * device and register addresses, write and read values, and association; it has no controller IP,
 * time, selection or battery display.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Device

class AliasDetailAdapter : BaseQuickAdapter<Device, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_alias_detail, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, device: Device?) {
        // A null item sets no text, so the recycled row keeps whatever text it showed before.
        device?.let {
            holder.setText(R.id.tv_device_id, it.id)
            holder.setText(R.id.tv_device_name, it.name)
            holder.setText(R.id.tv_device_address, it.deviceAddress)
            holder.setText(R.id.tv_register_address, it.registerAddress)
            holder.setText(R.id.tv_write, it.write)
            holder.setText(R.id.tv_read, it.read)
            holder.setText(R.id.tv_association, it.association)
        }
    }

}
