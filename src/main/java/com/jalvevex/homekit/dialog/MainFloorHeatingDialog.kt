/*
 * A dialog lets the user pick one of three floor heating levels on a tick seek bar. While the user
 * drags, the background color and label follow the current step. On release, the chosen level goes
 * to MainHeatingVM along with the position where the drag began. If the request fails, the view
 * model posts that start position to aliasAll, and the dialog observes it to move the bar back.
 * The binding is valid only between convertView and onDestroyView.
 */
package com.jalvevex.homekit.dialog

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogMainFloorHeatingBinding
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar
import java.io.Serializable

class MainFloorHeatingDialog: BaseDialog() {

    val model: MainHeatingVM by viewModels()
    private var _binding: DialogMainFloorHeatingBinding? = null
    /**
     * Throws if read before convertView binds the view or after onDestroyView clears it.
     */
    val binding get() = _binding!!

    override fun convertView(view: View) {
        super.convertView(view)

        _binding = DialogMainFloorHeatingBinding.bind(view)

        binding.run {
            // The low level is shown before any drag or observed value changes it.
            mIvStateBg.setImageResource(R.color.dialog_main_floor_heating_low_color)
            mTvState.setText(R.string.dialog_main_floor_heating_low_text)

            mIvClose.setOnClickListener { dismiss() }

            // With N ticks the max becomes N-1, so each tick is one integer step. With three
            // ticks, progress spans 0..2, which the when branches below and floorHeatingRequest
            // expect.
            mSeekBar.setMax((mSeekBar.getTickCount() - 1).toFloat())
            mSeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
                // Recorded at touch start so a failed request can restore the bar to it.
                var mStartProgress: Int = 0

                override fun onSeeking(seekParams: SeekParams) {
                    // Any progress outside 0..2 leaves the display unchanged.
                    when (seekParams.progress) {
                        0 -> {
                            binding.mIvStateBg.setImageResource(R.color.dialog_main_floor_heating_low_color)
                            binding.mTvState.setText(R.string.dialog_main_floor_heating_low_text)
                        }

                        1 -> {
                            binding.mIvStateBg.setImageResource(R.color.dialog_main_floor_heating_middle_color)
                            binding.mTvState.setText(R.string.dialog_main_floor_heating_middle_text)
                        }

                        2 -> {
                            binding.mIvStateBg.setImageResource(R.color.dialog_main_floor_heating_high_color)
                            binding.mTvState.setText(R.string.dialog_main_floor_heating_high_text)
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: TickSeekBar) {
                    mStartProgress = seekBar.progress
                }

                override fun onStopTrackingTouch(seekBar: TickSeekBar) {
                    // The request is sent only on release, not on each seeking step. For example,
                    // dragging from 0 to 2 calls floorHeatingRequest(2, 0), which sends "3" with 0
                    // as the rollback position.
                    floorHeatingRequest(seekBar.progress, mStartProgress)
                }
            })
        }

        model.run {
            // Observed with the view lifecycle, so the binding used here still exists when the
            // value arrives.
            aliasAll.observe(viewLifecycleOwner) { progress ->
                binding.mSeekBar.setProgress(progress.toFloat())
            }

            tokenError.observe(this@MainFloorHeatingDialog) {
                showTokenDialog(it)
            }
        }
    }

    // Seek bar positions 0..2 map to heating levels "1".."3"
    fun floorHeatingRequest(floorHeating: Int, startProgress: Int) {
        // An out-of-range position returns early and sends no request.
        val type = when (floorHeating) {
            0 -> "1"
            1 -> "2"
            2 -> "3"
            else -> return
        }
        model.openAllLightRequest(type, startProgress)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog holds no reference to views after they are destroyed.
        _binding = null
    }

    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        init {
            // Builder defaults are a fixed layout, a height of 307 and half dimming.
            setLayoutRes(R.layout.dialog_main_floor_heating)
                .setHeight(307)
                .setDimAmount(0.5f)
                .setBottom()
        }

        override fun build(): MainFloorHeatingDialog {
            return newInstance(this)
        }
    }

    companion object {
        fun newInstance(builder: Builder): MainFloorHeatingDialog {
            val dialog = MainFloorHeatingDialog()
            // The builder is stored under "key_builder", which needs Builder to be Serializable.
            dialog.arguments = bundleOf("key_builder" to builder)
            return dialog
        }
    }
}
