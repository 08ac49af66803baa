/*
 * Supplies a single fixed row from the asyn_alias_edit_item_add layout. Binding ignores the Device
 * item, so the row looks the same whatever item is set.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Device

class AsynAliasAddAdapter() : BaseSingleItemAdapter<Device, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.asyn_alias_edit_item_add, parent, false)
        return QuickViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, item: Device?) {

    }

}
