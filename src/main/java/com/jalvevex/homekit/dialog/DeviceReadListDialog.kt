/*
 * Shows comma-separated values in a numbered list inside a bottom dialog. setDataList splits the
 * text into dataList and picks the first row number. convertView casts mBuilder to Builder and
 * copies both into TextAdapter. Each row's label is then that first number plus the row's
 * position.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogDeviceReadBinding
import com.jalvevex.homekit.utils.setOnSingleClickListener

class DeviceReadListDialog : BaseDialog() {
    private var _binding: DialogDeviceReadBinding? = null
    private val binding get() = _binding!!
    /**
     * Created with the dialog and reused, so it keeps its startNumber across view recreation.
     */
    private var mAdapter = TextAdapter()


    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogDeviceReadBinding.bind(view)
        val builder = mBuilder as Builder
        binding.ivClose.setOnSingleClickListener {
            dismiss()
        }
        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.mRecyclerView.adapter = mAdapter.apply {
            // Set before submitList so the rows are bound with the right starting number.
            startNumber = builder.startNumber
            submitList(builder.dataList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    class TextAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

        /**
         * An offset added to each row's layout position to form its label number.
         */
        var startNumber = 0
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_device_read, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
            item?.run {
                // layoutPosition is the row's current place in the list, so the labels stay in
                // sequence.
                holder.setText(R.id.tvName, "寄存器${startNumber + holder.layoutPosition}值")
                holder.setText(R.id.tvValue, item)
            }

        }

    }

    class Builder : BaseDialog.Builder<Builder>() {

        var startNumber = 0
        var dataList: List<String> = listOf()

        init {
            setLayoutRes(R.layout.dialog_device_read)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.1f)
        }

        /**
         * Example: quantity 3, number 40, info "7,8,9" gives three rows labelled 40, 41 and 42.
         * With info "7,8", the count does not match, so the rows are labelled 0 and 1.
         */
        fun setDataList(quantity: Int, number: Int, info: String): Builder {
            dataList = info.split(",")
            // Numbering starts at 0 when the value count doesn't match the expected quantity
            startNumber = if (dataList.size != quantity) 0 else number
            return this
        }

        override fun build() = newInstance(this)
    }

    companion object {
        fun newInstance(builder: Builder): DeviceReadListDialog {
            val dialog = DeviceReadListDialog()
            dialog.arguments = bundleOf("key_builder" to builder)
            return dialog
        }
    }


}
