/*
 * Shows a bottom sheet listing heating rooms by floor in a two-column grid and lets the user
 * switch each room's mode. Builder.setDataList flattens floors into header and room entries.
 * convertView binds these entries to the adapter. A seek change goes through setLightState to the
 * view model, whose setFlag result writes the new status back into the list and redraws one row.
 */
package com.jalvevex.homekit.dialog

import android.graphics.Paint
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.HomeHeatingListAdapter
import com.jalvevex.homekit.bean.HeatingFloorBean
import com.jalvevex.homekit.bean.HeatingRoom
import com.jalvevex.homekit.databinding.DialogHeatingListBinding
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle

class HeatingListDialog : BaseDialog() {

    /**
     * Set only between convertView and onDestroyView; reading binding outside that span throws.
     */
    private var _binding: DialogHeatingListBinding? = null

    val binding: DialogHeatingListBinding
        get() = _binding!!
    var mAdapter = HomeHeatingListAdapter()
    val model: HeatingListVM by viewModels ()

    class Builder : BaseDialog.Builder<Builder>() {

        var dataList: List<HeatingRoom> = emptyList()
            private set

        init {
            setLayoutRes(R.layout.dialog_heating_list)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.1f)
        }

        // Flattens floors into one list with a header entry per floor followed by its rooms, while
        // position tracks each room's index in the result. Even-index rooms get isleft. An even
        // room that is not its floor's last gets addNumber equal to its own index plus 2; every
        // other room gets its index plus 1. Example: header at 0, rooms at 1 and 2 both get 3, and
        // a lone third room at 3 gets 4.
        fun setDataList(dataList: List<HeatingFloorBean>): Builder {
            val newList = mutableListOf<HeatingRoom>()
            var position = -1
            dataList.forEach { item->
                // Floor header entry
                val floorTitle = HeatingRoom("","",emptyList(),"",item.floor_name,"",HeatingRoom.TYPE_HEAD)
                // The header takes a slot, so this floor's first room lands one index later.
                position++
                newList.add(floorTitle)
                item.rooms.forEachIndexed { index, alias ->
                    position++
                    if (index%2 == 0 && index != item.rooms.size-1){
                        alias.addNumber = position + 2
                    }else{
                        alias.addNumber = position + 1
                    }
                    alias.isleft = index%2 == 0
                    newList.add(alias)
                }

            }
            this.dataList = newList
            return this
        }

        override fun build(): HeatingListDialog {
            return newInstance(this)
        }
    }

    companion object {
        fun newInstance(builder: Builder): HeatingListDialog {
            val dialog = HeatingListDialog()
            val bundle = bundleOf("key_builder" to builder)
            dialog.arguments = bundle
            return dialog
        }
    }


    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogHeatingListBinding.bind(view)
        // The cast requires that this dialog was created from a HeatingListDialog.Builder.
        val builder = mBuilder as Builder
        binding.apply {
            tvTitle.text ="地暖列表"
            ivClose.setOnClickListener { dismiss() }
            mRecyclerView.layoutManager = QuickGridLayoutManager(requireContext(), 2)
            mRecyclerView.adapter = mAdapter.apply {
                submitList(builder.dataList)
                // Each seek change arrives with an adapter position and a mode index.
                setSeekListener(object : HomeHeatingListAdapter.SeekChangeListener {
                    override fun onSeekChanged(position: Int, type: Int) {
                        setLightState(position, type)
                    }
                })
                isEmptyViewEnable = true
                setEmptyViewLayout(requireContext(), R.layout.empty_list_dialog)
            }
            tvALL.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvALL.paint.isAntiAlias = true
            tvALL.setOnClickListener {
                MainFloorHeatingDialog.Builder().build().showDialog(requireParentFragment())
                dismiss()
            }
        }

        // Fires after a successful request. The status is written both to the entry at
        // lastAlias.parentPosition and to lastAlias itself, and only that parent row is redrawn.
        model.setFlag.observe(viewLifecycleOwner){state ->
            val lastAlias = model.lastAlias
            if (lastAlias != null) {
                val parent = mAdapter.getItem(lastAlias.parentPosition)
                parent?.status =  state
                lastAlias.status =  state
                mAdapter.notifyItemChangedEmptyBundle(lastAlias.parentPosition)
            }
        }
        model.tokenError.observe(this){
            showTokenDialog(it)
        }
    }

    /**
     * Mode index 0, 1 and 2 map to status "1", "2" and "3"; any other type returns without a
     * request. A position with no item sends nothing either.
     */
    fun setLightState(pos: Int, type: Int) {
        val isSetState = when (type) {
            0 -> {
                "1"
            }
            1 -> {
                "2"
            }
            2 -> {
                "3"
            }
            else -> {
                return
            }
        }
        val item= mAdapter.getItem(pos)
        item?.run {
            model.setAliasStatus(item,isSetState)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
