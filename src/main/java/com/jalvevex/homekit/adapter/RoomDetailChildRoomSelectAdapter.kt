/*
 * Lists rooms with a toggle mark so that any number of them can be selected. A tap flips the
 * tapped room's isSelected and refreshes only that row with an empty-bundle payload. That payload
 * makes the payload overload redraw just the mark, while the full bind writes name, id and mark.
 * Unlike the alias picker, selecting one room never clears another.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setSelect

class RoomDetailChildRoomSelectAdapter : BaseQuickAdapter<Room, QuickViewHolder>(),
    BaseQuickAdapter.OnItemClickListener<Room> {
    init {
        setOnItemClickListener(this)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_room_select, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Room?) {
        if (null == item) return
        holder.setText(R.id.tv_room_name, item.name)
        holder.setText(R.id.tv_room_id, item.id)
        holder.setSelect(R.id.iv_state, item.isSelected)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Room?, payloads: List<Any>) {
        if (null == item) return
        // Only isSelected changes on tap, so name and id texts are left as they were bound.
        holder.setSelect(R.id.iv_state, item.isSelected)
    }

    override fun onClick(adapter: BaseQuickAdapter<Room, *>, view: View, position: Int) {
        // Selection lives on the Room objects themselves, so callers read the choice back from
        // items.
        items[position].isSelected = !items[position].isSelected
        notifyItemChangedEmptyBundle(position)
    }
}
