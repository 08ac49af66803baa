package com.jalvevex.homekit.adapter

import android.content.Context
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AddDeviceItem

/**
 * The device rows of a new alias (the same items as CtrDeviceSettingCodeAdapter): each row edits
 * the fields hasEmptyInfoNewAlias checks besides the codes, written straight back to the item.
 */
class CtrDeviceSettingInfoAdapter : BaseQuickAdapter<AddDeviceItem, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_ctr_device_setting_info, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AddDeviceItem?) {
        item ?: return
        // Same label as the code rows: a blank name falls back to a numbered one.
        holder.setText(R.id.tvName, item.addressName.ifBlank { "设备${position + 1}" })
        bindEdit(holder.getView(R.id.etAddress), item.deviceAddress) { item.deviceAddress = it }
        bindEdit(holder.getView(R.id.etType), item.type) { item.type = it }
        bindEdit(holder.getView(R.id.etSubType), item.subType) { item.subType = it }
        bindEdit(holder.getView(R.id.etRegisterAddress), item.registerAddress) { item.registerAddress = it }
        bindEdit(holder.getView(R.id.etAssociation), item.association) { item.association = it }
    }

    /**
     * The watcher of the previous bind is dropped first, so a recycled row writes only to the
     * item it now shows.
     */
    private fun bindEdit(editText: EditText, value: String, onChange: (String) -> Unit) {
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.setText(value)
        editText.tag = editText.doAfterTextChanged { onChange(it?.toString() ?: "") }
    }
}
