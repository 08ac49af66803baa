/*
 * Small top-anchored dialog that lists doors from its builder, one row per Door with a name, an
 * icon and a progress ring, and closes on the close icon or on any row tap. The list is handed to
 * the adapter once in convertView. notifyDataSetChanged later logs every door's isOpen flag and
 * redraws the rows from that same list. Changes made to the Door objects in place therefore show
 * up, but a list set on the builder afterwards does not.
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
import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Door
import com.jalvevex.homekit.databinding.DialogZigbeeBinding
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.view.HouseSelectBackground

class ZigBeeDialog : BaseDialog() {
    private var _binding: DialogZigbeeBinding? = null

    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogZigbeeBinding.bind(view)
        val builder = mBuilder as Builder
        binding.run {
            ivClose.setOnClickListener {
                dismiss()
            }
            root.background = HouseSelectBackground(true)
            mRecyclerView.run {
                layoutManager = LinearLayoutManager(this@ZigBeeDialog.context)
                adapter = Adapter(builder.houseList).apply {
                    // The clicked position is ignored, so any tap just dismisses without reporting
                    // a selection.
                    setOnItemClickListener { _, _, _ ->
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Calling this before convertView or after onDestroyView throws through binding.
     */
    fun notifyDataSetChanged() {
        (mBuilder as Builder).houseList.forEach {
            Utils.log(it.isOpen.toString())
        }
        binding.mRecyclerView.adapter?.notifyDataSetChanged()
    }

    class Adapter(list: List<Door>): BaseQuickAdapter<Door, QuickViewHolder>() {
        init {
            submitList(list)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.dialog_item_zigbee, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Door?) {
           // A null item leaves the recycled row showing whatever it was last bound with.
           item?.run {
               holder.setText(R.id.tv, door_name)
               holder.setImageResource(R.id.iv, img)
               Utils.setBatteryProgress(holder.getView<CircleProgressBar>(R.id.progress), linkquality, battery, online)
           }
        }
    }

    class Builder : BaseDialog.Builder<Builder>() {
        /**
         * This starts empty, so a builder without setHouseList shows no rows, and the private
         * setter leaves setHouseList as the only way to change it.
         */
        var houseList = listOf<Door>()
            private set

        init {
            setLayoutRes(R.layout.dialog_zigbee).setWidth(163).setGravity(Gravity.TOP).setDimAmount(0.1f)
        }

        fun setHouseList(houseList: List<Door>): Builder {
            this.houseList = houseList
            return this
        }

        override fun build(): ZigBeeDialog {
            return newInstance(this)
        }
    }

    companion object {
        fun newInstance(builder: Builder): ZigBeeDialog {
            val dialog = ZigBeeDialog()
            dialog.arguments = bundleOf("key_builder" to builder)
            return dialog
        }
    }
}
