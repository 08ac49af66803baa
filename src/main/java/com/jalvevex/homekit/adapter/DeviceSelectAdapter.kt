/*
 * Lists devices for picking, with the adapter as its own click listener. In single-select mode one
 * device is kept in mSelectDevice, and in multi-select mode up to maxCount devices are kept in
 * mSelectDeviceSet. Clicks change the selection and refresh rows through the payload bind, which
 * redraws only the selection mark and the switch state. Callers read the result back as
 * comma-joined ids or names, or as a controller-ip;address;register string. An id set through
 * initSelectDevice is applied when submitList runs, so it must be set before that call.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setSelect
import com.hjq.toast.ToastUtils

class DeviceSelectAdapter(private val multiSelect: Boolean, private val maxCount: Int) :
    BaseQuickAdapter<Device, QuickViewHolder>(), BaseQuickAdapter.OnItemClickListener<Device> {

    private var mSelectDevice: Device? = null
    private val mSelectDeviceSet = HashSet<Device>()
    /**
     * Only the full bind reads this flag, so showing or hiding the switch after a change needs a
     * full rebind.
     */
    var showSwitch = false

    init {
        setOnItemClickListener(this)
    }

    /**
     * Loaded once when the adapter is built and searched by findControllerIp.
     */
    private val mControllerList = SpUtils.getControllerData()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_device_select, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Device?) {
        item?.apply {
            holder.setText(R.id.tv_device_id, id)
            holder.setText(R.id.tv_controller_ip, findControllerIp(controller))
            holder.setText(R.id.tv_device_name, name)
            holder.setText(R.id.tv_device_address, deviceAddress)
            holder.setText(R.id.tv_register_address, registerAddress)
            holder.setText(R.id.tv_write, write)
            holder.setText(R.id.tv_read, read)
            holder.setText(R.id.tv_association, association)
            holder.setGone(R.id.ivSwitch, !showSwitch)
            holder.setSelected(R.id.ivSwitch, open)

            if (multiSelect) {
                holder.setSelect(R.id.iv_state, mSelectDeviceSet.contains(item))
            } else {
                holder.setSelect(R.id.iv_state, item == mSelectDevice)
            }

            Utils.setBatteryProgress(holder.getView<CircleProgressBar>(R.id.progress),linkquality,batteryToInt(),online)
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Device?,
        payloads: List<Any>
    ) {
        item?.apply {
            holder.setSelected(R.id.ivSwitch, open)
            if (multiSelect) {
                holder.setSelect(R.id.iv_state, mSelectDeviceSet.contains(item))
            } else {
                holder.setSelect(R.id.iv_state, item == mSelectDevice)
            }
        }
    }

    /**
     * In multi mode a tap toggles the device, and an add past maxCount only shows a toast: with
     * maxCount 2 and two devices chosen, a third tap changes nothing. In single mode a tap on the
     * current device is ignored, so it cannot be cleared that way. Otherwise both the old row and
     * the new row are refreshed.
     */
    override fun onClick(adapter: BaseQuickAdapter<Device, *>, view: View, position: Int) {
        val item = items[position]
        if (multiSelect) {
            if (mSelectDeviceSet.contains(item)) {
                mSelectDeviceSet.remove(item)
            } else {
                if (mSelectDeviceSet.size < maxCount) {
                    mSelectDeviceSet.add(item)
                } else {
                    ToastUtils.show("本次最多选${maxCount}个")
                }
            }
            notifyItemChanged(position, Bundle.EMPTY)
        } else {
            if (item != mSelectDevice) {
                val lastIndex = items.indexOf(mSelectDevice)
                mSelectDevice = item
                notifyItemChanged(lastIndex, Bundle.EMPTY)
                notifyItemChanged(position, Bundle.EMPTY)
            }
        }
    }

    private fun findControllerIp(controller: String): String {
        // Returns the ip prefixed with a full-width colon for display, or an empty string when no
        // controller id matches.
        return mControllerList.find { it.id == controller }?.let { "：${it.ip}" } ?: ""
    }

    var lastSelectId: String = ""

    fun getSelectDeviceId(): String {
        // In multi mode the ids come from a HashSet, so their order does not follow list or tap
        // order.
        return if (multiSelect) {
            if (mSelectDeviceSet.isEmpty()) {
                return ""
            }
            mSelectDeviceSet.joinToString(",") { it.id }
        } else {
            mSelectDevice?.id ?: ""
        }
    }

    fun getSelectDeviceName(): String {
        return if (multiSelect) {
            if (mSelectDeviceSet.isEmpty()) {
                return ""
            }
            mSelectDeviceSet.joinToString(",") { it.name }
        } else {
            mSelectDevice?.name ?: ""
        }
    }

    fun getSelectDeviceData(): String {
        mSelectDevice?.apply {
            return "${findControllerIp(controller).substringAfter("：")};$deviceAddress;${registerAddress}"
        }
        return ""
    }

    fun getSelectDevice(): Device? {
        return mSelectDevice
    }

    fun initSelectDevice(selectId: String) {
        lastSelectId = selectId
    }

    /**
     * Selects the device whose id equals lastSelectId before handing the list on. If no id
     * matches, any earlier selection is kept.
     */
    override fun submitList(list: List<Device>?) {
        if (lastSelectId.isNotEmpty()) {
            val indexOf = list?.indexOfFirst { it.id == lastSelectId } ?: -1
            if (indexOf > -1) {
                mSelectDevice = list?.get(indexOf)
            }
        }
        return super.submitList(list)
    }
}
