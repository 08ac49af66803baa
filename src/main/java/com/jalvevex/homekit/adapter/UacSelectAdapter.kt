/*
 * Presents UACs as a single-choice list with a state icon on each row. Selection is a single
 * index, mSelectPosition, which changes on a tap or through setSelectUac with an id. Either way
 * only the old and new rows are redrawn, with an empty Bundle payload that sends them to the bind
 * that just toggles the icon. hasSelect guards getSelectUac.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.utils.setSelect

class UacSelectAdapter : BaseQuickAdapter<Uac, QuickViewHolder>(), BaseQuickAdapter.OnItemClickListener<Uac> {

    var mSelectPosition = -1

    init {
        setOnItemClickListener(this)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_uac_select, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: Uac?) {
        bean ?: return
        holder.setText(R.id.tv_uac_name, bean.name)
        holder.setText(R.id.tv_uac_id, bean.id)
        holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
    }

    /**
     * Runs for payload updates only, so the texts stay as bound and just the icon is recomputed.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, bean: Uac?, payloads: List<Any>) {
        holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
    }

    /**
     * Scans every item and keeps the last index whose id matches. If none matches, the selection
     * becomes -1, which clears it.
     */
    fun setSelectUac(selectedUacId: String) {
        var pos = -1
        items.forEachIndexed { index, uac ->
            if (selectedUacId == uac.id) {
                pos = index
            }
        }
        if (pos != mSelectPosition) {
            val oldP = mSelectPosition
            mSelectPosition = pos
            notifyItemChanged(oldP, Bundle.EMPTY)
            notifyItemChanged(mSelectPosition, Bundle.EMPTY)
        }
    }

    fun hasSelect(): Boolean {
        return mSelectPosition != -1
    }

    /**
     * Call this only after hasSelect() returns true, since items[-1] throws.
     */
    fun getSelectUac(): Uac {
        return items[mSelectPosition]
    }

    override fun onClick(adapter: BaseQuickAdapter<Uac, *>, view: View, position: Int) {
        if (position != mSelectPosition) {
            val oldP = mSelectPosition
            mSelectPosition = position
            notifyItemChanged(oldP, Bundle.EMPTY)
            notifyItemChanged(mSelectPosition, Bundle.EMPTY)
        }
    }
}
