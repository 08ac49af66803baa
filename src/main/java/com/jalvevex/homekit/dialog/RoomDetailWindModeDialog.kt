/*
 * Shows a small, undimmed popup at the top end of the screen with five wind-mode icons.
 * convertView binds the layout and gives each icon a click handler. The handler builds a mode
 * string and an icon resource from the Alias tables, passes both through OnWindModeClickListener
 * to the hosting activity or else the parent fragment, then dismisses. The Builder fixes layout
 * and placement, and newInstance stores it in the arguments under "key_builder".
 */
package com.jalvevex.homekit.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.databinding.DialogRoomDetailWindModeBinding
import com.jalvevex.homekit.utils.Utils

class RoomDetailWindModeDialog:BaseDialog() {
    interface OnWindModeClickListener{
        fun onWindModeClick(mode:String,imageRes: Int)
    }
    private var _binding:DialogRoomDetailWindModeBinding?=null
    /**
     * Throws if read before convertView binds the layout or after onDestroy clears the backing
     * field.
     */
    val binding get() = _binding!!
    override fun onDestroy() {
        super.onDestroy()
        _binding=null
    }
    override fun convertView(view: View) {
        super.convertView(view)
        _binding= DialogRoomDetailWindModeBinding.bind(view)
        // The order of this list sets each icon's index, which picks the Alias entries below, so
        // reordering the views changes which mode is sent.
        val listViews= listOf(
            binding.mIvModeOff,
            binding.mIvModeHotChange,
            binding.mIvModeNormal,
            binding.mIvModeInside,
            binding.mIvModeOutside,
        )
        listViews.forEachIndexed { index:Int, imageView: ImageView ->
            imageView.setOnClickListener {
                // Index 0 means off and reuses the first mode name with a "False," prefix. For
                // example, index 2 (mIvModeNormal) yields "True," plus WIND_MODE_LIST[1], with the
                // image taken from WIND_MODE_IMAGE_LIST[1].
                val mode=if (index==0) "False,"+Alias.WIND_MODE_LIST[0] else
                    "True,"+Alias.WIND_MODE_LIST[index-1]
                val imageRes= if (index==0)Alias.WIND_MODE_OFF_IMAGE else
                        Alias.WIND_MODE_IMAGE_LIST[index-1]
                // The activity wins when both implement the listener. If neither does, the choice
                // is dropped but the dialog still closes.
                if (activity is OnWindModeClickListener) {
                    (activity as OnWindModeClickListener).onWindModeClick(mode, imageRes)
                }else if (parentFragment is OnWindModeClickListener) {
                    (parentFragment as OnWindModeClickListener).onWindModeClick(mode, imageRes)
                }
                dismiss()
            }
        }
    }
    class Builder : BaseDialog.Builder<Builder>(){

        init {
            setLayoutRes(R.layout.dialog_room_detail_wind_mode)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOffsetX(Utils.dp2px(65))
                .setDimAmount(0f)
                .setGravity(Gravity.TOP or Gravity.END)
        }



        override fun build(): RoomDetailWindModeDialog {
            return newInstance(this)
        }
    }
    companion object{
        fun newInstance(builder: Builder): RoomDetailWindModeDialog {
            val dialog=RoomDetailWindModeDialog()
            dialog.arguments= bundleOf(
                "key_builder" to builder
            )
            return dialog
        }
    }
}
