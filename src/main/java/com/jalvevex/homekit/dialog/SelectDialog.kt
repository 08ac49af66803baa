/*
 * Shows a bottom-placed list of strings taken from a Builder passed through fragment arguments,
 * and tints the row equal to the builder's current type with the select colour. Tapping a row
 * reports the builder id and the row index to the host, then closes the dialog. The view binding
 * exists only between convertView and onDestroyView.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogSelectBinding
import com.jalvevex.homekit.utils.Utils
import java.io.Serializable

class SelectDialog : BaseDialog() {

    companion object {
        /**
         * Both colours are resolved once, when the companion is first loaded, and every adapter
         * instance shares them.
         */
        private val NORMAL_TEXT_COLOR = Utils.getColorFromResources(R.color.dialog_select_item_normal_text_color)
        private val SELECT_TEXT_COLOR = Utils.getColorFromResources(R.color.dialog_select_item_select_text_color)
        fun newInstance(builder: Builder): SelectDialog {
            return SelectDialog().apply {
                // Builder implements Serializable, which is what lets it be stored in the
                // arguments bundle.
                arguments = bundleOf("key_builder" to builder)
            }
        }
    }

    private var _binding: DialogSelectBinding? = null
    /**
     * This throws a NullPointerException if it is read before convertView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogSelectBinding.bind(view)
        // The cast throws ClassCastException unless the dialog was built from
        // SelectDialog.Builder.
        val builder = mBuilder as Builder
        builder.title.also { binding.mTvTitle.text = it }
        binding.mTvCancel.setOnClickListener {
            dismiss()
        }
        val manager = LinearLayoutManager(context)
        binding.mRvSelect.layoutManager = manager
        val itemList = builder.getItemList()
        val currentType = builder.getCurrentType()
        val mRvSelect = binding.mRvSelect
        mRvSelect.adapter = Adapter(itemList, currentType).apply {
            setOnItemClickListener { _, _, position ->
                ((activity as? OnSelectListener) ?: (parentFragment as? OnSelectListener))
                    ?.onSelect(builder.id, position)
                dismiss()
            }
        }
    }

    interface OnSelectListener {
        fun onSelect(id: Int, position: Int)
    }

    private class Adapter(list: List<String>, var currentType: String) :
        BaseQuickAdapter<String, QuickViewHolder>(list.toMutableList()) {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
            item?.let {
                holder.setText(R.id.tv, it)
                // The match is plain string equality, so with currentType "Heat" only rows reading
                // exactly Heat use the select colour; duplicate entries are all tinted.
                holder.setTextColor(R.id.tv,if (item==currentType) SELECT_TEXT_COLOR else NORMAL_TEXT_COLOR)
            }
        }
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.dialog_select_item,parent)
        }
    }

    class Builder : BaseDialog.Builder<Builder>(), Serializable {
        private var itemList = listOf<String>()
        private var currentType: String = ""

        init {
            // Every select dialog starts with this layout, width, vertical offset and bottom
            // placement.
            setLayoutRes(R.layout.dialog_select)
                .setWidth(341)
                .setOffsetY(Utils.dp2px(30))
                .setBottom()
        }

        fun getItemList(): List<String> {
            return itemList
        }

        fun getCurrentType(): String {
            return currentType
        }

        fun setItemList(vararg items: String): Builder {
            // The vararg array is wrapped as a List rather than copied element by element.
            this.itemList = items.asList()
            return this
        }

        fun setItemList(itemList: List<String>): Builder {
            this.itemList = itemList
            return this
        }

        fun setCurrentType(currentType: String): Builder {
            this.currentType = currentType
            return this
        }

        override fun build(): SelectDialog {
            return newInstance(this)
        }
    }

}
