/*
 * Header adapter holding one String item, which it writes into the tvMsgNum text view of an
 * inflated header layout.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.jalvevex.homekit.R

class MessageHeaderAdapter : BaseSingleItemAdapter<String, MessageHeaderAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_message_header, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, item: String?) {
        // A null item sets the text to null, which a TextView shows as empty.
        holder.itemView.findViewById<TextView>(R.id.tvMsgNum).text = item
    }

    /**
     * A bare holder. The text view is looked up with findViewById on each bind, not cached.
     */
    class VH(view: View) : RecyclerView.ViewHolder(view)
}
