/*
 * Shows a numbered audio list in which the row at selectPosition is drawn as playing, and routes
 * taps according to type. submitList derives selectPosition by matching musicName, so setMusic has
 * to run before the list is submitted. setSelectPosition moves the highlight and refreshes rows
 * through the payload bind, which redraws only the playing state via setPlaying.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Audio
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setSelect

class DialogMusicListAdapter : BaseQuickAdapter<Audio, QuickViewHolder>(), BaseQuickAdapter.OnItemClickListener<Audio> {

    init {
        setOnItemClickListener(this)
    }

    private var onPlayListener: ((path: String, index: Int) -> Unit)? = null
    private var onSelectListener: ((path: String) -> Unit)? = null
    var type: Int = 0

    /**
     * A value of -1 means no row is highlighted. It is also the result when no name matches in
     * submitList.
     */
    private var selectPosition = -1

    var musicName = ""
    var musicPath = ""

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.dialog_item_music_list, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Audio?) {
        item?.apply {
            val pos = position+1
            // Pads the number to two digits: position 2 gives "03" and position 11 gives "12".
            holder.setText(R.id.tv_sort, if (pos < 10) "0${pos}" else "${pos}")
            holder.setText(R.id.tv_music_name, name)
            holder.setText(R.id.tv_music_path, url)
            setPlaying(holder)
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Audio?,
        payloads: List<Any>
    ) {
        setPlaying(holder)
    }

    fun setPlaying(holder: QuickViewHolder) {
        // Compares against the holder's layoutPosition instead of the bound position. On the
        // playing row it swaps the sort number for the icon.
        val playing = selectPosition == holder.layoutPosition
        holder.setVisible(R.id.tv_sort, !playing)
        holder.setVisible(R.id.iv_music, playing)
        holder.setSelect(R.id.tv_music_name, playing)
        holder.setSelect(R.id.tv_music_path, playing)
    }

    override fun submitList(list: List<Audio>?) {
        list?.run {
            // The first exact name match wins, so with duplicate names only the earliest row is
            // highlighted.
            selectPosition = indexOfFirst { it.name == musicName }
        }
        return super.submitList(list)
    }

    fun setMusic(musicName: String, musicPath: String) {
        this.musicName = musicName
        this.musicPath = musicPath
    }

    fun setOnPlayListener(listener: (path: String, index: Int) -> Unit) {
        onPlayListener = listener
    }

    fun setOnSelectListener(listener: (path: String) -> Unit) {
        onSelectListener = listener
    }

    // Refreshes both the previously selected row and the new one
    fun setSelectPosition(selectPosition: Int) {
        val lastPosition = this.selectPosition
        this.selectPosition = selectPosition
        // The refresh is skipped when nothing was selected before. The new position is refreshed
        // in every case.
        if (lastPosition != -1) {
            notifyItemChangedEmptyBundle(lastPosition)
        }
        notifyItemChangedEmptyBundle(selectPosition)
    }

    fun getSelectPosition(): Int {
        return selectPosition
    }

    /**
     * A type other than the two handled values makes a tap do nothing, and so does a listener that
     * was never set.
     */
    override fun onClick(adapter: BaseQuickAdapter<Audio, *>, view: View, position: Int) {
        val audio = items[position]
        when (type) {
            // play mode: start the tapped track unless it is already playing
            291 -> {
                if (position != selectPosition) {
                    onPlayListener?.invoke(audio.url, position)
                }
            }

            // select mode: hand the chosen path back
            292 -> {
                onSelectListener?.invoke(audio.url)
            }
        }
    }
}
