/*
 * Lists UACs by name and id in a DiffUtil-backed adapter.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Uac

class UacAdapter : BaseDifferAdapter<Uac, QuickViewHolder>(EntityDiffCallback()) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_uac, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: Uac?) {
        bean ?: return
        holder.setText(R.id.tv_uac_name, bean.name)
        holder.setText(R.id.tv_uac_id, bean.id)
    }

    class EntityDiffCallback : DiffUtil.ItemCallback<Uac>() {

        /**
         * Rows match by id, and since the id is also displayed, a kept id means that text is
         * unchanged.
         */
        override fun areItemsTheSame(oldItem: Uac, newItem: Uac) = oldItem.id == newItem.id

        /**
         * Only the name is compared, because the id shown beside it already matched in
         * areItemsTheSame.
         */
        override fun areContentsTheSame(oldItem: Uac, newItem: Uac) = oldItem.name == newItem.name
    }

}
