/*
 * Shows heating rooms as three kinds of rows: full-width headers with a room name, room cards that
 * take one span whose icon, colour and label follow the status "1", "2" or "3", and a full-width
 * detail row with a seek bar. Tapping a card's menu icon closes any detail row already open, then
 * inserts one for that card at the index held in the card's addNumber. The down icon closes the
 * detail row. clickPosition holds the open card; it decides which card hides its menu icon and
 * which rows get redrawn. Seek bar releases go to SeekChangeListener with the detail row's
 * position and progress.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.HeatingRoom
import com.jalvevex.homekit.databinding.ItemAirHeadBinding
import com.jalvevex.homekit.databinding.ItemHeatingContentBinding
import com.jalvevex.homekit.databinding.ItemHeatingContentDetailesBinding
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar

class HomeHeatingListAdapter : BaseMultiItemAdapter<HeatingRoom>() {

    /**
     * Receives seek bar releases from detail rows. It stays null until setSeekListener is called,
     * and releases before then are dropped.
     */
    private var seekListener: SeekChangeListener? = null
    /**
     * Adapter position of the card whose detail row is open, or -1 when none is open. The setter
     * redraws the old and new positions with an empty payload so each card's menu icon is shown or
     * hidden again; e.g. going from 3 to -1 redraws only row 3.
     */
    var clickPosition = -1
        set(value) {
            val currentClick = clickPosition
            field = value
            if (currentClick != -1) {
                notifyItemChangedEmptyBundle(currentClick)
            }
            if (field != -1) {
                notifyItemChangedEmptyBundle(field)
            }
        }

    init {
        // Types are matched through onItemViewType below, which reads each HeatingRoom's own
        // itemType.
        addItemType(HeatingRoom.TYPE_HEAD, object : OnMultiItemAdapterListener<HeatingRoom, HeaderVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                val binding = ItemAirHeadBinding.inflate(LayoutInflater.from(context), parent, false)
                return HeaderVH(binding)
            }

            override fun onBind(holder: HeaderVH, position: Int, item: HeatingRoom?) {
                item?.let {
                    holder.setText(R.id.tv, it.room_name)
                }
            }

            override fun isFullSpanItem(itemType: Int) = true
        })
            .addItemType(HeatingRoom.TYPE_CONTENT, object : OnMultiItemAdapterListener<HeatingRoom, ItemVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                    val binding = ItemHeatingContentBinding.inflate(LayoutInflater.from(context), parent, false)
                    return ItemVH(binding)
                }

                override fun onBind(holder: ItemVH, position: Int, item: HeatingRoom?) {
                    item?.let {
                        holder.setText(R.id.tvName, item.room_name)
                        when (item.status) {
                            "1" -> {
                                holder.setImageResource(R.id.ivIcon, R.drawable.room_detail_floor_heating_low_img)
                                holder.setTextColorRes(R.id.tvStatus, R.color.dialog_main_floor_heating_low_color)
                                holder.setText(R.id.tvStatus, "低")
                            }

                            "2" -> {
                                holder.setImageResource(R.id.ivIcon, R.drawable.room_detail_floor_heating_middle_img)
                                holder.setTextColorRes(R.id.tvStatus, R.color.dialog_main_floor_heating_middle_color)
                                holder.setText(R.id.tvStatus, "中")
                            }

                            "3" -> {
                                holder.setImageResource(R.id.ivIcon, R.drawable.room_detail_floor_heating_high_img)
                                holder.setTextColorRes(R.id.tvStatus, R.color.dialog_main_floor_heating_high_color)
                                holder.setText(R.id.tvStatus, "高")
                            }

                            else -> {
                                holder.setImageDrawable(R.id.ivIcon, null)
                                holder.setText(R.id.tvStatus, "")
                            }
                        }
                        // Only the card at clickPosition hides its menu icon, so an open card
                        // shows no menu.
                        holder.setVisible(R.id.ivMenu, holder.layoutPosition != clickPosition)
                    }
                }

                override fun isFullSpanItem(itemType: Int) = false
            })
            .addItemType(HeatingRoom.TYPE_CONTENT_DETAILES, object : OnMultiItemAdapterListener<HeatingRoom, ItemDetailsVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemDetailsVH {
                    val binding = ItemHeatingContentDetailesBinding.inflate(LayoutInflater.from(context), parent, false)
                    return ItemDetailsVH(binding)
                }

                override fun onBind(holder: ItemDetailsVH, position: Int, item: HeatingRoom?) {
                    item?.let {
                        // Exactly one of the two arrows shows, chosen by isleft, which
                        // bottomViewShow copies from the card.
                        holder.setVisible(R.id.ivArrowLeft, it.isleft)
                        holder.setVisible(R.id.ivArrowRight, !it.isleft)
                        val seekBar = holder.getView<TickSeekBar>(R.id.mSeekBar)
                        // Status maps to seek bar progress: "2" to 1, "3" to 2, and anything else
                        // to 0.
                        when (it.status) {
                            "2" -> {
                                seekBar.setProgress(1f)
                            }

                            "3" -> {
                                seekBar.setProgress(2f)
                            }

                            else -> {
                                seekBar.setProgress(0f)
                            }
                        }
                        // Each bind sets a new listener, replacing the one from the view's
                        // previous binding, so a recycled view reports only for its current row.
                        seekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
                            override fun onSeeking(seekParams: SeekParams) {
                            }

                            override fun onStartTrackingTouch(seekBar: TickSeekBar) {
                            }

                            override fun onStopTrackingTouch(seekBar: TickSeekBar) {
                                // layoutPosition is read at release time, so the reported position
                                // is the detail row's current place in the list, not where it was
                                // when bound.
                                seekListener?.onSeekChanged(holder.layoutPosition, seekBar.progress)
                            }
                        })
                    }
                }

                override fun isFullSpanItem(itemType: Int) = true
            })
            .onItemViewType { position, list ->
                list[position].itemType
            }

        // Example: card 3 is open and its detail row is at 4. Clicking the card at 6 gives
        // addNumber -1, because removing row 4 moves that card to 5. Clicking the card at 1 leaves
        // it at 1.
        addOnItemChildClickListener(R.id.ivMenu) { _, _, position ->
            var addNumber = 0
            //先删除已经展开的一行
            if (clickPosition != -1) {
                // An item must exist at clickPosition here, or the !! throws.
                addNumber = if (position > getItem(clickPosition)!!.addNumber) {
                    -1
                } else {//如果点击的position小于需要删除的bottomview的position，则此时adapter-1，返回当前点击的position是不变的
                    0
                }
                // This runs before clickPosition changes, so the detail row to remove is still
                // found through the open card's addNumber.
                bottomViewHide(getBottomPosition(clickPosition))
            }
            // bottomViewShow also sets clickPosition, which redraws the previously open card so
            // its menu icon returns.
            bottomViewShow(position + addNumber)
        }
        // The position goes straight to bottomViewHide, which removes it only if it is a detail
        // row. Clearing clickPosition afterwards redraws the card so its menu icon reappears.
        addOnItemChildClickListener(R.id.ivDown) { _, _, position ->
            //删除选中的一行
            bottomViewHide(position)
            //重制变量
            clickPosition = -1
        }
    }

    fun setSeekListener(listener: SeekChangeListener) {
        seekListener = listener
    }

    /**
     * clickPosition is set before the insertion, so the card is redrawn with its menu hidden. The
     * new row copies the card's fields with an empty list and TYPE_CONTENT_DETAILES, and is
     * inserted at the card's addNumber.
     */
    private fun bottomViewShow(position: Int) {
        clickPosition = position
        val item = getItem(position)
        item?.let {
            val bottomItem = HeatingRoom(
                item.alias_id,
                item.cate,
                emptyList(),
                item.room_id,
                item.room_name,
                item.status,
                HeatingRoom.TYPE_CONTENT_DETAILES
            )
            bottomItem.isleft = item.isleft
            // Records the card's position at the moment of opening; nothing here updates it if
            // rows shift later.
            bottomItem.parentPosition = position
            add(getBottomPosition(position), bottomItem)
        }
    }

    /**
     * Removes the row only when it is a detail row, so a card, a header or a position with no item
     * is left alone.
     */
    fun bottomViewHide(position: Int) {
        val item = getItem(position)
        item?.let {
            if (item.itemType == HeatingRoom.TYPE_CONTENT_DETAILES) {
                removeAt(position)
            }
        }
    }

    /**
     * Returns the card's addNumber, the index where its detail row goes, or -1 when no item is at
     * the position.
     */
    fun getBottomPosition(position: Int): Int {
        val item = getItem(position)
        item?.let {
            return it.addNumber
        }
        return -1
    }

    class HeaderVH(viewBinding: ItemAirHeadBinding) : QuickViewHolder(viewBinding.root)

    class ItemVH(viewBinding: ItemHeatingContentBinding) : QuickViewHolder(viewBinding.root)

    class ItemDetailsVH(viewBinding: ItemHeatingContentDetailesBinding) : QuickViewHolder(viewBinding.root)

    /**
     * Callback for seek bar releases; progress is the bar's integer progress when the touch ends.
     */
    interface SeekChangeListener {
        fun onSeekChanged(position: Int, progress: Int)
    }
}
