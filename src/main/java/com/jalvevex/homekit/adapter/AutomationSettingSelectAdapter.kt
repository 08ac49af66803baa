/*
 * Shows chosen automation entries as switchable tiles, followed by one trailing add tile that
 * submitList appends. Each tile's on/off look is worked out from its status string during binding.
 * Tapping a tile's content area flips that string between "True" and "False" and redraws the tile.
 * Audio entries ignore taps, and entries with childType "31" pass the tap to the light listener
 * instead of toggling. realList returns the entries without the add tile.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setSelect
import com.jalvevex.homekit.utils.toArrayList

class AutomationSettingSelectAdapter: BaseQuickAdapter<AutomationSelectEntity, QuickViewHolder>() {

    /**
     * Called for taps on entries with childType "31"; it can be set directly or through
     * setLightClickListener.
     */
    var mLightScrClickListener:((item:AutomationSelectEntity)->Unit)? = null

    init {
        addOnItemChildClickListener(R.id.cl_content){ adapter, view, position ->
            val item = items[position]
            if (item.isAudio) return@addOnItemChildClickListener
            if (item.childType == "31") {
                mLightScrClickListener?.invoke(item)
            } else {
                // Only the exact strings "True" and "False" flip; any other status, such as a
                // number, stays as it is, though the row still redraws.
                if (item.status == "True") {
                    item.status = "False"
                } else if (item.status == "False") {
                    item.status = "True"
                }
                notifyItemChangedEmptyBundle(position)
            }
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: AutomationSelectEntity?
    ) {
        item?.apply {
            if (this.isAdd) {
                holder.setVisible(R.id.iv_add, true)
                holder.setVisible(R.id.cl_content,false)
                holder.setVisible(R.id.iv_delete, false)
                // Because apply is inline, this return leaves onBindViewHolder itself, so the add
                // tile shows only its add icon.
                return
            }

            // A tile is open when the entry is audio, its status is "True", or its status is a
            // positive integer: "40" gives open, while "0" or a non-numeric string falls back to 0
            // and gives closed.
            val open = isAudio || status == "True" || ((status.toIntOrNull() ?: 0) > 0)
            holder.setVisible(R.id.iv_add,false)
            holder.setVisible(R.id.cl_content,true)
            holder.setSelect(R.id.cl_content, open)
            if (isAudio){
                holder.setText(R.id.tv_switch, "")
            }else{
                holder.setText(R.id.tv_switch,
                    if (open) R.string.automation_setting_open_state else R.string.automation_setting_close_state)
            }
            holder.setVisible(R.id.iv_delete, true)
            holder.setImageResource(R.id.iv, image)
            holder.setText(R.id.tv, text)
            // Closed tiles tint the icon with the close color, and open tiles clear the tint.
            holder.getView<ImageView>(R.id.iv).run {
                if (open) imageTintList = null
                else imageTintList = Utils.getColorStateListFromColorRes(R.color.automation_setting_item_close_text_color)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_automation_setting_select, parent)
    }

    // Appends the "add" placeholder entry after the real items
    override fun submitList(list: List<AutomationSelectEntity>?) {
        if (list != null) {
            val newList = list.toMutableList()
            newList.add(AutomationSelectEntity.ADD)
            super.submitList(newList)
        } else {
            // A null list is passed on unchanged, with no add tile.
            super.submitList(list)
        }
    }

    fun setLightClickListener(listener: ((item:AutomationSelectEntity)->Unit)){
        mLightScrClickListener = listener
    }

    val realList: ArrayList<AutomationSelectEntity>
        get() {
            val list =
                items.filterNot { it.isAdd }
            return list.toArrayList()
        }

    fun isOpen(entity: AutomationSelectEntity) : Boolean{
        // Only "True" counts here, so a numeric status that binding shows as open returns false.
        return entity.status == "True"
    }
}
