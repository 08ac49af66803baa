/*
 * Shows a bottom dialog that lists music from the RoomVM it shares with its parent fragment,
 * working in one of two modes chosen by the Builder's type. The Serializable Builder is put in the
 * fragment arguments, and convertView reads its settings back through mBuilder. convertView binds
 * the view, sets the title for the mode and routes adapter clicks to view-model requests. It then
 * observes the results and asks for the list last. A play result dismisses the dialog, while a
 * select result opens MusicPlayingDialog first.
 */
package com.jalvevex.homekit.dialog

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.DialogMusicListAdapter
import com.jalvevex.homekit.databinding.DialogMusicListBinding
import com.jalvevex.homekit.ui.room.RoomVM
import java.io.Serializable

class MusicListDialog : BaseDialog() {

    /**
     * Non-null only from convertView until onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: DialogMusicListBinding? = null
    val binding get() = _binding!!

    /**
     * Scoped to the parent fragment so this dialog shares its RoomVM instance, which means the
     * dialog must be shown from a fragment.
     */
    private val model: RoomVM by lazy {
        ViewModelProvider(requireParentFragment())[RoomVM::class.java]
    }

    // 音乐列表
    val mAdapter: DialogMusicListAdapter by lazy { DialogMusicListAdapter() }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun convertView(view: View) {
        super.convertView(view)
        // 绑定布局
        _binding = DialogMusicListBinding.bind(view)

        binding.mTitleView.setRightListener {
            dismiss()
        }

        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        // 参数处理
        val builder = mBuilder as Builder
        val type = builder.type
        mAdapter.type = type
        // 291: play mode, anything else: select mode
        if (type == 291) {
            binding.mTitleView.setTitle("音乐列表")
            mAdapter.setMusic(builder.musicName, builder.musicPath)
        } else {
            binding.mTitleView.setTitle("选择音乐")
            binding.mTitleView.setTitleLeft("修改房间")
            binding.mTitleView.setLeftListener {
                MusicPlayingDialog.Builder()
                    .build().showDialog(requireParentFragment())
                dismiss()
            }
        }
        binding.mRecyclerView.adapter = mAdapter
        // 空布局
        mAdapter.isEmptyViewEnable = true
        mAdapter.setEmptyViewLayout(requireContext(), R.layout.empty_list_mid)
        // 添加音乐
        mAdapter.setOnPlayListener { musicPath, currIndex ->
            model.addMusicRequest(builder.uacId, musicPath, currIndex)
        }
        // 房间选择音乐
        mAdapter.setOnSelectListener { musicPath ->
            model.selectMusicRequest(builder.uacId, musicPath)
        }
        // Observers are tied to viewLifecycleOwner, so they stop once the dialog's view is
        // destroyed.
        model.addMusic.observe(viewLifecycleOwner) {
            mAdapter.setSelectPosition(it)
            dismiss()
        }
        model.selectMusic.observe(viewLifecycleOwner) {
            MusicPlayingDialog.Builder()
                .build().showDialog(requireParentFragment())
            dismiss()
        }
        model.musicList.observe(viewLifecycleOwner) {
            mAdapter.submitList(it)
            val currPos = mAdapter.getSelectPosition()
            // Only positions above 0 scroll, since position 0 is already at the top.
            if (currPos > 0) {
                binding.mRecyclerView.scrollToPosition(currPos)
            }
        }
        // Issued after every observer is registered, so the list result reaches the musicList
        // observer above.
        model.musicListRequest()
    }

    companion object {

        fun newInstance(builder: Builder) = MusicListDialog().apply {
            arguments = bundleOf("key_builder" to builder)
        }
    }

    /**
     * Setters are private, so values change only through the chained methods below, which each
     * return this.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        var type = 0
            private set
        var musicName: String = ""
            private set
        var musicPath: String = ""
            private set
        var uacId: String = ""
            private set

        init {
            // Every builder starts with this layout, a height of 380 and bottom placement, and
            // later calls can change them.
            setLayoutRes(R.layout.dialog_music_list).setHeight(380).setBottom()
        }

        fun setPlayType(): Builder {
            // Play mode also turns off background dimming; select mode leaves the default dim.
            setDimAmount(0f)
            type = 291
            return this
        }

        fun setMusic(musicName: String, musicPath: String): Builder {
            this.musicName = musicName
            this.musicPath = musicPath
            return this
        }

        fun setUac(uacId: String): Builder {
            this.uacId = uacId
            return this
        }

        fun setSelectType(): Builder {
            type = 292
            return this
        }

        override fun build(): MusicListDialog = newInstance(this)
    }
}
