/*
 * Shows ZigBeeBean controllers as a single-choice list with name and id, and marks the row whose
 * layout position equals mSelectPosition. The adapter registers itself as its own item-click
 * listener. A tap moves the selection and redraws the old and new rows through the payload bind,
 * which refreshes only the state icon. getSelectId and getSelectName read the chosen item.
 */
package com.jalvevex.homekit.adapter.tuya

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.ZigBeeBean
import com.jalvevex.homekit.utils.setSelect

class TuYaControllerSelectAdapter : BaseQuickAdapter<ZigBeeBean, QuickViewHolder>(), BaseQuickAdapter.OnItemClickListener<ZigBeeBean> {
    init {
        setOnItemClickListener(this)
    }
    /**
     * -1 means nothing is selected; both getters then return an empty string.
     */
    var mSelectPosition = -1

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_controller_select, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ZigBeeBean?
    ) {
        item?.let {
            holder.setText(R.id.tv_controller_name,it.name)
            holder.setText(R.id.tv_controller_id,it.id)
            holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ZigBeeBean?,
        payloads: List<Any>
    ) {
        item?.let {
            holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
        }
    }

    fun getSelectId() : String{
        if (mSelectPosition == -1){
            return ""
        }
        return items[mSelectPosition].id
    }

    fun getSelectName() : String{
        if (mSelectPosition == -1){
            return ""
        }
        return items[mSelectPosition].name
    }

    override fun onClick(adapter: BaseQuickAdapter<ZigBeeBean, *>, view: View, position: Int) {
        // The old position is kept so that row can be redrawn as unselected. For example, moving
        // from 2 to 5 redraws rows 2 and 5. Tapping the selected row again changes nothing, so a
        // tap never clears the choice.
        val selectPosition = mSelectPosition
        if (position != selectPosition){
            mSelectPosition = position
            val bundle = Bundle.EMPTY
            notifyItemChanged(selectPosition,bundle)
            notifyItemChanged(mSelectPosition,bundle)
        }
    }

}
