/*
 * Shows the rooms in a two-column grid where they can be dragged into a new order, then sends that
 * order to RoomSortVM as one string. The view model's roomList LiveData fills the adapter, and the
 * list is reloaded from the server on every resume. Drags only swap rooms that are on the same
 * floor, and each swap changes the adapter's list right away. The confirm button reads the rooms
 * in their current adapter order, and the save event shows a toast.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter.base.dragswipe.listener.OnItemDragListener
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.adapter.RoomSortAdapter
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.ActivityRoomSortBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.room.RoomEditActivity
import com.jalvevex.homekit.utils.notifyAllEmptyBundle
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class RoomSortActivity : BaseActivity<ActivityRoomSortBinding, RoomSortVM>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RoomSortActivity::class.java))
        }
    }

    private val mAdapter = RoomSortAdapter()
    override val model: RoomSortVM by viewModels()

    override fun getViewBinding(): ActivityRoomSortBinding {
        return ActivityRoomSortBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()

        binding.title.tvTitle.text = "房间排序"

        // Two spans per row, and drag flags in all four directions, so an item can move both
        // across columns and between rows.
        binding.mRecyclerView.layoutManager = QuickGridLayoutManager(this, 2)
        binding.mRecyclerView.adapter = mAdapter
        QuickDragAndSwipe()
            .setDragMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            .setItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder,
                    from: Int,
                    target: RecyclerView.ViewHolder,
                    to: Int
                ) {
                    // from and to are adapter positions, which count the floor header items as
                    // well as the rooms.
                    val fromData = mAdapter.items[from]
                    val toData = mAdapter.items[to]

                    // Rooms may only be reordered within the same floor
                    if (fromData.floor == toData.floor) {
                        // The swap changes the adapter's list during the drag, so whatever order
                        // is left when the drag ends is the order the confirm button sends.
                        mAdapter.swap(from, to)
                        mAdapter.notifyAllEmptyBundle()
                    } else {
                        ToastUtils.show("不能跨区域拖动")
                    }
                }

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                }
            }).attachToRecyclerView(binding.mRecyclerView)
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            RoomEditActivity.start(this, mAdapter.items[position])
        }

        binding.mTvSure.setOnSingleClickListener {
            // Header items are left out, so only rooms are written, in their current adapter
            // order.
            val mRoomList = mAdapter.items.filter { it.itemType == Room.TYPE_CONTENT }
            // floorId starts as an empty string, so the first room with a floor id opens the first
            // group.
            var floorId: String? = ""
            var number = 1
            var data = ""
            // Format: "id:order" joined by "@" within a floor, floors separated by "@@"
            mRoomList.forEach {
                // Example: rooms A and B on floor 1, then C on floor 2, give "A:1@B:2@@C:1". This
                // works only while each floor's rooms sit together. A floor that shows up again
                // later starts a new group, numbered from 1.
                if (floorId != it.floor) {
                    floorId = it.floor
                    number = 1
                    data += if (data.isEmpty()) {
                        "${it.id}:$number"
                    } else {
                        "@@${it.id}:$number"
                    }
                } else {
                    number++
                    data += "@${it.id}:$number"
                }
            }

            // Nothing is handled here. A successful save comes back through the save observer.
            model.saveRoomSort(data)
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.roomList.observe(this) {
            mAdapter.submitList(it)
        }

        model.save.observe(this) {
            ToastUtils.show("已保存")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and the new list replaces the adapter's contents. A drag order
        // that was not saved is therefore lost on returning, for example from RoomEditActivity.
        model.requestRoomList()
    }
}
