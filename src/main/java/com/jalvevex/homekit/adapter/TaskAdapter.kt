/*
 * Lists plan entries, showing only each plan's time in the content text view. Items are held as
 * given, without DiffUtil.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.PlanBean

class TaskAdapter : BaseQuickAdapter<PlanBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_main_task, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: PlanBean?) {
        bean ?: return
        // The time string is the only field of PlanBean shown here.
        holder.setText(R.id.tv_content, bean.time)
    }

}
