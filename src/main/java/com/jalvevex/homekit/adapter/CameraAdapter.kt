/*
 * Shows each Camera as a row of six text fields and uses a DiffUtil callback so that a submitted
 * list updates only the rows that changed.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Camera

class CameraAdapter : BaseDifferAdapter<Camera, QuickViewHolder>(
    EntityDiffCallback()
) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_camera, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Camera?) {
        item ?: return
        holder.setText(R.id.tv_camera_id, item.id)
        holder.setText(R.id.tv_camera_name, item.name)
        holder.setText(R.id.tv_camera_ip, item.ip)
        holder.setText(R.id.tv_camera_account, item.account)
        holder.setText(R.id.tv_camera_password, item.password)
        holder.setText(R.id.tv_camera_address, item.address)
    }

    /**
     * Rows are matched by id and rebound only when data differs, so a camera that keeps its id but
     * changes its data is updated in place rather than removed and re-added.
     */
    class EntityDiffCallback : DiffUtil.ItemCallback<Camera>() {
        override fun areItemsTheSame(oldItem: Camera, newItem: Camera): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Camera, newItem: Camera): Boolean {
            return oldItem.data == newItem.data
        }
    }
}
