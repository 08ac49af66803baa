/*
 * Flattens a list of floors into one grid list: a full-width header per floor, room cells numbered
 * left and right in pairs, and a full-width detail row that the ivMenu handler inserts under a
 * pair of rooms. setDataList works out in advance the list position where each room's detail row
 * goes. The ivMenu handler removes any open detail row before inserting the new one. clickPosition
 * records the open room so that room hides its menu icon. Each detail row hosts a nested
 * LightItemAdapter whose clicks go out through mLightItemListener.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.LightFloorBean
import com.jalvevex.homekit.bean.LightRoom
import com.jalvevex.homekit.databinding.ItemAirHeadBinding
import com.jalvevex.homekit.databinding.ItemLightContentBinding
import com.jalvevex.homekit.databinding.ItemLightContentDetailesBinding
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setSelect
import com.jalvevex.homekit.utils.setUnderLine
import com.jalvevex.homekit.utils.Utils

class HomeDialogLightListAdapter :
    BaseMultiItemAdapter<LightRoom>() {

    /**
     * Each LightRoom's itemType is returned by onItemViewType, which picks the binder registered
     * under that id.
     */
    companion object {
        const val HEAD = -1
        const val ROOM = 0
        const val ROOM_DETAIL = 1
    }

    fun setDataList(dataList: List<LightFloorBean>): HomeDialogLightListAdapter {
        // Starting at -1 means that after each increment totalCount equals the list position of
        // the item just added, headers included.
        var totalCount = -1
        val list = arrayListOf<LightRoom>()
        // Each floor becomes a HEAD row whose room_name holds the floor name, because the header
        // binder shows room_name.
        dataList.forEachIndexed { _, lightFloorBean ->
            totalCount++
            list.add(
                LightRoom(
                    arrayListOf(),
                    "",
                    lightFloorBean.floor_name,
                    "-1",
                    "-1",
                    "",
                    HEAD
                )
            )
            lightFloorBean.rooms.forEachIndexed { index, lightRoom ->
                totalCount++
                // Detail row goes after the right-hand neighbour of a left item, otherwise right after the item
                if (index % 2 == 0 && index != (lightFloorBean.rooms.size - 1)) {
                    // Example: the header is at 0 and three rooms are at 1, 2 and 3. The room at 1
                    // gets 3, after its right neighbour. The room at 2 gets 3. The last room, at
                    // 3, is alone on its row and gets 4. Positions are counted without any detail
                    // row in the list.
                    lightRoom.addNumber = totalCount + 2
                } else {
                    lightRoom.addNumber = totalCount + 1
                }
                // Even indexes are left cells; the detail row copies this to choose which arrow it
                // shows.
                lightRoom.isleft = (index % 2 == 0)
                list.add(lightRoom)
            }
        }
        // Any inserted detail row is dropped, so clickPosition is reset here.
        clickPosition = -1
        submitList(list)
        return this
    }


    init {
        addItemType(HEAD, object : OnMultiItemAdapterListener<LightRoom, HeaderVH> {
            override fun onBind(holder: HeaderVH, position: Int, item: LightRoom?) {
                item ?: return
                holder.setText(R.id.tv, item.room_name)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                return HeaderVH(
                    ItemAirHeadBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            // Headers span the whole grid row.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        }).addItemType(ROOM, object : OnMultiItemAdapterListener<LightRoom, ItemVH> {
            override fun onBind(holder: ItemVH, position: Int, item: LightRoom?) {
                item ?: return
                holder.setText(R.id.tvName, item.room_name)
                upDataContent(holder, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                return ItemVH(
                    ItemLightContentBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            // Unlike headers and detail rows, room cells do not span the whole row.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return false
            }
        })
            .addItemType(ROOM_DETAIL, object : OnMultiItemAdapterListener<LightRoom, ItemDetailsVH> {
                override fun onBind(holder: ItemDetailsVH, position: Int, item: LightRoom?) {
                    item ?: return
                    holder.setVisible(R.id.ivArrowLeft, item.isleft)
                    holder.setVisible(R.id.ivArrowRight, !item.isleft)
                    upDataContentDetail(holder, item)
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemDetailsVH {
                    return ItemDetailsVH(
                        ItemLightContentDetailesBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                // Detail rows span the whole row, so they sit below both rooms of a pair.
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }

            }).onItemViewType { position, list ->
                list[position].itemType
            }
        // addNumber values ignore the inserted detail row, so rooms after it sit one position
        // higher. Example: clickPosition is 1 and the detail row is at 3. A tap on the room now at
        // 5 gives 5 > 3, so bias is -1. The detail row is removed and the room is back at 4, where
        // bottomViewShow is called.
        addOnItemChildClickListener(R.id.ivMenu) { _, _, position ->
            var bias = 0
            if (clickPosition != -1) {
                val item = getItem(clickPosition)!!
                if (position > item.addNumber) {
                    bias = -1
                }
                // The old row is removed before the new one is added, so only one detail row
                // exists at a time through this handler.
                bottomViewHide(getBottomPosition(clickPosition))
            }
            bottomViewShow(position + bias)
        }
        // ivDown belongs to the detail row, so position is the detail row itself, which
        // bottomViewHide removes.
        addOnItemChildClickListener(R.id.ivDown) { _, _, position ->
            bottomViewHide(position)
            clickPosition = -1
        }
    }

    fun upDataContent(holder: ItemVH, item: LightRoom) {
        if (item.isOpen) {
            holder.setSelect(R.id.tvName, true)
            holder.setSelect(R.id.ivIcon, true)
            holder.setSelect(R.id.tvStatus, true)
            holder.setText(R.id.tvStatus, "已打开")
        } else {
            holder.setSelect(R.id.tvName, false)
            holder.setSelect(R.id.ivIcon, false)
            holder.setSelect(R.id.tvStatus, false)
            holder.setText(R.id.tvStatus, "已关闭")
        }
        // The open room hides its menu icon; clickPosition changes rebind that row so this is
        // re-evaluated.
        holder.setVisible(R.id.ivMenu, holder.layoutPosition != clickPosition)
        val progressBar = holder.getView<CircleProgressBar>(R.id.progress)
        // Values that are not numeric are passed as -1.
        Utils.setBatteryProgress(progressBar, item.linkquality.toIntOrNull() ?: -1, item.battery.toIntOrNull() ?: -1, item.online)
    }

    fun upDataContentDetail(holder: ItemDetailsVH, item: LightRoom) {
        holder.getView<TextView>(R.id.mTvAll).setUnderLine(if (item.isALLOpen) "全部关闭" else "全部开启")
        val rv = holder.getView<RecyclerView>(R.id.rv)
        // A new layout manager and a new adapter are built on every bind, and the item's data is
        // submitted fresh each time.
        rv.layoutManager = QuickGridLayoutManager(context, 4)
        val adapter = LightItemAdapter().apply {
            submitList(item.data)
            setLightClickListener {
                // layoutPosition is the detail row's own position, not the room's; the room's
                // position is stored in parentPosition.
                mLightItemListener?.invoke(holder.layoutPosition, it)
            }
        }
        rv.adapter = adapter
    }

    class HeaderVH(viewBinding: ItemAirHeadBinding) :
        QuickViewHolder(viewBinding.root)

    class ItemVH(viewBinding: ItemLightContentBinding) :
        QuickViewHolder(viewBinding.root)

    class ItemDetailsVH(viewBinding: ItemLightContentDetailesBinding) :
        QuickViewHolder(viewBinding.root)

    /**
     * Copies the room into a new ROOM_DETAIL item and inserts it at the room's precomputed
     * addNumber.
     */
    fun bottomViewShow(position: Int) {
        clickPosition = position
        val item = getItem(position)
        item?.let {
            val lightRoom = LightRoom(
                it.data,
                it.room_id,
                it.room_name,
                it.linkquality,
                it.battery,
                it.online,
                ROOM_DETAIL,
            ).apply {
                isleft = item.isleft
                parentPosition = position
            }
            add(getBottomPosition(position), lightRoom)
        }
    }

    /**
     * Only a ROOM_DETAIL item is removed, so a call on a room or header position changes nothing.
     */
    fun bottomViewHide(position: Int) {
        val item = getItem(position)
        if (item != null && item.itemType == ROOM_DETAIL) {
            removeAt(position)
        }
    }

    /**
     * Returns the item's addNumber, or -1 when there is no item at that position.
     */
    fun getBottomPosition(position: Int): Int {
        val item = getItem(position)
        item?.let {
            return item.addNumber
        }
        return -1
    }

    /**
     * Receives the detail row's position and the value that LightItemAdapter's click passes.
     */
    var mLightItemListener: ((Int, Int) -> Unit)? = null

    fun setLightListener(listener: (Int, Int) -> Unit) {
        mLightItemListener = listener
    }

    /**
     * -1 means no detail row is open. Each assignment passes the old and new positions to
     * notifyItemChangedEmptyBundle so both rows rebind.
     */
    var clickPosition = -1
        set(value) {
            val old = field
            field = value
            if (old != -1) {
                notifyItemChangedEmptyBundle(old)
            }
            if (field != -1) {
                notifyItemChangedEmptyBundle(field)
            }
        }
}
