/*
 * Shows one row per music zone in a dialog, each with what it is playing, and passes clicks on the
 * list, close and add icons to callbacks the caller sets. At most one row at a time opens a volume
 * seek bar. The shared state for this is mShowVolumePosition. The iv_volume click handler changes
 * it and rebinds the affected rows, and onBindViewHolder reads it to show or hide each row's
 * volume group. checkBottom then scrolls the open row fully into view. Rows are matched by uacId
 * when the list is diffed.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.MusicPlaying
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.view.BottomSmoothScroller
import com.jalvevex.homekit.view.VolumeSeekBar

class DialogMusicPlayingAdapter :
    BaseDifferAdapter<MusicPlaying, QuickViewHolder>(EntityDiffCallback()) {

    init {
        // Each of these icon handlers takes the item at the clicked position and passes it to its
        // callback; while no callback is set, the click does nothing.
        addOnItemChildClickListener(R.id.iv_list) { adapter, view, position ->
            val entity = items[position]
            val listener = mShowMusicClickListener
            listener?.invoke(entity)
        }
        addOnItemChildClickListener(R.id.iv_close) { adapter, view, position ->
            val entity = items[position]
            val listener = mCloseMusicClickListener
            listener?.invoke(entity)
        }
        addOnItemChildClickListener(R.id.iv_add) { adapter, view, position ->
            val entity = items[position]
            val listener = mAddMusicClickListener
            listener?.invoke(entity)
        }
        // Toggles which row shows its volume bar. Clicking the open row closes it by setting -1.
        // Clicking another row opens that row and also rebinds the old one so it hides its bar.
        // Example: row 2 open, click row 5: rows 2 and 5 rebind and the state becomes 5.
        addOnItemChildClickListener(R.id.iv_volume) { adapter, view, position ->
            val oldPosition = mShowVolumePosition
            if (oldPosition == position) {
                mShowVolumePosition = -1
                notifyItemChangedEmptyBundle(position)
            } else {
                mShowVolumePosition = position
                if (oldPosition != -1) {
                    notifyItemChangedEmptyBundle(oldPosition)
                }
                notifyItemChangedEmptyBundle(position)
            }
            // Runs after the state has changed, so it targets the newly opened row; when the bar
            // was just closed, -1 makes it return at once.
            checkBottom(mShowVolumePosition)
        }
    }

    val mNormalColor = Color.parseColor("#999999")
    val mSelectColor = Color.parseColor("#3BC09F")

    /**
     * Layout position of the row whose volume group is visible, or -1 for none; only the iv_volume
     * handler changes it.
     */
    var mShowVolumePosition = -1
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.dialog_item_music_playing, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MusicPlaying?) {
        if (item == null) {
            return
        }
        holder.setText(R.id.tv_uac, item.uacName)
        // A playing row shows the track name in the select colour with the list and close icons;
        // an idle row shows placeholder text in grey with only the add icon.
        if (item.isPlay) {
            holder.setImageResource(R.id.iv_music, R.drawable.dialog_music_playing_have_music_img)
            holder.setText(R.id.tv_music, item.musicName)
            holder.setTextColor(R.id.tv_music, mSelectColor)
            holder.setGone(R.id.iv_add, true)
            holder.setGone(R.id.iv_list, false)
            holder.setGone(R.id.iv_close, false)
        } else {

            holder.setImageResource(R.id.iv_music, R.drawable.dialog_music_playing_without_music_img)
            holder.setText(R.id.tv_music, "暂未播放音乐")
            holder.setTextColor(R.id.tv_music, mNormalColor)
            holder.setGone(R.id.iv_add, false)
            holder.setGone(R.id.iv_list, true)
            holder.setGone(R.id.iv_close, true)
        }
        // Compared with layoutPosition, the same kind of position the click handler stores, so
        // only the toggled row expands.
        val isShow = mShowVolumePosition == holder.layoutPosition
        holder.setGone(R.id.group_volume, !isShow)
        if (isShow) {
            val seekBar = holder.getView<VolumeSeekBar>(R.id.seek_bar)
            seekBar.setValue(item.volume)
            // The listener is replaced on each bind that shows the bar, so it reports the item
            // bound last; the position is read when the callback fires, not when the row was
            // bound.
            seekBar.setChangeListener { finish, value ->
                mVolumeChangeListener?.invoke(item, holder.layoutPosition, finish, value)
            }
        }
    }

    /**
     * 展开音量的条目不在最后完全可见位置之前时，平滑滚动使其可见
     */
    fun checkBottom(position: Int) {
        if (position == -1) {
            return
        }
        // The attached RecyclerView must use a LinearLayoutManager, or this cast throws.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val endPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        // A row at or after the last fully visible one may be clipped at the bottom. Example: last
        // fully visible 7, opened row 7, so it scrolls; opened row 4 does not.
        if (position >= endPosition) {
            val bottomSmoothScroller = BottomSmoothScroller(context)
            bottomSmoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(bottomSmoothScroller)
        }
    }

    private var mShowMusicClickListener: ((MusicPlaying) -> Unit)? = null

    fun setShowMusicClickListener(listener: (MusicPlaying) -> Unit) {
        mShowMusicClickListener = listener
    }

    private var mCloseMusicClickListener: ((MusicPlaying) -> Unit)? = null

    fun setCloseClickListener(listener: (MusicPlaying) -> Unit) {
        mCloseMusicClickListener = listener
    }

    private var mAddMusicClickListener: ((MusicPlaying) -> Unit)? = null

    fun setAddMusicClickListener(listener: (MusicPlaying) -> Unit) {
        mAddMusicClickListener = listener
    }

    /**
     * Called with the item, its layout position, and the finish and value arguments that
     * VolumeSeekBar passes to its change listener.
     */
    private var mVolumeChangeListener: ((MusicPlaying, Int, Int, Int) -> Unit)? = null

    fun setVolumeChangeListener(listener: (MusicPlaying, Int, Int, Int) -> Unit) {
        mVolumeChangeListener = listener
    }

    class EntityDiffCallback : DiffUtil.ItemCallback<MusicPlaying>() {
        /**
         * The same zone keeps its identity across updates; areContentsTheSame then uses equals to
         * decide whether the row must rebind.
         */
        override fun areItemsTheSame(oldItem: MusicPlaying, newItem: MusicPlaying): Boolean {
            return oldItem.uacId == newItem.uacId
        }

        override fun areContentsTheSame(oldItem: MusicPlaying, newItem: MusicPlaying): Boolean {
            return oldItem == newItem
        }
    }

}
