/*
 * Shows automation action entries as cards, or as a lone add button for an entry flagged isAdd. A
 * card shows an image and a text. Its selected look, icon tint and on/off label come from the
 * entry's type and its status string.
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
import com.jalvevex.homekit.utils.setSelect

class AutoActionSelectEditAdapter : BaseQuickAdapter<AutomationSelectEntity, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = QuickViewHolder(R.layout.item_auto_action_select_edit, parent)

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        entity: AutomationSelectEntity?
    ) {
        entity?.run {
            // An add entry shows only iv_add; the content and the delete button are hidden.
            if (isAdd) {
                holder.setVisible(R.id.iv_add, true)
                holder.setVisible(R.id.cl_content, false)
                holder.setVisible(R.id.iv_delete, false)
            } else {
                holder.setVisible(R.id.iv_add, false)
                holder.setVisible(R.id.cl_content, true)
                holder.setVisible(R.id.iv_delete, true)
                holder.setImageResource(R.id.iv, image)
                holder.setText(R.id.tv, text)


                var status = false
                val iv = holder.getView<ImageView>(R.id.iv)

                //根据类型调整开关状态
                if (type == "7" || type == "11" || type == "20") {
                    status = true
                    iv.imageTintList = null
                } else {
                    // The local status shadows the entry's field, which is why this.status is used
                    // here. A status of "True", "true" or a positive integer counts as on: "2"
                    // gives on, while "0", "-1" or "off" give off and tint the icon with
                    // automation_setting_item_close_text_color.
                    status = this.status == "True" || this.status == "true" || (this.status.toIntOrNull()
                        ?: 0) > 0
                    iv.imageTintList =
                        if (!status) Utils.getColorStateListFromColorRes(R.color.automation_setting_item_close_text_color) else null
                }

                holder.setSelect(
                    R.id.cl_content,
                    status
                )
                if (type == "7" || type == "11" || type == "20") {
                    holder.setText(R.id.tv_switch, "")
                } else {
                    // An empty status leaves the label blank, even though it counts as off above.
                    if (this.status.isEmpty()) {
                        holder.setText(R.id.tv_switch, "")
                    } else {
                        holder.setText(
                            R.id.tv_switch,
                            if (status) R.string.automation_setting_open_state else R.string.automation_setting_close_state
                        )
                    }
                }
            }
        }
    }
}
