/*
 * Lists devices for selection; each row shows the device's fields, its controller's ip and a
 * battery and link-quality ring. Clicking an unselected device clears the selection on every other
 * device with the same childType, calls toggle on it, then refreshes all rows. The payload bind
 * repaints only the selection mark and the ring.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.utils.notifyAllEmptyBundle
import com.jalvevex.homekit.utils.setSelect
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils

class RoomDeviceAddAdapter : BaseQuickAdapter<Device, QuickViewHolder>(),
    BaseQuickAdapter.OnItemClickListener<Device> {
    /**
     * Controller data is read once when the adapter is built, and every ip lookup searches this
     * list.
     */
    private val mControllerList = SpUtils.getControllerData()

    init {
        this.setOnItemClickListener(this)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_device_select, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Device?) {
        if (item == null) return
        holder.setText(R.id.tv_device_name, item.name)
        holder.setText(R.id.tv_controller_ip, findControllerIp(item.controller))
        holder.setText(R.id.tv_device_id, item.id)
        holder.setText(R.id.tv_device_address, item.deviceAddress)
        holder.setText(R.id.tv_register_address, item.registerAddress)
        holder.setText(R.id.tv_write, item.write)
        holder.setText(R.id.tv_read, item.read)
        holder.setText(R.id.tv_association, item.association)
        holder.setSelect(R.id.iv_state, item.isSelected)

        Utils.setBatteryProgress(
            holder.getView<CircleProgressBar>(R.id.progress),
            item.linkquality,
            item.batteryToInt(),
            item.online
        )
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Device?, payloads: List<Any>) {
        if (item == null) return
        holder.setSelect(R.id.iv_state, item.isSelected)

        Utils.setBatteryProgress(
            holder.getView<CircleProgressBar>(R.id.progress),
            item.linkquality,
            item.batteryToInt(),
            item.online
        )
    }

    /**
     * Returns an empty string when no controller id matches, which includes a null id unless some
     * controller's id is also null. Otherwise it returns the ip with a separator character in
     * front.
     */
    private fun findControllerIp(controllerId: String?): String {
        return mControllerList.find { it.id == controllerId }?.let {
            "\uff1a${it.ip}"
        } ?: ""
    }

    override fun onClick(adapter: BaseQuickAdapter<Device, *>, view: View, position: Int) {
        getItem(position)?.let { item ->
            if (!item.isSelected) {
                items.filter {
                    it.isSelected && it.childType == item.childType
                }.forEach {
                    it.isSelected = false
                }
            }
            item.toggle()
            // All rows are refreshed, not one position, because the loop may have cleared
            // selections anywhere in the list.
            notifyAllEmptyBundle()
        }
    }
}
