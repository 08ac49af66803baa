/*
 * Shows a bottom picker with a wheel of fixed lightness values and a low/high toggle, preselecting
 * the entry that matches the builder's message. The Builder travels to the fragment as an
 * argument, and convertView binds the layout and wires the controls. On confirm, the picked
 * operator and value are stored on the builder before onRightClick runs.
 */
package com.jalvevex.homekit.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationCloseTime
import com.jalvevex.homekit.databinding.DialogBodysensorTimeBinding
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import java.io.Serializable

class LightnessSelectDialog: BaseDialog() {

    companion object{
        fun newInstance(builder: Builder): LightnessSelectDialog{
            val dialog = LightnessSelectDialog()
            val bundle = Bundle()
            // The builder is stored as a Serializable argument under "key_builder", so it is kept
            // with the fragment's arguments.
            bundle.putSerializable("key_builder", builder)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var _binding: DialogBodysensorTimeBinding? = null
    val binding: DialogBodysensorTimeBinding
        get() = _binding!!

    private val lightness = listOf("5","10","20","30","40","50","70","100","150","200","300","400")

    private var time = ""
    private var isLow = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is gone, any later use of binding throws, because its getter uses !!.
        _binding = null
    }

    override fun convertView(view: View) {
        _binding = DialogBodysensorTimeBinding.bind(view)
        binding.tvTitle.text = "光照值"
        binding.llTitle.setGone(mBuilder!!.title.isEmpty())

        val list = ArrayList<AutomationCloseTime>()
        lightness.forEach {
            list.add(AutomationCloseTime(it, it))
        }
        // Stays 0 when no entry matches. return@forEachIndexed only moves on to the next item, so
        // the last match would win.
        var index = 0
        list.forEachIndexed { i, automationCloseTime ->
            if (automationCloseTime.content == mBuilder!!.message){
                index = i
                return@forEachIndexed
            }
        }
        binding.wheelView.setList(list)
        binding.wheelView.scrollToPosition(index)
        binding.wheelView.setListener {
            // time changes only when the wheel reports a selection. Until then it keeps its empty
            // initial value.
            time = it.id
        }

        binding.tvLow.setOnClickListener {
            isLow = true
            binding.tvLow.setBackgroundResource(R.drawable.white_bg_6)
            binding.tvHigh.setBackgroundResource(R.drawable.transparent_item_bg)
        }
        binding.tvHigh.setOnClickListener {
            isLow = false
            binding.tvLow.setBackgroundResource(R.drawable.transparent_item_bg)
            binding.tvHigh.setBackgroundResource(R.drawable.white_bg_6)
        }

        binding.tvSure.setOnSingleClickListener {
            // Custom data is the operator and then the value, e.g. ["<=", "50"] with low chosen.
            mBuilder!!.setCustomData(listOf(if (isLow) "<=" else ">=", time))
            this.onRightClick()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        override fun build(): LightnessSelectDialog{
            return LightnessSelectDialog.newInstance(this)
        }

        init {
            setLayoutRes(R.layout.dialog_bodysensor_time).setAnimStyle(R.style.DialogBottomInOutAnim).setGravity(Gravity.BOTTOM)
        }
    }

}
