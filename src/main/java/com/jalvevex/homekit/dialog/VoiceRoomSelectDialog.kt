/*
 * A bottom dialog lets the user pick rooms and then opens VoiceRecordDialog with the chosen ones.
 * The Builder's room list only seeds the selection. The rows shown come from the view model's
 * roomList, flattened from each Uac's rooms. Tapping a row flips its membership in a selection
 * set, and the left title action adds every shown row. The confirm button rejects an empty
 * selection.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.databinding.DialogVoiceRoomSelectBinding
import com.jalvevex.homekit.utils.addOrRemove
import com.jalvevex.homekit.utils.notifyAllEmptyBundle
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setSelect
import com.hjq.toast.ToastUtils
import java.io.Serializable

/**
 * 描述:房间选择
 */
class VoiceRoomSelectDialog : BaseDialog() {

    private val model: VoiceRoomSelectVM by viewModels()

    private var _binding: DialogVoiceRoomSelectBinding? = null
    val binding: DialogVoiceRoomSelectBinding get() = _binding!!
    /**
     * The lazy cast assumes mBuilder is this class's Builder. It is first read in convertView,
     * after the builder is available.
     */
    val mAdapter: Adapter by lazy {
        (mBuilder as Builder).run {
            Adapter(roomList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding here stops the fragment from holding a destroyed view, so binding
        // throws if it is read after this.
        _binding = null
    }

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogVoiceRoomSelectBinding.bind(view)

        binding.mTitleView.setTitle("选择发送房间")
        binding.mTitleView.setTitleLeft("全选")
        binding.mTitleView.setLeftListener {
            mAdapter.selectAll()
        }
        binding.mTitleView.setRightListener {
            dismiss()
        }

        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.mRecyclerView.adapter = mAdapter

        roomListRequest()

        binding.mTvSure.setOnClickListener {
            // An empty selection shows a toast and keeps the dialog open. Otherwise the record
            // dialog is shown on the parent fragment before this one is dismissed, and
            // requireParentFragment throws if there is no parent.
            val roomList = mAdapter.getRoomList()
            if (roomList.isEmpty()) {
                ToastUtils.show("请选择发送房间")
                return@setOnClickListener
            }
            VoiceRecordDialog.Builder().setRoomList(roomList).build()
                .showDialog(requireParentFragment())
            dismiss()
        }

        model.roomList.observe(viewLifecycleOwner) {
            // Two Uacs holding 2 and 3 rooms give 5 rows, in Uac order.
            mAdapter.submitList(it.flatMap { uac -> uac.roomList })
        }

        model.tokenError.observe(this) {
            showTokenDialog(it)
        }
    }

    fun roomListRequest() {
        model.requestUacRoomList()
    }

    class Adapter(roomList: List<Uac.Room>) :
        BaseQuickAdapter<Uac.Room, QuickViewHolder>(), BaseQuickAdapter.OnItemClickListener<Uac.Room> {

        /**
         * Membership depends on Uac.Room equality, so a seeded room is only shown as checked if it
         * equals a submitted row. Seeded rooms missing from the list are still returned by
         * getRoomList.
         */
        private val mSelectRoom = HashSet(roomList)
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.dialog_item_voice_room_select, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Uac.Room?) {
            item?.run {
                holder.setText(R.id.tv_name, name)
                holder.setSelect(R.id.iv_select, mSelectRoom.contains(this))
            }
        }

        /**
         * The order follows HashSet iteration, not row order.
         */
        fun getRoomList() = mSelectRoom.toList()

        fun selectAll() {
            // Rooms selected earlier but not in items stay selected.
            mSelectRoom.addAll(items)
            notifyAllEmptyBundle()
        }

        init {
            setOnItemClickListener(this)
        }

        override fun onClick(adapter: BaseQuickAdapter<Uac.Room, *>, view: View, position: Int) {
            mSelectRoom.addOrRemove(items[position])
            notifyItemChangedEmptyBundle(position)
        }
    }

    /**
     * The builder must be Serializable because bundleOf stores it in the fragment arguments.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        var roomList: List<Uac.Room> = emptyList()
            private set

        init {
            setLayoutRes(R.layout.dialog_voice_room_select)
                .setHeight(380)
                .setBottom()
        }

        fun setRoomList(roomList: List<Uac.Room>): Builder {
            this.roomList = roomList
            return this
        }

        override fun build(): VoiceRoomSelectDialog = newInstance(this)
    }

    companion object {
        fun newInstance(builder: Builder) =
            VoiceRoomSelectDialog().apply {
                // Carrying the builder in arguments lets it survive fragment recreation.
                arguments = bundleOf("key_builder" to builder)
            }
    }
}
