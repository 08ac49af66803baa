/*
 * Lists rooms, each shown as a single line of text built from its name and types.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Room

class CoordinateAdapter : BaseQuickAdapter<Room, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Room?) {
        item?.let {
            // For example, name "Hall" with types ["a", "b"] gives "Hall (a, b)", since
            // joinToString puts ", " between items.
            val sb = "${it.name} (${it.type.joinToString()})"
            holder.setText(R.id.tv, sb)
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_coordinate, parent)
    }

}
