/*
 * Lets the user pick which alias modules and sensor devices belong to a room, and saves that
 * choice. The Room comes from the launching intent in initData. The alias and device lists are
 * requested from the view model in initView. When model.list emits, items already in the room are
 * marked selected and shown in two adapters joined by a ConcatAdapter. A title-bar filter text
 * opens DeviceFilterDialog, whose clicks return through onTypeClick and narrow what both adapters
 * show. The right title button sends the room info plus the selected ids to the view model, and
 * the activity closes when setRoom emits.
 */
package com.jalvevex.homekit.ui.room

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.RoomAliasAddAdapter
import com.jalvevex.homekit.adapter.RoomDeviceAddAdapter
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.ActivityRoomDeviceAddBinding
import com.jalvevex.homekit.dialog.DeviceFilterDialog
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setTextColorResource
import com.gyf.immersionbar.ImmersionBar

class RoomDeviceAddActivity : BaseActivity<ActivityRoomDeviceAddBinding, RoomDeviceAddVM>(),
    DeviceFilterDialog.OnTypeClickListener {

    companion object {
        /**
         * The extra key "key_room" must match the one initData reads, or the screen falls back to
         * an empty Room.
         */
        fun start(context: Context, room: Room) {
            Intent(context, RoomDeviceAddActivity::class.java).let {
                it.putExtra("key_room", room)
                context.startActivity(it)
            }
        }
    }

    override fun getViewBinding(): ActivityRoomDeviceAddBinding {
        return ActivityRoomDeviceAddBinding.inflate(layoutInflater)
    }

    val aliasAdapter by lazy { RoomAliasAddAdapter() }

    val deviceAdapter by lazy { RoomDeviceAddAdapter() }

    /**
     * Read once per activity instance; dialog positions after the type entries index into this
     * same list.
     */
    private val mControllerList = SpUtils.getControllerData()

    override val model: RoomDeviceAddVM by viewModels()

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()
        binding.title.apply {
            tvTitle.text = getString(R.string.room_device_add_title)
            tvTitleRight.text = getString(R.string.room_device_add_title_right)
        }

        addFilterText() //添加左侧筛选按钮
        aliasAdapter.setEmptyViewLayout(this, R.layout.empty_list_mid)

        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        // Alias rows come first, then device rows, in one scrolling list.
        binding.mRecyclerView.adapter = ConcatAdapter(aliasAdapter, deviceAdapter)
        model.listAliasDeviceRequest()
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // API 33+ uses the typed getSerializable; older versions use a safe cast. A missing or
        // mistyped extra yields Room() instead of a crash.
        model.mRoom =
            if (Build.VERSION.SDK_INT >= 33) bundle?.getSerializable("key_room", Room::class.java)
                ?: Room()
            else bundle?.getSerializable("key_room") as? Room ?: Room()
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.title.tvTitleRight.setOnSingleClickListener {
            onRightClick()
        }
    }

    override fun initObserve() {
        super.initObserve()
        // The emitted value is ignored; handleResult reads model.aliasList and model.deviceList
        // directly.
        model.list.observe(this) {
            handleResult(model.aliasList, model.deviceList)
        }
        // Any emission means the save finished, so the screen closes whatever the value.
        model.setRoom.observe(this) {
            finish()
        }
    }

    fun addFilterText() {
        val leftText = TextView(this).apply {
            text = "筛选"
            textSize = 14f
            setTextColorResource(R.color.layout_title_text_color)

            // The same 4dp, converted to pixels, pads all four sides.
            val p = Utils.dp2px(this@RoomDeviceAddActivity, 4)
            setPadding(p, p, p, p)

            setOnClickListener {
                showFilterDialog()
            }
        }
        val textParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Places the filter text just after the back icon, vertically centred in the title
            // bar.
            addRule(RelativeLayout.END_OF, R.id.iv_title_left)
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        binding.title.rlTitle.addView(leftText, textParams)
    }

    fun handleResult(aliasList: List<Alias>, deviceList: List<Device>) {
        // Selection flags are only set to true, never cleared, by matching ids against the room's
        // current members; ids missing from the loaded list are skipped.
        model.mRoom.aliasList.forEach { alias ->
            aliasList.firstOrNull { it.id == alias.id }?.isSelected = true
        }
        model.mRoom.deviceList.forEach { device ->
            deviceList.firstOrNull { it.id == device.id }?.isSelected = true
        }
        aliasAdapter.submitList(aliasList)
        // Only sensor-type devices are listed at the top level.
        deviceAdapter.submitList(deviceList.filter { it.type == Device.TYPE_SENSOR })
        // The empty view hangs on the alias adapter but shows only when both lists are empty.
        aliasAdapter.isEmptyViewEnable = aliasList.isEmpty() && deviceList.isEmpty()
    }

    /**
     * 保存
     */
    private fun onRightClick() {
        // Joins roomInfo and the selected ids with commas; for example, roomInfo "R" with alias 3
        // and sensor 7 selected gives "R,3,7". With no value in model.list, only roomInfo is sent.
        val roomDetail = StringBuilder().apply {
            append(model.mRoom.roomInfo)
            model.list.value?.let { value ->
                value.aliasList.filter { it.isSelected }.forEach {
                    append(",").append(it.id)
                }
                // The sensor filter matches what deviceAdapter displays.
                value.deviceList.filter { it.type == Device.TYPE_SENSOR }.filter { it.isSelected }
                    .forEach {
                        append(",").append(it.id)
                    }
            }
        }.toString()
        model.setRoomDetail(roomDetail)
    }

    private var lastAddress = ""

    /**
     * 弹出筛选弹窗
     */
    private fun showFilterDialog() {
        // Position 0 is the all entry, then one entry per Device.ALL_TYPE_NAME, then one per
        // controller. dialogItemClick maps positions using Device.ALL_TYPE.size, so both type
        // arrays must share size and order.
        val mTypeList: MutableList<String> = ArrayList()
        mTypeList.add("全部")
        mTypeList.addAll(Device.ALL_TYPE_NAME)

        val filterList: MutableList<Pair<String, String>> = mTypeList.map {
            Pair(it, "")
        }.toMutableList()

        filterList.addAll(mControllerList.map {
            // The label is "ip(name)"; the second value "1" separates controller entries from type
            // entries, which carry "".
            Pair(it.ip + "(" + it.name + ")", "1")
        })

        DeviceFilterDialog.Builder()
            .setList(filterList)
            .build().showDialog(this)

    }

    override fun onTypeClick(position: Int, address: String) {
        dialogItemClick(position, address)
    }

    fun dialogItemClick(position: Int, address: String) {
        // Stored before branching so the controller branch can read it; an empty address turns off
        // the address check.
        lastAddress = address // 记录最后一次点击的地址
        // Restores the full lists as handleResult shows them, without re-marking selections.
        if (position == 0) {
            model.aliasList.let { al ->
                model.deviceList.let { dl ->
                    aliasAdapter.submitList(al)
                    deviceAdapter.submitList(dl.filter { it.type == Device.TYPE_SENSOR })
                    aliasAdapter.isEmptyViewEnable = al.isEmpty() && dl.isEmpty()
                }
            }
        } else if (position in 1..Device.ALL_TYPE.size) {
            // Position 1 maps to ALL_TYPE[0]. Some type codes select aliases by a matching
            // category, while unlisted codes keep aliases that hold any device of that type.
            val type = Device.ALL_TYPE[position - 1]
            val filterAliasList = when (type) {
                "5" -> model.aliasList.filter { it.cate == Alias.TYPE_CURTAINS }
                "11" -> model.aliasList.filter { it.cate == Alias.TYPE_AMMETER }
                "8" -> model.aliasList.filter { it.cate == Alias.TYPE_LIGHT_SCR }
                "9" -> model.aliasList.filter { it.cate == Alias.TYPE_LIGHT_10V }
                "16",
                "17",
                "23",
                "24" -> model.aliasList.filter { it.cate == type }

                else -> model.aliasList.filter { alias ->
                    alias.deviceList.any { it.type == type }
                }
            }
            aliasAdapter.submitList(filterAliasList)
            val filterDeviceList =
                if (type == "11") emptyList() else model.deviceList.filter { it.type == type }
            deviceAdapter.submitList(filterDeviceList)
        } else {
            // 转发器筛选逻辑
            val controllerId = mControllerList[position - Device.ALL_TYPE.size - 1].id
            // 先筛选模块（模块下有任一设备匹配即显示）
            val filterAlias = model.aliasList.filter { alias ->
                alias.deviceList.any { device ->
                    val isControllerMatch = device.controller == controllerId
                    // With three type entries, position 5 selects mControllerList[5 - 3 - 1], that
                    // is, index 1. A device matches when it is on that controller and either no
                    // address was given or its deviceAddress equals lastAddress.
                    val isIpMatch = lastAddress.isEmpty() || device.deviceAddress == lastAddress
                    isControllerMatch && isIpMatch
                }
            }

            // 再筛选设备
            val filterDevice = model.deviceList.filter { device ->
                val isControllerMatch = device.controller == controllerId
                val isIpMatch = lastAddress.isEmpty() || device.deviceAddress == lastAddress
                isControllerMatch && isIpMatch
            }

            aliasAdapter.submitList(filterAlias)
            // In this branch, devices of any type on the controller are listed, not only sensors.
            deviceAdapter.submitList(filterDevice)
        }
    }
}
