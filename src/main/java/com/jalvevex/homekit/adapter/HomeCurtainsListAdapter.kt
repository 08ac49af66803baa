/*
 * Shows a curtain list with three row kinds: room headers, curtain rows and one inserted detail
 * row with open and closed controls. Tapping a curtain's menu icon inserts a detail copy of that
 * curtain at the index given by its addNumber. Any detail row that is already open is removed
 * first. clickPosition records the expanded curtain row and drives which rows are rebound.
 * getBottomPosition supplies the insert and remove index, bottomViewShow adds the row, and
 * bottomViewHide removes it.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.CurtainsRoom
import com.jalvevex.homekit.databinding.ItemAirHeadBinding
import com.jalvevex.homekit.databinding.ItemCurtainsContentBinding
import com.jalvevex.homekit.databinding.ItemCurtainsContentDetailesBinding
import com.jalvevex.homekit.utils.setSelect

/**
 * The view type of each row is read from CurtainsRoom.itemType, so a detail row is an ordinary
 * list item with its own type.
 */
class HomeCurtainsListAdapter: BaseMultiItemAdapter<CurtainsRoom>() {

    /**
     * These three holders only wrap the inflated binding roots; they are bound through
     * QuickViewHolder id lookups.
     */
    class ItemVH(viewBinding: ItemCurtainsContentBinding) : QuickViewHolder(viewBinding.root)
    class ItemDetailsVH(viewBinding: ItemCurtainsContentDetailesBinding) : QuickViewHolder(viewBinding.root)
    class HeaderVH(viewBinding: ItemAirHeadBinding) : QuickViewHolder(viewBinding.root)

    /**
     * Holds the adapter position of the expanded curtain row, or -1 when none is expanded.
     */
    var clickPosition = -1
        set(value) {
            // Both the old and the new position are rebound so that the ivMenu visibility check in
            // the content binder is re-evaluated for each of them.
            val old = field
            field = value
            if (old != -1) {
                notifyItemChanged(old)
            }
            if (field != -1) {
                notifyItemChanged(field)
            }
        }

    init {
        addItemType(CurtainsRoom.TYPE_HEAD, object : OnMultiItemAdapterListener<CurtainsRoom, HeaderVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                return HeaderVH(
                    ItemAirHeadBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }

            override fun onBind(holder: HeaderVH, position: Int, item: CurtainsRoom?) {
                item?.let {
                    holder.setText(R.id.tv, item.room_name)
                }
            }

            // Headers and detail rows return true here and take a full span in a grid, while
            // curtain rows return false.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        })
        addItemType(CurtainsRoom.TYPE_CONTENT, object : OnMultiItemAdapterListener<CurtainsRoom, ItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                return ItemVH(
                    ItemCurtainsContentBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }

            override fun onBind(holder: ItemVH, position: Int, item: CurtainsRoom?) {
                item?.let {
                    holder.setText(R.id.tvName, item.room_name)
                    if (item.isOpen) {//已打开
                        holder.setSelect(R.id.tvName, true)
                        holder.setSelect(R.id.ivIcon, true)
                        holder.setSelect(R.id.tvStatus, true)
                        holder.setText(R.id.tvStatus, "已打开")
                    } else {//已关闭
                        holder.setSelect(R.id.tvName, false)
                        holder.setSelect(R.id.ivIcon, false)
                        holder.setSelect(R.id.tvStatus, false)
                        holder.setText(R.id.tvStatus, "已关闭")
                    }
                    //当前展开详情的窗帘隐藏菜单按钮
                    holder.setVisible(R.id.ivMenu, holder.layoutPosition != clickPosition)
                }
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return false
            }
        })
        addItemType(CurtainsRoom.TYPE_CONTENT_DETAILES, object : OnMultiItemAdapterListener<CurtainsRoom, ItemDetailsVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemDetailsVH {
                return ItemDetailsVH(
                    ItemCurtainsContentDetailesBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }

            override fun onBind(holder: ItemDetailsVH, position: Int, item: CurtainsRoom?) {
                item?.let {
                    // Exactly one of the two controls is selected, and it follows item.isOpen.
                    holder.setSelected(R.id.tvOpen, item.isOpen)
                    holder.setSelected(R.id.tvClose, !item.isOpen)

                }
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        })
        // Each row's view type comes from its itemType, which selects one of the three listeners
        // above.
        onItemViewType { position, list ->
            list[position].itemType
        }
        // The detail row is removed before the new one is added, so at most one detail row exists
        // at a time.
        addOnItemChildClickListener(R.id.ivMenu) { adapter, view, position ->
            var shift = 0
            if (clickPosition != -1) {
                //已展开的详情在点击项之前时，移除后位置前移一位
                if (position > getItem(clickPosition)!!.addNumber) {
                    shift = -1
                }
                // Uses clickPosition, which still holds the old expanded row at this point, to
                // find the detail row to remove.
                bottomViewHide(getBottomPosition(clickPosition))
            }
            // For example, if the open detail row sits at index 4 (addNumber of row 2) and the
            // menu at index 6 is tapped, 6 > 4 gives a shift of -1, and the detail is shown for
            // row 5.
            bottomViewShow(position+shift)
        }
        // Here the tapped position is the row being removed; bottomViewHide ignores it unless its
        // type is the detail type.
        addOnItemChildClickListener(R.id.ivDown) { adapter, view, position ->
            bottomViewHide(position)
            //先隐藏详情布局再重置clickPosition
            clickPosition = -1
        }

    }

    /**
     * clickPosition is set before the insertion, so the setter's rebinds happen at pre-insert
     * positions.
     */
    fun bottomViewShow(position: Int) {
        clickPosition=position
        getItem(position)?.let {
            // The new row copies the curtain's identifying fields and status but carries the
            // detail item type.
            val new = CurtainsRoom(
                it.alias_id, it.cate, it.curtain_time,
                room_id = it.room_id, room_name = it.room_name, status = it.status, itemType = CurtainsRoom.TYPE_CONTENT_DETAILES
            )
            //添加详情到对应列表中
            add(getBottomPosition(position), new.apply {
                // parentPosition records the curtain row that this detail row belongs to.
                parentPosition = position
            })
        }
    }

    fun bottomViewHide(position: Int) {
        getItem(position)?.takeIf { it.itemType == CurtainsRoom.TYPE_CONTENT_DETAILES }?.let {
            //隐藏某个窗帘的详情布局
            removeAt(position)
        }
    }

    /**
     * Returns the curtain's addNumber as the detail row's index, or -1 when the position has no
     * item.
     */
    fun getBottomPosition(position: Int): Int {
        return getItem(position)?.addNumber ?: -1
    }
}
