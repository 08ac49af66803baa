/*
 * Small popup anchored at the top end of the screen offering three choices. Each choice reports a
 * type code to the hosting activity and then closes the dialog. mTvDay sends "1", mTvWeek sends
 * "2" and mTvMonth sends "3".
 */
package com.jalvevex.homekit.dialog

import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogRoomDataFilterBinding
import com.jalvevex.homekit.utils.Utils
import java.io.Serializable

class RoomDataFilterDialog : BaseDialog() {

    companion object {
        fun newInstance(builder: Builder): RoomDataFilterDialog {
            return RoomDataFilterDialog().apply {
                arguments = bundleOf("key_builder" to builder)
            }
        }
    }

    private var _binding: DialogRoomDataFilterBinding? = null
    val binding get() = _binding!!

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogRoomDataFilterBinding.bind(view)

        binding.mTvDay.setOnClickListener {
            // The listener runs before dismiss, so the callback fires while the dialog is still
            // attached.
            invokeListener("1")
            dismiss()
        }

        binding.mTvWeek.setOnClickListener {
            invokeListener("2")
            dismiss()
        }

        binding.mTvMonth.setOnClickListener {
            invokeListener("3")
            dismiss()
        }
    }

    fun invokeListener(type: String) {
        // Only the hosting activity can receive the choice. If it does not implement
        // OnFilterItemClickListener, the safe cast yields null and the choice is dropped, but the
        // dialog still dismisses.
        val listener = (activity as? OnFilterItemClickListener)
        listener?.onItemClick(type)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    interface OnFilterItemClickListener {
        fun onItemClick(type: String)
    }

    /**
     * Declared Serializable so that bundleOf in newInstance can store it in the arguments.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable {
        init {
            // The offsets are converted from dp to pixels with Utils.dp2px, while the width is
            // passed as a raw number.
            setLayoutRes(R.layout.dialog_room_data_filter)
                .setWidth(77)
                .setGravity(Gravity.END or Gravity.TOP)
                .setDimAmount(0.2f)
                .setOffsetX(Utils.dp2px(14))
                .setOffsetY(Utils.dp2px(32))

        }


        override fun build(): RoomDataFilterDialog {
            return newInstance(this)
        }
    }
}
