/*
 * Lists houses and highlights the one whose rpiId equals SpUtils.rpiId. setListAndName or
 * changeSelect stores the matching index in mSelectPosition. Each bind compares that index with
 * the row's layoutPosition to choose the name and address colours and the tag backgrounds.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setNotGone

class HouseManageAdapter : BaseQuickAdapter<House, QuickViewHolder>() {

    /**
     * Index of the highlighted house, or -1 when none matches.
     */
    var mSelectPosition = -1
    /**
     * Chosen once, when the adapter is built, from the edition flag in SpUtils.
     */
    var mSelectColor = if(SpUtils.isIndustrialEdition()){
        Utils.getColorFromResources(R.color.blue_200)
    }else{
        Color.parseColor("#45C4A4")
    }
    private val mNormalNameColor = Color.parseColor("#D9000000")
    private val mNormalIpColor = Color.parseColor("#80000000")

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_house_manage, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: House?) {
        item?.let {
            holder.setText(R.id.tv_name, it.name)
            holder.setText(R.id.tv_ip, it.lanIp)
            holder.setText(R.id.tv_role, if(it.role == House.ROLE_MANAGER) "房主" else "成员")
            holder.setNotGone(R.id.tv_status, holder.layoutPosition == mSelectPosition)
            holder.setTextColor(R.id.tv_name, if (holder.layoutPosition == mSelectPosition) mSelectColor else mNormalNameColor)
            holder.setTextColor(R.id.tv_ip, if (holder.layoutPosition == mSelectPosition) mSelectColor else mNormalIpColor)
            // The selected row gets the edition's tag background and every other row the grey one.
            // The role tag on the next line follows the same rule.
            holder.setBackgroundResource(R.id.tv_status, if (holder.layoutPosition == mSelectPosition) if(SpUtils.isIndustrialEdition()) R.drawable.item_house_manager_tag_bg_ie else R.drawable.item_house_manager_tag_bg else R.drawable.item_house_manager_tag_bg_grey)
            holder.setBackgroundResource(R.id.tv_role, if (holder.layoutPosition == mSelectPosition) if(SpUtils.isIndustrialEdition()) R.drawable.item_house_manager_tag_bg_ie else R.drawable.item_house_manager_tag_bg else R.drawable.item_house_manager_tag_bg_grey)
        }
    }

    /**
     * The index is stored before submitList, so rows bound from the new list already see it. Only
     * the first matching house is highlighted.
     */
    fun setListAndName(list: List<House>) {
        var position = -1
        for ((index, i) in list.withIndex()) {
            if (i.rpiId == SpUtils.rpiId) {
                position = index
                break
            }
        }
        mSelectPosition = position
        submitList(list)
    }

    /**
     * Recomputes the index against the current items, for instance after SpUtils.rpiId changes. It
     * does not redraw any rows itself.
     */
    fun changeSelect() {
        var position = -1
        for ((index, i) in items.withIndex()) {
            if (i.rpiId == SpUtils.rpiId) {
                position = index
                break
            }
        }
        mSelectPosition = position
    }
}
