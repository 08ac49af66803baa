package com.jalvevex.homekit.device

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.R
import com.jalvevex.homekit.ui.automation.AudioSelectActivity
import com.jalvevex.homekit.ui.automation.AutoSensorSelectActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.ui.sensor.SensorActivity
import com.jalvevex.homekit.ui.sensor.SensorEditActivity
import com.jalvevex.homekit.ui.uac.UacSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A8: sensor triggers, SensorActivity, SensorEditActivity and SelectDialog. */
class SensorJobsTest : AppTest() {

    private fun openTriggers(): SensorActivity {
        bindHouse()
        val sensors = openFromSettings(R.id.mLlSensorTrigger) as SensorActivity
        waitRows(sensors.binding.mRvSensor, 2)
        return sensors
    }

    private fun rowTexts(sensors: SensorActivity, position: Int) = texts(row(sensors.binding.mRvSensor, position))

    @Test
    fun triggersOpenFromTheSettingsMenuAndAreDeletedOnConfirm() {
        val sensors = openTriggers()
        assertEquals(listOf("温度传感器", "dev-9", "联动设备：", "dev-1", "状态：", "True", ">", "300"), rowTexts(sensors, 0))
        assertEquals(listOf("人体传感器", "dev-11", "联动音响：", "客厅音箱", "内容：", "alarm.wav", "==", "1"), rowTexts(sensors, 1))
        clickRow(sensors.binding.mRvSensor, 1, R.id.iv_delete)
        clickInDialog("确认")
        waitUntil { sensors.mAdapter.items.size == 1 }
        assertEquals(listOf("1"), stored("sensorTriggers").map { it.str("id") })
    }

    @Test
    fun thePlusStartsTheSensorAutomationFlow() {
        val sensors = openTriggers()
        sensors.binding.title.ivTitleRight.performClick()
        val next = shadowOf(sensors).nextStartedActivity
        assertStarted(AutoSensorSelectActivity::class.java, next)
        assertEquals("3", next.getStringExtra("key_auto_type"))
    }

    private fun editTrigger(position: Int): SensorEditActivity {
        val sensors = openTriggers()
        clickRow(sensors.binding.mRvSensor, position, R.id.iv_edit)
        return startedBy(sensors) as SensorEditActivity
    }

    /** Picks [text] in the SelectDialog now showing, after checking its title. */
    private fun select(title: String, text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(title, dialog.findViewById<android.widget.TextView>(R.id.mTvTitle).text.toString())
        val rv = dialog.findViewById<RecyclerView>(R.id.mRvSelect)
        val items = (0 until rv.adapter!!.itemCount).map { texts(row(rv, it)).single() }
        clickRow(rv, items.indexOf(text))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun editingADeviceTriggerTakesLogicAndStateFromTheSelectDialogs() {
        val edit = editTrigger(0)
        val b = edit.binding
        assertEquals("修改传感器", b.title.tvTitle.text.toString())
        assertEquals("dev-9", b.mTvSensorId.text.toString())
        assertEquals("300", b.mEtValue.text.toString())
        assertEquals("dev-1", b.mTvAssociateId.text.toString())
        assertTrue(b.mLlState.isShown)
        assertFalse(b.mLlContent.isShown)
        assertEquals("开", b.mTvState.text.toString())

        tap(b.mTvLogic)
        // The current logic is marked in the list.
        val dialog = ShadowDialog.getLatestDialog()
        val rv = dialog.findViewById<RecyclerView>(R.id.mRvSelect)
        val marked = row(rv, 0).findViewById<android.widget.TextView>(R.id.tv).currentTextColor
        assertTrue((1 until 5).all { row(rv, it).findViewById<android.widget.TextView>(R.id.tv).currentTextColor != marked })
        select("触发逻辑", "小于等于")
        tap(b.mLlState)
        select("触发状态", "关")
        b.mEtValue.setText("280")
        b.mTvSave.performClick()
        waitUntil { edit.isFinishing }
        val data = storedById("sensorTriggers", "1").getAsJsonObject("data")
        assertEquals(listOf("dev-9", "280", "<=", "dev-1", "0", "False"),
            listOf("device_id", "value", "logic", "touch_id", "content", "type").map { data.str(it) })
    }

    @Test
    fun turningADeviceTriggerToAUacAsksForItsAudio() {
        val edit = editTrigger(0)
        val b = edit.binding
        tap(b.mLlAssociate)
        select("被触发设备/uac", "被触发uac")
        pick(edit) { p ->
            val picker = p as UacSelectActivity
            waitRows(picker.binding.mRvUac, 1)
            clickRow(picker.binding.mRvUac, 0)
            picker.binding.mTvSure.performClick()
        }
        assertEquals("客厅音箱", b.mTvAssociateName.text.toString())
        assertEquals("uac-1", b.mTvAssociateId.text.toString())
        assertFalse(b.mLlState.isShown)
        assertTrue(b.mLlContent.isShown)
        b.mTvSave.performClick()
        assertEquals("请选择联动内容", ShadowToast.getTextOfLatestToast())

        b.mLlContent.performClick()
        pick(edit) { p ->
            val picker = p as AudioSelectActivity
            val rv = picker.findViewById<RecyclerView>(R.id.mRvAudio)
            waitRows(rv, 2)
            clickRow(rv, 1)
            picker.findViewById<View>(R.id.mTvSure).performClick()
        }
        val bell = stored("warningAudios")[1].str("url").substringAfterLast("/")
        assertEquals(bell, b.mTvContent.text.toString())
        b.mTvSave.performClick()
        waitUntil { edit.isFinishing }
        val data = storedById("sensorTriggers", "1").getAsJsonObject("data")
        assertEquals("uac-1:1", data.str("touch_id"))
        assertEquals("客厅音箱", data.str("name"))
        assertEquals(bell, data.str("content").substringAfterLast("/"))
        assertEquals("False", data.str("type"))
    }

    @Test
    fun turningAUacTriggerToADeviceAsksForItsState() {
        val edit = editTrigger(1)
        val b = edit.binding
        assertEquals("客厅音箱", b.mTvAssociateName.text.toString())
        assertEquals("等于", b.mTvLogic.text.toString())
        tap(b.mLlAssociate)
        select("被触发设备/uac", "被触发设备")
        pick(edit) { p ->
            val picker = p as DeviceSelectActivity
            waitUntil { picker.mAdapter.items.isNotEmpty() }
            assertTrue(picker.mAdapter.items.all { it.type == "1" || it.type == "4" })
            clickRow(picker.binding.mRvDevice, picker.mAdapter.items.indexOfFirst { it.id == "dev-7" })
            picker.binding.mTvSure.performClick()
        }
        assertFalse(b.mTvAssociateName.isShown)
        assertTrue(b.mLlState.isShown)
        b.mTvSave.performClick()
        assertEquals("请选择状态", ShadowToast.getTextOfLatestToast())
        tap(b.mLlState)
        select("触发状态", "开")
        b.mTvSave.performClick()
        waitUntil { edit.isFinishing }
        val data = storedById("sensorTriggers", "2").getAsJsonObject("data")
        assertEquals(listOf("dev-11", "1", "==", "dev-7", "0", "True"),
            listOf("device_id", "value", "logic", "touch_id", "content", "type").map { data.str(it) })
    }

    @Test
    fun anAddedTriggerNeedsEachFieldInTurnThenSendsAddSensorTrigger() {
        // Nothing in the app opens the add mode (the list's "+" starts a sensor automation), so
        // the screen is started as SensorEditActivity.start(context, null) starts it.
        bindHouse()
        val edit = started(Intent(RuntimeEnvironment.getApplication(), SensorEditActivity::class.java)) as SensorEditActivity
        val b = edit.binding
        assertEquals("添加传感器", b.title.tvTitle.text.toString())
        fun saveSays(text: String) {
            b.mTvSave.performClick()
            assertEquals(text, ShadowToast.getTextOfLatestToast())
        }
        saveSays("请选择传感器设备")
        b.mIvSensorAdd.performClick()
        pick(edit) { p ->
            val picker = p as DeviceSelectActivity
            waitUntil { picker.mAdapter.items.isNotEmpty() }
            assertTrue(picker.mAdapter.items.all { it.type == "3" })
            clickRow(picker.binding.mRvDevice, picker.mAdapter.items.indexOfFirst { it.id == "dev-10" })
            picker.binding.mTvSure.performClick()
        }
        assertEquals("dev-10", b.mTvSensorId.text.toString())
        saveSays("请输入数值")
        b.mEtValue.setText("700")
        saveSays("请选择判断条件")
        tap(b.mTvLogic)
        select("触发逻辑", "大于等于")
        saveSays("请选择触发设备/uac")
        tap(b.mIvAssociateAdd)
        select("被触发设备/uac", "被触发设备")
        pick(edit) { p ->
            val picker = p as DeviceSelectActivity
            waitUntil { picker.mAdapter.items.isNotEmpty() }
            clickRow(picker.binding.mRvDevice, picker.mAdapter.items.indexOfFirst { it.id == "dev-8" })
            picker.binding.mTvSure.performClick()
        }
        saveSays("请选择状态")
        tap(b.mLlState)
        select("触发状态", "开")
        b.mTvSave.performClick()
        waitUntil { edit.isFinishing }
        val data = stored("sensorTriggers").last().getAsJsonObject("data")
        assertEquals(listOf("dev-10", "700", ">=", "dev-8", "0", "True"),
            listOf("device_id", "value", "logic", "touch_id", "content", "type").map { data.str(it) })
        assertEquals(3, stored("sensorTriggers").size)
    }
}
