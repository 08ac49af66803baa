/*
 * Shows one card per AddDeviceItem, each with a nested list of codes, and lets a caller fill those
 * codes one at a time. The isReadCode flag decides whether readList or writeList is shown and
 * edited. setRead flips that flag and rebinds every row through the payload path. setItemText
 * writes into the first blank code and refreshes only the card it touched, and both bind methods
 * rebuild the nested adapter from the active list.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AddDeviceItem
import com.jalvevex.homekit.utils.notifyAllEmptyBundle

class CtrDeviceSettingCodeAdapter : BaseQuickAdapter<AddDeviceItem, QuickViewHolder>() {

    /**
     * setItemText and both bind methods read this flag, so it must match what is on screen before
     * any text is filled in.
     */
    var isReadCode = true

    fun setRead(isReadCode: Boolean) {
        this.isReadCode = isReadCode
        notifyAllEmptyBundle()
    }


    // Fills the first blank code; if none is blank, overwrites the last one
    fun setItemText(text: String) {
        var isCall = false
        var notifyP = -1
        // This is the index inside the active list. It is passed as the payload, which the payload
        // bind does not read.
        var notifyPP = -1
        outer@for ((index, i) in items.withIndex()) {
            val sub = if (isReadCode) i.readList else i.writeList
            inner@
            for ((indexI, codeItem) in sub.withIndex()) {
                if (codeItem.code.isNotBlank()) {
                    continue@inner
                }
                codeItem.code = text
                isCall = true
                notifyP = index
                notifyPP = indexI
                break@outer
            }
        }
        // Reached only when every code is filled. For example, with two cards holding 3 and 2
        // codes all set, the text replaces card 1, code 1. At least one card with a non-empty
        // active list is expected here, since last() is called.
        if (!isCall) {
            notifyP = items.lastIndex
            val sub = if (isReadCode) items.last().readList else items.last().writeList
            val index = sub.lastIndex
            val last = sub.last()
            last.code = text
            notifyPP = index
        }
        notifyItemChanged(notifyP, notifyPP)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_ctr_device_setting_code, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AddDeviceItem?) {
        item?.apply {
            // A card without an addressName gets a default label built from its 1-based position.
            holder.setText(R.id.tvName, addressName.ifBlank { "设备${position + 1}" })
            holder.setGone(R.id.llName, !newAlaisName)
            holder.setGone(R.id.tvDeleteDevice, position == 0)
            val rv = holder.getView<RecyclerView>(R.id.rv)
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = CtrDeviceSettingCodeItemAdapter().apply {
                submitList(if (isReadCode) readList else writeList)
            }
        }
    }

    /**
     * The payload rebind updates the alias row and rebuilds the code list. It leaves the name and
     * the delete button as they were last bound.
     */
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: AddDeviceItem?,
        payloads: List<Any>
    ) {
        item?.apply {
            holder.setGone(R.id.llName, !newAlaisName)
            val rv = holder.getView<RecyclerView>(R.id.rv)
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = CtrDeviceSettingCodeItemAdapter().apply {
                submitList(if (isReadCode) readList else writeList)
            }
        }
    }
}
