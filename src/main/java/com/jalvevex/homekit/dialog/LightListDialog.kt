/*
 * Shows a bottom dialog that lists rooms of lights in a two-column grid and lets the user switch
 * single lights or whole rooms. Each tap changes the bean statuses in the adapter at once,
 * refreshes the affected rows, then sends the request through LightListVM. Before a room switch,
 * the room is deep-copied into model.lastRoom, and model.isItemClick records which control was
 * used. The lightAll observer reads both to copy statuses back and to choose which rows to
 * refresh. Single-light requests carry a "parent,child" index string, which the lightFailure
 * observer parses to find the same bean again.
 */
package com.jalvevex.homekit.dialog

import android.graphics.Paint
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.HomeDialogLightListAdapter
import com.jalvevex.homekit.bean.LightFloorBean
import com.jalvevex.homekit.bean.LightRoom
import com.jalvevex.homekit.databinding.DialogLightListBinding
import com.jalvevex.homekit.utils.deepCopy
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle

class LightListDialog : BaseDialog() {

    val model by viewModels<LightListVM>()
    /**
     * Reads the list that newInstance placed in the Builder, which the dialog holds as mBuilder.
     */
    val mLightsList get() = (mBuilder as Builder).lights

    private var _binding: DialogLightListBinding? = null
    /**
     * Valid only between convertView and onDestroyView, because reading it outside that span
     * throws on the null.
     */
    val binding get() = _binding!!
    private var mAdapter = HomeDialogLightListAdapter()

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogLightListBinding.bind(view)
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.mRecyclerView.layoutManager = QuickGridLayoutManager(requireContext(),2)
        mAdapter.setDataList(mLightsList)
        mAdapter.addOnItemChildClickListener(R.id.mTvAll) { _, _, position: Int ->

            val item = mAdapter.getItem(position) ?: return@addOnItemChildClickListener

            // The snapshot must be taken before the loop below changes the statuses, because the
            // lightAll observer copies statuses back from it.
            item.deepCopy().let {
                model.lastRoom = it
            }

            val isAllOpen = item.isALLOpen

            // Switches the room as a whole: for example, a room with two lights on and one off is
            // not all open, so all three become "True", while with all three on, all become
            // "False".
            item.data.forEach {
                it.status = if (isAllOpen) "False" else "True"
            }

            mAdapter.notifyItemChangedEmptyBundle(position)
            // Also redraws the row at the room's parentPosition, so that row shows the new
            // statuses too.
            mAdapter.notifyItemChangedEmptyBundle(item.parentPosition)
            // A false flag makes the lightAll observer refresh position and parentPosition, the
            // same two rows this handler refreshed.
            model.isItemClick = false
            model.openAllLightRequest(item, position)
        }

        mAdapter.setOnItemClickListener { _, _, position: Int ->
            val item = mAdapter.getItem(position)

            // Only rows of itemType 0 react to a row tap, and other types do nothing.
            if (item != null && item.itemType == 0) {
                item.deepCopy().let {
                    model.lastRoom = it
                }

                val isAllOpen = item.isALLOpen

                item.data.forEach {
                    it.status = if (isAllOpen) "False" else "True"
                }

                mAdapter.notifyItemChangedEmptyBundle(position)
                mAdapter.getBottomPosition(position).let { bottomPosition ->
                    if (bottomPosition < mAdapter.items.size) {
                        val bottomItem = mAdapter.getItem(mAdapter.getBottomPosition(position))!!
                        if (bottomItem.room_id == item.room_id) {
                            mAdapter.notifyItemChangedEmptyBundle(mAdapter.getBottomPosition(position))
                        }
                    }
                }

                // A true flag makes the lightAll observer take the getBottomPosition branch,
                // matching the rows this handler refreshed.
                model.isItemClick = true

                model.openAllLightRequest(item, position)
            }
        }


        mAdapter.setLightListener { parentPosition: Int, childPosition: Int ->
            val bean = (mAdapter.getItem(parentPosition) as LightRoom).data[childPosition]

            // The lightFailure observer makes this same call on the same indices.
            bean.changeStatus()
            mAdapter.notifyItemChangedEmptyBundle((mAdapter.getItem(parentPosition) as LightRoom).parentPosition)
            mAdapter.notifyItemChangedEmptyBundle(parentPosition)

            if (bean.isLight()) {
                // The indices travel as text, so parent 3 and child 1 become "3,1", which the
                // lightFailure observer splits back into numbers.
                model.setLightStatus(bean, "$parentPosition,$childPosition")
            } else{
                model.updateAliasLight(bean.alias_id,bean.status,"$parentPosition,$childPosition")
            }
        }
        mAdapter.isEmptyViewEnable = true
        mAdapter.setEmptyViewLayout(requireContext(), R.layout.empty_list_dialog)
        binding.mRecyclerView.adapter = mAdapter
        
        with(binding.tvALL){
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
            setOnClickListener {
                val parentFragment = parentFragment
                if (parentFragment != null) {
                    // Passes whether any light is open and then closes this dialog, while nothing
                    // happens when there is no parent fragment.
                    MainLightDialog.Builder().setOpen(currentAllLightState).build().showDialog(parentFragment)
                    dismiss()
                }
            }
        }
       

        initListener()
    }

    /**
     * True as soon as one light in any room is open, and an empty list gives false.
     */
    val currentAllLightState: Boolean
        get() {
            mAdapter.items.forEach {
                it.data.forEach { bean ->
                    if (bean.isOpen) {
                        return true
                    }
                }
            }
            return false
        }
    fun initListener() {
        model.lightFailure.observe(viewLifecycleOwner) { s ->
            val (indexOne,indexTwo) = s.split(",")
            val parentPosition = indexOne.toInt()
            val childPosition = indexTwo.toInt()
            val bean = (mAdapter.getItem(parentPosition) as LightRoom).data[childPosition]
            bean.changeStatus()
            mAdapter.notifyItemChangedEmptyBundle((mAdapter.getItem(parentPosition) as LightRoom).parentPosition)
            mAdapter.notifyItemChangedEmptyBundle( parentPosition)
        }
        model.lightAll.observe(viewLifecycleOwner) { position ->

            if (model.isItemClick){
                val item = mAdapter.getItem(position)

                if (item != null) {
                    item.data.forEach { bean ->
                        // Copy each light's status back from the saved room snapshot
                        model.lastRoom?.data?.find {
                            it.alias_id == bean.alias_id
                        }?.apply {
                            bean.status = this.status
                        }
                    }

                    mAdapter.notifyItemChangedEmptyBundle(position)
                    mAdapter.getBottomPosition(position).let { bottomPosition ->
                        if (bottomPosition < mAdapter.items.size) {
                            val bottomItem = mAdapter.getItem(mAdapter.getBottomPosition(position))!!
                            if (bottomItem.room_id == item.room_id) {
                                mAdapter.notifyItemChangedEmptyBundle(mAdapter.getBottomPosition(position))
                            }
                        }
                    }
                }
            }else{
                val item = mAdapter.getItem(position)
                if (item != null) {
                    item.data.forEach { bean ->
                        model.lastRoom?.data?.find {
                            it.alias_id == bean.alias_id
                        }?.apply {
                            bean.status = this.status
                        }
                    }
                    mAdapter.notifyItemChangedEmptyBundle(position)
                    mAdapter.notifyItemChangedEmptyBundle(item.parentPosition)
                }
            }
        }
        model.tokenError.observe(this){
            showTokenDialog(it)
        }
    }

    class Builder : BaseDialog.Builder<Builder>() {
        init {
            setLayoutRes(R.layout.dialog_light_list)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.DialogBottomInOutAnim)
                .setDimAmount(0.1f)
        }

        /**
         * Defaults to empty, so build() with no list opens the dialog on the empty view set in
         * convertView.
         */
        var lights: List<LightFloorBean> = emptyList()

        fun build(lights: List<LightFloorBean>): LightListDialog {
            return newInstance(this,lights)
        }

        override fun build() = build(emptyList())
    }

    companion object {
        fun newInstance(builder: Builder,list : List<LightFloorBean>) = LightListDialog().apply {
            // The list goes in the builder, which the arguments and the saved state keep.
            arguments = bundleOf("key_builder" to builder.apply { lights = list })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding along with the view, so the dialog no longer holds it once the view is
        // gone.
        _binding = null
    }
}
