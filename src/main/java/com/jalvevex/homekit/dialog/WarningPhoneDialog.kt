/*
 * Bottom-anchored dialog that asks for an alert phone number and checks only that the input is
 * exactly 11 characters long. It then hands the number to the builder as custom data before the
 * right-button action runs. Its Builder sets the layout, animation and bottom gravity, and is
 * stored in the fragment arguments.
 */
package com.jalvevex.homekit.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogWarningPhoneBinding
import com.hjq.toast.ToastUtils

import java.io.Serializable

class WarningPhoneDialog : BaseDialog() {
    private var _binding: DialogWarningPhoneBinding? = null

    /**
     * This throws if used outside the view's lifetime, that is before convertView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun convertView(view: View) {
        _binding = DialogWarningPhoneBinding.bind(view)
        binding.run {
            tvSure.setOnClickListener {
                // Length is the only check: any 11 characters pass, so letters or spaces are not
                // rejected.
                if (binding.editPhone.text.toString().length != 11) {
                    ToastUtils.show("请输入正确的警戒通知电话")
                } else {
                    // The number is set first so it is already on the builder when onRightClick
                    // runs.
                    mBuilder!!.setCustomData(listOf(binding.editPhone.text.toString()))
                    onRightClick()
                }
            }

            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }

    class Builder : BaseDialog.Builder<Builder>(), Serializable {
        init {
            setLayoutRes(R.layout.dialog_warning_phone)
                .setAnimStyle(R.style.DialogBottomInOutAnim)
                .setGravity(Gravity.BOTTOM)
        }

        override fun build(): WarningPhoneDialog {
            return newInstance(this)
        }
    }

    companion object {
        fun newInstance(builder: Builder): WarningPhoneDialog {
            val dialog = WarningPhoneDialog()
            val bundle = Bundle()
            // Builder implements Serializable so that it can be put in the Bundle under
            // key_builder.
            bundle.putSerializable("key_builder", builder)
            dialog.arguments = bundle
            return dialog
        }
    }
}
