/*
 * Lays out rooms as a grid under full-width floor headers. Any one room card can open a full-width
 * details row beneath it that holds a two-column grid of that room's child rooms. Tapping a card's
 * menu icon first removes any open details row, then inserts a new one at the index stored in the
 * tapped room's addNumber, unless the same card was tapped again. clickPosition records the open
 * card, and its setter refreshes the old and new cards so that the menu icon's selection follows.
 * Light taps inside a nested grid are passed out with the details row's position and the child's
 * index.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.ItemRoomContentBinding
import com.jalvevex.homekit.databinding.ItemRoomContentDetailesBinding
import com.jalvevex.homekit.databinding.ItemRoomHeadBinding
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setSelect

class RoomAdapter : BaseMultiItemAdapter<Room>() {

    /**
     * Receives the details row's adapter position and the index of the tapped child room within
     * that row's grid.
     */
    private var mLightItemListener:((Int,Int)->Unit)?=null
    fun setLightListener(clickListener:(Int,Int)->Unit){
         mLightItemListener=clickListener
    }
    init {
        addItemType(Room.TYPE_HEAD,object :OnMultiItemAdapterListener<Room, HeaderVH>{
            override fun onBind(holder: HeaderVH, position: Int, item: Room?) {
                item?.let {
                    holder.setText(R.id.tv,item.floorName)
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                return HeaderVH(ItemRoomHeadBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            // Headers span every column, so each floor starts on a new line.
            override fun isFullSpanItem(viewType: Int): Boolean {
                return true
            }
        }).addItemType(Room.TYPE_CONTENT,object :OnMultiItemAdapterListener<Room, ItemVH>{
            override fun onBind(holder: ItemVH, position: Int, item: Room?) {
                item?.let {
                    holder.setVisible(R.id.ivLight,it.hasLightOpen())
                    holder.setText(R.id.tvName, item.name)
                    // The menu icon appears only for rooms with child rooms, and it is selected on
                    // the card whose details row is open.
                    holder.setVisible(R.id.ivMenu,item.childRoomList.isNotEmpty())
                    holder.setSelect(R.id.ivMenu,holder.bindingAdapterPosition==clickPosition)
                    // Readings are joined in a fixed order. For example, 23 and 40 with no light
                    // sensor give "23℃  40%  ".
                    val sb = StringBuilder()
                    if (it.hasTemperatureSensor){
                        sb.append(item.temperature).append("℃  ")
                    }
                    if (it.hasHumiditySensor){
                        sb.append(item.humidity).append("%  ")
                    }
                    if (it.hasLightnessSensor){
                        sb.append(item.lightness).append("lx")
                    }
                    holder.setText(R.id.tvNum, sb.toString())
                    holder.setGone(R.id.iv_alert,!item.isWarningMode)
                    // The contact-sensor icon shows only when the room has one and at least one
                    // entry in mcsList is open; it uses the door image when hasMcsDoor is true,
                    // and the window image otherwise.
                    val mcsGone: Boolean = if (it.hasMcs()) {
                        item.mcsList.firstOrNull { door-> door.isOpen } == null
                    } else true
                    holder.setGone(R.id.iv_mcs,mcsGone)
                    holder.setImageResource(R.id.iv_mcs,if(it.hasMcsDoor()) item.doorImg else item.windowImg)
                    // The body icon shows on any smoke, gas, water or body fault, or when the room
                    // has a body sensor but no contact sensor.
                    holder.setGone(R.id.iv_body,!(it.smokeException||it.gasException||it.waterException||it.bodyException||(!it.hasMcs()&&it.hasBodySensor)))
                    holder.setImageResource(R.id.iv_body, item.warningImg)
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                return ItemVH(ItemRoomContentBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun isFullSpanItem(viewType: Int): Boolean {
                return false
            }
        }).addItemType(Room.TYPE_CONTENT_DETAILES,object :OnMultiItemAdapterListener<Room, ItemDetailsVH>{
            override fun onBind(holder: ItemDetailsVH, position: Int, item: Room?) {
                item?.let {
                    // Exactly one arrow shows, chosen by the isleft value copied from the tapped
                    // card.
                    holder.setVisible(R.id.ivArrowLeft,item.isleft)
                    holder.setVisible(R.id.ivArrowRight,!item.isleft)
                    holder.getView<RecyclerView>(R.id.rv).apply {
                        // A new layout manager and child adapter are built on every bind, so the
                        // grid always matches this row's childRoomList.
                        layoutManager= QuickGridLayoutManager(this@RoomAdapter.context,2)
                        adapter=ItemAdapter(item.childRoomList).apply {
                            setLightClickListener {
                                // position is this details row's index, and it is the tapped
                                // child's index.
                                mLightItemListener?.invoke(position,it)
                            }
                        }
                    }
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemDetailsVH {
              return  ItemDetailsVH(ItemRoomContentDetailesBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun isFullSpanItem(viewType: Int): Boolean {
                return true
            }

        }).onItemViewType { position, list ->
            list[position].itemType
        }
        addOnItemChildClickListener(R.id.ivMenu){adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->

            var addNumber = 0
            // An open details row goes first. A tapped card lying after that row moves up one when
            // the row is removed, hence -1. Example: with card 2 open and its details at 4,
            // tapping card 6 removes row 4 and shows details for the card now at 5.
            if (clickPosition!=-1){
                if (position>getItem(clickPosition)!!.addNumber) addNumber = -1
                bottomViewHide(getBottomPosition(clickPosition))
            }
            // Tapping the open card again only closes its row.
            if (clickPosition==position){
                clickPosition=-1
                return@addOnItemChildClickListener
            }
            bottomViewShow(position+addNumber)
        }
    }

    //底部处理逻辑
    private fun bottomViewShow(position: Int){
        // Set first, so the card's menu icon is redrawn as selected.
        clickPosition=position
        getItem(position)?.let {
            // The details row copies floor, child list and isleft, and it records which card
            // opened it.
            val room = Room(floor = it.floor,childRoomList = it.childRoomList, itemType = Room.TYPE_CONTENT_DETAILES)
            room.isleft=it.isleft
            room.parentPosition=position
            add(getBottomPosition(position),room)
        }
    }

    private fun bottomViewHide(position: Int){
        getItem(position)?.let {
            // Only a details row is removed, so an index that points at a room card leaves the
            // list unchanged.
            it.takeIf { item-> item.itemType==Room.TYPE_CONTENT_DETAILES }?.let { item->
                removeAt(position)
            }
        }
    }

    private fun getBottomPosition(position: Int):Int{
        // Returns the card's addNumber, or -1 when no item exists at that index.
        return getItem(position)?.let { it.addNumber }?:-1
    }

    /**
     * Index of the card whose details row is open, or -1 when none is open. Setting it refreshes
     * the previous card and the new one, and skips either side that is -1.
     */
    var clickPosition=-1
        set(value) {
            val oldIndex = field
            field = value
            if (oldIndex != -1) notifyItemChangedEmptyBundle(oldIndex)
            if (field != -1) notifyItemChangedEmptyBundle(field)
        }



     class HeaderVH(viewBinding: ItemRoomHeadBinding):QuickViewHolder(viewBinding.root)
     class ItemVH(viewBinding: ItemRoomContentBinding):QuickViewHolder(viewBinding.root)
     class ItemDetailsVH(viewBinding: ItemRoomContentDetailesBinding):QuickViewHolder(viewBinding.root)

    /**
     * Child-room cards for a details row's grid, showing the same readings and status icons as a
     * room card but no menu icon.
     */
    class ItemAdapter(data:ArrayList<Room>):BaseQuickAdapter<Room, QuickViewHolder>(){
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Room?) {
            item?.let {
                holder.setVisible(R.id.ivLight,it.hasLightOpen())
                holder.setText(R.id.tvName, item.name)
                val sb = StringBuilder()
                if (it.hasTemperatureSensor){
                    sb.append(item.temperature).append("℃   ")
                }
                if (it.hasHumiditySensor){
                    sb.append(item.humidity).append("%   ")
                }
                if (it.hasLightnessSensor){
                    sb.append(item.lightness).append("lx")
                }
                holder.setText(R.id.tvNum, sb.toString())
                holder.setGone(R.id.iv_alert,!item.isWarningMode)
                val mcsGone: Boolean = if (it.hasMcs()) {
                    item.mcsList.firstOrNull { door-> door.isOpen } == null
                } else true
                holder.setGone(R.id.iv_mcs,mcsGone)
                holder.setImageResource(R.id.iv_mcs,if(it.hasMcsDoor()) item.doorImg else item.windowImg)
                holder.setGone(R.id.iv_body,!(it.smokeException||it.gasException||it.waterException||it.bodyException||(!it.hasMcs()&&it.hasBodySensor)))
                holder.setImageResource(R.id.iv_body, item.warningImg)
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
           return QuickViewHolder(R.layout.item_child_room_content,parent)
        }
        init {
            // The list is submitted at construction, and item taps are forwarded by position to
            // whatever light listener is set afterwards.
            submitList(data)
            setOnItemClickListener { _, _, position ->
                mLightClickListener?.invoke(position)
            }
        }

        private var mLightClickListener:((Int)->Unit)? = null
        fun setLightClickListener(clickListener:(Int)->Unit){
            mLightClickListener=clickListener
        }

    }
}
