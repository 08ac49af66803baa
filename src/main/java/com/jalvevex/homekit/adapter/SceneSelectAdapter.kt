/*
 * Shows scenes as a single-choice list with a selection icon on each row. The adapter is its own
 * click listener: a click moves mSelectPosition and redraws just the old and new rows with a
 * payload, which routes them to the lighter bind that only toggles the icon. getSelectId and
 * getSelectName then read the chosen scene from the item list.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.SceneBean
import com.jalvevex.homekit.utils.setSelect

class SceneSelectAdapter : BaseQuickAdapter<SceneBean, QuickViewHolder>(), BaseQuickAdapter.OnItemClickListener<SceneBean> {

    /**
     * Index into items of the chosen row, with -1 meaning nothing is chosen.
     */
    var mSelectPosition = -1

    init {
        setOnItemClickListener(this)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_scene_select, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: SceneBean?) {
        bean ?: return
        holder.setText(R.id.tv_controller_name, bean.title)
        holder.setText(R.id.tv_controller_id, bean.content)

        holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: SceneBean?, payloads: List<Any>) {
        bean ?: return
        holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
    }

    /**
     * Stores the index without notifying, so rows already on screen keep their old icon until they
     * are rebound.
     */
    fun setSelected(position: Int) {
        mSelectPosition = position
    }

    fun getSelectId(): String {
        if (mSelectPosition == -1) {
            return ""
        }
        return items[mSelectPosition].define_id
    }

    fun getSelectName(): String {
        if (mSelectPosition == -1) {
            return ""
        }
        return items[mSelectPosition].title
    }

    /**
     * Tapping the row that is already selected does nothing, so a tap cannot clear the choice.
     */
    override fun onClick(adapter: BaseQuickAdapter<SceneBean, *>, view: View, position: Int) {
        if (position != mSelectPosition) {
            val oldP = mSelectPosition
            mSelectPosition = position
            notifyItemChanged(oldP, Bundle.EMPTY)
            notifyItemChanged(mSelectPosition, Bundle.EMPTY)
        }
    }
}
