/*
 * Shows a bottom sheet with two wheels, one for hours and one for minutes, and returns the chosen
 * time to whoever opened it. Zero-padded hour and minute lists are built, handed to the wheels,
 * and then scrolled to match the preset "HH:mm" value. Each wheel's listener writes its chosen id
 * into a field. The confirm button reads those fields and passes them to the context together with
 * the title.
 */
package com.jalvevex.homekit.window

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.jalvevex.homekit.bean.AutomationCloseTime
import com.jalvevex.homekit.databinding.DialogAutoTimeBinding
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class AutoTimeWindow(context: Context, title: String, value: String) : BottomPopupView(context) {
    private val mTitle = title
    private val mValue = value
    /**
     * These hold the ids last reported by the wheel listeners. They start empty and are passed to
     * selectTime exactly as they are.
     */
    private var mHour: String = ""
    private var mMinute: String = ""
    lateinit var binding: DialogAutoTimeBinding
    override fun addInnerContent() {
        // The view is inflated with attachToParent false and then added by hand. It must run
        // before initPopupContent, which reads the lateinit binding.
        binding = DialogAutoTimeBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
        bottomPopupContainer.addView(binding.root)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        binding.tvTitle.text = mTitle
        val itemHours = arrayListOf<AutomationCloseTime>()
        for (hour in 0..23) {
            // Single digits are padded, so hour 7 becomes "07" and matches the two-digit parts of
            // a preset value.
            if (hour < 10) {
                itemHours.add(AutomationCloseTime("0$hour", "0$hour"))
            } else {
                itemHours.add(AutomationCloseTime("$hour", "$hour"))
            }
        }
        val itemMinutes = arrayListOf<AutomationCloseTime>()
        for (minute in 0..59) {
            if (minute < 10) {
                itemMinutes.add(AutomationCloseTime("0$minute", "0$minute"))
            } else {
                itemMinutes.add(AutomationCloseTime("$minute", "$minute"))
            }
        }

        binding.wheelView.setList(itemHours)
        binding.wheelView.setListener {
            mHour = it.id
        }
        binding.wheelViewMinute.setList(itemMinutes)
        binding.wheelViewMinute.setListener {
            mMinute = it.id
        }
        // Preselect the wheels from a value of the form "HH:mm"; unknown parts fall back to the first item
        val rts = mValue.split(":")
        // Any other shape skips preselection. For example, an empty value splits into one part,
        // and "7:30:00" splits into three.
        if (rts.size == 2) {
            var index = 0
            for ((position, itemHour) in itemHours.withIndex()) {
                // The match is on exact text, so "7" never matches "07" and the index stays at 0.
                if (itemHour.content == rts[0]) {
                    index = position
                    break
                }
            }
            binding.wheelView.scrollToPosition(index)
            index = 0
            for ((position, itemMinute) in itemMinutes.withIndex()) {
                if (itemMinute.content == rts[1]) {
                    index = position
                    break
                }
            }
            binding.wheelViewMinute.scrollToPosition(index)
        }
        binding.ivClose.setOnSingleClickListener {
            dismiss()
        }
        binding.tvSure.setOnSingleClickListener {
            // The listener is found only through the context. If the context does not implement
            // OnSureListener, confirming just closes the sheet.
            if (context is OnSureListener) {
                (context as OnSureListener).selectTime(mTitle, mHour, mMinute)
            }
            dismiss()
        }
    }

    interface OnSureListener {
        fun selectTime(title: String, hour: String, minute: String)
    }
}
