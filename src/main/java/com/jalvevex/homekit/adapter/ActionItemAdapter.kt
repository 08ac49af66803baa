/*
 * Binds each Action.ActionItem to a row showing its type label, name and small image;
 * ActionAdapter uses it as the nested list inside each action row.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Action

class ActionItemAdapter(list: List<Action.ActionItem>) : BaseQuickAdapter<Action.ActionItem, QuickViewHolder>(list) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_device_action_device, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Action.ActionItem?) {
        item?.let {
            // The type label is shown only for items whose isDevice() is true; for all other items
            // it stays gone.
            holder.setGone(R.id.tv, !it.isDevice())
            holder.setText(R.id.tv, it.typeName)
            holder.setText(R.id.tvInfo, it.name)
            holder.setImageResource(R.id.iv, it.smallImage)
        }
    }

}
