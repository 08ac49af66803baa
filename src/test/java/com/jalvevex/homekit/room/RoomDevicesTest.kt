package com.jalvevex.homekit.room

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.dialog.RoomOptionsDialog
import com.jalvevex.homekit.ui.alias.AliasDetailActivity
import com.jalvevex.homekit.ui.device.DeviceDetailActivity
import com.jalvevex.homekit.ui.room.AliasNameEditActivity
import com.jalvevex.homekit.ui.room.RoomDetailDeviceActivity
import com.jalvevex.homekit.ui.room.RoomDeviceAddActivity
import com.jalvevex.homekit.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** R4: a room's devices (RoomDetailDeviceActivity) and adding to it (RoomDeviceAddActivity). */
class RoomDevicesTest : RoomTestBase() {

    private fun room(id: String): JsonObject =
        server.store.gateway("infoRoom", JsonObject().apply { addProperty("roomID", id) }).data.asJsonObject

    private fun ids(room: JsonObject, key: String) = room.getAsJsonArray(key).map { it.asJsonObject.get("id").asString }

    /** The devices screen of room [id] as the panel's options open it. */
    private fun openDevices(id: String): RoomDetailDeviceActivity {
        bindHouse()
        val intent = Intent(RuntimeEnvironment.getApplication(), RoomDetailDeviceActivity::class.java).putExtra("key_room_id", id)
        val screen = Robolectric.buildActivity(RoomDetailDeviceActivity::class.java, intent).setup().get()
        waitUntil { screen.mRoom != null && screen.deviceAdapter.items.size + screen.aliasAdapter.items.size > 0 }
        return screen
    }

    private fun tapIn(screen: RoomDetailDeviceActivity, position: Int, id: Int) {
        row(screen.binding.mRvDevice, position).findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun roomDevicesFromThePanelListTheRoomAndUnbindAnAlias() {
        val (detail, panel) = openPanel("客厅")
        panel.binding.ivOptions.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = panel.childFragmentManager.fragments.single { it is RoomOptionsDialog } as RoomOptionsDialog
        options.requireDialog().findViewById<View>(R.id.mLlRoomEdit).performClick()
        val screen = next(detail, RoomDetailDeviceActivity::class.java)
        waitUntil { screen.aliasAdapter.items.size == 7 && screen.deviceAdapter.items.size == 3 }
        val rv = screen.binding.mRvDevice
        assertEquals("alias-3", row(rv, 2).findViewById<TextView>(R.id.tv_alias_id).text.toString())
        tapIn(screen, 2, R.id.tv_delete)
        waitUntil { screen.aliasAdapter.items.size == 6 }
        val room = room("1")
        assertEquals(listOf("alias-1", "alias-2", "alias-4", "alias-5", "alias-6", "alias-7"), ids(room, "alias"))
        assertEquals(listOf("dev-9", "dev-10", "dev-11"), ids(room, "device"))
        assertEquals("[\"0.05\",\"0.05\",\"0.5\",\"0.4\"]", room.get("house").toString())
    }

    @Test
    fun unbindingADeviceKeepsTheAliasesAndThePlacement() {
        val screen = openDevices("1")
        waitUntil { screen.deviceAdapter.items.size == 3 }
        // Devices follow the seven aliases.
        tapIn(screen, 8, R.id.tv_delete)
        waitUntil { screen.deviceAdapter.items.size == 2 }
        val room = room("1")
        assertEquals((1..7).map { "alias-$it" }, ids(room, "alias"))
        assertEquals(listOf("dev-9", "dev-11"), ids(room, "device"))
        assertEquals("客厅", room.get("name").asString)
        assertEquals("1", room.get("floor").asString)
    }

    @Test
    fun rowsOpenTheNameEditorForUsersAndTheDetailScreensForStaff() {
        gateway("zigbeeadd_door", "data" to "客厅门", "cate" to "9", "room_id" to "1")
        val screen = openDevices("1")
        waitUntil { screen.aliasAdapter.items.size == 8 }
        tapIn(screen, 0, R.id.ll_container)
        val edit = shadowOf(screen).nextStartedActivity
        assertEquals(AliasNameEditActivity::class.java.name, edit.component!!.className)
        assertEquals("alias-1", (edit.getSerializableExtra("key_camera") as Alias).id)
        tapIn(screen, 8, R.id.ll_container)
        assertNull(shadowOf(screen).nextStartedActivity)
        SpUtils.userRole = "2"
        Thread.sleep(600)
        tapIn(screen, 0, R.id.ll_container)
        assertEquals("alias-1", shadowOf(screen).nextStartedActivity.also {
            assertEquals(AliasDetailActivity::class.java.name, it.component!!.className)
        }.getStringExtra("key_alias_id"))
        // A door's contact has no detail screen: staff rename it too.
        tapIn(screen, 7, R.id.ll_container)
        assertEquals(AliasNameEditActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        tapIn(screen, 8, R.id.ll_container)
        assertEquals("dev-9", shadowOf(screen).nextStartedActivity.also {
            assertEquals(DeviceDetailActivity::class.java.name, it.component!!.className)
        }.getStringExtra("key_device_id"))
    }

    @Test
    fun homeKitSyncAsksFirstThenAddsTheAlias() {
        val screen = openDevices("1")
        val rv = screen.binding.mRvDevice
        assertEquals("同步", row(rv, 0).findViewById<TextView>(R.id.tv_sync).text.toString())
        tapIn(screen, 0, R.id.tv_sync)
        clickInDialog("确定")
        waitUntil { row(rv, 0).findViewById<TextView>(R.id.tv_sync).text.toString() == "取消同步" }
        assertTrue(server.store.gateway("infoDeviceName", JsonObject().apply { addProperty("nameID", "alias-1") })
            .data.asJsonObject.get("inHomekit").asBoolean)
    }

    /** The add screen as the devices screen's "添加" opens it, loaded. */
    private fun openAdd(id: String): RoomDeviceAddActivity {
        val screen = openDevices(id)
        screen.binding.title.tvTitleRight.performClick()
        val add = next(screen, RoomDeviceAddActivity::class.java)
        waitUntil { add.model.list.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        return add
    }

    private fun tapRow(add: RoomDeviceAddActivity, position: Int) {
        row(add.binding.mRecyclerView, position).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun addingMarksTheRoomsMembersAndSavesThePicks() {
        val add = openAdd("1")
        assertEquals((1..7).map { "alias-$it" }, add.aliasAdapter.items.filter { it.isSelected }.map { it.id })
        // Only sensors are listed as devices.
        assertTrue(add.deviceAdapter.items.all { it.type == "3" })
        assertEquals(listOf("dev-9", "dev-10", "dev-11"), add.deviceAdapter.items.filter { it.isSelected }.map { it.id })
        val aliases = add.aliasAdapter.items
        tapRow(add, aliases.indexOfFirst { it.id == "alias-12" }) // 厨房灯
        tapRow(add, aliases.size + add.deviceAdapter.items.indexOfFirst { it.id == "dev-17" }) // the smoke sensor
        add.binding.title.tvTitleRight.performClick()
        waitUntil { add.isFinishing }
        val room = room("1")
        assertEquals((1..7).map { "alias-$it" } + "alias-12", ids(room, "alias"))
        assertEquals(listOf("dev-9", "dev-10", "dev-11", "dev-17"), ids(room, "device"))
    }

    @Test
    fun onlyOneAirConditionerAndOneSensorOfEachKindStaySelected() {
        gateway("addDevice", "data" to "9,3,1,0,0,1,0,1")
        val thermometer = deviceIds("9,3,1,0,0,1,0,1").single()
        val add = openAdd("3")
        val aliases = add.aliasAdapter.items
        val before = aliases.filter { it.isSelected }.map { it.id }
        assertTrue(before.contains("alias-9"))
        // 客厅空调 replaces 卧室空调; a second light joins the first.
        tapRow(add, aliases.indexOfFirst { it.id == "alias-5" })
        tapRow(add, aliases.indexOfFirst { it.id == "alias-1" })
        val picked = aliases.filter { it.isSelected }.map { it.id }
        assertEquals((before - "alias-9" + "alias-5" + "alias-1").sortedBy { it.removePrefix("alias-").toInt() }, picked)
        assertFalse(row(add.binding.mRecyclerView, aliases.indexOfFirst { it.id == "alias-9" }).findViewById<View>(R.id.iv_state).isSelected)
        // The new temperature sensor replaces dev-9; the humidity sensor is another kind.
        val devices = add.deviceAdapter.items
        val others = devices.filter { it.isSelected }.map { it.id }
        tapRow(add, aliases.size + devices.indexOfFirst { it.id == "dev-9" })
        tapRow(add, aliases.size + devices.indexOfFirst { it.id == thermometer })
        tapRow(add, aliases.size + devices.indexOfFirst { it.id == "dev-10" })
        val sensors = devices.filter { it.isSelected }.map { it.id }
        assertEquals((others + "dev-10" + thermometer).toSet(), sensors.toSet())
        assertFalse(sensors.contains("dev-9"))
        add.binding.title.tvTitleRight.performClick()
        waitUntil { add.isFinishing }
        val room = room("3")
        assertEquals(picked, ids(room, "alias"))
        assertEquals(sensors, ids(room, "device"))
    }
}
