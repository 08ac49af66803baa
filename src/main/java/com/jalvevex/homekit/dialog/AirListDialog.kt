/*
 * A bottom dialog shows air-conditioner rooms grouped under floor header rows in a two-column grid
 * and sends power, temperature, mode and wind-speed commands through AirListVM.
 * Builder.setDataList flattens the floor beans into one list of header and room rows, and
 * newInstance puts the builder in the arguments so convertView can read it back as mBuilder. Every
 * control builds a four-field comma string of power, mode, temperature and wind speed and passes
 * it to setAirOptions. Mode and wind picks share a handler, a runnable and two fields so that only
 * the last pick within 200 ms is sent. When the view model reports a failed send, the row and its
 * expanded row are restored from the view model's last state.
 */
package com.jalvevex.homekit.dialog

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.HomeAirListAdapter
import com.jalvevex.homekit.bean.AirFloorBean
import com.jalvevex.homekit.bean.AirRoom
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.databinding.DialogAirListBinding
import com.jalvevex.homekit.utils.getOrElse
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle

class AirListDialog : BaseDialog() {

    companion object {
        fun newInstance(builder: Builder): AirListDialog {
            val dialog = AirListDialog()
            // convertView casts mBuilder back to Builder, so the dialog must be created here or
            // through Builder.build.
            dialog.arguments = bundleOf("key_builder" to builder)
            return dialog
        }
    }

    private var _binding: DialogAirListBinding? = null
    private val binding get() = _binding!!

    private val model: AirListVM by viewModels()

    private var mAdapter: HomeAirListAdapter = HomeAirListAdapter()

    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread where the adapter
     * may be touched.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mModePosition = 0
    var mModeString = ""
    /**
     * Indexes 0, 1 and 2 of these labels map to wind speeds 1, 2 and 3 in the command.
     */
    private val mWindList = arrayListOf("弱风", "中风", "强风")

    /**
     * Mode keys in Alias.AIR_MODE_LIST are checked before the wind labels. If mModeString matches
     * neither, nothing is sent. For example, mModeString equal to mWindList[1] on an open room
     * sends "True,<mode>,<temperature>,2".
     */
    private val mRunnable = Runnable {
        val item = Alias.AIR_MODE_LIST.firstOrNull { it.key == mModeString }
        if (item != null) {
            mAdapter.getItem(mModePosition)?.let {
                // Power and wind speed are kept, the mode becomes item.value, and the temperature
                // is taken from getShowTem for that mode value.
                val command = "${if (it.isOpen) "True" else "False"},${item.value},${
                    it.getShowTem(item.value.toString())
                },${it.windSpeed()}"
                setAirOptions(it, mModePosition, command)
            }
        } else if (mModeString == mWindList[0]) {
            //低风    这三段为1\2\3
            mAdapter.getItem(mModePosition)?.let {
                val command =
                    "${if (it.isOpen) "True" else "False"},${it.airMode()},${it.getShowTem()},1"
                setAirOptions(it, mModePosition, command)
            }

        } else if (mModeString == mWindList[1]) {
            //中风
            mAdapter.getItem(mModePosition)?.let {
                val command =
                    "${if (it.isOpen) "True" else "False"},${it.airMode()},${it.getShowTem()},2"
                setAirOptions(it, mModePosition, command)
            }
        } else if (mModeString == mWindList[2]) {
            //强风
            mAdapter.getItem(mModePosition)?.let {
                val command =
                    "${if (it.isOpen) "True" else "False"},${it.airMode()},${it.getShowTem()},3"
                setAirOptions(it, mModePosition, command)
            }
        }
    }

    override fun convertView(view: View) {
        super.convertView(view)
        _binding = DialogAirListBinding.bind(view)
        val builder = mBuilder as Builder
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.mRecyclerView.layoutManager = QuickGridLayoutManager(requireContext(), 2)
        binding.mRecyclerView.adapter = mAdapter.apply {
            submitList(builder.getDataList())
            setOnItemClickListener { _, _, position ->
                mAdapter.getItem(position)?.let { air ->
                    if (air.itemType == AirRoom.TYPE_CONTENT) {
                        // Only content rows react, and power is inverted, so tapping an open room
                        // sends "False" followed by its current mode, temperature and speed.
                        val command = "${if (air.isOpen) "False" else "True"},${air.airMode()}," +
                                "${air.getShowTem()},${air.windSpeed()}"
                        setAirOptions(air, position, command)
                    }
                }
            }
            // The slider keeps power, mode and speed and sends only the new temperature.
            setSeekBarChangedListener { position, tem ->
                mAdapter.getItem(position)?.let { item ->
                    val command =
                        "${if (item.isOpen) "True" else "False"},${item.airMode()},$tem,${item.windSpeed()}"
                    setAirOptions(
                        item,
                        position,
                        command
                    )
                }
            }
            setModeListener { position, mode ->
                mHandler.removeCallbacks(mRunnable)
                mModePosition = position
                mModeString = mode
                mHandler.postDelayed(mRunnable, 200)
            }
            isEmptyViewEnable = true
            setEmptyViewLayout(requireContext(), R.layout.empty_list_dialog)
        }
        //查看全部
        binding.tvALL.paint.apply {
            flags = Paint.UNDERLINE_TEXT_FLAG//下划线
            isAntiAlias = true
        }
        binding.tvALL.setOnClickListener {
            MainAirDialog.Builder().build().showDialog(requireParentFragment())
            dismiss()
        }
        model.setFailure.observe(viewLifecycleOwner) { position ->
            val item = mAdapter.getItem(position)
            item?.let {
                // When field 1 is "66", power and wind come from the last state, the temperature
                // comes from the item, and airSetTem is restored from field 2, or "23" if that
                // field is absent.
                val lastState = model.lastState.split(",")
                if (lastState[1] == "66") {
                    it.status =
                        "${lastState[0]},66,${it.temperature()},${lastState[3]}"
                    it.airSetTem = lastState.getOrElse(2, "23")
                } else {
                    it.status = model.lastState
                }
                // If the failed row is the clicked one and is now off, its bottom panel is hidden
                // and clickPosition is reset to -1. Otherwise the row is refreshed and mirrored
                // into its bottom row.
                if (position == mAdapter.clickPosition) {
                    if (it.isOpen) {
                        mAdapter.notifyItemChangedEmptyBundle(position)
                        changeBottomView(position, it)
                    } else {
                        mAdapter.notifyItemChangedEmptyBundle(position)
                        mAdapter.bottomViewHide(mAdapter.getBottomPosition(position))
                        mAdapter.clickPosition = -1
                    }
                } else {
                    mAdapter.notifyItemChangedEmptyBundle(position)
                    changeBottomView(position, it)
                }
            }
        }
        model.tokenError.observe(this) {
            showTokenDialog(it)
        }
    }

    /**
     * 改变展开的布局
     * @param position Int
     */
    private fun changeBottomView(position: Int, air: AirRoom) {
        // The method returns early when the bottom index is out of range. It copies status and set
        // temperature only when both rows share a room_id.
        val bottomPosition = mAdapter.getBottomPosition(position)
        if (bottomPosition < 0 || bottomPosition >= mAdapter.itemCount) return
        if (mAdapter.items[position].room_id ==
            mAdapter.items[bottomPosition].room_id
        ) {
            mAdapter.items[bottomPosition].apply {
                status = air.status
                airSetTem = air.airSetTem
            }
            mAdapter.notifyItemChangedEmptyBundle(bottomPosition)
        }
    }

    /**
     * 发送命令
     * @param air AirRoom
     * @param position Int
     * @param command String
     * @param failureBlock Runnable?
     */
    private fun setAirOptions(
        air: AirRoom,
        position: Int,
        command: String,
        failureBlock: Runnable? = null,
    ) {
        // The position passed here comes back through setFailure, which is how the observer finds
        // the row to restore.
        model.setAirOptions(air, command, position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding would throw, so nothing may use it once the view is destroyed.
        _binding = null
    }

    class Builder : BaseDialog.Builder<Builder>() {

        private var dataList: List<AirRoom> = emptyList()

        init {
            setLayoutRes(R.layout.dialog_air_list)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.1F)
        }

        fun getDataList() = dataList

        /**
         * posIndex follows each row's index in the flat list. The left room of a pair that is not
         * the floor's last room gets posIndex+2, and the others get posIndex+1. With three rooms,
         * the header is 0, the rooms are at 1, 2 and 3, and their addNumber values are 3, 3 and 4.
         */
        fun setDataList(dataList: List<AirFloorBean>): Builder {
            val tempList = arrayListOf<AirRoom>()
            var posIndex = -1
            dataList.forEach {
                tempList.add(
                    AirRoom(
                        room_name = it.floor_name,
                        itemType = AirRoom.TYPE_HEAD
                    )
                )
                posIndex++
                it.rooms.forEachIndexed { index, room ->
                    //处理跨度
                    posIndex++
                    //计算上剩余的宽度是否能添加占位图
                    val addNumber = if (index % 2 == 0 && index != it.rooms.size - 1) {
                        posIndex + 2
                    } else {
                        posIndex + 1
                    }
                    room.addNumber = addNumber
                    tempList.add(room)
                }
            }
            this.dataList = tempList
            return this
        }


        override fun build() = newInstance(this)
    }


}
