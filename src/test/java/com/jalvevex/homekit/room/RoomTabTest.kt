package com.jalvevex.homekit.room

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.dialog.MusicPlayingDialog
import com.jalvevex.homekit.dialog.RoomListLightDialog
import com.jalvevex.homekit.ui.room.RoomDetailActivity
import com.jalvevex.homekit.ui.room.RoomEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** R1: the rooms tab (RoomFragment, tab 1 of MainActivity). */
class RoomTabTest : RoomTestBase() {

    private fun titles(fragment: com.jalvevex.homekit.ui.room.RoomFragment) =
        fragment.mAdapter.items.map { if (it.itemType == Room.TYPE_HEAD) "[${it.floorName}]" else it.name }

    @Test
    fun roomsTabListsRoomsUnderFloorsAndTapOpensTheRoomAmongItsFloor() {
        val (main, fragment) = openRoomsTab()
        assertEquals(listOf("[一楼]", "客厅", "厨房", "[二楼]", "主卧", "书房"), titles(fragment))
        val rv = fragment.binding.mRvRoom
        // The weather header comes first in the list, so 厨房 is at 1 + 2.
        val kitchen = row(rv, 3)
        assertEquals("厨房", kitchen.findViewById<TextView>(R.id.tvName).text.toString())
        kitchen.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RoomDetailActivity::class.java.name, intent.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val list = intent.getSerializableExtra("key_room_list") as ArrayList<Room>
        assertEquals(listOf("客厅", "厨房"), list.map { it.name })
        assertEquals(1, intent.getIntExtra("key_position", -1))
    }

    @Test
    fun mqttEventsUpdateLightsBodySensorsDoorsAndReadings() {
        gateway("zigbeeadd_door", "data" to "厨房门", "cate" to "9", "room_id" to "2")
        val (_, fragment) = openRoomsTab()
        val rv = fragment.binding.mRvRoom
        val door = fragment.mAdapter.items.first { it.name == "厨房" }.mcsList.single()
        // 主卧's light goes on at the gateway: the tile shows its light.
        assertEquals(View.INVISIBLE, row(rv, 5).findViewById<View>(R.id.ivLight).visibility)
        gateway("setNameStatus", "nameID" to "alias-8", "data" to "True")
        publishUntil(event("alias-8", "True", "1")) { row(rv, 5).findViewById<View>(R.id.ivLight).visibility == View.VISIBLE }
        // 客厅's body sensor (dev-11) reports someone: the normal body icon becomes the warning one.
        assertEquals(R.drawable.room_list_body_normal_img, imageRes(row(rv, 2).findViewById(R.id.iv_body)))
        publishUntil(event("dev-11", "1", "4")) {
            imageRes(row(rv, 2).findViewById(R.id.iv_body)) == R.drawable.room_list_body_warning_img
        }
        // The kitchen door opens: the door icon shows, open.
        assertEquals(View.GONE, row(rv, 3).findViewById<View>(R.id.iv_mcs).visibility)
        publishUntil(event(door.door_id, "True", "13")) { row(rv, 3).findViewById<View>(R.id.iv_mcs).visibility == View.VISIBLE }
        assertEquals(R.drawable.room_detail_door_open, imageRes(row(rv, 3).findViewById(R.id.iv_mcs)))
        // A temperature reading of dev-9 (dev_type 1) changes 客厅's numbers.
        publishUntil(event("dev-9", "251", "9", "1")) {
            row(rv, 2).findViewById<TextView>(R.id.tvNum).text.startsWith("25.1℃")
        }
        // An event of a device no room holds changes nothing.
        val before = titles(fragment) to row(rv, 2).findViewById<TextView>(R.id.tvNum).text.toString()
        server.publishState(event("dev-99", "300", "9", "1"))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, titles(fragment) to row(rv, 2).findViewById<TextView>(R.id.tvNum).text.toString())
    }

    @Test
    fun childRoomsOpenInlineBelowTheirRowAndOpenTheirOwnPanel() {
        gateway("addRoom", "data" to "衣帽间,8,2,0.1,0.6,0.3,0.3,")
        gateway("addChildRoom", "roomID" to "3", "childID" to "5")
        gateway("addDevice", "data" to "6,3,1,0,0,1,0,1")
        val thermometer = deviceIds("6,3,1,0,0,1,0,1").single()
        gateway("setRoom", "roomID" to "5", "data" to "衣帽间,8,2,0.1,0.6,0.3,0.3,$thermometer")
        val (main, fragment) = openRoomsTab()
        val rv = fragment.binding.mRvRoom
        // 主卧 (position 4 in the room list) has a child room: its menu shows; 书房's does not.
        val bedroom = row(rv, 5)
        assertEquals(View.VISIBLE, bedroom.findViewById<View>(R.id.ivMenu).visibility)
        assertEquals(View.INVISIBLE, row(rv, 6).findViewById<View>(R.id.ivMenu).visibility)
        row(rv, 5).findViewById<View>(R.id.ivMenu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The panel goes below the pair of rooms on that line, after 书房.
        val items = fragment.mAdapter.items
        assertEquals(listOf(0, 0, 1), items.drop(4).map { it.itemType }.take(3))
        assertEquals(listOf("衣帽间"), items[6].childRoomList.map { it.name })
        assertTrue(row(rv, 5).findViewById<View>(R.id.ivMenu).isSelected)
        val panel = row(rv, 7)
        assertTrue(panel.findViewById<View>(R.id.ivArrowLeft).visibility == View.VISIBLE)
        val grid = panel.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        row(grid, 0).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RoomDetailActivity::class.java.name, intent.component!!.className)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("衣帽间"), (intent.getSerializableExtra("key_room_list") as ArrayList<Room>).map { it.name })
        // The same menu closes the panel again.
        Thread.sleep(600)
        row(rv, 5).findViewById<View>(R.id.ivMenu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.mAdapter.items.none { it.itemType == 1 })
        assertFalse(row(rv, 5).findViewById<View>(R.id.ivMenu).isSelected)
        // The child room's thermometer reports: the reading is the child room's, not 主卧's.
        val bedroomRoom = { fragment.mAdapter.items.first { it.name == "主卧" } }
        val bedroomTemperature = bedroomRoom().receiveTemperature
        publishUntil(event(thermometer, "281", "9", "1")) { bedroomRoom().childRoomList.single().receiveTemperature == "281" }
        assertEquals(bedroomTemperature, bedroomRoom().receiveTemperature)
    }

    @Test
    fun titleBarAddsARoomAndTheMusicBadgeCountsPlayingSpeakers() {
        val (main, fragment) = openRoomsTab()
        val title = fragment.binding.mTitleHeaderView
        val badge = title.findViewById<TextView>(R.id.tv_right)
        // Nothing plays in the seeded house.
        waitUntil { imageRes(title.findViewById(R.id.iv_right)) == R.drawable.room_title_music_img }
        assertEquals("", badge.text.toString())
        title.findViewById<View>(R.id.iv_left).performClick()
        val add = shadowOf(main).nextStartedActivity
        assertEquals(RoomEditActivity::class.java.name, add.component!!.className)
        assertNull(add.getSerializableExtra("key_room"))
        // A speaker starts playing; the music event makes the tab ask for the play list again.
        gateway("addUacPlay", "uac_info" to "1", "music_url" to "music/morning.mp3", "state" to "1", "volume" to "")
        publishUntil(event("", "music/morning.mp3", "10")) { badge.text.toString() == "1" }
        assertEquals(R.drawable.room_title_music_playing_img, imageRes(title.findViewById(R.id.iv_right)))
        // A stop event clears the badge at once.
        publishUntil(event("", "", "11")) { badge.text.toString() == "" }
        // The badge's icon opens the playing list.
        title.findViewById<View>(R.id.iv_right).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(fragment.childFragmentManager.fragments.firstOrNull { it is MusicPlayingDialog })
    }

    @Test
    fun longPressOnARoomOpensItsLightSwitch() {
        val (_, fragment) = openRoomsTab()
        row(fragment.binding.mRvRoom, 2).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.fragments.single { it is RoomListLightDialog } as RoomListLightDialog
        // 客厅's light strip is on, so the room shows as on.
        assertEquals("已开启", dialog.binding.mTvState.text.toString())
    }
}
