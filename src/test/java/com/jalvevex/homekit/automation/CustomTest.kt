package com.jalvevex.homekit.automation

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AutomationAdapter
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.ui.automation.AutoBodySensorActivity
import com.jalvevex.homekit.ui.automation.AutoSelectActivity
import com.jalvevex.homekit.ui.automation.AutoSensorSelectActivity
import com.jalvevex.homekit.ui.automation.AutomationSettingActivity
import com.jalvevex.homekit.ui.automation.AutomationSpecialTimeActivity
import com.jalvevex.homekit.ui.automation.EditAutoActionActivity
import com.jalvevex.homekit.ui.automation.EditAutoTimeActivity
import com.jalvevex.homekit.ui.automation.ThirdDeviceActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.window.SensorInputWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** T3: custom automations, by time, by device, by sensor and by scene, and their editors. */
class CustomTest : AutoTest() {

    @Before
    fun house() {
        bindHouse()
    }

    @Test
    fun aTimedAutomationIsMadeThroughEveryStepAndShowsInTheListAndItsEditorAsSaved() {
        val (main, f) = openAutomationTab()
        f.binding.mTvAdd.performClick()
        idle()
        dialogView<View>(R.id.mLlTime).performClick()
        idle()
        val time = follow(main, AutomationSpecialTimeActivity::class.java)
        time.binding.mLlDay.performClick()
        // The wheels turned to 07:30.
        time.binding.mTimePicker.setTime(intArrayOf(0, 0, 0, 7, 30))
        frames()
        time.binding.mTvNext.performClick()

        val select = follow(time, AutoSelectActivity::class.java)
        waitUntil { select.binding.mRvSelect.adapter!!.itemCount > 0 }
        tapText(select.binding.mRvSelect, "客厅主灯")
        tapText(select.binding.mRvSelect, "书房窗帘")
        select.binding.mTvNext.performClick()

        val setting = follow(select, AutomationSettingActivity::class.java)
        assertEquals(listOf("客厅主灯 开", "书房窗帘 开"), items(setting.binding.mRvSelect).dropLast(1))
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        with(define("2")!!) {
            assertEquals("1", s("type"))
            assertEquals("00000000073000", s("date_time"))
            assertEquals("7", s("week"))
            assertEquals("1@@\$device:alias-1#True#0;4@@\$svcurtain:alias-11#True#0", s("touched"))
        }
        // Each step closes with the one after it.
        returnResult(setting)
        assertTrue(select.isFinishing)
        returnResult(select)
        assertTrue(time.isFinishing)

        resume(main)
        val rows = { (f.binding.mRvAutomation.adapter as AutomationAdapter).items }
        waitUntil { rows().any { it.customId == "2" } }
        tapItem(f.binding.mRvAutomation, rows().indexOfFirst { it.customId == "2" }, R.id.ll_content)
        val edit = follow(main, EditAutoTimeActivity::class.java)
        waitUntil { edit.binding.tvDate.s().isNotEmpty() }
        assertEquals("每日", edit.binding.tvDate.s())
        assertEquals("07:30", edit.binding.tvTime.s())
        assertEquals("2个房间", edit.binding.tvExpand.s())
        assertEquals(listOf("客厅 客厅主灯 开"), items(edit.binding.rv))
        edit.binding.llExpand.performClick()
        idle()
        assertEquals(listOf("客厅 客厅主灯 开", "书房 书房窗帘 开"), items(edit.binding.rv))
    }

    @Test
    fun eachKindOfSpecialTimeGivesItsTimeAndWeek() {
        val time = open(AutomationSpecialTimeActivity::class.java)
        val year = Calendar.getInstance().get(Calendar.YEAR) + 1
        time.binding.mTvNext.performClick()
        assertEquals("请选择自定义时间", ShadowToast.getTextOfLatestToast())
        fun next(): AutomationDetail {
            time.binding.mTvNext.performClick()
            idle()
            val intent = shadowOf(time).nextStartedActivity
            assertEquals(AutoSelectActivity::class.java.name, intent.component!!.className)
            assertEquals("1", intent.getStringExtra("key_auto_type"))
            return intent.getSerializableExtra("key_automation_detail") as AutomationDetail
        }
        fun choose(kind: View, vararg wheels: Int) {
            kind.performClick()
            time.binding.mTimePicker.setTime(wheels)
            frames()
        }
        choose(time.binding.mLlYear, 0, 3, 15, 8, 5)
        assertEquals("每年", time.binding.mTvCustom.s())
        next().let { assertEquals("00000315080500" to "7", it.time to it.week) }
        choose(time.binding.mLlMonth, 0, 0, 15, 8, 5)
        next().let { assertEquals("00000015080500" to "7", it.time to it.week) }
        choose(time.binding.mLlSpecial, year, 12, 31, 23, 50)
        next().let { assertEquals("${year}12312350" + "00" to "7", it.time to it.week) }
        choose(time.binding.mLlDay, 0, 0, 0, 8, 5)
        next().let { assertEquals("00000000080500" to "7", it.time to it.week) }
        // A weekly time needs its days.
        choose(time.binding.mLlWeek, 0, 0, 0, 8, 5)
        assertEquals(View.VISIBLE, time.binding.mLlWeekSelect.visibility)
        time.binding.mTvNext.performClick()
        assertEquals("请选择星期", ShadowToast.getTextOfLatestToast())
        time.binding.mTvMonday.performClick()
        time.binding.mTvWednesday.performClick()
        assertEquals("周一周三", time.binding.mTvCustom.s())
        next().let { assertEquals("00000000080500" to "1,3", it.time to it.week) }
        // Leaving the weekly kind drops its days.
        choose(time.binding.mLlDay, 0, 0, 0, 8, 5)
        assertTrue(listOf(time.binding.mTvMonday, time.binding.mTvWednesday).none { it.isSelected })
    }

    @Test
    fun theTimeEditorShowsASavedAutomationEditsItUnderItsIdAndDeletesIt() {
        val edit = open(EditAutoTimeActivity::class.java, Intent().putExtra("key_auto_id", "1"))
        waitUntil { edit.binding.tvDate.s().isNotEmpty() }
        assertEquals("每周", edit.binding.tvDate.s())
        assertEquals("周一,周二,周三,周四,周五 07:00", edit.binding.tvTime.s())
        assertEquals(listOf("客厅 客厅主灯 开"), items(edit.binding.rv))
        assertEquals(View.GONE, edit.binding.tvMusic.visibility)
        assertEquals("否", edit.binding.tvSms.s())

        // Editing starts from the saved time: weekdays at 07:00.
        edit.binding.mTvNext.performClick()
        val time = follow(edit, AutomationSpecialTimeActivity::class.java)
        assertEquals("工作日", time.binding.mTvCustom.s())
        time.binding.mTvFriday.performClick()
        time.binding.mTvNext.performClick()
        val select = follow(time, AutoSelectActivity::class.java)
        waitUntil { items(select.binding.mRvSelect).contains("客厅主灯") }
        val main = items(select.binding.mRvSelect).indexOf("客厅主灯")
        assertTrue(itemView(select.binding.mRvSelect, main).findViewById<View>(R.id.iv_select).isSelected)
        select.binding.mTvNext.performClick()
        val setting = follow(select, AutomationSettingActivity::class.java)
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        // The same automation, with Friday dropped.
        assertEquals(1, server.store.list("automations.define").size())
        assertEquals("1,2,3,4", define("1")!!.s("week"))
        returnResult(setting)
        returnResult(select)
        returnResult(time)
        waitUntil { edit.binding.tvTime.s() == "周一,周二,周三,周四 07:00" }

        edit.binding.title.tvTitleRight.performClick()
        idle()
        tapInDialog("确认")
        waitUntil { edit.isFinishing }
        assertNull(define("1"))
    }

    @Test
    fun aDeviceAutomationReadsAThirdPartyValueFromMqttAndShowsInItsEditorAsSaved() {
        val triggers = open(AutoSensorSelectActivity::class.java, Intent().putExtra("key_auto_type", "2"))
        waitUntil { triggers.binding.mRvSelect.adapter!!.itemCount > 0 }
        assertEquals("选择动作", triggers.binding.title.tvTitle.s())
        triggers.binding.mTvNext.performClick()
        assertEquals("选择要执行的动作", ShadowToast.getTextOfLatestToast())
        // Several triggers may be chosen.
        tapText(triggers.binding.mRvSelect, "客厅主灯")
        tapText(triggers.binding.mRvSelect, "书房第三方开关")
        Thread.sleep(600) // past the button's double-tap guard
        triggers.binding.mTvNext.performClick()

        val select = follow(triggers, AutoSelectActivity::class.java)
        waitUntil { select.binding.mRvSelect.adapter!!.itemCount > 0 }
        assertEquals(View.VISIBLE, select.binding.mLlAction.visibility)
        assertEquals(listOf("客厅主灯 开", "书房第三方开关"), items(select.binding.actRv))
        // A tap sets the state that triggers; the third-party switch takes its value on its own screen.
        tapItem(select.binding.actRv, 0)
        assertEquals("客厅主灯 关", items(select.binding.actRv)[0])
        tapItem(select.binding.actRv, 1)
        val third = follow(select, ThirdDeviceActivity::class.java)
        val input = { third.binding.llSetting.getChildAt(0).findViewById<EditText>(R.id.editAdr) }
        assertEquals(1, third.binding.llSetting.childCount)
        MqttClientManager.start()
        third.binding.tvAuto.performClick()
        idle()
        // The switch reports what it reads as a type-19 event.
        val reading = JsonObject().apply { addProperty("id", "alias-13"); addProperty("value", "5"); addProperty("type", "19") }
        waitUntil { server.publishState(reading); input().text.toString() == "5" }
        tapInDialog("取消")
        third.binding.mTvNext.performClick()
        returnResult(third)

        tapText(select.binding.mRvSelect, "书房主灯")
        select.binding.mTvNext.performClick()
        val setting = follow(select, AutomationSettingActivity::class.java)
        assertEquals(View.VISIBLE, setting.binding.llTrigger.visibility)
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        with(define("2")!!) {
            assertEquals("2", s("type"))
            assertEquals("1:alias-1@@4:alias-13", s("touch"))
            assertEquals("==&False&and@@==&5&and", s("touch_status"))
            assertEquals("4@@\$device:alias-10#True#0", s("touched"))
        }
        val edit = open(EditAutoActionActivity::class.java, Intent().putExtra("key_auto_type", "2").putExtra("key_auto_id", "2"))
        waitUntil { edit.binding.rvAction.adapter!!.itemCount == 2 }
        assertEquals(listOf("客厅 客厅主灯 关", "书房 书房第三方开关"), items(edit.binding.rvAction))
        assertEquals(listOf("书房 书房主灯 开"), items(edit.binding.rv))
        assertEquals("全部满足", edit.binding.tvTrigger.s())
    }

    @Test
    fun aDoorContactIsATriggerSavedUnderItsAliasId() {
        server.store.gateway("zigbeeadd_door", JsonObject().apply {
            addProperty("data", "客厅门"); addProperty("cate", "9"); addProperty("room_id", "1")
        })
        val door = server.store.list("aliases").last().asJsonObject.s("id")
        val triggers = open(AutoSensorSelectActivity::class.java, Intent().putExtra("key_auto_type", "2"))
        waitUntil { triggers.binding.mRvSelect.adapter!!.itemCount > 0 }
        tapText(triggers.binding.mRvSelect, "客厅门")
        triggers.binding.mTvNext.performClick()
        val select = follow(triggers, AutoSelectActivity::class.java)
        waitUntil { select.binding.mRvSelect.adapter!!.itemCount > 0 }
        tapText(select.binding.mRvSelect, "书房主灯")
        select.binding.mTvNext.performClick()
        val setting = follow(select, AutomationSettingActivity::class.java)
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        assertEquals("1:$door", define("2")!!.s("touch"))
    }

    @Test
    fun typedThirdPartyValuesGoBackAndAnEventForAnotherDeviceIsIgnored() {
        val select = open(AutoSelectActivity::class.java, Intent()
            .putExtra("key_is_custom", true).putExtra("key_auto_type", "2")
            .putExtra("key_select_action_list", arrayListOf(
                AutomationSelectEntity.newThirdDevice("alias-13", "书房第三方开关", "4", "书房", "1,2"))))
        tapItem(select.binding.actRv, 0)
        val third = follow(select, ThirdDeviceActivity::class.java)
        // One input per value the switch holds.
        assertEquals(2, third.binding.llSetting.childCount)
        val inputs = (0 until 2).map { third.binding.llSetting.getChildAt(it).findViewById<EditText>(R.id.editAdr) }
        MqttClientManager.start()
        third.binding.tvAuto.performClick()
        idle()
        val other = JsonObject().apply { addProperty("id", "alias-12"); addProperty("value", "7,8"); addProperty("type", "19") }
        val tooFew = JsonObject().apply { addProperty("id", "alias-13"); addProperty("value", "9"); addProperty("type", "19") }
        val marker = JsonObject().apply { addProperty("id", "alias-13"); addProperty("value", "3,4"); addProperty("type", "19") }
        waitUntil { server.publishState(other); server.publishState(tooFew); server.publishState(marker); inputs[0].text.toString() == "3" }
        assertEquals("4", inputs[1].text.toString())
        tapInDialog("取消")
        inputs[0].setText("30")
        third.binding.mTvNext.performClick()
        assertEquals("30,4", shadowOf(third).resultIntent.getStringExtra("status"))
        returnResult(third)
    }

    @Test
    fun aTemperatureAutomationNeedsItsThresholdAndItsEditorShowsIt() {
        val sensors = open(AutoSensorSelectActivity::class.java, Intent().putExtra("key_auto_type", "3"))
        waitUntil { sensors.binding.mRvSelect.adapter!!.itemCount > 0 }
        assertEquals(listOf("客厅", "温度传感器", "湿度传感器", "人体传感器", "厨房", "烟雾传感器", "水侵传感器", "煤气传感器", "主卧", "照度传感器"),
            items(sensors.binding.mRvSelect))
        // One sensor only: a second tap moves the choice.
        tapText(sensors.binding.mRvSelect, "湿度传感器")
        tapText(sensors.binding.mRvSelect, "温度传感器")
        sensors.binding.mTvNext.performClick()
        val select = follow(sensors, AutoSelectActivity::class.java)
        waitUntil { select.binding.mRvSelect.adapter!!.itemCount > 0 }
        tapText(select.binding.mRvSelect, "客厅灯带")
        select.binding.mTvNext.performClick()
        val setting = follow(select, AutomationSettingActivity::class.java)
        assertEquals("温度", setting.binding.tvNumberTitle.s())
        setting.binding.mTvSure.performClick()
        assertEquals("请输入数值", ShadowToast.getTextOfLatestToast())
        setting.binding.llNumber.performClick()
        idle()
        dialogView<View>(R.id.tvHight).performClick()
        dialogView<EditText>(R.id.edit).setText("28")
        dialogView<View>(R.id.mTvSure).performClick()
        idle()
        assertEquals("高于28℃", setting.binding.tvNumber.s())
        Thread.sleep(600) // past the button's double-tap guard
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        with(define("2")!!) {
            assertEquals("7", s("type"))
            assertEquals("1:dev-9,sensor@28@>=", s("touch"))
            assertEquals("1@@\$device:alias-2#True#0", s("touched"))
        }
        val edit = open(EditAutoActionActivity::class.java, Intent().putExtra("key_auto_type", "7").putExtra("key_auto_id", "2"))
        waitUntil { edit.binding.rvAction.adapter!!.itemCount == 1 }
        assertEquals(listOf("客厅 温度传感器"), items(edit.binding.rvAction))
        assertEquals("温度", edit.binding.tvNumberTitle.s())
        assertEquals("高于28℃", edit.binding.tvNumber.s())
        assertEquals(listOf("客厅 客厅灯带 开"), items(edit.binding.rv))
    }

    @Test
    fun aBodySensorAutomationKeepsItsCameraAndSpeakerAndItsEditorShowsThem() {
        val sensors = open(AutoSensorSelectActivity::class.java, Intent().putExtra("key_auto_type", "3"))
        waitUntil { sensors.binding.mRvSelect.adapter!!.itemCount > 0 }
        tapText(sensors.binding.mRvSelect, "人体传感器")
        sensors.binding.mTvNext.performClick()
        val body = follow(sensors, AutoBodySensorActivity::class.java)
        assertEquals("客厅人体感应", body.binding.mTvSubtitle.s())
        waitUntil { body.binding.mLowMiddleHigh.getSelectIndex() == 1 }
        // Someone there: show a camera and play on speakers.
        body.binding.mLowMiddleHigh.findViewById<View>(R.id.tv_low).performClick()
        idle()
        assertEquals(listOf("选择监控", "门口摄像头", "请选择要播放影像的设备", "客厅音箱"), items(body.binding.mRvSelect))
        tapItem(body.binding.mRvSelect, 1)
        tapItem(body.binding.mRvSelect, 3)
        body.binding.mTvNext.performClick()
        val select = follow(body, AutoSelectActivity::class.java)
        waitUntil { select.binding.mRvSelect.adapter!!.itemCount > 0 }
        tapText(select.binding.mRvSelect, "客厅主灯")
        select.binding.mTvNext.performClick()
        val setting = follow(select, AutomationSettingActivity::class.java)
        // With a light among the devices, switching off when nobody is there is offered.
        assertEquals(View.VISIBLE, setting.binding.llClose.visibility)
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        with(define("2")!!) {
            assertEquals("3", s("type"))
            assertEquals("1@dev-11@1@and", s("touch"))
            assertEquals("1@@1@uac-1,1@@\$device:alias-1#True#0", s("touched"))
            assertEquals("4", s("close_time"))
        }
        val edit = open(EditAutoActionActivity::class.java, Intent().putExtra("key_auto_type", "3").putExtra("key_auto_id", "2"))
        waitUntil { edit.binding.tvActionDevice.s().isNotEmpty() }
        assertEquals("客厅", edit.binding.tvActionDeviceRoom.s())
        assertEquals("人体传感器", edit.binding.tvActionDevice.s())
        assertEquals("检测到有人", edit.binding.tvActionDeviceStatus.s())
        assertEquals("门口摄像头", edit.binding.tvActionCamera.s())
        assertEquals(listOf("客厅音箱"), items(edit.binding.rvUac))
        assertEquals(listOf("客厅 客厅主灯 开"), items(edit.binding.rv))
        assertEquals(View.VISIBLE, edit.binding.llTimeSetting.visibility)
        assertTrue(!edit.binding.ivSwitch.isSelected)
    }

    @Test
    fun aSmokeAutomationNeedsALevelAndItsEditorShowsTheLevel() {
        val sensors = open(AutoSensorSelectActivity::class.java, Intent().putExtra("key_auto_type", "3"))
        waitUntil { sensors.binding.mRvSelect.adapter!!.itemCount > 0 }
        tapText(sensors.binding.mRvSelect, "烟雾传感器")
        sensors.binding.mTvNext.performClick()
        val select = follow(sensors, AutoSelectActivity::class.java)
        waitUntil { select.binding.mLlSensorLevel.visibility == View.VISIBLE && select.binding.mRvSelect.adapter!!.itemCount > 0 }
        assertEquals("厨房烟雾报警级别", select.binding.mTvSensorLevelSubtitle.s())
        tapText(select.binding.mRvSelect, "厨房灯")
        select.binding.mTvNext.performClick()
        assertEquals("厨房烟雾报警级别", ShadowToast.getTextOfLatestToast())
        select.binding.mLowMiddleHigh.findViewById<View>(R.id.tv_middle).performClick()
        Thread.sleep(600) // past the button's double-tap guard
        select.binding.mTvNext.performClick()
        val setting = follow(select, AutomationSettingActivity::class.java)
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        assertEquals("2:dev-17:2", define("2")!!.s("touch"))
        assertEquals("4", define("2")!!.s("type"))
        val edit = open(EditAutoActionActivity::class.java, Intent().putExtra("key_auto_type", "4").putExtra("key_auto_id", "2"))
        waitUntil { edit.binding.tvActionDeviceStatus.s().isNotEmpty() }
        assertEquals("烟雾预警值", edit.binding.tvActionDeviceStatusTitle.s())
        assertEquals("中", edit.binding.tvActionDeviceStatus.s())
    }

    @Test
    fun aSceneAutomationTakesItsSwitchFromTheDevicePickerAndOpensAsAScene() {
        val (main, f) = openAutomationTab()
        f.binding.mTvAdd.performClick()
        idle()
        dialogView<View>(R.id.mLlScene).performClick()
        idle()
        val select = follow(main, AutoSelectActivity::class.java)
        waitUntil { select.binding.mRvSelect.adapter!!.itemCount > 0 }
        tapItem(select.binding.actRv, 0)
        val picker = follow(select, DeviceSelectActivity::class.java)
        assertEquals("4", picker.intent.getStringExtra("key_select_device_type"))
        waitUntil { picker.binding.mRvDevice.adapter!!.itemCount > 0 }
        tapItem(picker.binding.mRvDevice, 0)
        picker.binding.mTvSure.performClick()
        val switch = shadowOf(picker).resultIntent.getStringExtra("key_id")!!
        returnResult(picker)
        assertEquals(listOf("继电器"), items(select.binding.actRv))
        tapText(select.binding.mRvSelect, "客厅筒灯")
        select.binding.mTvNext.performClick()
        val setting = follow(select, AutomationSettingActivity::class.java)
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        with(define("2")!!) {
            assertEquals("10", s("type"))
            assertEquals("room-none:$switch", s("touch"))
            assertEquals("==&True&and", s("touch_status"))
        }
        returnResult(setting)
        resume(main)
        val rows = { (f.binding.mRvAutomation.adapter as AutomationAdapter).items }
        waitUntil { rows().any { it.customId == "2" } }
        tapItem(f.binding.mRvAutomation, rows().indexOfFirst { it.customId == "2" }, R.id.ll_content)
        val edit = follow(main, EditAutoActionActivity::class.java)
        waitUntil { edit.binding.rvAction.adapter!!.itemCount == 1 }
        assertEquals("场景自动化", edit.binding.title.tvTitle.s())
        assertEquals(listOf("继电器"), items(edit.binding.rvAction))
        assertEquals(listOf("客厅 客厅筒灯 开"), items(edit.binding.rv))
    }
}
