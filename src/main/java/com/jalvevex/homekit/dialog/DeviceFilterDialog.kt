/*
 * Shows a bottom dialog listing labelled options from a Builder's list of string pairs, and
 * reports the tapped row's index and the text typed in that row. The Builder holds the list and
 * the layout settings, and newInstance stores the Builder in the fragment arguments. convertView
 * casts mBuilder back to Builder, fills ItemAdapter and wires the item clicks. invokeListener
 * sends the result to the host activity, or else to the parent fragment, and then dismisses.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogDeviceFilterBinding
import java.io.Serializable

class DeviceFilterDialog : BaseDialog() {

    private var _binding: DialogDeviceFilterBinding? = null
    /**
     * Throws if read before convertView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private val mAdapter by lazy { ItemAdapter() }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the dialog from holding views after they are destroyed.
        _binding = null
    }

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogDeviceFilterBinding.bind(view)
        binding.tv.setOnClickListener {
            dismiss()
        }
        // The cast assumes the dialog was made through this Builder.
        val builder = mBuilder as Builder
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = mAdapter
        mAdapter.submitList(builder.typeList)
        // The address is read from the clicked row's own EditText, so each row carries its own
        // input.
        mAdapter.setOnItemClickListener { _, view, position ->
            invokeListener(position, view.findViewById<EditText>(R.id.edit).text.toString())
        }
    }

    /**
     * The activity takes priority; the parent fragment is tried only if the activity does not
     * implement OnTypeClickListener. The dialog is dismissed even when neither one receives the
     * callback.
     */
    private fun invokeListener(position: Int, address: String) {
        val onTypeClickListener = activity as? OnTypeClickListener
        if (onTypeClickListener != null) {
            onTypeClickListener.onTypeClick(position, address)
        } else {
            (parentFragment as? OnTypeClickListener)?.onTypeClick(position, address)
        }
        dismiss()
    }

    /**
     * Serializable so the Builder can be placed in the arguments Bundle by newInstance.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable {

        /**
         * The first value of each pair is the row label; an empty second value hides that row's
         * input field.
         */
        var typeList: List<Pair<String, String>> = listOf()

        init {
            setLayoutRes(R.layout.dialog_device_filter)
                .setHeight(380)
                .setDimAmount(0.5f)
                .setBottom()
        }

        fun setList(list: List<Pair<String, String>>): Builder {
            this.typeList = list
            return this
        }

        override fun build() = newInstance(this)
    }

    companion object {
        fun newInstance(builder: Builder): DeviceFilterDialog {
            val dialog = DeviceFilterDialog()
            dialog.arguments = bundleOf("key_builder" to builder)
            return dialog
        }
    }

    /**
     * Given ("Name", "x"), a row aligns its label to the end and shows the EditText. Given ("All",
     * ""), the label is centred and the EditText is gone.
     */
    class ItemAdapter : BaseQuickAdapter<Pair<String, String>, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.adapter_device_filter, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: Pair<String, String>?
        ) {
            item?.run {
                holder.getView<TextView>(R.id.tv).gravity =
                    if (second.isEmpty()) Gravity.CENTER else Gravity.END or Gravity.CENTER_VERTICAL
                holder.setText(R.id.tv, first)
                holder.setGone(R.id.edit, second.isEmpty())
            }

        }

    }

    /**
     * The position is the row's index in typeList.
     */
    interface OnTypeClickListener {
        fun onTypeClick(position: Int, address: String)
    }

}
