/*
 * Binds each warning record to a row of the adapter_warning_record layout. It writes the time,
 * room, device and grade into four text views, each after a fixed label prefix.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.WarningRecordBean

class WarningRecordAdapter : BaseQuickAdapter<WarningRecordBean, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_warning_record,parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: WarningRecordBean?) {
        // A null item writes nothing, so a recycled row keeps the text from its earlier binding.
        item?.let {
            holder.setText(R.id.tvTime,"警报时间："+it.time)
            holder.setText(R.id.tvRoom,"警报房间："+it.room)
            holder.setText(R.id.tvDevice,"警报设备："+it.devoce)
            holder.setText(R.id.tvGrade,"警报级别："+it.grade)
        }
    }

}
