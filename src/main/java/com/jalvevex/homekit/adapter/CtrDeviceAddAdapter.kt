/*
 * Lists devices that can be added, showing name, model and brand, and highlights at most one row.
 * The highlight is the index held in position. Setting it refreshes the row that lost the
 * highlight and the row that gained it. The adapter sets no click listener of its own, so the
 * caller decides when position changes.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.CtrDeviceAddBean
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setSelect

class CtrDeviceAddAdapter : BaseQuickAdapter<CtrDeviceAddBean, QuickViewHolder>() {

    /**
     * Index of the highlighted row, with -1 meaning none.
     */
    private var mPosition = -1

    /**
     * Both refreshes carry an empty payload, which sends them to the payload bind. -1 is skipped
     * on both sides, so the value can be cleared or set for the first time without notifying an
     * invalid row.
     */
    var position: Int
        get() = mPosition
        set(position) {
            val old = mPosition
            mPosition = position
            if (old != -1) {
                notifyItemChangedEmptyBundle(old)
            }
            if (mPosition != -1) {
                notifyItemChangedEmptyBundle(mPosition)
            }
        }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_ctr_device_add, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CtrDeviceAddBean?) {
        item?.let {
            holder.setText(R.id.tvName, it.name)
            holder.setText(R.id.tvCate, it.model)
            holder.setText(R.id.tvBrand, it.brand)
            holder.setSelect(R.id.root, holder.layoutPosition == mPosition)
        }
    }

    /**
     * Only the highlight is recomputed here. The texts stay as set by the full bind.
     */
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: CtrDeviceAddBean?,
        payloads: List<Any>
    ) {
        holder.setSelect(R.id.root, holder.layoutPosition == mPosition)
    }

}
