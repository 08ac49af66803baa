package com.jalvevex.homekit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Mode
import com.jalvevex.homekit.dialog.ModeSelectImageDialog
import com.jalvevex.homekit.utils.setSelect

class AliasModeAdapter : BaseDifferAdapter<Mode, QuickViewHolder>(EntityDiffCallback()) {
    init {
        // A click on the iv_edit child removes that row from the list; nothing else is done with
        // the click.
        addOnItemChildClickListener(R.id.iv_edit) { _, _, position: Int ->
            this.removeAt(position)
        }
    }

    class EntityDiffCallback : DiffUtil.ItemCallback<Mode>() {
        override fun areItemsTheSame(oldItem: Mode, newItem: Mode): Boolean {
            // Rows are matched by id alone, so two modes with the same id count as one row even if
            // other fields differ.
            return oldItem.id == newItem.id
        }

        /**
         * Contents compare name, icon, value and deviceList only; open, iconIndex and isAdd are
         * not part of the check.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Mode, newItem: Mode): Boolean {
            return oldItem.name == newItem.name
                    && oldItem.icon == newItem.icon
                    && oldItem.value == newItem.value
                    && oldItem.deviceList == newItem.deviceList
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = QuickViewHolder(R.layout.alias_item_dialog_mode, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Mode?) {
        item?.run {
            // The add placeholder shows only its background; the icon, name and edit button stay
            // hidden.
            if (isAdd()) {
                holder.setBackgroundResource(R.id.cl_parent, R.drawable.dialog_mode_add_img)
                holder.setVisible(R.id.iv, false)
                holder.setVisible(R.id.tv, false)
                holder.setVisible(R.id.iv_edit, false)
            } else {
                holder.setBackgroundResource(R.id.cl_parent, R.drawable.dialog_main_mode_item_bg)
                holder.setSelect(R.id.cl_parent, open)
                holder.setVisible(R.id.iv, true)
                // From here on, open and close are the icon pair, so the mode's own state must be
                // read as this.open. iconIndex must be a valid index into IMAGE_LIST or this
                // throws.
                val (close, open) = ModeSelectImageDialog.IMAGE_LIST[iconIndex]
                holder.setBackgroundResource(R.id.iv, if (this.open) open else close)
                holder.setVisible(R.id.tv, true)
                holder.setText(R.id.tv, name)
                holder.setSelect(R.id.tv, this.open)
                holder.setVisible(R.id.iv_edit, true)
            }
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Mode?,
        payloads: List<Any?>
    ) {
        // A Bundle as the first payload means only the open state changed, so just the selection
        // and icon are refreshed. Anything else falls back to the base handling.
        if (payloads.firstOrNull() is Bundle && item != null) {
            item.run {
                holder.setSelect(R.id.cl_parent, open)
                val (close, open) = ModeSelectImageDialog.IMAGE_LIST[iconIndex]
                holder.setBackgroundResource(R.id.iv, if (this.open) open else close)
                holder.setSelect(R.id.tv, this.open)
            }
        } else {
            super.onBindViewHolder(holder, position, item, payloads)
        }
    }

}
