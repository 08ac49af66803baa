/*
 * Shows a list of rooms grouped under floor headers, using one adapter with two view types. Each
 * Room in the list carries its own itemType, and the adapter reads it to choose which listener
 * inflates and binds that row. Header rows show the floor name and content rows show the room
 * name. Headers claim a full span, so in a grid each one sits on its own line.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.AdapterRoomSortBinding
import com.jalvevex.homekit.databinding.ItemRoomHeadBinding

class RoomSortAdapter : BaseMultiItemAdapter<Room>() {

    /**
     * Registration order does not matter here, because the onItemViewType lambda returns each
     * row's own itemType, so the type stored on each Room alone decides its layout.
     */
    init {
        // -1: floor header spanning the full row, 0: room item
        addItemType(
            Room.TYPE_HEAD, object : OnMultiItemAdapterListener<Room, HeaderVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                    return HeaderVH(ItemRoomHeadBinding.inflate(LayoutInflater.from(context), parent, false))
                }

                override fun onBind(holder: HeaderVH, position: Int, bean: Room?) {
                    bean ?: return
                    holder.setText(R.id.tv, bean.floorName)
                }

                // Every header spans the full row, so in a two-column grid the list head, A, B,
                // head, C lays out as header, then A beside B, then header, then C.
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            }).addItemType(
            Room.TYPE_CONTENT, object : OnMultiItemAdapterListener<Room, ItemVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                    return ItemVH(AdapterRoomSortBinding.inflate(LayoutInflater.from(context), parent, false))
                }

                override fun onBind(holder: ItemVH, position: Int, bean: Room?) {
                    bean ?: return
                    holder.setText(R.id.tvName, bean.name)
                }

                // Room rows take one cell each and fill the grid's columns between headers.
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return false
                }
            }
        ).onItemViewType { position, list ->
            list[position].itemType
        }
    }

    class HeaderVH(viewBinding: ItemRoomHeadBinding) : QuickViewHolder(viewBinding.root)

    class ItemVH(viewBinding: AdapterRoomSortBinding) : QuickViewHolder(viewBinding.root)

}
