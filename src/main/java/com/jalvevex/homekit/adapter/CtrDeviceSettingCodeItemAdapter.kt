package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AddDeviceItem

/**
 * The read or write codes of one device row; codes are filled by picking JSON nodes
 * (CtrDeviceSettingCodeAdapter.setItemText).
 */
class CtrDeviceSettingCodeItemAdapter : BaseQuickAdapter<AddDeviceItem.DeviceDode, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_ctr_device_setting_code_item, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AddDeviceItem.DeviceDode?) {
        item ?: return
        holder.setText(R.id.tvCode, item.code)
    }
}
