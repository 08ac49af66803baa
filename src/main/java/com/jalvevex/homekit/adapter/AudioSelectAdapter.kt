/*
 * Lists AudioItem entries for picking one track, and keeps the choice in mSelectPosition, where -1
 * means nothing is chosen. submitList preselects the first item whose url contains selectAudioUrl.
 * A click moves the choice and refreshes the old and new rows with Bundle.EMPTY, and selectUrl
 * reads the chosen url back. Other payloads carry download progress, which the payload bind shows
 * as a ring; at 100 the item is marked cached.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AudioItem
import com.jalvevex.homekit.utils.setSelect

class AudioSelectAdapter(val selectAudioUrl: String) :
    BaseQuickAdapter<AudioItem, QuickViewHolder>(),
    BaseQuickAdapter.OnItemClickListener<AudioItem> {
    /**
     * This is an index into items. Only submitList and onClick set it, so other changes to the
     * list do not move it.
     */
    var mSelectPosition = -1
    val selectUrl: String
        get() {
            return if (mSelectPosition == -1) {
                ""
            } else {
                // This reads items directly, so mSelectPosition must be in range for the current
                // list.
                items[mSelectPosition].url
            }
        }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = QuickViewHolder(R.layout.item_audio_select, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AudioItem?) {
        item?.run {
            holder.setText(R.id.tv_audio_name, name)
            holder.setText(R.id.tv_audio_url, url)
            holder.setVisible(R.id.tvCached, isCached)
            holder.setGone(R.id.ivMusic, false)
            holder.setGone(R.id.progress, true)
            holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: AudioItem?,
        payloads: List<Any>,
    ) {
        holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)

        // Bundle.EMPTY (a selection change) and no payload are handled the same way: the music
        // icon is shown and the progress ring is hidden. Updates that arrive between two frames
        // come together, so the last one is the current state.
        if (payloads.lastOrNull() == Bundle.EMPTY) {
            holder.setGone(R.id.ivMusic, false)
            holder.setGone(R.id.progress, true)
        } else if (payloads.isEmpty()) {
            holder.setGone(R.id.ivMusic, false)
            holder.setGone(R.id.progress, true)
        } else {
            // The payload carries the download progress in percent
            val progress = payloads.last().toString()
            if (progress == "100") {
                holder.setGone(R.id.ivMusic, false)
                holder.setGone(R.id.progress, true)
                // Marking the item cached makes the tvCached check below show it, and every later
                // full bind shows it too.
                item?.isCached = true
            } else {
                holder.setGone(R.id.ivMusic, true)
                holder.setGone(R.id.progress, false)
                holder.getView<CircleProgressBar>(R.id.progress).progress = progress.toIntOrNull() ?: 0
            }
        }
        item?.run {
            holder.setVisible(R.id.tvCached, item.isCached)
        }
    }

    override fun submitList(list: List<AudioItem>?) {
        list?.run {
            // An empty selectAudioUrl is tested first because every url contains the empty string.
            // When nothing matches, indexOfFirst gives -1. A null list leaves the earlier choice
            // in place.
            mSelectPosition = if (selectAudioUrl.isEmpty()) -1 else list.indexOfFirst { it.url.contains(selectAudioUrl) }
        }
        super.submitList(list)
    }

    override fun onClick(adapter: BaseQuickAdapter<AudioItem, *>, view: View, position: Int) {
        if (position != mSelectPosition) {
            val pre = mSelectPosition
            mSelectPosition = position
            // Both rows get Bundle.EMPTY, so the payload bind redraws only the state icon, the
            // music icon and the ring, not the texts.
            notifyItemChanged(pre, Bundle.EMPTY)
            notifyItemChanged(mSelectPosition, Bundle.EMPTY)
        }
    }

    init {
        // The adapter handles its own item clicks through onClick above.
        setOnItemClickListener(this)
    }
}
