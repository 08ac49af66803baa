/*
 * Shows a bottom sheet for entering a sensor threshold and returns it as a number, a comparison
 * and a unit. The unit label is chosen from keywords in the title. A preset value such as "<=25"
 * is split into its comparison toggle and its number. Two tap targets switch between "<=" and
 * ">=", and the confirm button hands the entered text to the context.
 */
package com.jalvevex.homekit.window

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.WindowSensorInputBinding
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class SensorInputWindow(context: Context, title: String, value: String) : BottomPopupView(context) {
    private val mValue: String = value
    private val mTitle: String = title
    lateinit var binding: WindowSensorInputBinding
    /**
     * True means "<=". It starts as true, so an entry with no preset value defaults to the low
     * comparison.
     */
    private var isLow: Boolean = true

    override fun addInnerContent() {
        binding = WindowSensorInputBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
        bottomPopupContainer.addView(binding.root)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        binding.tvTitle.text = mTitle
        // The first matching keyword wins. A title with none of them gets an empty unit, which is
        // still passed to sure.
        binding.tvUnits.text = when {
            mTitle.contains("温度") -> "℃"
            mTitle.contains("湿度") -> "%"
            mTitle.contains("照度") -> "lx"
            mTitle.contains("氨气") || mTitle.contains("二氧化碳") -> "ppm"
            else -> ""
        }
        // The value starts with a two-character comparison ("<=" or ">=") followed by the number
        if (mValue.isNotEmpty()) {
            // The first two characters are the comparison, and any prefix other than "<=" selects
            // ">=". For example, "<=25" selects low and fills the field with "25".
            val substring = mValue.substring(0, 2)
            isLow = substring == "<="
            if (isLow) {
                binding.tvLow.setBackgroundResource(R.drawable.white_bg_6)
                binding.tvHight.setBackgroundResource(R.drawable.transparent_item_bg)
            } else {
                binding.tvLow.setBackgroundResource(R.drawable.transparent_item_bg)
                binding.tvHight.setBackgroundResource(R.drawable.white_bg_6)
            }
            binding.edit.setText(mValue.substring(2))
        }
        // Both toggles keep isLow and the highlighted background in step.
        binding.tvLow.setOnClickListener {
            isLow = true
            binding.tvLow.setBackgroundResource(R.drawable.white_bg_6)
            binding.tvHight.setBackgroundResource(R.drawable.transparent_item_bg)
        }
        binding.tvHight.setOnClickListener {
            isLow = false
            binding.tvLow.setBackgroundResource(R.drawable.transparent_item_bg)
            binding.tvHight.setBackgroundResource(R.drawable.white_bg_6)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.mTvSure.setOnClickListener {
            // Only emptiness is checked, so the text is passed on as typed, without being parsed.
            if (binding.edit.text.toString().isEmpty()) {
                ToastUtils.show("请输入数值")
                return@setOnClickListener
            }
            val num = binding.edit.text.toString()
            // If the context does not implement OnSureListener, a valid entry still closes the
            // sheet but reports nothing.
            if (context is OnSureListener) {
                (context as OnSureListener).sure(num, if (isLow) "<=" else ">=", binding.tvUnits.text.toString())
            }
            dismiss()
        }
    }

    interface OnSureListener {
        fun sure(value: String, op: String, unit: String)
    }
}
