/*
 * Lists log type filters as labels whose selected look comes from each bean's isSelected flag.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.LogTypeBean
import com.jalvevex.homekit.utils.setSelect

class TypeFilterAdapter : BaseQuickAdapter<LogTypeBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_device_log_type, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: LogTypeBean?) {
        bean ?: return
        holder.setText(R.id.tv, bean.remark)
        // Selection lives on the bean, not in the adapter, so toggling a filter means changing
        // isSelected and rebinding that row.
        holder.setSelect(R.id.tv, bean.isSelected)
    }

}
