/*
 * A bottom dialog that shows one light's brightness on a seek bar. A Serializable Builder carries
 * the layout, size, alias entity and listener. It is stored in the arguments bundle, and
 * convertView reads it back as mBuilder. The label and icon are set from alias.status at start and
 * updated whenever a drag ends. On dismiss, the listener receives the seek bar's progress as a
 * string.
 */
package com.jalvevex.homekit.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.SeekBar
import androidx.core.os.bundleOf
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.databinding.DialogLightControllerBinding
import java.io.Serializable

class LightScrDialog : BaseDialog() {
    companion object {
        fun newInstance(builder: Builder): LightScrDialog {
            return LightScrDialog().apply {
                arguments = bundleOf("key_builder" to builder)
            }
        }
    }

    private var _binding: DialogLightControllerBinding? = null
    /**
     * Throws if it is read before convertView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun convertView(view: View) {
        _binding = DialogLightControllerBinding.bind(view)
        super.convertView(view)
        binding.mIvClose.setOnClickListener {
            dismiss()
        }
        // For example, a status of "50" gives 50. A null or non-numeric status gives 0, which
        // shows the closed state.
        val light = (mBuilder as Builder).alias.status.toIntOrNull() ?: 0
        if (light > 0) {
            setOpen(light)
        } else {
            setClose()
        }
        binding.mSeekBar.progress = light
        binding.mSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // The label and icon change only when the finger is lifted, not while the bar is being
            // dragged.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val seekNum = seekBar.progress
                if (seekNum > 0) {
                    setOpen(seekNum)
                } else {
                    setClose()
                }
            }
        })
    }


    private fun setOpen(lightNum: Int) {
        // For example, a value of 40 shows "40%亮度".
        binding.mTvState.text = StringBuilder().append(lightNum).append("%").append("亮度").toString()
        binding.mIvLight.setImageResource(
            R.drawable.dialog_light_icon_on)
    }

    private fun setClose() {
        binding.mTvState.text = "已关闭"
        binding.mIvLight.setImageResource(R.drawable.dialog_light_icon_off)
    }

    class Builder : BaseDialog.Builder<Builder>(), Serializable {
        init {
            setLayoutRes(R.layout.dialog_light_controller)
                .setHeight(528)
                .setDimAmount(.5f)
                .setBottom()
        }

        /**
         * setAlias must be called before the dialog is shown, or convertView throws
         * UninitializedPropertyAccessException.
         */
        lateinit var alias: AutomationSelectEntity

        fun setAlias(alias: AutomationSelectEntity) = this.apply { this.alias = alias }

        var listener: OnLightClickListener? = null
            /**
             * The setter is private, so the listener can only be set through
             * setOnLightClickListener.
             */
            private set
        fun setOnLightClickListener(listener: OnLightClickListener) =
            apply { this.listener = listener }

        override fun build(): LightScrDialog {
            return newInstance(this)
        }
    }

    interface OnLightClickListener {
        fun onLightClick(value: String)
    }

    override fun onDismiss(dialog: DialogInterface) {
        (mBuilder as Builder).listener?.onLightClick(binding.mSeekBar.progress.toString())
        super.onDismiss(dialog)
    }
}
