/*
 * Lists floors. Each floor row holds a horizontal nested list of its rooms, drawn by
 * MonitorItemAdapter with the adapter's current mode.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Floor

class MonitorAdapter : BaseQuickAdapter<Floor, QuickViewHolder>() {

    private var mode = 0

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_monitor, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Floor?) {
        item ?: return
        holder.setText(R.id.tv, item.name)
        val rv = holder.getView<RecyclerView>(R.id.rv)
        // Each bind builds a new inner adapter and layout manager, so a rebound row always uses
        // the current mode.
        val adapter = MonitorItemAdapter(mode)
        adapter.submitList(item.roomList)
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = adapter
    }

    fun setMode(mode: Int) {
        this.mode = mode
        // Rebinding every floor is what passes the new mode to each inner list, since the inner
        // adapter only receives mode when it is created.
        notifyDataSetChanged()
    }
}
