/*
 * Shows aliases as a selectable list in which tapping a row toggles its selection. For aliases
 * flagged as air, floor heating or wind, selecting one clears any other selected alias of the same
 * cate. The adapter registers itself as its own click listener, so onClick changes the items'
 * selection state and then asks every row to refresh through an empty-bundle payload. The payload
 * overload then redraws only the selection mark and the progress ring, leaving the name and id
 * texts as they were bound.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.notifyAllEmptyBundle
import com.jalvevex.homekit.utils.setSelect

class RoomAliasAddAdapter : BaseQuickAdapter<Alias, QuickViewHolder>(), BaseQuickAdapter.OnItemClickListener<Alias> {
    init {
        // Row taps go to this adapter's own onClick, which is the only place selection state
        // changes.
        setOnItemClickListener(this)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_alias_select, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Alias?) {
        if (null == item) return
        // The name prefix is hidden in every row of this list, so only typeAndName shows.
        holder.setGone(R.id.tv_alias_name_prefix, true)
        holder.setText(R.id.tv_alias_name, item.typeAndName)
        holder.setText(R.id.tv_alias_id, item.id)
        holder.setSelect(R.id.iv_state, item.isSelected)
        val progressBar = holder.getView<CircleProgressBar>(R.id.progress)
        // With no linked device, the ring receives -1 for quality and battery and the string
        // "online".
        val linkQuality = item.linkQualityDevice?.linkquality ?: -1
        val battery = item.linkQualityDevice?.batteryToInt() ?: -1
        val online = item.linkQualityDevice?.online ?: "online"
        Utils.setBatteryProgress(progressBar, linkQuality, battery, online)
    }

    /**
     * Selection toggles do not change name or id, so the payload path skips those texts.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Alias?, payloads: List<Any>) {
        if (null == item) return
        holder.setSelect(R.id.iv_state, item.isSelected)
        val progressBar = holder.getView<CircleProgressBar>(R.id.progress)
        val linkQuality = item.linkQualityDevice?.linkquality ?: -1
        val battery = item.linkQualityDevice?.batteryToInt() ?: -1
        val online = item.linkQualityDevice?.online ?: "online"
        Utils.setBatteryProgress(progressBar, linkQuality, battery, online)
    }

    override fun onClick(adapter: BaseQuickAdapter<Alias, *>, view: View, position: Int) {
        val item = getItem(position)
        if (null == item) return
        item.toggle()
        // Air, floor heating and wind aliases allow only one selection per category
        if (item.isSelected && (item.isAir || item.isFloorHeating || item.isWind)) {
            // The identity check keeps the tapped alias selected. For example, with air alias A
            // selected, tapping air alias B leaves B selected and A cleared. Tapping an already
            // selected alias only deselects it and touches no others.
            val other = items.filter { it !== item && it.isSelected && it.cate == item.cate }
            other.forEach { it.isSelected = false }
        }
        // A non-empty payload makes RecyclerView call the payload overload instead of a full
        // rebind; every row is refreshed so the ones deselected above lose their mark too.
        notifyAllEmptyBundle()
    }
}
