/*
 * Shows a dialog that asks for a curtain time, sends it with the builder's alias id through
 * CurtainsTimeVM, and closes once the time is accepted. Builder carries the alias id and layout
 * settings into the arguments under "key_builder", and convertView reads them back as mBuilder. An
 * accepted time goes to the parent fragment if it implements OnCurtainsTimeChangeListener.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogCurtiansTimeBinding
import com.jalvevex.homekit.utils.getTextString
import com.hjq.toast.ToastUtils

class CurtainsTimeDialog : BaseDialog() {
    private val model by viewModels<CurtainsTimeVM>()

    private var _binding: DialogCurtiansTimeBinding? = null
    /**
     * Valid only between convertView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    interface OnCurtainsTimeChangeListener {
        fun onCurtainsTimeChange(time: Int)
    }

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogCurtiansTimeBinding.bind(view)
        binding.apply {
            mTvSure.setOnClickListener {
                val time = mEtCurtainTime.getTextString().toIntOrNull()
                // Empty, non-numeric or zero input shows the field's hint as a toast and sends
                // nothing; "15" is sent as 15.
                if (time == null || time == 0) {
                    ToastUtils.show(mEtCurtainTime.hint)
                } else {
                    model.setTimeRequest((mBuilder as Builder).aliasId, time)
                }
            }
            // The 50 ms delay lets the view attach before it takes focus and opens the keyboard.
            mEtCurtainTime.postDelayed({
                mEtCurtainTime.requestFocus()
                val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.showSoftInput(mEtCurtainTime, 0)
            }, 50)
        }
        // Fires only after a successful request; without a listener parent the value is dropped
        // but the dialog still closes.
        model.setTime.observe(viewLifecycleOwner) {
            (parentFragment as? OnCurtainsTimeChangeListener)?.onCurtainsTimeChange(it)
            dismiss()
        }
        model.tokenError.observe(this) { msg ->
            showTokenDialog(msg)
        }
    }

    class Builder : BaseDialog.Builder<Builder>() {
        init {
            setLayoutRes(R.layout.dialog_curtians_time)
            setWidth(270)
        }

        var aliasId: String = ""
            private set

        fun setAliasId(aliasId: String): Builder {
            this.aliasId = aliasId
            return this
        }

        override fun build(): CurtainsTimeDialog = CurtainsTimeDialog.newInstance(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held.
        _binding = null
    }

    companion object {
        fun newInstance(builder: Builder): CurtainsTimeDialog {
            return CurtainsTimeDialog().apply {
                arguments = bundleOf("key_builder" to builder)
            }
        }
    }
}
