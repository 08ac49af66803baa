/*
 * Shows the rooms of a room detail page in two view types: floor headers that span the full width
 * and room rows. Each item's itemType picks its listener, which creates the matching
 * binding-backed holder and binds it. Room rows are filled by three public helpers. setName writes
 * the room name. setDevice writes the sensor summary and toggles the alarm, door or window, and
 * exception icons. setLight marks whether any light is on.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.ItemRoomDetailChildRoomBinding
import com.jalvevex.homekit.databinding.ItemRoomHeadBinding
import com.jalvevex.homekit.utils.setNotGone
import com.jalvevex.homekit.utils.setSelect

class RoomDetailChildRoomAdapter : BaseMultiItemAdapter<Room>() {

    init {
        // Header rows show only the floor name carried by the room item itself.
        addItemType(Room.TYPE_HEAD, object : OnMultiItemAdapterListener<Room, HeaderVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                return HeaderVH(
                    ItemRoomHeadBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            override fun onBind(
                holder: HeaderVH,
                position: Int,
                room: Room?
            ) {
                if (null == room) return
                holder.setText(R.id.tv, room.floorName)
            }

            // A full-span header takes every column of a grid layout, so each floor starts on its
            // own line.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true;
            }

        }).addItemType(Room.TYPE_CONTENT, object : OnMultiItemAdapterListener<Room, ItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                return ItemVH(
                    ItemRoomDetailChildRoomBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            override fun onBind(
                holder: ItemVH,
                position: Int,
                room: Room?
            ) {
                if (null == room) return
                setName(holder, room)
                setDevice(holder, room)
                setLight(holder, room)
            }

            // Room rows take a single cell and can sit side by side in a grid.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return false;
            }

        }).onItemViewType { position, list -> list[position].itemType }
    }

    fun setName(holder: QuickViewHolder, room: Room) {
        holder.setText(R.id.tvName, room.name)
    }

    fun setDevice(holder: QuickViewHolder, room: Room) {
        // Only the sensors the room has are appended. For example, temperature 23 and humidity 45
        // without a lightness sensor give "23℃  45%  ". A room with no sensors gets an empty text.
        val builder = StringBuilder()
        if (room.hasTemperatureSensor) builder.append(room.temperature).append("℃  ")
        if (room.hasHumiditySensor) builder.append(room.humidity).append("%  ")
        if (room.hasLightnessSensor) builder.append(room.lightness).append("lx")
        holder.setText(R.id.tvNum, builder.toString())

        holder.setNotGone(R.id.iv_alert, room.isWarningMode) //防盗模式提示图标
        val hasMcs = room.hasMcs()
        // The icon shows only when the room has mcs entries and at least one of them is open.
        val hasMcsOpen = hasMcs && room.mcsList.any { mcs -> mcs.isOpen }
        holder.setNotGone(R.id.iv_mcs, hasMcsOpen)
        // The door image is used when hasMcsDoor is true, else the window image. It is set even
        // while the icon is hidden.
        holder.setImageResource(
            R.id.iv_mcs,
            if (room.hasMcsDoor()) room.doorImg else room.windowImg //门/窗户图标
        )
        holder.setNotGone(
            R.id.iv_body,
            room.smokeException || room.gasException || room.waterException || room.bodyException
        ) //异常情况提示
        holder.setImageResource(R.id.iv_body, room.warningImg) //异常情况 对应类型图标
    }

    fun setLight(holder: QuickViewHolder, room: Room) {
        // The light icon is selected when hasLightOpen reports an open light in the room.
        holder.setSelect(R.id.ivLight, room.hasLightOpen())
    }

    /**
     * The holders reach views through QuickViewHolder by id, not through binding fields. The
     * binding is used only to inflate the root.
     */
    class HeaderVH(viewBinding: ItemRoomHeadBinding) :
        QuickViewHolder(viewBinding.root)

    class ItemVH(viewBinding: ItemRoomDetailChildRoomBinding) :
        QuickViewHolder(viewBinding.root)
}
