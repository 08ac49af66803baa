/*
 * Shows a flat list of Device rows grouped under aliases. formatAliasToDevice builds that list,
 * and onBindViewHolder draws each row as one of three kinds: an alias-only placeholder, a device
 * that starts a group and carries the header, or a later device in a group. The first flag set
 * during flattening marks where a header is drawn. Controller IPs come from controller data read
 * once when the adapter is constructed, so later changes to that data are not seen by this
 * instance.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.Controller
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils

class AliasAdapter : BaseQuickAdapter<Device, QuickViewHolder>() {

    /**
     * 控制柜数据
     */
    private val mControllerList: List<Controller> = SpUtils.getControllerData()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_alias, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, device: Device?) {
        device ?: return
        holder.itemView.tag = device
        //如果 ID 为空，说明数据为无设备ID 的新建别名数据
        if (device.id.isEmpty()) {
            // Placeholder rows show only the header: the device block is hidden, and the alias
            // delete button appears only when the alias name is non-empty.
            holder.setGone(R.id.ll_header, false)
            holder.setText(R.id.tv_device_id, device.aliasId)
            holder.setText(R.id.tv_device_name, device.aliasName)
            holder.setText(R.id.tv_alias, device.aliasShow)
            holder.setVisible(R.id.tv_alias_delete, device.aliasName.isNotEmpty())
            holder.setGone(R.id.ll_device, true)
            return
        }
        holder.setGone(R.id.ll_device, false)
        holder.setText(R.id.tv_device_id, device.id)
        holder.setText(R.id.tv_device_name, device.name)
        holder.setText(R.id.tv_controller_ip, findControllerIp(device.controller))
        holder.setText(R.id.tv_device_address, device.deviceAddress)
        holder.setText(R.id.tv_register_address, device.registerAddress)
        holder.setText(R.id.tv_write, device.write)
        holder.setText(R.id.tv_read, device.read)
        holder.setText(R.id.tv_association, device.association)
        holder.setText(R.id.tv_time, device.timestatus)
        // Only the first device of a group shows the header and alias text. Later devices hide the
        // header and show the divider line instead.
        holder.setGone(R.id.ll_header, !device.first)
        holder.setVisible(R.id.view_line, !device.first)
        if (device.first) {
            holder.setText(R.id.tv_alias, device.aliasShow)
            holder.setVisible(R.id.tv_alias_delete, device.aliasName.isNotEmpty())
        }

        // The device delete button is visible only for devices that have no alias.
        holder.setVisible(R.id.tv_device_delete, !device.hasAlias)

        val progressBar = holder.getView<CircleProgressBar>(R.id.progress)
        val linkquality = device.linkquality
        // Battery text that is not an integer becomes -1 before it is passed to
        // setBatteryProgress.
        val battery = device.battery.toIntOrNull() ?: -1
        Utils.setBatteryProgress(progressBar, linkquality, battery, device.online)

    }

    private fun findControllerIp(controller: String?): String {
        // Returns the matching controller's ip prefixed by a full-width colon, so it can be
        // appended directly after other text (ip X gives "：X"). When no controller id matches,
        // including when controller is null, it returns an empty string.
        return mControllerList.firstOrNull { it.id == controller }?.let { "：${it.ip}" }.orEmpty()
    }


    /**
     * Flattens aliases into rows in alias order. An alias with no devices, and any scene alias,
     * becomes one new Device carrying only alias fields and marked first. Otherwise each of the
     * alias's own Device objects is tagged in place with its id, typeAndName and cate; index 0 is
     * set first, and the other indices keep whatever first value they already had. For example,
     * alias A with two devices and an empty alias B give A1 (first), A2, then the B placeholder
     * (first).
     */
    fun formatAliasToDevice(aliasList: List<Alias>, deviceList: List<Device>): ArrayList<Device> {
        val list: ArrayList<Device> = arrayListOf()

        aliasList.forEach {
            if (it.deviceList.isEmpty() || it.isScene) {
                val device = Device()
                device.aliasId = it.id
                device.aliasName = it.typeAndName
                device.first = true
                device.aliasCate = it.cate
                device.aliasHasDevice = false
                list.add(device)

            } else {
                it.deviceList.forEachIndexed { index, device ->
                    device.aliasId = it.id
                    device.aliasName = it.typeAndName
                    if (index == 0) {
                        device.first = true
                    }
                    device.aliasCate = it.cate
                    list.add(device)
                }
            }
        }

        //过滤非别名数据
        val originalAliasList = deviceList.filter { it.withoutOriginalAlias }
        // The first device without an original alias is marked first, so a header is drawn above
        // that trailing group. When the filter finds nothing, no row is marked.
        originalAliasList.firstOrNull()?.first = true
        list.addAll(originalAliasList)

        return list
    }
}
