/*
 * Renders each DeviceLogBean as three labelled text lines built from its time, type and str
 * fields, with no click handling or payload bind.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.DeviceLogBean

class DeviceLogAdapter : BaseQuickAdapter<DeviceLogBean, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_device_log, parent)
    }

    /**
     * A null bean leaves the recycled row showing its previous text.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: DeviceLogBean?) {
        bean?.apply {
            holder.setText(R.id.tvTime, "操控时间：$time")
            holder.setText(R.id.tvRoom, "操控类型：$type")
            holder.setText(R.id.tvDevice, "操控事件：$str")
        }
    }
}
