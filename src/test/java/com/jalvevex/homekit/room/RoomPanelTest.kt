package com.jalvevex.homekit.room

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.dialog.CurtainsTimeDialog
import com.jalvevex.homekit.dialog.LightControllerDialog
import com.jalvevex.homekit.dialog.RoomCurtainsListDialog
import com.jalvevex.homekit.dialog.RoomOptionsDialog
import com.jalvevex.homekit.dialog.RoomSceneDialog
import com.jalvevex.homekit.dialog.ZigBeeDialog
import com.jalvevex.homekit.ui.room.BodySensorActivity
import com.jalvevex.homekit.ui.room.RoomDataActivity
import com.jalvevex.homekit.ui.room.RoomDetailActivity
import com.jalvevex.homekit.ui.room.RoomDetailChildRoomActivity
import com.jalvevex.homekit.ui.room.RoomDetailDeviceActivity
import com.jalvevex.homekit.ui.room.RoomDetailFragment
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** R2: the room panel (RoomDetailActivity / RoomDetailFragment) and its dialogs. */
class RoomPanelTest : RoomTestBase() {

    private fun status(aliasId: String): String =
        server.store.gateway("infoDeviceName", JsonObject().apply { addProperty("nameID", aliasId) })
            .data.asJsonObject.get("status").asString

    /** The row of the light list showing [name]. */
    private fun lightRow(panel: RoomDetailFragment, name: String): View {
        val rv = panel.binding.mRvLight
        waitUntil { rv.adapter!!.itemCount > 0 }
        val i = (0 until rv.adapter!!.itemCount).first { row(rv, it).findViewById<TextView>(R.id.tv).text == name }
        return row(rv, i)
    }

    private fun isShownOn(row: View) = row.findViewById<TextView>(R.id.tv).let {
        it.currentTextColor == ContextCompat.getColor(it.context, R.color.room_detail_light_name_open_text_color)
    }

    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun touch(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, it, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun roomPanelShowsTheRoomAndALightTapSwitchesIt() {
        val (_, panel) = openPanel("客厅")
        val b = panel.binding
        assertEquals("客厅", b.mTvName.text.toString())
        assertEquals("23.5℃", b.mTvTemperature.text.toString())
        val light = lightRow(panel, "客厅主灯")
        assertFalse(isShownOn(light))
        tap(light)
        waitUntil { status("alias-1") == "True" && panel.model.loadState.value !is com.jalvevex.homekit.ui.base.LoadState.Loading }
        assertTrue(isShownOn(lightRow(panel, "客厅主灯")))
    }

    @Test
    fun relaysComeFirstDimmersOpenTheirControllerAndARefusedSwitchTurnsBack() {
        gateway("addDeviceName", "cate" to "4", "data" to "客厅插座,dev-2")
        gateway("addAliasLight", "name" to "客厅调光灯", "light_type" to "8", "num" to "0")
        val relay = aliasId("客厅插座")
        val dimmer = aliasId("客厅调光灯")
        gateway("setRoom", "roomID" to "1", "data" to "客厅,2,1,0.05,0.05,0.5,0.4,alias-1,alias-2,alias-3,alias-4,alias-5,alias-6,alias-7,$relay,$dimmer,dev-9,dev-10,dev-11")
        val (_, panel) = openPanel("客厅")
        val rv = panel.binding.mRvLight
        waitUntil { rv.adapter!!.itemCount == 5 }
        assertEquals(listOf("客厅插座", "客厅主灯", "客厅灯带", "客厅筒灯", "客厅调光灯"),
            (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<TextView>(R.id.tv).text.toString() })
        // The relay switches with setNameStatus like a light.
        tap(lightRow(panel, "客厅插座"))
        waitUntil { status(relay) == "True" }
        // A dimmer opens its controller instead of switching.
        Thread.sleep(600)
        tap(lightRow(panel, "客厅调光灯"))
        assertTrue(panel.childFragmentManager.fragments.any { it is LightControllerDialog })
        assertEquals("0", status(dimmer))
        // The gateway no longer knows 客厅筒灯: the row goes back to off.
        gateway("delDeviceName", "nameID" to "alias-3")
        tap(lightRow(panel, "客厅筒灯"))
        waitUntil { panel.model.loadState.value is com.jalvevex.homekit.ui.base.LoadState.Fail }
        waitUntil { !isShownOn(lightRow(panel, "客厅筒灯")) }
    }

    @Test
    fun airControlsSendTheirCommandAndShowTheNewState() {
        val (_, panel) = openPanel("客厅")
        val b = panel.binding
        // 客厅空调 is on, heating (1) at 23 with speed 1.
        assertTrue(b.mIvAirSwitch.isSelected)
        assertEquals("23℃", b.mTvAirTemperature.text.toString())
        tap(b.mIvAirSpeed)
        waitUntil { imageRes(b.mIvAirSpeed) == R.drawable.room_detail_air_speed_middle_img }
        assertEquals("True,1,23,2", status("alias-5"))
        // Dragging the temperature to the top of its range sends the new temperature.
        touch(b.mAirSeekBar, b.mAirSeekBar.width / 2f, 1f)
        waitUntil { status("alias-5").split(",")[2] != "23" }
        assertEquals(status("alias-5").split(",")[2] + "℃", b.mTvAirTemperature.text.toString())
        waitUntil { panel.model.loadState.value !is com.jalvevex.homekit.ui.base.LoadState.Loading }
        Thread.sleep(600)
        tap(b.mIvAirSwitch)
        waitUntil { !b.mIvAirSwitch.isSelected }
        assertTrue(status("alias-5").startsWith("False,"))
        assertEquals(View.VISIBLE, b.mViewAirMask.visibility)
        // While off, speed taps send nothing.
        val off = status("alias-5")
        Thread.sleep(600)
        tap(b.mIvAirSpeed)
        Thread.sleep(300)
        assertEquals(off, status("alias-5"))
        // The mask over the switched-off unit offers to switch it on.
        tap(b.mViewAirMask)
        clickInDialog("确定")
        waitUntil { b.mIvAirSwitch.isSelected }
        assertTrue(status("alias-5").startsWith("True,"))
    }

    @Test
    fun theModeButtonStepsToTheNextConfiguredMode() {
        val (_, panel) = openPanel("客厅")
        // The modes come from the gateway's air configuration, which the home tab stored at the
        // start; the list is read once per process, so an earlier test may have read it empty.
        if (Alias.AIR_MODE_LIST.isEmpty()) Alias.AIR_MODE_LIST.addAll(SpUtils.getAirConfig())
        assertTrue(Alias.AIR_MODE_LIST.isNotEmpty())
        val b = panel.binding
        assertEquals(R.drawable.room_detail_air_mode_hot_img, imageRes(b.mIvAirMode))
        tap(b.mIvAirMode)
        waitUntil { imageRes(b.mIvAirMode) == R.drawable.room_detail_air_mode_cold_img }
        assertEquals("True,2,23,1", status("alias-5"))
    }

    @Test
    fun refusedTemperatureAndHeatingCommandsPutTheirControlsBack() {
        val (_, panel) = openPanel("客厅")
        val b = panel.binding
        // The gateway no longer knows the room's air conditioner and floor heating.
        gateway("delDeviceName", "nameID" to "alias-5")
        gateway("delDeviceName", "nameID" to "alias-6")
        touch(b.mAirSeekBar, b.mAirSeekBar.width / 2f, 1f)
        waitUntil { panel.model.setAir.value == 0 }
        assertEquals(23, b.mAirSeekBar.value)
        touch(b.mSeekBarFloorHeating, b.mSeekBarFloorHeating.width.toFloat(), b.mSeekBarFloorHeating.height / 2f)
        waitUntil { panel.model.setHeating.value == -1 }
        assertEquals(0, b.mSeekBarFloorHeating.progress)
        assertEquals(R.drawable.room_detail_floor_heating_low_img, imageRes(b.mIvFloorHeating))
    }

    @Test
    fun floorHeatingAndCurtainsSendTheirCommands() {
        val (_, panel) = openPanel("客厅")
        val b = panel.binding
        // 客厅地暖 is at level 1 (low); dragging to the end sets level 3.
        assertEquals(R.drawable.room_detail_floor_heating_low_img, imageRes(b.mIvFloorHeating))
        touch(b.mSeekBarFloorHeating, b.mSeekBarFloorHeating.width.toFloat(), b.mSeekBarFloorHeating.height / 2f)
        waitUntil { status("alias-6") == "3" }
        assertEquals(R.drawable.room_detail_floor_heating_high_img, imageRes(b.mIvFloorHeating))
        // The room's curtain (客厅窗帘, two motors: one control row) opens.
        assertEquals(View.VISIBLE, b.llCurtain.visibility)
        assertEquals(View.GONE, b.llCurtain2.visibility)
        assertEquals(View.GONE, b.llCurtainsList.visibility)
        tap(b.ivCurtainOpen1)
        waitUntil { status("alias-4") == "True" }
        assertEquals("False", status("alias-1"))
        // A long press edits the curtain's running time.
        b.mFlCurtains.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(panel.childFragmentManager.fragments.any { it is CurtainsTimeDialog })
    }

    @Test
    fun aRoomWithTwoCurtainsListsThemAndEachRowDrivesItsOwn() {
        val (_, panel) = openPanel("书房")
        gateway("setRoom", "roomID" to "4", "data" to "书房,4,2,0.6,0.05,0.35,0.5,alias-10,alias-11,alias-4")
        panel.model.roomDetailRequest("4")
        waitUntil { panel.model.room.value!!.curtains.size == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, panel.binding.llCurtainsList.visibility)
        tap(panel.binding.llCurtainsList)
        val dialog = panel.childFragmentManager.fragments.single { it is RoomCurtainsListDialog } as RoomCurtainsListDialog
        val rows = dialog.requireDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRecyclerView)
        tap(row(rows, 1).findViewById(R.id.tvOpen1))
        waitUntil { status("alias-4") == "True" }
        assertEquals("False", status("alias-11"))
    }

    @Test
    fun scenesSwitchFromTheirDialogAndTheLabelShowsTheActiveOne() {
        val (_, panel) = openPanel("客厅")
        val b = panel.binding
        assertEquals("无激活", b.tvSceneMode.text.toString())
        // With no active scene the icon opens the scene list too.
        tap(b.ivSceneMode)
        val dialog = panel.childFragmentManager.fragments.single { it is RoomSceneDialog } as RoomSceneDialog
        val list = dialog.requireDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        assertEquals("回家模式", row(list, 0).findViewById<TextView>(R.id.tv).text.toString())
        tap(row(list, 0))
        waitUntil { status("alias-7") == "True" }
        waitUntil { b.tvSceneMode.text.toString() == "回家模式" }
        // The icon now switches the shown scene off again.
        Thread.sleep(600)
        tap(b.ivSceneMode)
        waitUntil { status("alias-7") == "False" }
        waitUntil { b.tvSceneMode.text.toString() == "无激活" }
    }

    @Test
    fun armingNeedsASignedInUserAndSendsTheRoomsSetting() {
        val (detail, panel) = openPanel("客厅")
        val b = panel.binding
        assertFalse(b.mIvWarning.isSelected)
        tap(b.mIvWarning)
        assertEquals(LoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        SpUtils.userId = "1"
        SpUtils.userPhone = "13800000000"
        Thread.sleep(600)
        tap(b.mIvWarning)
        waitUntil { b.mIvWarning.isSelected }
        // "air:light:warning,temperature,humidity,lightness" with the warning flag set
        assertEquals("0:0:1,260,500,300", server.store.gateway("infoRoom", JsonObject().apply { addProperty("roomID", "1") })
            .data.asJsonObject.get("policeSetting").asString)
        // Reloading the panel asks the gateway, which now reports the room armed.
        panel.model.getPoliceStatus("1")
        waitUntil { panel.model.policeStatus.value == "1" }
        assertTrue(b.mIvWarning.isSelected)
    }

    @Test
    fun optionsLeadToTheRoomsDevicesDataAndChildRooms() {
        val (detail, panel) = openPanel("客厅")
        val expected = listOf(
            R.id.mLlRoomEdit to RoomDetailDeviceActivity::class.java,
            R.id.mLlRoomData to RoomDataActivity::class.java,
            R.id.mLlRoomChild to RoomDetailChildRoomActivity::class.java
        )
        expected.forEach { (rowId, screen) ->
            Thread.sleep(600)
            tap(panel.binding.ivOptions)
            val dialog = panel.childFragmentManager.fragments.last { it is RoomOptionsDialog } as RoomOptionsDialog
            tap(dialog.requireDialog().findViewById(rowId))
            val intent = shadowOf(detail).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            assertEquals("1", intent.getStringExtra(if (screen == RoomDataActivity::class.java) "roomID" else "key_room_id"))
            if (screen == RoomDataActivity::class.java) {
                // 客厅 has temperature and humidity sensors and no meter.
                assertEquals("tem,hum,0,0,0", intent.getStringExtra("chartDevices"))
            }
        }
    }

    @Test
    fun swipingShowsTheNextRoomOfTheFloor() {
        val (detail, first) = openPanel("客厅")
        val pager = detail.binding.mViewPagerRoom
        pager.beginFakeDrag()
        var moved = 0f
        while (moved < pager.width) {
            pager.fakeDragBy(-40f)
            moved += 40f
            shadowOf(Looper.getMainLooper()).idle()
        }
        pager.endFakeDrag()
        waitUntil { pager.currentItem == 1 && pager.scrollState == 0 }
        val second = page(detail)
        assertEquals("厨房", second.binding.mTvName.text.toString())
        assertEquals("客厅", first.binding.mTvName.text.toString())
        // The kitchen has a smoke sensor and no climate sensors.
        assertEquals(View.VISIBLE, second.binding.mIvSmoke.visibility)
        assertEquals(View.GONE, second.binding.mIvTemperature.visibility)
        assertFalse(second.binding.mIvSmoke.isSelected)
    }

    @Test
    fun freshAirSpeedAndModeGoToItsController() {
        val fans = (1..4).map { gateway("addDevice", "data" to "7,7,0,$it,1,1,0,1"); deviceIds("7,7,0,$it,1,1,0,1").single() }
        gateway("addDeviceName", "cate" to "6", "data" to "书房新风," + fans.joinToString(","))
        gateway("setRoom", "roomID" to "4", "data" to "书房,6,2,0.6,0.05,0.35,0.5,alias-10,alias-11,${aliasId("书房新风")}")
        val (_, panel) = openPanel("书房")
        val b = panel.binding
        assertEquals(View.VISIBLE, b.mLlWind.visibility)
        fun device(id: String) = server.store.gateway("infoDevice", JsonObject().apply { addProperty("deviceID", id) })
            .data.asJsonObject.get("status").asString
        // Speed goes up one step: the command reaches the fourth device through its controller.
        tap(b.mIvWindSpeed)
        waitUntil { imageRes(b.mIvWindSpeed) == R.drawable.room_detail_wind_speed_low_img }
        assertEquals("False,0,1", device(fans[3]))
        // The mode list switches it on in the normal mode, keeping the speed.
        tap(b.mIvWindMode)
        val dialog = panel.childFragmentManager.fragments.single { it is com.jalvevex.homekit.dialog.RoomDetailWindModeDialog }
            as com.jalvevex.homekit.dialog.RoomDetailWindModeDialog
        tap(dialog.binding.mIvModeNormal)
        waitUntil { imageRes(b.mIvWindMode) == R.drawable.room_detail_wind_mode_normal_img }
        assertEquals("True,1,1", device(fans[3]))
    }

    @Test
    fun mqttEventsUpdateTheOpenPanel() {
        gateway("zigbeeadd_door", "data" to "客厅门", "cate" to "9", "room_id" to "1")
        val (_, panel) = openPanel("客厅")
        val b = panel.binding
        // The door shows in the ZigBee bar; its list opens from there.
        assertEquals(View.VISIBLE, b.llZigBee.visibility)
        tap(b.llZigBee)
        assertTrue(panel.childFragmentManager.fragments.any { it is ZigBeeDialog })
        val door = panel.model.room.value!!.mcsList.single()
        publishUntil(event(door.door_id, "True", "13")) { imageRes(b.ivDoor) == R.drawable.room_detail_door_open }
        // Lights, readings and the body sensor follow their events.
        publishUntil(event("alias-3", "True", "1")) { isShownOn(lightRow(panel, "客厅筒灯")) }
        publishUntil(event("dev-10", "612", "9", "2")) { b.mTvHumidity.text.toString() == "61.2%" }
        publishUntil(event("dev-11", "1", "4")) { b.mIvBody.isSelected }
        publishUntil(event("alias-7", "True", "2")) { b.tvSceneMode.text.toString() == "回家模式" }
        // The body sensor's icon opens its settings.
        Thread.sleep(600)
        tap(b.mIvBody)
        val intent = shadowOf(panel.requireActivity()).nextStartedActivity
        assertEquals(BodySensorActivity::class.java.name, intent.component!!.className)
        assertEquals("dev-11", intent.getStringExtra("KEY_DATA"))
    }
}
