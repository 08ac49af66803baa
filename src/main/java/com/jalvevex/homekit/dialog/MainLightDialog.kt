/*
 * Bottom dialog that shows and toggles the state of all lights. It starts from the open flag
 * carried by its Builder, sends switch requests through MainLightVM, and redraws when the model's
 * lightAll value arrives. The Builder fixes layout, height, dim and position, and newInstance
 * stores it in the fragment arguments. setOpen and setClose are the only places that change the
 * visible state. After a reply they also ask the parent HomeFragment to refresh floors, but not on
 * the initial draw.
 */
package com.jalvevex.homekit.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogMainLightBinding
import com.jalvevex.homekit.ui.home.HomeFragment
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setUnderLine
import java.io.Serializable

/**
 * 中间的灯弹框
 */
class MainLightDialog : BaseDialog() {

    private var _binding: DialogMainLightBinding? = null
    /**
     * Valid only between convertView and onDestroyView; reading it after onDestroyView nulls the
     * backing field throws a NullPointerException.
     */
    val binding get() = _binding!!


    val model by viewModels<MainLightVM>()

    override fun convertView(view: View) {
        super.convertView(view)

        _binding = DialogMainLightBinding.bind(view)

        binding.mIvClose.setOnClickListener {

            dismiss()
        }

        binding.mIvSwitchBg.setOnSingleClickListener {

            // isSelected mirrors the shown state, so a selected (open) switch sends "False" and an
            // unselected one sends "True", which toggles it.
            lightSwitchRequest(binding.mIvSwitchBg.isSelected)
        }


        binding.mTvAll.setOnClickListener {

            // Passes the inverse of the switch, so the request repeats the state already shown:
            // with open shown, isSelected is true and "True" is sent.
            lightSwitchRequest(!binding.mIvSwitchBg.isSelected)
        }

        //初始化打开状态
        if ((mBuilder as Builder).getOpen()) {

            // The cast throws unless the dialog was built with this Builder; passing false draws
            // the initial state without asking HomeFragment to reload floors.
            setOpen(false)
        } else {

            setClose(false)
        }


        model.lightAll.observe(viewLifecycleOwner, Observer {

            // Any value other than the exact string "True", including null, is drawn as closed.
            if (it == "True") {

                setOpen()
            } else {

                setClose()
            }
        })

        // Observed with the dialog itself as owner rather than viewLifecycleOwner, so it follows
        // the dialog's lifecycle instead of its view's.
        model.tokenError.observe(this@MainLightDialog,{

            showTokenDialog(it)
        })

    }


    /**
     * 请求开关 [open] 为当前是否已开启，已开启时请求关闭，否则请求开启
     */
    fun lightSwitchRequest(open: Boolean) {

        val data = if (open) {

            "False"
        } else {

            "True"
        }

        model.openAllLightRequest(data)
    }


    private fun setOpen(notFirst: Boolean = true) {

        binding.mIvLightBg.setImageResource(R.color.dialog_main_light_common_select_color)

        binding.mTvState.text = "已开启"

        binding.mIvLight.imageTintList = null

        binding.mIvSwitchBg.isSelected = true

        binding.mIvSwitchBg.setBorderColor(
            Utils.getColorFromResources(R.color.dialog_main_light_common_select_color)
        )

        binding.mIvSwitch.setImageResource(R.drawable.dialog_main_light_center_light_open_img)

        binding.mTvAll.setUnderLine("开启所有")

        // False only on the first draw from the Builder flag; later calls come from lightAll and
        // refresh the parent, doing nothing if the parent is not a HomeFragment.
        if (notFirst) {

            (parentFragment as? HomeFragment)?.floorRequest()
        }

    }

    private fun setClose(notFirst: Boolean = true) {

        binding.mIvLightBg.setImageResource(R.color.dialog_main_light_common_normal_color)

        binding.mTvState.text = "已关闭"

        // A semi-transparent black tint dims the light icon while closed; setOpen clears it again
        // with null.
        binding.mIvLight.imageTintList = ColorStateList.valueOf(Color.parseColor("#80000000"))

        binding.mIvSwitchBg.isSelected = false

        binding.mIvSwitchBg.setBorderColor(
            Utils.getColorFromResources(R.color.dialog_main_light_common_normal_color)
        )

        binding.mIvSwitch.setImageResource(R.drawable.dialog_main_light_center_light_close_img)

        binding.mTvAll.setUnderLine("关闭所有")


        if (notFirst) {

            (parentFragment as? HomeFragment)?.floorRequest()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /**
     * Serializable because newInstance puts the whole Builder into the arguments Bundle.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        private var open = false

        init {
            // Every dialog built this way gets the same layout, height 528, dim amount 0.5 and
            // bottom placement.
            setLayoutRes(R.layout.dialog_main_light)
                .setHeight(528)
                .setDimAmount(0.5f)
                .setBottom()
        }


        fun getOpen(): Boolean {
            return open
        }

        fun setOpen(open: Boolean): Builder {

            this.open = open

            return this
        }

        override fun build(): MainLightDialog {

            return newInstance(this)
        }

    }


    companion object {

        fun newInstance(builder: Builder): MainLightDialog {

            return MainLightDialog().apply {

                // Keeping the Builder in the arguments lets it survive fragment recreation along
                // with the rest of the saved state.
                arguments = bundleOf("key_builder" to builder)
            }
        }

    }

}
