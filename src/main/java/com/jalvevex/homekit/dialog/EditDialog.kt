/*
 * Shows a small centered dialog that edits either the name or the LAN IP of a house and submits
 * the whole record through EditVM. The Builder carries the current values in; convertView takes
 * them from mBuilder, fills the text box, and on confirm sends the edited field with the unchanged
 * ones to saveInfo. When the save event fires, the activity or else the parent fragment is told
 * through OnEditListener, and the dialog closes.
 */
package com.jalvevex.homekit.dialog

import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogEditBinding
import com.jalvevex.homekit.utils.setOnSingleClickListener

class EditDialog : BaseDialog() {
    val model by viewModels<EditVM>()
    private var _binding: DialogEditBinding? = null
    /**
     * Valid only between convertView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding get() = _binding!!

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogEditBinding.bind(view)
        // The dialog must have been built by this Builder, otherwise the cast throws
        // ClassCastException.
        val builder = mBuilder as Builder
        // id 200 edits the house name, anything else edits the LAN IP
        if (builder.id == 200) {
            binding.tvTitle.text = "修改房屋名称"
            binding.edit.hint = "请输入房屋名称"
            binding.edit.setText(builder.name)
        } else {
            binding.tvTitle.text = "修改房屋IP"
            binding.edit.hint = "请输入房屋IP"
            binding.edit.setText(builder.lanIp)
        }

        binding.tvSure.setOnSingleClickListener {
            // Empty or blank input is ignored: no request is sent and the dialog stays open.
            if (binding.edit.text.isNullOrBlank()) {
                return@setOnSingleClickListener
            }
            // Both branches send all five values, and only the edited one comes from the text box.
            if (builder.id == 200) model.saveInfo(
                binding.edit.text.toString(),
                builder.rpiId,
                builder.rpiToken,
                builder.lanIp,
                builder.houseType
            ) else model.saveInfo(
                builder.name,
                builder.rpiId,
                builder.rpiToken,
                binding.edit.text.toString(),
                builder.houseType
            )
        }

        binding.tvClose.setOnClickListener {
            dismiss()
        }
        // The activity takes precedence over the parent fragment, and if neither implements
        // OnEditListener the dialog still dismisses without notifying anyone.
        model.save.observe(viewLifecycleOwner) {
            if (activity is OnEditListener) (activity as OnEditListener).onEditInfoOK()
            else if (parentFragment is OnEditListener) (parentFragment as OnEditListener).onEditInfoOK()
            dismiss()
        }
        model.tokenError.observe(this) {
            showTokenDialog(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    interface OnEditListener {
        fun onEditInfoOK()
    }

    class Builder : BaseDialog.Builder<Builder>() {
        /**
         * These must be set before confirm is tapped, since reading an unset lateinit throws.
         */
        lateinit var name: String
        lateinit var rpiId: String
        lateinit var lanIp: String
        lateinit var houseType: String
        lateinit var rpiToken: String

        override fun build() = newInstance(this)

        init {
            setLayoutRes(R.layout.dialog_edit)
                .setWidth(270)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.1f)
        }

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setRpiId(rpiId: String): Builder {
            this.rpiId = rpiId
            return this
        }

        fun setIP(lanIp: String): Builder {
            this.lanIp = lanIp
            return this
        }

        fun setHouseType(houseType: String): Builder {
            this.houseType = houseType
            return this
        }

        fun setRpiToken(rpiToken: String): Builder {
            this.rpiToken = rpiToken
            return this
        }
    }

    companion object {
        fun newInstance(builder: Builder) =
            EditDialog().apply {
                // bundleOf throws IllegalArgumentException unless the builder is a type a Bundle
                // can hold.
                arguments = bundleOf("key_builder" to builder)
            }
    }
}
