/*
 * Lists scenes by name, using DiffUtil through BaseDifferAdapter so that a new list redraws only
 * the rows that changed.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias

class SceneListAdapter : BaseDifferAdapter<Alias, QuickViewHolder>(EntityDiffCallback()) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_scene_list, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: Alias?) {
        bean ?: return
        holder.setText(R.id.tvName, bean.name)
    }

    class EntityDiffCallback : DiffUtil.ItemCallback<Alias>() {

        /**
         * Identity is the id alone, so a row whose id stays but whose name changes is updated in
         * place rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: Alias, newItem: Alias) = oldItem.id == newItem.id

        /**
         * Only the name is compared because it is the only field this adapter binds.
         */
        override fun areContentsTheSame(oldItem: Alias, newItem: Alias) = oldItem.name == newItem.name
    }

}
