/*
 * Shows existing controlled devices as plain text rows with creation time, name, type name, brand
 * and data, and has no selection or click handling.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.CtrDeviceBean

class CtrDeviceListAdapter : BaseQuickAdapter<CtrDeviceBean, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_ctr_device_list, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: CtrDeviceBean?
    ) {
        item?.let {
            // The creation time is shown after a fixed label prefix, not on its own.
            holder.setText(R.id.tvTime, "创建时间：${it.createTime}")
            holder.setText(R.id.tvName, it.name)
            holder.setText(R.id.tvCate, it.typeName)
            holder.setText(R.id.tvBrand, it.brand)
            holder.setText(R.id.tvData, it.data)
        }
    }

}
