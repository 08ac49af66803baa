/*
 * Binds each Action.ActionItem into a row showing its name, its small image and a type label, and
 * hides the label unless isDevice() holds for that item.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Action

class DeviceActionEditDeviceAdapter : BaseQuickAdapter<Action.ActionItem, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_device_action_edit_device, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Action.ActionItem?) {
        item?.apply {
            holder.setText(R.id.tv, typeName)
            holder.setText(R.id.tvInfo, name)
            // The text is set first, so a non-device row still holds typeName while its label is
            // gone.
            holder.setGone(R.id.tv,!isDevice())
            holder.setImageResource(R.id.iv, smallImage)
        }
    }
}
