/*
 * Shows one room's aliases followed by its devices in a single list, and lets the user open,
 * remove or toggle HomeKit membership for each row. The room id arrives in the launch Intent and
 * is stored on the view model in initData, and initView ends by requesting the room. The room
 * observer keeps the result in mRoom and fills both adapters. A removal sends the room info plus
 * the remaining ids as one comma-separated command; when the model reports the removed position,
 * the row is dropped and the room is fetched again, as it also is after a HomeKit change or on
 * returning to the screen.
 */
package com.jalvevex.homekit.ui.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.RoomDetailAliasAdapter
import com.jalvevex.homekit.adapter.RoomDetailDeviceAdapter
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.ActivityRoomDetailDeviceBinding
import com.jalvevex.homekit.ui.alias.AliasDetailActivity
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.device.DeviceDetailActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

/**
 * 房间详情
 */
class RoomDetailDeviceActivity : BaseActivity<ActivityRoomDetailDeviceBinding, RoomDetailDeviceVM>() {

    /**
     * Latest room from model.room, null until the first response; rows only exist after the
     * observer has set it, which the delete handlers rely on when they use !!.
     */
    var mRoom: Room? = null

    val aliasAdapter by lazy { RoomDetailAliasAdapter() }
    val deviceAdapter by lazy { RoomDetailDeviceAdapter() }

    override fun getViewBinding() = ActivityRoomDetailDeviceBinding.inflate(layoutInflater)

    override val model: RoomDetailDeviceVM by viewModels()

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg)
            .init()
        binding.title.tvTitle.setText(R.string.room_detail_device_title)
        binding.title.tvTitleRight.setText(R.string.room_detail_device_title_right)
        binding.mRvDevice.layoutManager = LinearLayoutManager(this)
        // Aliases are listed above devices in one scrolling list.
        binding.mRvDevice.adapter = ConcatAdapter(aliasAdapter, deviceAdapter)

        // Only the alias adapter carries the placeholder, and the room observer enables it only
        // when both lists are empty, so one placeholder stands for the whole screen.
        aliasAdapter.setEmptyViewLayout(this, R.layout.empty_list_mid)
        aliasAdapter.addOnItemChildClickListener(R.id.ll_container) { adapter, view, pos ->
            val item = adapter.items[pos]
            // Staff tapping a non-MCS alias open its detail; MCS aliases, and every alias for
            // non-staff users, open the name editor.
            if (SpUtils.isStaffRole()) {
                if (!item.isMCS) {
                    AliasDetailActivity.start(this, item.id)
                } else {
                    AliasNameEditActivity.start(this, item)
                }
            } else {
                AliasNameEditActivity.start(this, item)
            }
        }
        // Device rows respond only for staff users; for others the tap does nothing.
        deviceAdapter.addOnItemChildClickListener(R.id.ll_container) { adapter, view, pos ->
            if (SpUtils.isStaffRole()) {
                val item = adapter.getItem(pos)
                if (item != null) {
                    DeviceDetailActivity.start(this, item.id)
                }
            }
        }
        // Builds the room's new membership without the tapped alias. Example: aliases a1,a2,a3
        // with pos 1 and device d1 give "a1,a3" then "a1,a3,d1", so the command is roomInfo +
        // ",a1,a3,d1". If nothing remains, the command ends with a bare comma.
        aliasAdapter.addOnItemChildClickListener(R.id.tv_delete) { adapter, view, pos ->
            val aliasString = buildString {
                aliasAdapter.items.forEachIndexed { index, item ->
                    if (index != pos) {
                        if (isNotEmpty()) {
                            // The comma is added only between ids, so skipping an entry never
                            // leaves a doubled or leading comma.
                            if (!endsWith(",")) append(",")
                        }
                        append(item.id)
                    }
                }
            }
            val deviceString = deviceAdapter.items.joinToString(",") { it.id }
            val idString = buildString {
                if (aliasString.isNotEmpty()) append(aliasString)
                if (deviceString.isNotEmpty()) {
                    if (isNotEmpty()) {
                        if (!endsWith(",")) append(",")
                    }
                    append(deviceString)
                }
            }
            val command = mRoom!!.roomInfo + "," + idString
            // The position goes with the request so the model can echo it back through
            // aliasPosition for the local removal.
            model.aliasSetRoomDetail(command, pos)
        }
        // Same as the alias handler, but the tapped device is left out and all aliases are kept.
        deviceAdapter.addOnItemChildClickListener(R.id.tv_delete) { adapter, view, pos ->
            val aliasString = aliasAdapter.items.joinToString(",") { it.id }
            val deviceString = buildString {
                deviceAdapter.items.forEachIndexed { index, item ->
                    if (index != pos) {
                        if (isNotEmpty()) {
                            if (!endsWith(",")) append(",")
                        }
                        append(item.id)
                    }
                }
            }
            val idString = buildString {
                if (aliasString.isNotEmpty()) append(aliasString)
                if (deviceString.isNotEmpty()) {
                    if (isNotEmpty()) {
                        if (!endsWith(",")) append(",")
                    }
                    append(deviceString)
                }
            }
            val command = mRoom!!.roomInfo + "," + idString
            // The position comes back through devicePosition once the model reports it.
            model.deviceSetRoomDetail(command, pos)
        }

        aliasAdapter.addOnItemChildClickListener(R.id.tv_sync) { adapter, view, pos ->
            val item = aliasAdapter.getItem(pos)
            item?.let {
                // The prompt and the confirmed action both follow the row's current inHomeKit
                // flag: remove if it is in HomeKit, add otherwise.
                val message = if (item.inHomeKit) "是否从HomeKit移除" else "是否添加到HomeKit"
                XPopup.Builder(this)
                    .asConfirm(null, message, "取消", "确定", {
                        if (item.inHomeKit) {
                            model.deleteHomeKit(item.id)
                        } else {
                            model.addHomeKit(item.id)
                        }
                    }, null, false, R.layout.window_center_impl_confirm).show()
            }
        }
        deviceAdapter.addOnItemChildClickListener(R.id.tv_sync) { adapter, view, pos ->
            val item = deviceAdapter.getItem(pos)
            item?.let {
                val message = if (item.inHomeKit) "是否从HomeKit移除" else "是否添加到HomeKit"
                XPopup.Builder(this)
                    .asConfirm(null, message, "取消", "确定", {
                        if (item.inHomeKit) {
                            model.deleteHomeKit(item.id)
                        } else {
                            model.addHomeKit(item.id)
                        }
                    }, null, false, R.layout.window_center_impl_confirm).show()
            }
        }
        // The first load uses the loading variant; every later refresh passes true.
        roomInfoRequest()
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        model.roomID = bundle.getStringOrDefault(KEY_ROOM_ID)
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.title.tvTitleRight.setOnSingleClickListener {
            if (mRoom == null) return@setOnSingleClickListener
            RoomDeviceAddActivity.start(this, mRoom!!)
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.room.observe(this) {
            mRoom = it
            aliasAdapter.submitList(it.aliasList)
            deviceAdapter.submitList(it.deviceList)
            // The placeholder shows only when the room has neither aliases nor devices.
            aliasAdapter.isEmptyViewEnable = it.aliasList.isEmpty() && it.deviceList.isEmpty()
        }
        model.aliasPosition.observe(this) {
            // Removes the row at once; the refetch that follows replaces both lists from the
            // server.
            aliasAdapter.removeAt(it)
            roomInfoRequest(true)
        }
        model.devicePosition.observe(this) {
            deviceAdapter.removeAt(it)
            roomInfoRequest(true)
        }
        model.setHomeKit.observe(this) {
            roomInfoRequest(true)
        }
    }

    /**
     * true calls roomDetailRequest, false calls roomDetailRequestLoading; only the initial call
     * from initView uses the default false.
     */
    fun roomInfoRequest(update: Boolean = false) {
        if (update) {
            model.roomDetailRequest()
        } else {
            model.roomDetailRequestLoading()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Refetches when coming back from the detail, edit or add screens started here, so their
        // changes appear.
        roomInfoRequest(true)
    }

    companion object {
        private const val KEY_ROOM_ID = "key_room_id"
        /**
         * The room id is stored under KEY_ROOM_ID and read back in initData.
         */
        fun start(context: Context, roomId: String) {
            val starter = Intent(context, RoomDetailDeviceActivity::class.java).apply {
                putExtra(KEY_ROOM_ID, roomId)
            }
            context.startActivity(starter)
        }
    }
}
