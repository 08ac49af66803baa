/*
 * Offers four automation types as tappable rows and maps each tap to a code from 0 to 3.
 * convertView binds the layout and wires the rows. invokeListener hands the code to the hosting
 * activity or the parent fragment and then dismisses the dialog. The binding is valid only between
 * convertView and onDestroyView.
 */
package com.jalvevex.homekit.dialog

import android.view.View
import androidx.core.os.bundleOf
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogAutomationTypeBinding
import java.io.Serializable

class AutomationTypeDialog : BaseDialog() {

    private var _binding: DialogAutomationTypeBinding? = null
    /**
     * Throws if read before convertView runs or after onDestroyView.
     */
    val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, since the fragment object can outlive
        // its view.
        _binding = null
    }

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogAutomationTypeBinding.bind(view)

        binding.mIvClose.setOnClickListener {
            dismiss()
        }

        binding.mLlTime.setOnClickListener {
            invokeListener(0)
        }
        binding.mLlDevice.setOnClickListener {
            invokeListener(1)
        }
        binding.mLlSensor.setOnClickListener {
            invokeListener(2)
        }
        binding.mLlScene.setOnClickListener {
            invokeListener(3)
        }

    }

    fun invokeListener(type: Int) {
        (activity as? OnTypeClickListener)?.let {
            it.onTypeClick(type)
            dismiss()
            return
        }
        (parentFragment as? OnTypeClickListener)?.let {
            it.onTypeClick(type)
        }
        // Runs even when neither host implements the interface, so every row tap closes the
        // dialog.
        dismiss()
    }

    interface OnTypeClickListener {
        fun onTypeClick(type: Int)
    }

    /**
     * Puts the layout at a height of 224 with a 0.5 dim, using the BaseDialog setBottom option.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable {
        init {
            setLayoutRes(R.layout.dialog_automation_type)
                .setHeight(224)
                .setDimAmount(0.5f)
                .setBottom()
        }

        override fun build(): AutomationTypeDialog {
            return newInstance(this)
        }
    }

    companion object {
        fun newInstance(builder: Builder): AutomationTypeDialog {
            return AutomationTypeDialog().apply {
                arguments = bundleOf("key_builder" to builder)
            }
        }
    }

}
