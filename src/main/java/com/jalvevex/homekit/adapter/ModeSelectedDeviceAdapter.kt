/*
 * Shows chosen devices, plus optional add entries, and tints each device's icon and name by its
 * open flag. Tapping a device flips open on that item and sends a payload refresh, which re-runs
 * only setSelect. Tapping an add entry instead calls the listener from setOnAddClickListener.
 * getRealData returns the items without add entries.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.ModeDevice

class ModeSelectedDeviceAdapter : BaseQuickAdapter<ModeDevice, QuickViewHolder>(),
    BaseQuickAdapter.OnItemClickListener<ModeDevice> {

    private var mListener: (() -> Unit)? = null
    private val mNormalColor = Color.parseColor("#AAAAAA")
    private val mSelectColor = Color.parseColor("#44D7B6")

    init {
        setOnItemClickListener(this)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mode_device, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ModeDevice?) {
        item ?: return
        // The layout is shared with the device picker, whose selection mark is not used here.
        holder.setVisible(R.id.iv_select, false)
        holder.setText(R.id.tv, item.name)
        if (item.isAdd) {
            // Add entries get their own background and no icon, and skip setSelect.
            holder.itemView.setBackgroundResource(R.drawable.mode_device_add_img)
            holder.setVisible(R.id.iv, false)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.mode_device_item_bg)
            holder.setVisible(R.id.iv, true)
            holder.setSelect(item)
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ModeDevice?,
        payloads: List<Any>
    ) {
        item ?: return
        // The payload bind updates only the icon and text colour. Add entries are only ever sent a
        // payload refresh from a device click, which returns early for them.
        holder.setSelect(item)
    }

    fun QuickViewHolder.setSelect(item: ModeDevice) {
        setImageResource(R.id.iv, item.getSwitchImage())
        // Open devices use mSelectColor; all others use mNormalColor.
        setTextColor(R.id.tv, if (item.open) mSelectColor else mNormalColor)
    }

    fun setOnAddClickListener(listener: () -> Unit) {
        mListener = listener
    }

    fun getRealData(): ArrayList<ModeDevice> {
        val list = arrayListOf<ModeDevice>()
        items.forEach {
            if (!it.isAdd) {
                list.add(it)
            }
        }
        return list
    }

    override fun onClick(adapter: BaseQuickAdapter<ModeDevice, *>, view: View, position: Int) {
        val item = items[position]
        if (item.isAdd) {
            mListener?.invoke()
            return
        }
        // The item object itself is changed, so getRealData and any other holder of that object
        // see the new open state.
        item.open = !item.open
        notifyItemChanged(position, Bundle.EMPTY)
    }
}
