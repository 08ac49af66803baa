/*
 * Lists actions in a RecyclerView whose updates are diffed by EntityDiffCallback, and nests a
 * second list of that action's items inside every row. Clicks in a nested ActionItemAdapter are
 * forwarded to the single callback held in mDeviceClickListener.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Action

class ActionAdapter : BaseDifferAdapter<Action, QuickViewHolder>(EntityDiffCallback()) {


    var mDeviceClickListener: ((Action.ActionItem) -> Unit)? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_device_action, parent)
    }

    /**
     * Each bind creates a new LinearLayoutManager and ActionItemAdapter for the nested list from
     * it.data. The icon and the label text are the same for every row; only the name and the
     * nested items vary.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Action?) {
        item?.let {
            holder.setImageResource(R.id.iv, R.drawable.action_device_switch_big_img)
            holder.setText(R.id.tv_action_name, "开关输入")
            holder.setText(R.id.tv_action_id, it.name)
            val rv = holder.getView<RecyclerView>(R.id.rv)
            rv.layoutManager = LinearLayoutManager(context)
            val adapter = ActionItemAdapter(it.data)
            // The lambda reads mDeviceClickListener at click time, so a listener set after binding
            // still receives clicks. It is passed the nested adapter's item at the clicked
            // position.
            adapter.setOnItemClickListener { adapter, _, position ->
                mDeviceClickListener?.invoke(adapter.items[position])
            }
            rv.adapter = adapter
        }
    }

    fun setDeviceClickListener(listener: (Action.ActionItem) -> Unit) {
        mDeviceClickListener = listener
    }


    /**
     * Two actions are the same row when their ids match. A row is rebound only when name, dev_id
     * or the data list differs, so a change to any other field does not refresh it.
     */
    class EntityDiffCallback : DiffUtil.ItemCallback<Action>() {

        override fun areItemsTheSame(oldItem: Action, newItem: Action): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Action, newItem: Action): Boolean = (
            oldItem.name == newItem.name
            && oldItem.dev_id == newItem.dev_id
            &&oldItem.data == newItem.data
            )
    }

}
