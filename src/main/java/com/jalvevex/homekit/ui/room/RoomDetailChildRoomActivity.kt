/*
 * Shows a room's child rooms in a two-column grid, grouped under floor header rows, and lets the
 * user open, edit, delete or add them. The parent room id comes in as an intent extra, and
 * initData stores it on the view model. Each roomList emission rebuilds the adapter list with
 * headers inserted. A confirmed delete goes through model.deleteRoomRequest, and its
 * deletePosition result removes the row and reloads the list. The list is also requested again in
 * onRestart, so returning from another screen shows current data.
 */
package com.jalvevex.homekit.ui.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.RoomDetailChildRoomAdapter
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.ActivityRoomDetailChildRoomBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

/**
 * 子房间
 * */
class RoomDetailChildRoomActivity : BaseActivity<ActivityRoomDetailChildRoomBinding, RoomDetailChildRoomVM>() {

    companion object {
        fun start(context: Context, roomId: String) {
            val intent = Intent(context, RoomDetailChildRoomActivity::class.java)
            // This key must match the one initData reads back into model.mRoomId.
            intent.putExtra("key_room_id", roomId)
            context.startActivity(intent)
        }
    }

    val mAdapter by lazy {
        RoomDetailChildRoomAdapter()
    }

    override fun getViewBinding() = ActivityRoomDetailChildRoomBinding.inflate(layoutInflater)

    override val model: RoomDetailChildRoomVM by viewModels()

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.text = "功能间"
        binding.title.tvTitleRight.text = "添加"
        binding.mRecyclerView.layoutManager = QuickGridLayoutManager(this, 2)
        binding.mRecyclerView.adapter = mAdapter
        mAdapter.isEmptyViewEnable = true
        mAdapter.setEmptyViewLayout(this, R.layout.empty_list_mid)
        childRoomListRequest()
        mAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.takeIf { it.itemType != Room.TYPE_HEAD }?.let {
                RoomDetailActivity.start(this, arrayListOf(it), 0)
            }
        }
        mAdapter.addOnItemChildClickListener(R.id.iv_edit) { adapter, _, position ->
            adapter.getItem(position)?.let {
                RoomEditActivity.start(this, it)
            }
        }
        mAdapter.addOnItemChildClickListener(R.id.iv_delete) { adapter, _, position ->
            adapter.items[position].id.let {
                XPopup.Builder(this)
                    .asConfirm(null, "确认删除此功能间吗?", "取消", "确定", {
                        model.deleteRoomRequest(
                            position,
                            it
                        )
                    }, null, false, R.layout.window_center_impl_confirm)
                    .show()
            }
        }

    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        model.mRoomId = bundle.getStringOrDefault("key_room_id")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.title.tvTitleRight.setOnSingleClickListener {
            // Only content rows are sent, so floor headers never appear among the ids. For
            // example, two rooms with ids a and b under one header give "a,b".
            val ids = mAdapter.items
                .filter { it.itemType == Room.TYPE_CONTENT }
                .joinToString(",") { it.id }
            RoomDetailChildRoomSelectActivity.start(this, model.mRoomId, ids)
        }
    }
    override fun initObserve() {
        super.initObserve()
        model.roomList.observe(this@RoomDetailChildRoomActivity){ bean ->
            val newList: MutableList<Room> = ArrayList()
            for (room in bean) {
                // insert a floor header whenever the floor changes
                if (newList.isEmpty() || room.floor != newList.last().floor) {
                    // A header is added only where consecutive rooms differ in floor. Floors 1, 1,
                    // 2 become header 1, room, room, header 2, room. If the same floor appears in
                    // two separate runs, it gets two headers.
                    newList.add(Room(floor = room.floor, floorName = room.floorName, itemType = Room.TYPE_HEAD))
                }
                newList.add(room)
            }
            mAdapter.submitList(newList)
        }
        model.deletePosition.observe(this@RoomDetailChildRoomActivity){ position ->
            mAdapter.removeAt(position)
            // The removed row disappears at once, then the list is reloaded with update set to
            // true.
            childRoomListRequest(true)
        }
    }

    fun childRoomListRequest(update: Boolean = false) {
        model.childRoomListRequest(update)
    }

    override fun onRestart() {
        super.onRestart()
        // This reloads when the user comes back from screens such as edit or select, which may
        // have changed the child rooms.
        childRoomListRequest()
    }

}
