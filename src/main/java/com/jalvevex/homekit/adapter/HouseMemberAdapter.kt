/*
 * Lists a house's members by mobile number with a role tag; role "1" gets the owner label and the
 * highlighted tag. The delete icon shows only when isManager is true and the member is not role
 * "1", so an owner row never offers delete.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.BindUser

class HouseMemberAdapter(var isManager: Boolean) : BaseQuickAdapter<BindUser, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_house_member, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BindUser?) {
        item?.let {
            holder.setText(R.id.tvName, it.mobile)
            holder.setText(R.id.tvRole, if(it.role == "1") "房主" else "成员")
            holder.setBackgroundResource(R.id.tvRole, if(it.role == "1") R.drawable.item_house_manager_tag_bg else R.drawable.item_house_manager_tag_bg_grey)
            // isManager is read at bind time, so changing it affects rows only as they are
            // rebound.
            if(isManager){
                holder.setVisible(R.id.ivDelete, it.role != "1")
            }else{
                holder.setVisible(R.id.ivDelete, false)
            }
        }
    }
}
