/*
 * Lists brands as rows of the item_select_category layout, showing each BrandBean's brand_name in
 * its one text view. A null item leaves the row as it was.
 */
package com.jalvevex.homekit.adapter.tuya

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.tuya.BrandBean

class SelectBrandAdapter : BaseQuickAdapter<BrandBean, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_select_category, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BrandBean?
    ) {
        item?.let {
            holder.setText(R.id.tv,it.brand_name)
        }
    }

}
