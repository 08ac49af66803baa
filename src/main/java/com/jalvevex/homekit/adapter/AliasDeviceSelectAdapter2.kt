/*
 * Lists devices as selectable rows with a controller IP, addresses, read/write values,
 * association, a selection icon and a battery/link ring. A full bind redraws the whole row; a bind
 * with payloads updates only the selection icon. Controller data is read once when the adapter is
 * created and is matched by id for each row.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Controller
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setSelect

class AliasDeviceSelectAdapter2 : BaseQuickAdapter<Device, QuickViewHolder>() {

    /**
     * 控制柜数据
     */
    private val mControllerList: List<Controller> = SpUtils.getControllerData()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_device_select, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Device?) {
        item?.let {
            holder.setText(R.id.tv_device_name, it.name)
            holder.setText(R.id.tv_controller_ip, findControllerIp(it.controller))
            holder.setText(R.id.tv_device_id, it.id)
            holder.setText(R.id.tv_device_address, it.deviceAddress)
            holder.setText(R.id.tv_register_address, it.registerAddress)
            holder.setText(R.id.tv_write, it.write)
            holder.setText(R.id.tv_read, it.read)
            holder.setText(R.id.tv_association, it.association)
            holder.setSelect(R.id.iv_state, it.isSelected)
            val progressBar = holder.getView<CircleProgressBar>(R.id.progress)
            val linkquality = it.linkquality
            // Battery comes from batteryToInt() here, whereas AliasAdapter parses the battery text
            // itself and uses -1 when it is not an integer.
            val battery = it.batteryToInt()
            Utils.setBatteryProgress(progressBar, linkquality, battery, it.online)
        }
    }

    /**
     * A partial rebind ignores the payload contents and refreshes only the selection icon from
     * isSelected.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Device?, payloads: List<Any>) {
        item?.let {
            holder.setSelect(R.id.iv_state, it.isSelected)
        }
    }

    private fun findControllerIp(controller: String?): String {
        // Returns the ip prefixed by a full-width colon. When no controller has this id, including
        // when controller is null, it returns an empty string.
        return mControllerList.firstOrNull { it.id == controller }?.let { "：${it.ip}" }.orEmpty()
    }

}
