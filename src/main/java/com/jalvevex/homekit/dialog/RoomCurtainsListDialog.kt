/*
 * Bottom-aligned dialog that lists curtain aliases and lets the user open or close their curtains.
 * The caller supplies the aliases through Builder.setDataList. convertView casts mBuilder back to
 * Builder, feeds that list to the Adapter and registers click handlers for four row buttons. Each
 * handler reads the Alias at the tapped position and passes its id, a status string and a curtain
 * number to the RoomDetailVM scoped to the parent fragment. The room screen's model therefore
 * handles the request.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.databinding.DialogRoomCurtainListBinding
import com.jalvevex.homekit.ui.room.RoomDetailVM
import com.jalvevex.homekit.view.TextViewDrawable

class RoomCurtainsListDialog : BaseDialog() {

    companion object {
        fun newInstance(builder: Builder): RoomCurtainsListDialog {
            return RoomCurtainsListDialog().apply {
                arguments = bundleOf("key_builder" to builder)
            }
        }
    }

    private var _binding: DialogRoomCurtainListBinding? = null
    val binding get() = _binding!!
    /**
     * Lazily resolved from requireParentFragment, so the dialog must be shown as a child fragment.
     * Otherwise the first button tap throws. Scoping to the parent returns the same RoomDetailVM
     * instance that the parent fragment obtains.
     */
    private val model by lazy {
        ViewModelProvider(requireParentFragment()).get(RoomDetailVM::class.java)
    }
    /**
     * Created with the dialog rather than its view, so the same adapter instance is reused if the
     * view is rebuilt.
     */
    private var mAdapter: Adapter = Adapter()

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogRoomCurtainListBinding.bind(view)
        // Throws ClassCastException if the dialog was created from a builder of another type.
        val mBuilder = this.mBuilder as Builder
        binding.ivClose.setOnClickListener { dismiss() }
        binding.mRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter.apply {
                // With the Builder's default empty list, no rows are shown.
                submitList(mBuilder.getDataList())
            }
        }
        // Buttons ending in 1 send type "1" and buttons ending in 2 send type "2"; open sends
        // "True" and close sends "False". For example, tapping tvCLose2 on the first row calls
        // setCurtains with that row's id, "False" and "2". A null item from getItem skips the
        // call.
        mAdapter.addOnItemChildClickListener(R.id.tvOpen1) { _, _, position ->
            val item = mAdapter.getItem(position)
            item?.apply {
                setCurtains(id, "True", "1")
            }
        }
        mAdapter.addOnItemChildClickListener(R.id.tvCLose1) { _, _, position ->
            val item = mAdapter.getItem(position)
            item?.apply {
                setCurtains(id, "False", "1")
            }
        }
        mAdapter.addOnItemChildClickListener(R.id.tvOpen2) { _, _, position ->
            val item = mAdapter.getItem(position)
            item?.apply {
                setCurtains(id, "True", "2")
            }
        }
        mAdapter.addOnItemChildClickListener(R.id.tvCLose2) { _, _, position ->
            val item = mAdapter.getItem(position)
            item?.apply {
                setCurtains(id, "False", "2")
            }
        }
    }

    /**
     * Forwards directly to the shared model; the first call here triggers the lazy ViewModel
     * lookup.
     */
    fun setCurtains(id: String, status: String, type: String) {
        model.setCurtains(id, status, type)
    }

    class Builder : BaseDialog.Builder<Builder>() {

        /**
         * Starts as an empty list so getDataList never returns null.
         */
        private var dataList: List<Alias> = listOf()

        init {
            setLayoutRes(R.layout.dialog_room_curtain_list)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.1f)
        }

        fun setDataList(dataList: List<Alias>): Builder {
            this.dataList = dataList
            return this
        }

        fun getDataList(): List<Alias> {
            return dataList
        }


        override fun build(): RoomCurtainsListDialog {
            return newInstance(this)
        }

    }


    class Adapter : BaseQuickAdapter<Alias, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.dialog_adapter_room_curtain_list, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Alias?) {
            item?.apply {
                holder.getView<TextViewDrawable>(R.id.tvName).setText(this.name)
                // llCurtain is hidden when the alias has two or fewer devices: a deviceList of 2
                // hides it, and 3 shows it.
                holder.setGone(R.id.llCurtain, this.deviceList.size <= 2)
            }
        }
    }

}
