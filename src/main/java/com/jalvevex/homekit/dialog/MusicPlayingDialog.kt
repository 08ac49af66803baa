/*
 * A bottom sheet lists the music now playing and shares its RoomVM with the parent fragment.
 * convertView binds the layout, shows the list saved in SpUtils and then asks the view model for
 * the live list. Observers on the shared view model save each new list, refresh the rows and pass
 * the playing count to a parent RoomFragment. Row callbacks send close and volume requests to the
 * view model or open a MusicListDialog. The dialog must be shown as a child fragment, because
 * requireParentFragment throws otherwise.
 */
package com.jalvevex.homekit.dialog

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.DialogMusicPlayingAdapter
import com.jalvevex.homekit.bean.MusicPlaying
import com.jalvevex.homekit.databinding.DialogMusicPlayingBinding
import com.jalvevex.homekit.ui.room.RoomFragment
import com.jalvevex.homekit.ui.room.RoomVM
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.notifyAllEmptyBundle
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.hjq.toast.ToastUtils
import java.io.Serializable

/**
 * 底部弹窗
 */
class MusicPlayingDialog : BaseDialog() {

    /**
     * This is set only between convertView and onDestroyView, so reading binding outside that
     * window throws at the !!.
     */
    private var _binding: DialogMusicPlayingBinding? = null

    val binding: DialogMusicPlayingBinding
        get() = _binding!!

    /**
     * The view model is scoped to the parent fragment, so this dialog and its parent work on one
     * RoomVM instance.
     */
    private val model: RoomVM by lazy {
        ViewModelProvider(requireParentFragment())[RoomVM::class.java]
    }

    val mAdapter: DialogMusicPlayingAdapter by lazy {
        DialogMusicPlayingAdapter()
    }

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogMusicPlayingBinding.bind(view)
        binding.apply {
            with(mTitleView) {
                setTitle("正在播放音乐")
                setTitleLeft("关闭所有")
                setLeftListener {
                    model.closeAllMusicRequest()
                }
                setRightListener {
                    dismiss()
                }
            }


            mRecyclerView.layoutManager = LinearLayoutManager(context)
            mRecyclerView.adapter = mAdapter
            mAdapter.isEmptyViewEnable = true
            mAdapter.setEmptyViewLayout(requireContext(), R.layout.empty_list_mid)
            // The saved list shows at once, before the reply to playListRequest replaces it.
            mAdapter.submitList(SpUtils.getMusicList())
            mAdapter.setShowMusicClickListener {
                showMusicList(it)
            }
            mAdapter.setCloseClickListener {
                closeMusicRequest(it)
            }
            mAdapter.setAddMusicClickListener {
                addMusic(it)
            }
            mAdapter.setVolumeChangeListener(::changeVolume)
        }

        model.playingList.observe(viewLifecycleOwner) { list ->
            SpUtils.setMusicList(list)
            mAdapter.submitList(list)

            // For example, three rows with two having isPlay true pass 2 to the parent title.
            notifyMusicList(list.count { it.isPlay })
        }

        model.closeAll.observe(viewLifecycleOwner) {
            // The count is taken after close() has run on every item. A null list skips this, but
            // all rows are still refreshed below.
            model.playingList.value?.let {
                it.forEach { music ->
                    music.close()
                }

                notifyMusicList(it.count { music ->
                    music.isPlay
                })
            }
            mAdapter.notifyAllEmptyBundle()
        }

        model.changeVolume.observe(viewLifecycleOwner) {
            // The observed string is the toast message. The music, start value and row come from
            // the values the view model kept for the last volume change.
            model.lastMusic?.let { music ->
                resetVolume(music, model.lastStartValue, model.lastPosition, it)
            }
        }

        // This runs after the observers are registered, so the reply reaches them.
        model.playListRequest()
    }

    fun notifyMusicList(count: Int) {
        (parentFragment as? RoomFragment)?.setTitleImage(count)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun showMusicList(music: MusicPlaying) {
        MusicListDialog.Builder().setPlayType().setMusic(music.musicName, music.musicPath)
            .setUac(music.uacId)
            .build().showDialog(requireParentFragment())
    }

    fun closeMusicRequest(music: MusicPlaying) {
        model.closeMusicRequest(music)
    }

    fun addMusic(music: MusicPlaying) {
        MusicListDialog.Builder().setSelectType().setUac(music.uacId)
            .build().showDialog(requireParentFragment())
        // The select dialog is opened on the parent before this sheet closes, so only one sheet
        // stays open.
        dismiss()
    }

    fun changeVolume(music: MusicPlaying, position: Int, startValue: Int, value: Int) {
        model.changeVolume(music, position, startValue, value)
    }

    /**
     * startValue comes before position here, which is the reverse of changeVolume's order.
     */
    fun resetVolume(music: MusicPlaying, startValue: Int, position: Int, message: String) {
        music.volume = startValue
        mAdapter.notifyItemChangedEmptyBundle(position)
        ToastUtils.show(message)
    }

    companion object {
        fun newInstance(builder: Builder): MusicPlayingDialog {
            val fragment = MusicPlayingDialog()
            // The builder travels in the arguments under "key_builder", which works because
            // Builder is Serializable.
            val bundle = bundleOf("key_builder" to builder)
            fragment.arguments = bundle
            return fragment
        }
    }

    class Builder : BaseDialog.Builder<Builder>(), Serializable {
        init {
            setLayoutRes(R.layout.dialog_music_playing)
                .setHeight(380)
                .setBottom()
        }

        override fun build(): MusicPlayingDialog = newInstance(this)
    }
}
