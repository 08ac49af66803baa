package com.jalvevex.homekit.room

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.jalvevex.homekit.R
import com.jalvevex.homekit.dialog.BodySensorTimeDialog
import com.jalvevex.homekit.ui.room.AliasNameEditActivity
import com.jalvevex.homekit.ui.room.BodySensorActivity
import com.jalvevex.homekit.ui.room.RoomDetailDeviceActivity
import com.jalvevex.homekit.view.WheelViewBlue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** R7: renaming an alias (AliasNameEditActivity) and the body sensor's settings (BodySensorActivity). */
class AliasNameAndBodySensorTest : RoomTestBase() {

    private fun aliasName(id: String) =
        server.store.gateway("infoDeviceName", JsonObject().apply { addProperty("nameID", id) }).data.asJsonObject.get("name").asString

    private fun sensorData() = server.store.gateway("getSensordata", JsonObject()).data.asJsonObject

    @Test
    fun renamingAnAliasFromTheRoomsDevices() {
        bindHouse()
        val intent = Intent(RuntimeEnvironment.getApplication(), RoomDetailDeviceActivity::class.java).putExtra("key_room_id", "1")
        val devices = Robolectric.buildActivity(RoomDetailDeviceActivity::class.java, intent).setup().get()
        waitUntil { devices.aliasAdapter.items.isNotEmpty() }
        row(devices.binding.mRvDevice, 1).findViewById<View>(R.id.ll_container).performClick()
        val edit = next(devices, AliasNameEditActivity::class.java)
        assertEquals("客厅灯带", edit.binding.mEtName.text.toString())
        edit.binding.mEtName.setText("沙发灯带")
        edit.binding.mTvSure.performClick()
        waitUntil { edit.isFinishing }
        assertEquals("沙发灯带", aliasName("alias-2"))
    }

    @Test
    fun anEmptyNameIsNotSentAndAMissingAliasClosesTheScreen() {
        bindHouse()
        val devices = Robolectric.buildActivity(RoomDetailDeviceActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RoomDetailDeviceActivity::class.java).putExtra("key_room_id", "1")).setup().get()
        waitUntil { devices.aliasAdapter.items.isNotEmpty() }
        row(devices.binding.mRvDevice, 0).findViewById<View>(R.id.ll_container).performClick()
        val edit = next(devices, AliasNameEditActivity::class.java)
        edit.binding.mEtName.setText("")
        edit.binding.mTvSure.performClick()
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast())
        Thread.sleep(300)
        assertFalse(edit.isFinishing)
        assertEquals("客厅主灯", aliasName("alias-1"))
        val none = Robolectric.buildActivity(AliasNameEditActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AliasNameEditActivity::class.java)).setup().get()
        assertEquals("设备信息错误", ShadowToast.getTextOfLatestToast())
        assertTrue(none.isFinishing)
    }

    /** The body sensor's screen as the room panel's body icon opens it. */
    private fun openBodySensor(): BodySensorActivity {
        val (_, panel) = openPanel("客厅")
        panel.binding.mIvBody.performClick()
        val screen = next(panel.requireActivity(), BodySensorActivity::class.java)
        waitUntil { screen.model.bean.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun bodySensorShowsItsSettingsAndSavesEachOnItsOwn() {
        val screen = openBodySensor()
        val b = screen.binding
        assertEquals("30s", b.tvTime.text.toString())
        assertEquals("低", b.tvStatus.text.toString())
        assertTrue(b.ivSwitch.isSelected)
        assertEquals("当前没人,传感器主动上传开启", b.tvHint.text.toString())
        // The indicator light goes off; only the hint is saved.
        b.ivSwitch.performClick()
        waitUntil { sensorData().get("hint").asString == "0" }
        assertEquals("2", sensorData().get("sensitive").asString)
        assertEquals("30", sensorData().get("closeTime").asString)
        // Sensitivity 1..9 on a 0..8 bar: the far end saves 9, shown as high.
        val bar = b.mSeekBar
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, it, bar.width.toFloat(), bar.height / 2f, 0))
        }
        waitUntil { sensorData().get("sensitive").asString == "9" }
        assertEquals("高", b.tvStatus.text.toString())
        assertEquals("0", sensorData().get("hint").asString)
    }

    @Test
    fun theDelayIsPickedOnItsWheelStartingAtTheCurrentOne() {
        val screen = openBodySensor()
        screen.binding.llTime.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.fragments.single { it is BodySensorTimeDialog } as BodySensorTimeDialog
        val view = dialog.requireDialog()
        assertEquals("关闭延时", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        val wheel = view.findViewById<WheelViewBlue>(R.id.wheelView)
        // The wheel starts at 30s, the current delay, and goes on from there.
        assertEquals(listOf("30s", "60s", "120s", "180s"), wheel.mAdapter.items.take(4).map { it.content })
        wheel.scrollToPosition(3)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        view.findViewById<View>(R.id.tvSure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { sensorData().get("closeTime").asString == "180" }
        assertEquals("180s", screen.binding.tvTime.text.toString())
        assertEquals("2", sensorData().get("sensitive").asString)
    }
}
