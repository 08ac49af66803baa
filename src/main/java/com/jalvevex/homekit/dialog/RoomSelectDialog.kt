/*
 * Shows a list of rooms anchored to the bottom of the screen with a slide animation, plus a close
 * icon. The Builder's houseList travels in the fragment arguments and fills the Adapter. Tapping a
 * room hands that Room to the host activity if it implements OnRoomSelectListener, otherwise to
 * the parent fragment, and then dismisses. The binding is only valid between convertView and
 * onDestroyView.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.DialogRoomSelectBinding
import java.io.Serializable

class RoomSelectDialog : com.jalvevex.homekit.dialog.BaseDialog() {

    interface OnRoomSelectListener {
        fun onRoomSelect(room: Room)
    }

    private var _binding: DialogRoomSelectBinding? = null
    private val binding: DialogRoomSelectBinding
        get() = checkNotNull(_binding)

    override fun convertView(view: View) {
        _binding = DialogRoomSelectBinding.bind(view)
        val builder = mBuilder as Builder
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = Adapter().apply {
            submitList(builder.houseList)
            setOnItemClickListener { adapter, _, position ->
                val room = adapter.items[position]
                // The activity takes precedence. If both the activity and the parent fragment
                // implement the listener, only the activity is told.
                if (activity is OnRoomSelectListener) {
                    (activity as OnRoomSelectListener).onRoomSelect(room)
                } else {
                    // If neither the activity nor the parent fragment implements the listener, the
                    // selection is lost, but the dialog still closes.
                    val listener = parentFragment as? OnRoomSelectListener
                    listener?.onRoomSelect(room)
                }
                dismiss()
            }
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    class Builder : com.jalvevex.homekit.dialog.BaseDialog.Builder<Builder>(), Serializable {
        /**
         * The private setter leaves setList as the only way to change the list. Left unset, the
         * dialog shows an empty list.
         */
        var houseList: List<Room> = emptyList()
            private set

        init {
            setLayoutRes(R.layout.dialog_room_select)
                .setAnimStyle(R.style.DialogBottomInOutAnim)
                .setGravity(Gravity.BOTTOM)
        }

        fun setList(houseList: List<Room>): Builder {
            this.houseList = houseList
            return this
        }

        override fun build(): RoomSelectDialog {
            return newInstance(this)
        }
    }

    companion object {

        fun newInstance(builder: Builder): RoomSelectDialog {
            return RoomSelectDialog().apply {
                // Uses the same argument key, key_builder, as the other dialogs here, so the base
                // class can find the builder under one name.
                arguments = bundleOf("key_builder" to builder)
            }
        }
    }

    class Adapter : BaseQuickAdapter<Room, QuickViewHolder>() {

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, room: Room?) {
            room?.let {
                holder.setText(R.id.tv, it.name)
                // Only the last row hides its divider. For example, with 4 rooms, rows 0 to 2 show
                // a line and row 3 does not.
                holder.setVisible(R.id.line, holder.layoutPosition != itemCount - 1)
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_dialog_room_select, parent)
        }
    }
}
