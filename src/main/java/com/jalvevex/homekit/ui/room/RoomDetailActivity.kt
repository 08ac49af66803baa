/*
 * Shows a pager of rooms that opens at a chosen index. start packs the room list and the index
 * into the Intent. initData reads them back into the view model, and initView then builds the
 * pager adapter from that same list. initView depends on initData having run first, because
 * roomList is lateinit. setRoomData replaces an entry in the list the adapter was given.
 */
package com.jalvevex.homekit.ui.room

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import com.jalvevex.homekit.adapter.RoomDetailPagerAdapter
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.ActivityRoomDetailBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getIntOrDefault
import com.gyf.immersionbar.ImmersionBar
import java.util.ArrayList

/**
 * 房间详情页（房间数据）
 */
class RoomDetailActivity : BaseActivity<ActivityRoomDetailBinding, RoomDetailActivityVM>() {

    companion object {
        fun start(
            context: Context,
            roomList: ArrayList<Room>,
            position: Int
        ) {
            val intent = Intent(context, RoomDetailActivity::class.java)
            intent.putExtra("key_room_list", roomList)
            intent.putExtra("key_position", position)
            context.startActivity(intent)
        }
    }

    override val model: RoomDetailActivityVM by viewModels()

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        ImmersionBar.with(this, false).init()
        // API 33 and above use the typed getSerializable overload, and older versions use the
        // deprecated one. A missing or mistyped extra falls back to an empty list.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        model.roomList =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle?.getSerializable("key_room_list", ArrayList::class.java) as ArrayList<Room>?
            } else bundle?.getSerializable("key_room_list") as? ArrayList<Room>)
                ?: arrayListOf()
        // Falls back to -1 when the position extra is absent.
        model.mPosition = bundle.getIntOrDefault("key_position", -1)
    }

    override fun initView() {
        super.initView()
        binding.mViewPagerRoom.adapter = RoomDetailPagerAdapter(this, model.roomList)
        binding.mViewPagerRoom.setCurrentItem(model.mPosition, false)
    }

    fun setRoomData(room: Room, position: Int) {
        model.roomList[position] = room
    }

    override fun getViewBinding(): ActivityRoomDetailBinding {
        return ActivityRoomDetailBinding.inflate(layoutInflater)
    }

}
