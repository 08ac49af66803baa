/*
 * Shows a bottom dialog that lists curtain rooms, grouped by floor, in a two-column grid, and lets
 * the user switch a room or open or close it from its details row. The Builder flattens the floors
 * into header and room entries and stores itself in the fragment arguments. convertView binds the
 * view, wires the adapter and observes the view model. Each change is shown at once and then sent
 * through CurtainListVM, and a failure reported on setFailure undoes it. isFromItem tells that
 * handler whether a grid tap or a details-row button caused the change.
 */
package com.jalvevex.homekit.dialog

import android.graphics.Paint
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.HomeCurtainsListAdapter
import com.jalvevex.homekit.bean.CurtainsFloorBean
import com.jalvevex.homekit.bean.CurtainsRoom
import com.jalvevex.homekit.databinding.DialogCurtainsListBinding
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle

class CurtainsListDialog : BaseDialog() {

    /**
     * Non-null only between convertView and onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: DialogCurtainsListBinding? = null
    val binding: DialogCurtainsListBinding
        get() = _binding!!

    private var mAdapter = HomeCurtainsListAdapter()
    val model by viewModels<CurtainListVM>()

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogCurtainsListBinding.bind(view)
        // The cast throws ClassCastException unless the dialog was built by this class's Builder.
        val builder = mBuilder as Builder
        binding.ivClose.setOnClickListener { dismiss() }
        val recyclerView = binding.mRecyclerView
        recyclerView.layoutManager = QuickGridLayoutManager(requireContext(), 2)
        val recyclerView1 = binding.mRecyclerView
        mAdapter.apply {


            submitList(builder.getDataList())
            addOnItemChildClickListener(R.id.tvOpen) { _, _, position ->
                val curtainsRoom = getItem(position)
                if (curtainsRoom != null) {
                    // The status is stored as the strings "True" and "False", not as a boolean.
                    setAliasState(curtainsRoom, "True", position)

                }
            }
            addOnItemChildClickListener(R.id.tvClose) { _, _, position ->
                val curtainsRoom = getItem(position)
                if (curtainsRoom != null) {
                    setAliasState(curtainsRoom, "False", position)

                }

            }
            // Header rows are ignored. The status flips before the request so the grid updates at
            // once, and isFromItem = true tells the failure handler to undo it with changeStatus.
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                if (item != null && item.itemType == CurtainsRoom.TYPE_CONTENT) {
                    item.changeStatus()
                    notifyItemChanged(position)
                    syncBottomView(position, item)
                    model.isFromItem = true
                    model.setCurtainStatus(item, position)
                }
            }
            isEmptyViewEnable = true
            setEmptyViewLayout(requireContext(), R.layout.empty_list_dialog)
        }
        recyclerView1.adapter = mAdapter
        // Assigning flags replaces every paint flag, which clears anti-aliasing, so the next line
        // sets it again.
        binding.tvALL.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        binding.tvALL.paint.isAntiAlias = true
        binding.tvALL.setOnClickListener {
            MainCurtainsDialog.Builder()
                .setOpen(currentAllCurtainsState)
                .build().showDialog(requireParentFragment())
            dismiss()

        }
        // Roll back the optimistic status change when the request fails
        model.setFailure.observe(viewLifecycleOwner) {
            // A grid tap is undone by calling changeStatus again on the same position and
            // re-syncing its details row.
            if (model.isFromItem) {
                val item = mAdapter.getItem(it)
                item?.changeStatus()
                mAdapter.notifyItemChanged(it)
                if (item != null) syncBottomView(it, item)
            } else {
                // A details-row change is undone by writing model.lastState back to both the row
                // and its parent room.
                val curtainsRoom =
                    mAdapter.getItem(
                        it
                    )

                if (curtainsRoom != null) {
                    curtainsRoom.status = model.lastState
                    val alias =
                        mAdapter.getItem(curtainsRoom.parentPosition)
                    if (alias != null) {
                        alias.status = model.lastState
                    }
                    mAdapter.notifyItemChanged(curtainsRoom.parentPosition)
                    mAdapter.notifyItemChangedEmptyBundle(it)
                }
            }
        }
        model.tokenError.observe(this) {token->
            showTokenDialog(token)
        }
    }

    /** Copies the room's status to its details row, when that row is open below it. */
    private fun syncBottomView(position: Int, item: CurtainsRoom) {
        // The size check keeps the index in range at the end of the list, and the alias_id match
        // makes sure the row belongs to this room.
        val bottomPosition = mAdapter.getBottomPosition(position)
        if (bottomPosition < mAdapter.items.size && mAdapter.items[bottomPosition].alias_id == item.alias_id) {
            mAdapter.items[bottomPosition].status = item.status
            mAdapter.notifyItemChangedEmptyBundle(bottomPosition)
        }
    }

    fun setAliasState(alias: CurtainsRoom, status: String, position: Int) {
        // Saved before overwriting so the failure handler can restore it.
        model.lastState = alias.status
        alias.status = status
        val curtainsRoom = mAdapter.getItem(alias.parentPosition)
        if (curtainsRoom != null) {
            curtainsRoom.status = status
        }
        mAdapter.notifyItemChanged(alias.parentPosition)
        mAdapter.notifyItemChangedEmptyBundle(position)
        model.isFromItem = false
        model.setCurtainStatus(alias, position)
    }

    /**
     * True as soon as any entry is open. An empty list gives false.
     */
    val currentAllCurtainsState: Boolean
        get() {
            mAdapter.items.forEach {
                if (it.isOpen)
                    return true
            }
            return false
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the dialog from holding the destroyed view.
        _binding = null
    }

    class Builder : BaseDialog.Builder<Builder>() {
        private var dataList: List<CurtainsRoom> = emptyList()

        fun getDataList() = dataList
        /**
         * Trace for a floor with three rooms. The header sits at 0. Room 0 (position 1, even
         * index, not last) gets 3, room 1 (position 2) gets 3, and room 2 (position 3, last) gets
         * 4. Each room therefore gets the position just after its pair of grid cells.
         */
        fun setDataList(data: List<CurtainsFloorBean>): Builder {
            val list = ArrayList<CurtainsRoom>()
            // Running adapter position of the last added entry
            var addNumber = -1
            data.forEach { floor ->
                list.add(CurtainsRoom("", "", 0, emptyList(), "", floor.floor_name, "", CurtainsRoom.TYPE_HEAD))
                addNumber++
                floor.rooms.forEachIndexed { index2, rooms ->
                    addNumber++
                    if (index2 % 2 == 0 && index2 != floor.rooms.size - 1) {
                        rooms.addNumber = addNumber + 2
                    } else {
                        rooms.addNumber = addNumber + 1
                    }
                    list.add(rooms)
                }
            }
            dataList = list
            return this
        }

        init {
            // Every new Builder starts with this layout, bottom gravity and a light dim.
            setLayoutRes(R.layout.dialog_curtains_list).setGravity(Gravity.BOTTOM).setDimAmount(0.1f)
        }

        override fun build(): CurtainsListDialog {
            return newInstance(this)
        }
    }


    companion object {
        fun newInstance(builder: Builder): CurtainsListDialog {
            val dialog = CurtainsListDialog()
            // bundleOf throws IllegalArgumentException at runtime if Builder is neither Parcelable
            // nor Serializable.
            val args = bundleOf("key_builder" to builder)
            dialog.arguments = args
            return dialog
        }

    }
}
