/*
 * Shows cameras as grid cells with a name, an online marker and a cover image, takes the first
 * list in its constructor and diffs any later list. Whether a camera counts as online depends on
 * the network type read from SpUtils at each bind.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import coil.load
import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Camera
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.setSelect

class CameraGridAdapter(list: List<Camera>) : BaseDifferAdapter<Camera, QuickViewHolder>(
    EntityDiffCallback()
) {
    init {
        submitList(list)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_camera_grid, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Camera?) {
        item ?: return
        holder.setText(R.id.tv_name, item.name)

        // Network type 0 or 2 reads localvalid and any other type reads frpvalid; e.g. type 2 with
        // localvalid 1 and frpvalid 0 shows the camera as online.
        val isLocalNet = SpUtils.netWorkType == "0" || SpUtils.netWorkType == "2"
        val isOnline = if (isLocalNet) {
            item.localvalid == "1"
        } else {
            item.frpvalid == "1"
        }
        holder.setSelect(R.id.ivOnline,isOnline)

        val iv = holder.getView<ImageView>(R.id.iv)
        // Coil loads the URL returned by SpUtils.getShowUrl and shows the placeholder image until
        // the load finishes.
        iv.load(SpUtils.getShowUrl(item.cover_url)) {
            placeholder(R.drawable.camera_item_place_holder_img)
        }
    }

    class EntityDiffCallback : DiffUtil.ItemCallback<Camera>() {
        override fun areItemsTheSame(oldItem: Camera, newItem: Camera): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Camera, newItem: Camera): Boolean {
            return oldItem.data == newItem.data
        }

        /**
         * A non-null payload lets RecyclerView's item animator reuse the same holder for a changed
         * cell instead of cross-fading to a new one.
         */
        override fun getChangePayload(oldItem: Camera, newItem: Camera): Any? {
            return Bundle.EMPTY
        }
    }
}
