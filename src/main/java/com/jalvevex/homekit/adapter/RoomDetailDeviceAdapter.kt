/*
 * Lists a room's devices with name, controller IP, addresses, read/write and association fields, a
 * sync or cancel label and a progress ring. Controller data is read from SpUtils once when the
 * adapter is created, and each bind looks up the device's controller in it to build the IP text.
 * Updates go through BaseDifferAdapter with EntityDiffCallback, so a row is rebound only when a
 * compared field of the same-id device changes.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils

class RoomDetailDeviceAdapter : BaseDifferAdapter<Device, QuickViewHolder>(EntityDiffCallback()) {

    /**
     * Read once at construction. The adapter keeps this list reference for every later IP lookup.
     */
    val mControllerList = SpUtils.getControllerData()

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_room_detail_device, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Device?) {
        if (null == item) return
        holder.setText(R.id.tv_device_name, item.name)
        // The controller text is empty when no stored controller matches the device's controller
        // id.
        holder.setText(R.id.tv_controller_ip, findControllerIp(item.controller))
        holder.setText(R.id.tv_device_id, item.id)
        holder.setText(R.id.tv_device_address, item.deviceAddress)
        holder.setText(R.id.tv_register_address, item.registerAddress)
        holder.setText(R.id.tv_write, item.write)
        holder.setText(R.id.tv_read, item.read)
        holder.setText(R.id.tv_association, item.association)
        holder.setText(
            R.id.tv_sync,
            if (item.inHomeKit) R.string.alias_item_cancel else R.string.alias_item_sync
        )
        val progressBar = holder.getView<CircleProgressBar>(R.id.progress)
        // Unlike the alias adapters, the device's own values are passed directly with no fallback
        // defaults.
        val linkQuality = item.linkquality
        val battery = item.batteryToInt()
        val online = item.online
        Utils.setBatteryProgress(progressBar, linkQuality, battery, online)
    }

    /**
     * Returns the first stored controller whose id equals controllerId. For a controller with ip X
     * the result is "：X", with a full-width colon in front; with no match the result is "".
     */
    fun findControllerIp(controllerId: String?): String {
        val controller = mControllerList.find { it.id == controllerId }
        return if (null == controller) "" else "：${controller.ip}"
    }

    class EntityDiffCallback : DiffUtil.ItemCallback<Device>() {
        /**
         * Same id means same row; a changed id is handled as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: Device, newItem: Device): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Image, name, open, inHomeKit and every field bound in onBindViewHolder decide whether a
         * row with the same id is rebound.
         */
        override fun areContentsTheSame(oldItem: Device, newItem: Device): Boolean {
            // Because controller is compared, moving a device to another controller rebinds the
            // row and reruns findControllerIp.
            return (oldItem.image == newItem.image && oldItem.name == newItem.name
                    && oldItem.open == newItem.open && oldItem.inHomeKit == newItem.inHomeKit
                    && oldItem.online == newItem.online && oldItem.linkquality == newItem.linkquality
                    && oldItem.batteryToInt() == newItem.batteryToInt()
                    && oldItem.controller == newItem.controller
                    && oldItem.deviceAddress == newItem.deviceAddress
                    && oldItem.registerAddress == newItem.registerAddress
                    && oldItem.write == newItem.write && oldItem.read == newItem.read
                    && oldItem.association == newItem.association)
        }
    }
}
