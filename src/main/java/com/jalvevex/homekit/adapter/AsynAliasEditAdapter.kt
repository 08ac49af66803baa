/*
 * Lists Device entries as editable blocks. Both the full bind and the payload bind call
 * changeView, so every update redraws all fields of a row, whatever the payload holds.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.utils.setNotGone

/**
 * 编辑设置设备的adapter
 */
class AsynAliasEditAdapter() : BaseQuickAdapter<Device, QuickViewHolder>() {


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = QuickViewHolder(R.layout.asyn_alias_edit_item, parent)

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Device?,
    ) {
        item?.run {
            changeView(holder, this)
        }
    }


    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Device?,
        payloads: List<Any>,
    ) {
        item?.run {
            changeView(holder, this)
        }
    }


    fun changeView(holder: QuickViewHolder, item: Device) {
        // Headers come from the row position. Row 0 is the status device, and row 2, for example,
        // reads as control device 2. After a removal, later rows keep their old numbers until they
        // are bound again.
        val layoutPosition = holder.layoutPosition
        holder.setText(
            R.id.tv_header,
            if (layoutPosition == 0) "状态设备" else "操控设备$layoutPosition"
        )
        // Only rows after the first show tvRemove, so the first device offers no remove control.
        holder.setVisible(R.id.tvRemove, layoutPosition != 0)
        holder.setText(R.id.tvDeviceAddress, item.deviceAddress)
        holder.setText(R.id.tvDeviceMainCate, item.type)
        holder.setText(R.id.tvDeviceSubCate, item.childType)
        holder.setText(R.id.et_register_address, item.registerAddress)
        holder.setText(R.id.et_write, item.write)
        holder.setText(R.id.et_read, item.read)
        holder.setText(R.id.et_association, item.association)
        holder.setText(R.id.tvController, item.controller)

        // llInfo is shown or hidden according to item.isSelected.
        holder.setNotGone(R.id.llInfo, item.isSelected)
    }


}
