/*
 * Pages through the held room list, building a RoomDetailFragment for each room from the room and
 * its index, with the page count read from that list.
 */
package com.jalvevex.homekit.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.ui.room.RoomDetailFragment

class RoomDetailPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val mRoomList: MutableList<Room>
) : FragmentStateAdapter(
    fragmentActivity
) {

    override fun getItemCount(): Int {
        return mRoomList.size
    }

    override fun createFragment(position: Int): RoomDetailFragment {
        return RoomDetailFragment.newInstance(mRoomList[position], position)
    }
}
