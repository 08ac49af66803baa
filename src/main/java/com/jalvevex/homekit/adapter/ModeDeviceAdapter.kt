/*
 * Shows rooms and their light and curtain devices as a grid: each room gets a full-width header
 * cell, followed by its device cells. The adapter also tracks which devices the user has selected.
 * formatAndSetData flattens rooms into that header-then-content sequence. The adapter handles its
 * own item clicks: a click toggles the device in a selection set, redraws every row with the same
 * id and reports the new count to an optional listener. getSelectDeviceList returns the live set
 * itself, so callers see later changes and can modify it.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.ModeDevice
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.ItemModeDeviceBinding
import com.jalvevex.homekit.databinding.ItemModeDeviceHeaderBinding
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setSelect

class ModeDeviceAdapter(dataList: List<ModeDevice>) :
    BaseMultiItemAdapter<ModeDevice>(), BaseQuickAdapter.OnItemClickListener<ModeDevice> {

    /**
     * The set is seeded from the constructor list so preselected devices show as selected.
     * contains and remove rely on ModeDevice equality, so an item built in formatAndSetData shows
     * as selected only if it equals a seeded one.
     */
    private val mSelectDeviceSet = HashSet<ModeDevice>(dataList)
    private var mListener: ((count: Int) -> Unit)? = null

    init {
        addItemType(ModeDevice.TYPE_HEAD, object : OnMultiItemAdapterListener<ModeDevice, HeaderVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                return HeaderVH(
                    ItemModeDeviceHeaderBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }

            override fun onBind(holder: HeaderVH, position: Int, item: ModeDevice?) {
                item ?: return
                holder.setText(R.id.tv, item.name)
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                // Header cells take the whole row of a grid; device cells return false and take
                // one column.
                return true
            }
        }).addItemType(ModeDevice.TYPE_CONTENT, object : OnMultiItemAdapterListener<ModeDevice, ItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                return ItemVH(
                    ItemModeDeviceBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }

            override fun onBind(holder: ItemVH, position: Int, item: ModeDevice?) {
                item ?: return
                holder.setText(R.id.tv, item.name)
                holder.setImageResource(R.id.iv, item.image)
                holder.setSelect(R.id.iv_select, mSelectDeviceSet.contains(item))
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return false
            }
        }).onItemViewType { position, list ->
            list[position].itemType
        }
        setOnItemClickListener(this)
    }

    fun formatAndSetData(roomList: List<Room>) {
        val dataList = arrayListOf<ModeDevice>()
        roomList.forEach { room ->
            val aliasList = ArrayList<ModeDevice>()
            // Only lights ("1") and curtains ("2") are kept. An alias that is both is added once,
            // as a light, because isLight is checked first.
            room.aliasList.forEach { alias ->
                if (alias.isLight) {
                    aliasList.add(ModeDevice(alias.id, alias.name, "1", ""))
                } else if (alias.isCurtains) {
                    aliasList.add(ModeDevice(alias.id, alias.name, "2", ""))
                }
            }
            // Rooms with no light or curtain get no header at all. A room with one light and one
            // sensor yields a header plus one device cell.
            if (aliasList.isNotEmpty()) {
                dataList.add(ModeDevice(name = room.name, itemType = ModeDevice.TYPE_HEAD))
                dataList.addAll(aliasList)
            }
        }
        submitList(dataList)
    }

    fun refreshSameDevice(id: String) {
        // Every index with a matching id is notified, so a device listed more than once is redrawn
        // in each place.
        items.forEachIndexed { index, device ->
            if (device.id == id) {
                notifyItemChangedEmptyBundle(index)
            }
        }
    }

    fun setSelectCountListener(listener: (count: Int) -> Unit) {
        mListener = listener
    }

    fun getSelectDeviceList(): HashSet<ModeDevice> {
        return mSelectDeviceSet
    }

    override fun onClick(adapter: BaseQuickAdapter<ModeDevice, *>, view: View, position: Int) {
        val item = items[position]
        // Items with an empty id ignore clicks, so they never enter the set and the count is not
        // reported.
        if (item.id.isNotEmpty()) {
            if (mSelectDeviceSet.contains(item)) {
                mSelectDeviceSet.remove(item)
            } else {
                mSelectDeviceSet.add(item)
            }
            refreshSameDevice(item.id)
            // The listener receives the set size after the toggle, e.g. 3 after adding a third
            // device.
            mListener?.invoke(mSelectDeviceSet.size)
        }
    }

    class HeaderVH(viewBinding: ItemModeDeviceHeaderBinding) :
        QuickViewHolder(viewBinding.root)

    class ItemVH(viewBinding: ItemModeDeviceBinding) :
        QuickViewHolder(viewBinding.root)
}
