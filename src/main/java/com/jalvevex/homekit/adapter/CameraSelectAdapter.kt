/*
 * Single-choice list of cameras in which the row whose id matches the constructor's selectId
 * starts out selected. A click moves the selection and refreshes only the old and new rows through
 * a payload. Callers read the chosen camera's id or data back through the getters. The selection
 * is stored as an index into items, so it is only correct while the list keeps the same order.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Camera
import com.jalvevex.homekit.utils.setSelect

class CameraSelectAdapter(
    private val selectId: String
) : BaseQuickAdapter<Camera, QuickViewHolder>(), BaseQuickAdapter.OnItemClickListener<Camera> {

    /**
     * Index of the selected row in items, or -1 when no row is selected.
     */
    private var mSelectPosition = -1

    init {
        setOnItemClickListener(this)
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_camera_select, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Camera?) {
        item?.let {
            holder.setText(R.id.tv_camera_name, it.data)
            holder.setText(R.id.tv_camera_id, it.id)
            holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
        }
    }

    /**
     * Payload updates come only from onClick, so this path redraws just the selection icon and
     * leaves the texts as they are.
     */
    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: Camera?, payloads: List<Any>
    ) {
        holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
    }

    /**
     * Returns "" when nothing is selected.
     */
    fun getSelectId(): String {
        return if (mSelectPosition == -1) {
            ""
        } else {
            items[mSelectPosition].id
        }
    }

    fun getSelectData(): String {
        return if (mSelectPosition == -1) {
            ""
        } else {
            items[mSelectPosition].data
        }
    }

    /**
     * The selected index is worked out before the list is handed to super, so the first bind
     * already sees it. If no id matches, it becomes -1. A null list keeps the old index.
     */
    override fun submitList(list: List<Camera>?) {
        list?.let {
            mSelectPosition = it.indexOfFirst { item ->
                selectId == item.id
            }
        }
        super.submitList(list)
    }

    /**
     * Clicking the row that is already selected does nothing, so the selection cannot be cleared
     * by tapping.
     */
    override fun onClick(
        adapter: BaseQuickAdapter<Camera, *>, view: View, position: Int
    ) {
        if (position != mSelectPosition) {
            val old = mSelectPosition
            mSelectPosition = position
            notifyItemChanged(old, Bundle.EMPTY)
            notifyItemChanged(mSelectPosition, Bundle.EMPTY)
        }
    }

}
