/*
 * Shows controllers with name, address, port and a category label, and each row has a menu that
 * can be expanded or collapsed. A full bind sets the texts and then calls updateView. A payload
 * bind calls only updateView, so a caller can flip isHideMenu and notify with a payload to redraw
 * just the menu parts. The differ matches rows by id and compares their contents by data.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Controller

class ControllerAdapter : BaseDifferAdapter<Controller, QuickViewHolder>(EntityDiffCallback()) {

    class EntityDiffCallback : DiffUtil.ItemCallback<Controller>() {

        override fun areItemsTheSame(oldItem: Controller, newItem: Controller): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Controller, newItem: Controller): Boolean {
            return oldItem.data == newItem.data
        }

    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_controller, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: Controller?
    ) {
        item?.let {
            holder.setText(R.id.tv_controller_name, it.name)
            holder.setText(R.id.tv_controller_ip, it.ip)
            holder.setText(R.id.tv_controller_port, it.port)
            // Categories "1" and "3" get the 常规 label and hide ivMenu. Every other category gets
            // 无线 and shows it.
            holder.setText(R.id.tvCate, if (it.cate == "1" || it.cate == "3") "常规" else "无线")
            holder.setGone(R.id.ivMenu, it.cate == "1" || it.cate == "3")
            updateView(holder, it)
        }
    }

    /**
     * isHideMenu picks the down or up arrow and hides both the divider and the menu block
     * together. tv_reload is hidden only for category "2".
     */
    fun updateView(holder: QuickViewHolder, item: Controller) {
        holder.setImageResource(
            R.id.ivDown,
            if (item.isHideMenu) R.drawable.ctr_list_down else R.drawable.ctr_list_up
        )
        holder.setGone(R.id.line, item.isHideMenu)
        holder.setGone(R.id.llMenu, item.isHideMenu)
        if (item.cate == "2") {
            holder.setGone(R.id.tv_reload, true)
        } else {
            holder.setGone(R.id.tv_reload, false)
        }
    }

    /**
     * A null item skips the update, so the row keeps what it showed before.
     */
    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: Controller?, payloads: List<Any>
    ) {
        item?.let {
            updateView(holder, item)
        }
    }

}
