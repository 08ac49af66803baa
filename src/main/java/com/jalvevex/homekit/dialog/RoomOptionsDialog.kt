/*
 * Shows a small, undimmed popup of shortcuts for one room, placed at the top end of the screen. A
 * Builder collects the room id, name and chart device string and is stored in the fragment
 * arguments as a Serializable. convertView casts the base class's mBuilder back to Builder and
 * wires each row. Every row's click dismisses the dialog. The edit, data and child-room rows first
 * start an activity with the builder's values, while the warning record and device log rows only
 * dismiss.
 */
package com.jalvevex.homekit.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogRoomOptionsBinding
import com.jalvevex.homekit.ui.room.RoomDataActivity
import com.jalvevex.homekit.ui.room.RoomDetailChildRoomActivity
import com.jalvevex.homekit.ui.room.RoomDetailDeviceActivity
import java.io.Serializable

class RoomOptionsDialog : com.jalvevex.homekit.dialog.BaseDialog() {

    /**
     * Set in convertView and cleared in onDestroyView. Reading binding outside that window makes
     * checkNotNull throw IllegalStateException.
     */
    private var _binding: DialogRoomOptionsBinding? = null
    private val binding: DialogRoomOptionsBinding
        get() = checkNotNull(_binding)

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the dialog from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogRoomOptionsBinding.bind(view)
        binding.mLlRoomEdit.setOnClickListener {
            // context is null once the fragment is detached. In that case no activity starts, but
            // dismiss still runs.
            context?.let { RoomDetailDeviceActivity.start(it, (mBuilder as Builder).getRoomId()) }
            dismiss()
        }
        binding.mLlWarningRecord.setOnClickListener {
            dismiss()
        }
        binding.mLlDeviceLog.setOnClickListener {
            dismiss()
        }
        binding.mLlRoomData.setOnClickListener {
            // All three values come from the same Builder. Any setter the caller skipped reaches
            // RoomDataActivity as an empty string.
            val builder = mBuilder as Builder
            context?.let {
                RoomDataActivity.start(
                    it,
                    builder.getRoomName(),
                    builder.getRoomId(),
                    builder.getChartDevices()
                )
            }
            dismiss()
        }
        binding.mLlRoomChild.setOnClickListener {
            context?.let { RoomDetailChildRoomActivity.start(it, (mBuilder as Builder).getRoomId()) }
            dismiss()
        }
    }

    class Builder : com.jalvevex.homekit.dialog.BaseDialog.Builder<Builder>(), Serializable {
        /**
         * These empty defaults are what the activities receive when the matching setter is never
         * called.
         */
        private var roomId: String = ""
        private var roomName: String = ""
        private var chartDevices: String = ""

        init {
            // The width wraps its content, and dimming is off so the screen behind stays
            // unchanged. The offsets are given in dp and converted to pixels through dp2px,
            // shifting the popup from the top-end corner.
            setLayoutRes(R.layout.dialog_room_options)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.END or Gravity.TOP)
                .setDimAmount(0f)
                .setOffsetX(com.jalvevex.homekit.utils.Utils.dp2px(14))
                .setOffsetY(com.jalvevex.homekit.utils.Utils.dp2px(43))
        }

        fun getRoomId(): String {
            return roomId
        }

        fun getRoomName(): String {
            return roomName
        }

        fun getChartDevices(): String {
            return chartDevices
        }

        fun setRoomId(roomId: String): Builder {
            this.roomId = roomId
            return this
        }

        fun setRoomName(name: String): Builder {
            roomName = name
            return this
        }

        fun setChartDevices(devices: String): Builder {
            chartDevices = devices
            return this
        }

        override fun build(): RoomOptionsDialog {
            return newInstance(this)
        }
    }

    companion object {
        fun newInstance(builder: Builder): RoomOptionsDialog {
            return RoomOptionsDialog().apply {
                // bundleOf stores the Builder as a Serializable, which is why Builder implements
                // Serializable. Every field it holds must stay serializable for the arguments to
                // be saved.
                arguments = bundleOf("key_builder" to builder)
            }
        }
    }
}
