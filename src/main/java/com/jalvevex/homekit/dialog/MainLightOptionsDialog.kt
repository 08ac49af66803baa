/*
 * A dialog lists lights by name, lets the user drag rows to reorder them, and offers open and
 * close buttons on each row. During a drag the adapter swaps items. When the drag ends, the
 * comma-joined id order is compared with the order captured when it started, and it goes to the
 * view model only if it changed. Open and close taps vibrate the device and send the row's id with
 * "True" or "False". When the view model reports a saved order or status, the parent HomeFragment
 * re-requests floors, and token errors open a token dialog.
 */
package com.jalvevex.homekit.dialog

import android.content.Context
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter.base.dragswipe.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.DialogMainLightOptionsBinding
import com.jalvevex.homekit.ui.home.HomeFragment
import java.io.Serializable

class MainLightOptionsDialog : BaseDialog() {

    private var _binding: DialogMainLightOptionsBinding? = null

    /**
     * Throws if read before convertView binds the view or after onDestroyView clears it.
     */
    val binding get() = _binding!!

    val model: MainLightOptionVM by viewModels()

    lateinit var mAdapter: Adapter

    override fun convertView(view: View) {
        super.convertView(view)

        _binding = DialogMainLightOptionsBinding.bind(view)

        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = Adapter()
        binding.mRecyclerView.adapter = mAdapter
        QuickDragAndSwipe().run {
            setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            setItemDragListener(object : OnItemDragListener {
                // Snapshot of the id order taken at drag start, so a drag that ends where it began
                // sends nothing.
                private var lastSort = ""

                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    lastSort = mAdapter.sortStr()
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder,
                    from: Int,
                    target: RecyclerView.ViewHolder,
                    to: Int
                ) {
                    // Swapping the backing items keeps them in the visible order, so sortStr at
                    // drag end matches what the user sees.
                    mAdapter.swap(from, to)
                }

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    // Only persist the order when the drag actually changed it
                    val sort = mAdapter.sortStr()
                    if (sort != lastSort) {
                        model.floorSort(sort)
                    }
                }
            })
            attachToRecyclerView(binding.mRecyclerView)
        }
        // The builder attached by newInstance carries the initial list; any other Builder subtype
        // would fail this cast.
        val builder = mBuilder as Builder
        mAdapter.submitList(builder.getList())
        mAdapter.addOnItemChildClickListener(R.id.tv_open) { _, _, position ->
            stateRequest(position, true)
        }
        mAdapter.addOnItemChildClickListener(R.id.tv_close) { _, _, position ->
            stateRequest(position, false)
        }

        model.setFloorSort.observe(viewLifecycleOwner) {
            (parentFragment as? HomeFragment)?.floorRequest()
        }
        model.setStatus.observe(viewLifecycleOwner) {
            (parentFragment as? HomeFragment)?.floorRequest()
        }

        model.tokenError.observe(this) {
            showTokenDialog(it)
        }
    }

    fun stateRequest(position: Int, isOpen: Boolean) {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(150)
        // The position comes from the child-click callback, so the id is that of the tapped row in
        // its current dragged order.
        val id = mAdapter.items[position].id
        val state = if (isOpen) "True" else "False"
        model.stateRequest(id, state)
    }

    class Adapter : BaseQuickAdapter<Data, QuickViewHolder>() {

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Data?) {
            item?.run {
                holder.setText(R.id.tv_name, getShow())
                // Hides the divider only on the last row; with 3 items, the row at position 2 has
                // no line.
                holder.setVisible(R.id.view_line, holder.layoutPosition != itemCount - 1)
            }

        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_dialog_main_light_options, parent)
        }

        fun sortStr(): String {
            // Ids "a", "b", "c" give "a,b,c"; an empty list gives an empty string.
            return items.joinToString(",") { it.id }
        }
    }

    fun refreshList(list: List<Data>) {
        // Before convertView has created the adapter, the call is dropped and the list is not kept
        // for later.
        if (this::mAdapter.isInitialized.not()){
            return
        }
        mAdapter.submitList(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    data class Data(
        var name: String,
        var id: String
    ) : Serializable {
        fun getShow(): String {
            return name
        }
    }

    /**
     * Serializable so the whole builder, list included, can be stored in the fragment arguments;
     * the dialog is 256 wide, undimmed and anchored top-end.
     */
    class Builder : BaseDialog.Builder<Builder>(), Serializable {
        init {
            setLayoutRes(R.layout.dialog_main_light_options)
                .setWidth(256)
                .setDimAmount(0F)
                .setGravity(Gravity.END or Gravity.TOP)
        }

        private var list: List<Data> = listOf()
        fun getList(): List<Data> = list

        fun setList(list: List<Data>): Builder {
            this.list = list
            return this
        }


        override fun build(): MainLightOptionsDialog {
            return newInstance(this)
        }
    }

    companion object {
        /**
         * Stores the builder under "key_builder" in the arguments.
         */
        fun newInstance(builder: Builder): MainLightOptionsDialog {
            return MainLightOptionsDialog().apply {
                arguments = bundleOf("key_builder" to builder)
            }
        }
    }
}
