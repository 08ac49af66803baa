package com.jalvevex.homekit.room

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.dialog.RoomOptionsDialog
import com.jalvevex.homekit.ui.room.RoomDetailActivity
import com.jalvevex.homekit.ui.room.RoomDetailChildRoomActivity
import com.jalvevex.homekit.ui.room.RoomDetailChildRoomSelectActivity
import com.jalvevex.homekit.ui.room.RoomEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** R5: a room's child rooms (功能间): list, open, edit, link and unlink. */
class ChildRoomTest : RoomTestBase() {

    private fun children(roomId: String) =
        server.store.gateway("infoRoom", JsonObject().apply { addProperty("roomID", roomId) }).data.asJsonObject
            .getAsJsonArray("childRoom").map { it.asJsonObject.get("name").asString }

    private fun titles(screen: RoomDetailChildRoomActivity) =
        screen.mAdapter.items.map { if (it.itemType == Room.TYPE_HEAD) "[${it.floorName}]" else it.name }

    /** Two 功能间 rooms: 衣帽间 (5) on the second floor and 储物间 (6) on the first. */
    private fun functionRooms() {
        gateway("addRoom", "data" to "衣帽间,8,2,0.1,0.6,0.3,0.3,")
        gateway("addRoom", "data" to "储物间,8,1,0.1,0.6,0.3,0.3,")
    }

    private fun openChildren(roomId: String): RoomDetailChildRoomActivity {
        bindHouse()
        val intent = Intent(RuntimeEnvironment.getApplication(), RoomDetailChildRoomActivity::class.java).putExtra("key_room_id", roomId)
        val screen = Robolectric.buildActivity(RoomDetailChildRoomActivity::class.java, intent).setup().get()
        waitUntil { screen.model.roomList.value != null }
        return screen
    }

    @Test
    fun childRoomsFromThePanelLinkAFunctionRoom() {
        functionRooms()
        val (detail, panel) = openPanel("主卧")
        panel.binding.ivOptions.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = panel.childFragmentManager.fragments.single { it is RoomOptionsDialog } as RoomOptionsDialog
        options.requireDialog().findViewById<View>(R.id.mLlRoomChild).performClick()
        val listScreen = nextController(detail, RoomDetailChildRoomActivity::class.java)
        val list = listScreen.get()
        waitUntil { list.model.roomList.value != null }
        assertTrue(list.mAdapter.items.isEmpty())
        list.binding.title.tvTitleRight.performClick()
        val select = next(list, RoomDetailChildRoomSelectActivity::class.java)
        waitUntil { select.mAdapter.items.isNotEmpty() }
        assertEquals(listOf("衣帽间", "储物间"), select.mAdapter.items.map { it.name })
        listScreen.pause().stop()
        row(select.binding.mRecyclerView, 0).performClick()
        select.binding.mTvSure.performClick()
        waitUntil { select.isFinishing }
        assertEquals(listOf("衣帽间"), children("3"))
        // Back on the list, it shows the linked room under its floor.
        listScreen.restart().start().resume()
        waitUntil { list.mAdapter.items.size == 2 }
        assertEquals(listOf("[二楼]", "衣帽间"), titles(list))
    }

    @Test
    fun theSelectionHidesLinkedRoomsLinksSeveralAtOnceAndNeedsAPick() {
        functionRooms()
        gateway("addRoom", "data" to "洗衣房,8,1,0.1,0.6,0.3,0.3,")
        gateway("addChildRoom", "roomID" to "1", "childID" to "6")
        val list = openChildren("1")
        waitUntil { list.mAdapter.items.size == 2 }
        list.binding.title.tvTitleRight.performClick()
        val select = next(list, RoomDetailChildRoomSelectActivity::class.java)
        waitUntil { select.mAdapter.items.isNotEmpty() }
        assertEquals(listOf("衣帽间", "洗衣房"), select.mAdapter.items.map { it.name })
        select.binding.mTvSure.performClick()
        assertEquals("请选择功能间", ShadowToast.getTextOfLatestToast())
        assertFalse(select.isFinishing)
        row(select.binding.mRecyclerView, 0).performClick()
        row(select.binding.mRecyclerView, 1).performClick()
        assertTrue(row(select.binding.mRecyclerView, 1).findViewById<View>(R.id.iv_state).isSelected)
        select.binding.mTvSure.performClick()
        waitUntil { select.isFinishing }
        assertEquals(listOf("储物间", "衣帽间", "洗衣房"), children("1"))
    }

    @Test
    fun aChildRoomOpensItsPanelEditsAndUnlinksAfterConfirming() {
        functionRooms()
        gateway("addChildRoom", "roomID" to "1", "childID" to "5,6")
        val list = openChildren("1")
        waitUntil { list.mAdapter.items.size == 4 }
        // Grouped by floor in the gateway's order.
        assertEquals(listOf("[二楼]", "衣帽间", "[一楼]", "储物间"), titles(list))
        val rv = list.binding.mRecyclerView
        row(rv, 1).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(RoomDetailActivity::class.java.name, open.component!!.className)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("衣帽间"), (open.getSerializableExtra("key_room_list") as ArrayList<Room>).map { it.name })
        row(rv, 1).findViewById<View>(R.id.iv_edit).performClick()
        val edit = shadowOf(list).nextStartedActivity
        assertEquals(RoomEditActivity::class.java.name, edit.component!!.className)
        assertEquals("5", (edit.getSerializableExtra("key_room") as Room).id)
        row(rv, 3).findViewById<View>(R.id.iv_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        clickInDialog("确定")
        waitUntil { list.mAdapter.items.none { it.name == "储物间" } }
        assertEquals(listOf("衣帽间"), children("1"))
        // Unlinking keeps the room itself.
        assertEquals("储物间", server.store.gateway("infoRoom", JsonObject().apply { addProperty("roomID", "6") })
            .data.asJsonObject.get("name").asString)
    }
}
