/*
 * Shows a dialog for one light alias that is carried in a Serializable Builder stored in the
 * fragment arguments. convertView binds the views, shows the open or closed state, and sends the
 * seek bar position to LightControllerVM when the user lets go. Each confirmed value from setFlag
 * updates alias.status and the label, and then notifies the host activity, or else the parent
 * fragment, through OnLightClickListener.
 */
package com.jalvevex.homekit.dialog

import android.view.View
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.databinding.DialogLightControllerBinding
import java.io.Serializable

class LightControllerDialog : BaseDialog() {

    private var _binding: DialogLightControllerBinding? = null
    /**
     * Throws if read before convertView assigns _binding.
     */
    private val binding get() = _binding!!
    private val model by viewModels<LightControllerVM>()

    override fun convertView(view: View) {
        // Assigned before super.convertView and before every binding access below, because binding
        // throws while _binding is null.
        _binding = DialogLightControllerBinding.bind(view)
        super.convertView(view)
        binding.mIvClose.setOnClickListener {
            dismiss()
        }
        // If setAlias was never called on the Builder, reading the lateinit alias throws here.
        val alias = (mBuilder as Builder).alias
        if (alias.open) {
            // When the light is open, the label shows alias.status as a percentage, while the seek
            // bar starts from getLightNum.
            setOpen(false, alias.status)
        } else {
            setClose(false)
        }
        binding.mSeekBar.progress = alias.getLightNum()
        binding.mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Only the release position is sent, so a drag makes one request instead of one per
            // progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                model.updateAliasLight(alias, seekBar.progress.toString())
            }
        })
        // setFlag carries the brightness string the server accepted. The open or closed branch
        // still follows alias.open, which this observer never changes.
        model.setFlag.observe(viewLifecycleOwner) {
            alias.status = it
            if (alias.open) {
                setOpen(lightNum = alias.status)
            } else {
                setClose()
            }
            // The activity takes precedence, and the parent fragment is told only when the
            // activity is not a listener.
            val act = activity
            if (act is OnLightClickListener) {
                act.onLightClick(alias)
                return@observe
            }
            val pa = parentFragment
            if (pa is OnLightClickListener) {
                pa.onLightClick(alias)
            }
        }
        model.tokenError.observe(this) {
            showTokenDialog(it)
        }
    }

    private fun setOpen(notFirst: Boolean = true, lightNum: String) {
        binding.mTvState.text = "${lightNum}%亮度"
        binding.mIvLight.setImageResource(R.drawable.dialog_light_icon_on)
    }

    private fun setClose(notFirst: Boolean = true) {
        binding.mTvState.text = "已关闭"
        binding.mIvLight.setImageResource(R.drawable.dialog_light_icon_off)
    }


    companion object {
        fun newInstance(builder: Builder): LightControllerDialog {
            val f = LightControllerDialog()
            // The Builder is stored under key_builder in the arguments, which is why Builder
            // implements Serializable.
            f.arguments = bundleOf("key_builder" to builder)
            return f
        }
    }

    interface OnLightClickListener {
        fun onLightClick(alias: Alias)
    }

    class Builder : BaseDialog.Builder<Builder>(), Serializable {
        lateinit var alias: Alias
        fun setAlias(alias: Alias): Builder {
            this.alias = alias
            return this
        }

        /**
         * Sets layout, height 528, dim 0.5 and bottom placement at construction, before any
         * chained setAlias call.
         */
        init {
            setLayoutRes(R.layout.dialog_light_controller)
                .setHeight(528)
                .setDimAmount(.5f)
                .setBottom()
        }

        override fun build(): LightControllerDialog {
            return newInstance(this)
        }
    }
}
