/*
 * Binds message rows with a title, date, body text, unread marker, detail arrow and close control.
 * A full bind sets the title and date and then calls changeView. A payload bind calls only
 * changeView, so a partial refresh after isExpand or message_read changes updates just the body
 * and state views. getMessage builds the body text: the whole detail when expanded, otherwise a
 * short prefix with a fixed suffix.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.MessageBean
import com.jalvevex.homekit.utils.setNotGone

class MessageAdapter : BaseQuickAdapter<MessageBean, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_message, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MessageBean?) {
        // Null items are skipped, and the row keeps whatever it last showed.
        item ?: return
        holder.setText(R.id.tvTitle, item.message_title)
        holder.setText(R.id.tvDate, item.create_time)
        changeView(holder, item)
    }

    fun changeView(holder: QuickViewHolder, item: MessageBean) {
        holder.setText(R.id.tvMessage, getMessage(item.message_detail, item.isExpand))
        // The unread marker shows only while message_read is exactly 0; any other value hides it.
        holder.setVisible(R.id.tvReadStatus, item.message_read == 0)
        // The arrow needs all three conditions: the row is expanded, touch_id is non-empty and
        // type is 1.
        holder.setNotGone(
            R.id.ivArrow,
            item.isExpand && item.touch_id.isNotEmpty() && item.type == 1
        )
        holder.setNotGone(R.id.tvClose, item.isExpand)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: MessageBean?,
        payloads: List<Any>
    ) {
        // The payload path leaves the title and date alone because only the expand and read state
        // are expected to change.
        item ?: return
        changeView(holder, item)
    }

    // Collapsed messages show only the text up to the first comma (ASCII or full-width)
    fun getMessage(msg: String, isExpand: Boolean): String {
        if (isExpand) {
            return msg
        }
        val result: String
        // Both comma kinds can appear, so the one earlier in the text wins. For example, "a,b，c"
        // has ',' at index 1 and '，' at index 3, giving "a" plus the suffix.
        if (msg.contains(",") && msg.contains("，")) {
            result = if (msg.indexOf(",") < msg.indexOf("，"))
                "${msg.substringBefore(",")}，点击查看 >"
            else "${msg.substringBefore("，")}，点击查看 >"
        } else if (msg.contains(",")) {
            result = "${msg.substringBefore(",")}，点击查看 >"
        } else if (msg.contains("，")) {
            result = "${msg.substringBefore("，")}，点击查看 >"
        } else {
            // With no comma, the first five characters are kept. "Hello world" gives "Hello" plus
            // the suffix, and shorter text is kept whole because take never throws.
            result = "${msg.take(5)}，点击查看 >"
        }
        return result
    }
}
