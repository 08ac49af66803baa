/*
 * A bottom sheet lets the user pick one value from a wheel, and the builder's title picks the
 * list: lightness values, minutes, or close delays in seconds. The Builder is serialized into the
 * fragment arguments by newInstance. convertView binds the view, fills the wheel with the list
 * rotated so that the builder's message comes first, and stores each selection in time. On
 * confirm, the selection is written into the builder's customData, and onRightClick is called. The
 * binding is only valid from convertView until onDestroyView.
 */
package com.jalvevex.homekit.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationCloseTime
import com.jalvevex.homekit.databinding.DialogBodysensorTimeBinding
import com.jalvevex.homekit.utils.setOnSingleClickListener
import java.io.Serializable

class BodySensorTimeDialog : BaseDialog() {

    companion object {
        fun newInstance(builder: Builder): BodySensorTimeDialog {
            val args = Bundle()
            val dialog = BodySensorTimeDialog()
            // The builder travels in the arguments as a Serializable under "key_builder", which is
            // why Builder implements Serializable.
            args.putSerializable("key_builder", builder)
            dialog.arguments = args
            return dialog
        }
    }

    private var _binding: DialogBodysensorTimeBinding? = null
    /**
     * Throws if read before convertView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Seconds; the close-delay wheel shows each entry with an "s" suffix.
     */
    private val times = listOf("5", "10", "30", "60", "120", "180", "300", "600", "1200", "1800", "2400", "3600")
    private val minutes = listOf("1", "5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55", "60")
    private val lightness = listOf("5", "10", "20", "30", "40", "50", "70", "100", "150", "200", "300", "400")

    /**
     * Set by the wheel listener, which reports the entry shown first once the wheel is laid out
     * and each entry scrolled to after it.
     */
    private var time = ""

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun convertView(view: View) {
        _binding = DialogBodysensorTimeBinding.bind(view)

        // The wheel list is rotated so that the current value comes first; unknown values start at the first entry
        val wheelList = ArrayList<AutomationCloseTime>()
        // Example: a message of "30" with the lightness list gives index 3, so the wheel shows 30,
        // 40 … 400, then 5, 10, 20. A message that matches nothing gives -1, which is raised to 0
        // and leaves the list unrotated.
        if (mBuilder!!.title == "光照值") {
            binding.tvTitle.text = "光照值"
            lightness.forEach { wheelList.add(AutomationCloseTime(it, it)) }
            val index = wheelList.indexOfFirst { it.content == mBuilder!!.message }.coerceAtLeast(0)
            val lList = wheelList.subList(index, wheelList.size)
            val rList = wheelList.subList(0, index)
            binding.wheelView.setList(lList + rList)
            binding.wheelView.setListener {
                time = it.id
            }
        } else if (mBuilder!!.title == "节能时间") {
            binding.tvTitle.text = "节能时间"
            minutes.forEach { wheelList.add(AutomationCloseTime(it, it)) }
            val message = mBuilder!!.message
            val index = wheelList.indexOfFirst { it.content == message }.coerceAtLeast(0)
            val lList = wheelList.subList(index, wheelList.size)
            val rList = wheelList.subList(0, index)
            binding.wheelView.setList(lList + rList)
            binding.wheelView.setListener {
                time = it.id
            }
        } else {
            binding.tvTitle.text = "关闭延时"
            // Only the content carries the "s" suffix, so the message must include it to match
            // (for example "60s"), while time receives the bare id "60".
            times.forEach { wheelList.add(AutomationCloseTime(it, "${it}s")) }
            val index = wheelList.indexOfFirst { it.content == mBuilder!!.message }.coerceAtLeast(0)
            val lList = wheelList.subList(index, wheelList.size)
            val rList = wheelList.subList(0, index)
            binding.wheelView.setList(lList + rList)
            binding.wheelView.setListener {
                time = it.id
            }
        }

        binding.tvSure.setOnSingleClickListener {
            if (mBuilder!!.title == "节能时间") {
                // Keeps the existing first element, so customData must already hold a String at
                // index 0 or the cast throws; the chosen minutes become the second element.
                mBuilder!!.customData = listOf(mBuilder!!.customData[0] as String, time)
            } else {
                // Replaces any earlier customData with a single-element list.
                mBuilder!!.customData = listOf(time)
            }
            onRightClick()
        }
        binding.ivClose.setOnSingleClickListener {
            dismiss()
        }
    }

    class Builder : BaseDialog.Builder<Builder>(), Serializable {
        init {
            setLayoutRes(R.layout.dialog_bodysensor_time)
                .setAnimStyle(R.style.DialogBottomInOutAnim)
                .setGravity(Gravity.BOTTOM)
        }

        override fun build(): BodySensorTimeDialog {
            return newInstance(this)
        }
    }
}
