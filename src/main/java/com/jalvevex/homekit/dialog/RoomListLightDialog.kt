/*
 * Shows a bottom dialog that turns all lights of one room on or off at once. The Builder carries
 * the Room. convertView draws the starting state from that room's lights, sends switch requests
 * through RoomListLightVM, and redraws when the view model's lightAll value arrives. setOpen and
 * setClose set the whole UI. After a reply they also write the new state into the Room's light
 * list, so that shared object matches what is shown.
 */
package com.jalvevex.homekit.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.DialogMainLightBinding
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setUnderLine
import java.io.Serializable

class RoomListLightDialog:BaseDialog() {
    private var _binding:DialogMainLightBinding?=null
    val binding get() = _binding!!
    val model by viewModels<RoomListLightVM>()
    override fun convertView(view: View) {
        super.convertView(view)
        _binding= DialogMainLightBinding.bind(view)
        binding.mIvClose.setOnClickListener { dismiss() }
        // The cast throws if this dialog was created from a different builder type.
        val builder=mBuilder as Builder
        binding.mIvSwitchBg.setOnSingleClickListener {
            lightSwitchRequest(builder.room.id,binding.mIvSwitchBg.isSelected)
        }
        binding.mTvAll.setOnClickListener {
            // Unlike the switch, the text passes the inverse of the selected state, so its request
            // repeats the state now shown. When the switch is selected, this sends "True".
            lightSwitchRequest(builder.room.id,!binding.mIvSwitchBg.isSelected)
        }
        builder.room.lightList.apply {
            // The first draw passes false, so only the UI changes and the Room's lights stay as
            // received. A single open light is enough to show the whole room as on.
            if (any { it.open }){
                setOpen(false)
            }else{
                setClose(false)
            }
        }
        model.lightAll.observe(viewLifecycleOwner){
            // Only the exact string "True" counts as on. Any other value draws the closed state
            // and marks every light of the room closed.
            if (it=="True"){
                setOpen()
            }else{
                setClose()
            }
        }
        model.tokenError.observe(this){
            showTokenDialog(it)
        }
    }
    // Requests the opposite of the given state for all lights of the room
    fun lightSwitchRequest(roomId:String,open:Boolean){
        // Example: with the switch selected (showing on), open is true, so this sends "False" and
        // asks the view model to turn everything off.
        val data=if (open)"False" else "True"
        model.openAllLightRequest(roomId,data)
    }
    /**
     * notFirst is true for replies from lightAll, when the Room's lights are overwritten to match.
     * It is false only for the first draw in convertView.
     */
    private fun setOpen(notFirst:Boolean=true){
        binding.mIvLightBg.setImageResource(R.color.dialog_main_light_common_select_color)
        binding.mTvState.text="已开启"
        binding.mIvLight.imageTintList=null
        binding.mIvSwitchBg.isSelected=true
        binding.mIvSwitchBg.setBorderColor(Utils.getColorFromResources(R.color.dialog_main_light_common_select_color))
        binding.mIvSwitch.setImageResource(R.drawable.dialog_main_light_center_light_open_img)
        binding.mTvAll.setUnderLine("开启所有")
        if (notFirst){
           val builder= mBuilder as Builder
            builder.room.lightList.forEach {
                it.open=true
            }
        }
    }
    private fun setClose(notFirst:Boolean=true){
        binding.mIvLightBg.setImageResource(R.color.dialog_main_light_common_normal_color)
        binding.mTvState.text="已关闭"
        binding.mIvLight.imageTintList=ColorStateList.valueOf(Color.parseColor("#80000000"))
        binding.mIvSwitchBg.isSelected=false
        binding.mIvSwitchBg.setBorderColor(Utils.getColorFromResources(R.color.dialog_main_light_common_normal_color))
        binding.mIvSwitch.setImageResource(R.drawable.dialog_main_light_center_light_close_img)
        binding.mTvAll.setUnderLine("关闭所有")
        if (notFirst){
            val builder= mBuilder as Builder
            builder.room.lightList.forEach {
                it.open=false
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }
    companion object{
        fun newInstance(builder: Builder): RoomListLightDialog {
            val dialog=RoomListLightDialog()
            dialog.arguments= bundleOf(
                "key_builder" to builder
            )
            return dialog
        }
    }
    /**
     * Serializable so that newInstance can place the builder into the arguments Bundle.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable{
        /**
         * setRoom must be called before the dialog is shown, or reading room throws for the
         * uninitialized lateinit property.
         */
        private lateinit var roomItem:Room
        fun setRoom(item: Room):Builder{
            this.roomItem=item
            return this
        }
        val room get() = roomItem
        init {
            setLayoutRes(R.layout.dialog_main_light)
                .setHeight(528)
                .setDimAmount(0.5f)
                .setBottom()
        }


        override fun build(): RoomListLightDialog {
            return newInstance(this)
        }
    }
}
