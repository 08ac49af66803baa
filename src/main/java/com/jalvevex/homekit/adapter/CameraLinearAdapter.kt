/*
 * Shows cameras as rows with a name, an online indicator and a cover image, and is filled with its
 * list as soon as it is built. The differ matches rows by id and treats a row as unchanged while
 * its data field is equal. The online indicator and the image URL both depend on values read from
 * SpUtils at bind time.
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

class CameraLinearAdapter(list: List<Camera>) :
    BaseDifferAdapter<Camera, QuickViewHolder>(EntityDiffCallback()) {

    /**
     * Two cameras with the same id and data count as unchanged, so a new name, cover or validity
     * flag alone does not rebind the row.
     */
    class EntityDiffCallback : DiffUtil.ItemCallback<Camera>() {

        override fun areItemsTheSame(oldItem: Camera, newItem: Camera): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Camera, newItem: Camera): Boolean {
            return oldItem.data == newItem.data
        }

        /**
         * Any changed row gets a non-null payload, so RecyclerView sees the change as partial and
         * can reuse the same holder for it.
         */
        override fun getChangePayload(oldItem: Camera, newItem: Camera): Any? {
            return Bundle.EMPTY
        }

    }

    init {
        submitList(list)
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_camera_linear, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: Camera?
    ) {
        item?.let {
            holder.setText(R.id.tv_name, it.name)
            // Network types "0" and "2" use the local state, others the remote one
            holder.setSelect(
                R.id.ivOnline,
                if (SpUtils.netWorkType == "0" || SpUtils.netWorkType == "2") it.localvalid == "1" else it.frpvalid == "1"
            )
            val mIv = holder.getView<ImageView>(R.id.iv)
            // The stored cover path goes through SpUtils.getShowUrl before loading, and the
            // placeholder shows until the image arrives or if it fails.
            mIv.load(SpUtils.getShowUrl(it.cover_url)) {
                placeholder(R.drawable.camera_item_place_holder_img)
            }
        }
    }
}
