/*
 * Single-choice list of controllers that shows each one's data and id with a selection icon. The
 * selection is an index into items that the caller sets through setSelect, and clicks change it
 * afterwards. A click refreshes the old and new rows through a payload so only the icon is
 * redrawn. The getters turn the index back into the chosen controller's id or data.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Controller
import com.jalvevex.homekit.utils.setSelect

class ControllerSelectAdapter :
    BaseQuickAdapter<Controller, QuickViewHolder>(), BaseQuickAdapter.OnItemClickListener<Controller> {

    private var mSelectPosition = -1

    init {
        setOnItemClickListener(this)
    }

    /**
     * Sets only the index and does not notify, so call it before the rows are bound, or refresh
     * the list yourself afterwards. The value must be -1 or a valid index into items, because the
     * getters read items at that index.
     */
    fun setSelect(position: Int) {
        mSelectPosition = position
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_controller_select, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Controller?) {
        item?.let {
            holder.setText(R.id.tv_controller_name, it.data)
            holder.setText(R.id.tv_controller_id, it.id)
            holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: Controller?, payloads: List<Any>
    ) {
        item?.let {
            holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
        }
    }

    /**
     * Returns "" when mSelectPosition is -1.
     */
    fun getSelectId(): String {
        return if (mSelectPosition == -1) {
            ""
        } else {
            items[mSelectPosition].id
        }
    }

    /**
     * Despite its name, this returns the data field, which the rows also display as the name.
     */
    fun getSelectName(): String {
        return if (mSelectPosition == -1) {
            ""
        } else {
            items[mSelectPosition].data
        }
    }

    /**
     * Selecting the already selected row does nothing, so a click never clears the selection.
     */
    override fun onClick(
        adapter: BaseQuickAdapter<Controller, *>, view: View, position: Int
    ) {
        if (position != mSelectPosition) {
            val old = mSelectPosition
            mSelectPosition = position
            notifyItemChanged(old, Bundle.EMPTY)
            notifyItemChanged(mSelectPosition, Bundle.EMPTY)
        }
    }

}
