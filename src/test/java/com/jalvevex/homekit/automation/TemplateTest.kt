package com.jalvevex.homekit.automation

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AutomationAdapter
import com.jalvevex.homekit.bean.Automation
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.ui.automation.AudioSelectActivity
import com.jalvevex.homekit.ui.automation.AutoSelectActivity
import com.jalvevex.homekit.ui.automation.AutomationFireOrGasSelectActivity
import com.jalvevex.homekit.ui.automation.AutomationLightOrWaterSelectActivity
import com.jalvevex.homekit.ui.automation.AutomationSettingActivity
import com.jalvevex.homekit.ui.automation.AutomationVisitorSensorActivity
import com.jalvevex.homekit.ui.automation.EditAutoFireActivity
import com.jalvevex.homekit.ui.automation.EditAutoLightActivity
import com.jalvevex.homekit.ui.automation.LightnessSensorSelectActivity
import com.jalvevex.homekit.ui.automation.EditAutoVisitorActivity
import com.jalvevex.homekit.ui.automation.EditAutoWaterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** T2: the template automations (fire, gas, water, light, visitor). */
class TemplateTest : AutoTest() {

    @Before
    fun house() {
        bindHouse()
    }

    @Test
    fun theFireTemplateIsViewedChangedAndSavedAndReadsBackAsSaved() {
        val (main, f) = openAutomationTab()
        val rows = { (f.binding.mRvAutomation.adapter as AutomationAdapter).items }
        waitUntil { rows().any { it.title == "火警联动" } }
        tapItem(f.binding.mRvAutomation, rows().indexOfFirst { it.title == "火警联动" }, R.id.ll_content)
        val edit = follow(main, EditAutoFireActivity::class.java)
        // The seeded template: the kitchen's smoke sensor at the middle level.
        waitUntil { texts(edit.binding.rv).isNotEmpty() }
        assertEquals(listOf("厨房", "中"), texts(edit.binding.rv))
        assertEquals("alarm.wav", edit.binding.tvMusic.s())
        assertEquals("二次", edit.binding.tvCount.s())
        assertEquals("13900000001", edit.binding.tvSms.s())
        assertEquals("否", edit.binding.tvVoice.s())
        assertEquals("是", edit.binding.tvWarning.s())

        edit.binding.mTvNext.performClick()
        val select = follow(edit, AutomationFireOrGasSelectActivity::class.java)
        waitUntil { select.binding.mRvSelect.adapter!!.itemCount == 1 }
        val row = itemView(select.binding.mRvSelect, 0)
        assertEquals("厨房", row.findViewById<TextView>(R.id.tv_name).s())
        assertEquals(listOf("低", "中", "高"), listOf(R.id.tv_low, R.id.tv_middle, R.id.tv_high).map { row.findViewById<TextView>(it).s() })
        assertTrue(row.findViewById<View>(R.id.tv_middle).isSelected)
        row.findViewById<View>(R.id.tv_high).performClick()
        select.binding.mTvNext.performClick()

        val setting = follow(select, AutomationSettingActivity::class.java)
        // The saved reminders come back on the last step.
        assertEquals("alarm.wav", setting.binding.mTvMusic.s())
        assertTrue(setting.binding.mIvTwice.isSelected)
        assertTrue(setting.binding.mIvSms.isSelected)
        assertEquals("139 0000 0001", setting.binding.mEtSmsPhone.text.toString())
        assertTrue(setting.binding.mIvWarning.isSelected)
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        with(template("1")) {
            assertEquals("True", s("is_guard"))
            assertEquals("2:dev-17:3", s("alert_value"))
            assertEquals("audio/alarm.wav", s("music"))
            assertEquals("2", s("num"))
            assertEquals("13900000001", s("note"))
            assertEquals("", s("voice"))
            assertEquals("2", s("send_alert"))
        }
        // Back on the editor, the new level shows.
        resume(edit)
        waitUntil { texts(edit.binding.rv) == listOf("厨房", "高") }
    }

    @Test
    fun deletingATemplateTurnsItOffEmptyAndClosesItsEditor() {
        val edit = open(EditAutoFireActivity::class.java, Intent()
            .putExtra("key_automation_type", "1")
            .putExtra("key_automation", Automation(templateId = "1", type = "1", title = "火警联动")))
        waitUntil { texts(edit.binding.rv).isNotEmpty() }
        edit.binding.title.ivTitleRight.performClick()
        idle()
        tapInDialog("确认")
        waitUntil { edit.isFinishing }
        with(template("1")) {
            assertEquals("False", s("is_guard"))
            assertEquals("", s("alert_value"))
            assertEquals("", s("music"))
        }
    }

    @Test
    fun theGasSelectScreenListsGasSensorsWithGasLevelsAndNeedsALevel() {
        val select = open(AutomationFireOrGasSelectActivity::class.java, Intent()
            .putExtra("key_type", "2")
            .putExtra("key_automation", Automation(templateId = "2", type = "2")))
        waitUntil { select.binding.mRvSelect.adapter!!.itemCount == 1 }
        assertEquals("燃气报警", select.binding.title.tvTitle.s())
        val row = itemView(select.binding.mRvSelect, 0)
        assertEquals("厨房", row.findViewById<TextView>(R.id.tv_name).s())
        assertTrue(listOf(R.id.tv_low, R.id.tv_middle, R.id.tv_high).none { row.findViewById<View>(it).isSelected })
        select.binding.mTvNext.performClick()
        assertEquals("请选择报警级别", ShadowToast.getTextOfLatestToast())
        row.findViewById<View>(R.id.tv_low).performClick()
        select.binding.mTvNext.performClick()
        val setting = follow(select, AutomationSettingActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val chosen = setting.intent.getSerializableExtra("key_select_list") as ArrayList<AutomationSelectEntity>
        // The gas levels are the second set: 低 is level 4.
        assertEquals(listOf("2:dev-32:4"), chosen.map { "${it.roomId}:${it.id}:${it.sensorLevel}" })
    }

    @Test
    fun theWaterTemplateIsSavedFromItsSelectScreenAndItsEditorShowsIt() {
        val select = open(AutomationLightOrWaterSelectActivity::class.java, Intent()
            .putExtra("key_automation_type", "3").putExtra("key_automation_id", "3"))
        waitUntil { select.binding.mRvSelect.adapter!!.itemCount > 0 }
        assertEquals(listOf("请选择水浸传感器", "厨房"), texts(select.binding.root).drop(1).take(2))
        select.binding.mTvNext.performClick()
        assertEquals("请选择水浸传感器", ShadowToast.getTextOfLatestToast())
        tapItem(select.binding.mRvSelect, 0)
        Thread.sleep(600) // past the button's double-tap guard
        select.binding.mTvNext.performClick()
        val setting = follow(select, AutomationSettingActivity::class.java)
        setting.binding.mLlMusic.performClick()
        val audio = follow(setting, AudioSelectActivity::class.java)
        waitUntil { audio.binding.mRvAudio.adapter!!.itemCount == 2 }
        tapItem(audio.binding.mRvAudio, 1)
        audio.binding.mTvSure.performClick()
        returnResult(audio)
        assertEquals("bell.wav", setting.binding.mTvMusic.s())
        setting.binding.mLlOnce.performClick()
        setting.binding.mLlVoice.performClick()
        setting.binding.mEtVoicePhone.setText("13900000002")
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        with(template("3")) {
            assertEquals("True", s("is_guard"))
            assertEquals("2:dev-31", s("alert_value"))
            assertEquals("audio/bell.wav", s("music"))
            assertEquals("1", s("num"))
            assertEquals("13900000002", s("voice"))
            assertEquals("1", s("send_alert"))
        }
        val edit = open(EditAutoWaterActivity::class.java, Intent().putExtra("key_automation_id", "3"))
        waitUntil { texts(edit.binding.rv).isNotEmpty() }
        assertEquals(listOf("厨房"), texts(edit.binding.rv))
        assertEquals("bell.wav", edit.binding.tvMusic.s())
        assertEquals("一次", edit.binding.tvCount.s())
        assertEquals("否", edit.binding.tvSms.s())
        assertEquals("13900000002", edit.binding.tvVoice.s())
        assertEquals("否", edit.binding.tvWarning.s())
    }

    @Test
    fun theLightTemplateKeepsItsLightsValidTimeAndLightnessSensorAndBringsThemBack() {
        val select = open(AutomationLightOrWaterSelectActivity::class.java, Intent()
            .putExtra("key_automation_type", "4").putExtra("key_automation_id", "4"))
        waitUntil { select.binding.mRvSelect.adapter!!.itemCount > 0 }
        // Only rooms with a body sensor offer their lights: the living room.
        val rows = (0 until select.binding.mRvSelect.adapter!!.itemCount).map { texts(itemView(select.binding.mRvSelect, it)) }
        assertEquals(listOf(listOf("客厅"), listOf("客厅主灯"), listOf("客厅灯带"), listOf("客厅筒灯")), rows)
        tapItem(select.binding.mRvSelect, 1)
        tapItem(select.binding.mRvSelect, 2)
        select.binding.mTvNext.performClick()
        val setting = follow(select, AutomationSettingActivity::class.java)
        // No reminders for the light template; a tap turns the second light off.
        assertEquals(View.GONE, setting.binding.mLlRemind.visibility)
        tapItem(setting.binding.mRvSelect, 1, R.id.cl_content)
        setting.binding.ivSwitch.performClick()
        // From 19:00 to 23:00, only while the bedroom is darker than 40 lx.
        setting.binding.llTimeStart.performClick()
        idle()
        turn(R.id.wheelView, 19)
        turn(R.id.wheelViewMinute, 0)
        dialogView<View>(R.id.tvSure).performClick()
        setting.binding.llTimeEnd.performClick()
        idle()
        turn(R.id.wheelView, 23)
        turn(R.id.wheelViewMinute, 0)
        dialogView<View>(R.id.tvSure).performClick()
        assertEquals("只有低于该数值才会激活", setting.binding.tvLightnessNumber.hint.toString())
        setting.binding.ivLightness.performClick()
        val sensors = follow(setting, LightnessSensorSelectActivity::class.java)
        waitUntil { sensors.binding.rv.adapter!!.itemCount == 1 }
        tapItem(sensors.binding.rv, 0)
        sensors.binding.mTvSure.performClick()
        returnResult(sensors)
        setting.binding.llLightness.performClick()
        idle()
        turn(R.id.wheelView, 4)
        dialogView<View>(R.id.tvSure).performClick()
        idle()
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        with(template("4")) {
            assertEquals("True", s("is_guard"))
            assertEquals("1@alias-1@alias-2,Time@19:00-23:00,sensor@dev-33@40", s("alert_value"))
            assertEquals("1@@alias-1#True@alias-2#False", s("uuid_str"))
            assertEquals("1", s("close_time"))
        }

        val edit = open(EditAutoLightActivity::class.java, Intent().putExtra("key_automation_id", "4"))
        waitUntil { texts(edit.binding.rv).isNotEmpty() }
        assertEquals("1个房间", edit.binding.tvExpand.s())
        assertEquals(listOf("客厅", "客厅主灯", "开", "客厅灯带", "关"), texts(edit.binding.rv))
        assertEquals("是", edit.binding.tvCloseStatus.s())
        assertEquals("19:00" to "23:00", edit.binding.tvTimeStart.s() to edit.binding.tvTimeEnd.s())
        assertEquals("主卧", edit.binding.tvName.s())
        assertEquals("设备id：dev-33", edit.binding.tvDeviceId.s())
        assertEquals("低于40lx", edit.binding.tvLightnessNumber.s())
        // Changing it starts from what was saved.
        edit.binding.mTvNext.performClick()
        val again = follow(edit, AutomationLightOrWaterSelectActivity::class.java)
        waitUntil { again.model.detailBean.value != null }
        assertTrue(itemView(again.binding.mRvSelect, 1).findViewById<View>(R.id.iv_select).isSelected)
        again.binding.mTvNext.performClick()
        val back = follow(again, AutomationSettingActivity::class.java)
        assertTrue(back.binding.ivSwitch.isSelected)
        assertEquals("19:00" to "23:00", back.binding.tvTimeStart.s() to back.binding.tvTimeEnd.s())
        assertEquals("设备id：dev-33", back.binding.tvDeviceId.s())
        assertEquals(back.getString(R.string.lightness_number_low, "40"), back.binding.tvLightnessNumber.s())
    }

    @Test
    fun theVisitorTemplatePicksRoomCameraSpeakerAndDevicesAndItsEditorShowsThem() {
        val pick = open(AutomationVisitorSensorActivity::class.java, Intent().putExtra("key_automation_id", "5"))
        waitUntil { pick.binding.mRvSelect.adapter!!.itemCount > 0 }
        val items = (0 until pick.binding.mRvSelect.adapter!!.itemCount).map { texts(itemView(pick.binding.mRvSelect, it)) }
        assertEquals(listOf(listOf("请选择人体感应房间"), listOf("客厅"), listOf("请选择监控"), listOf("门口摄像头"),
            listOf("请选择播放影像的设备"), listOf("客厅音箱")), items)
        // Each of the three is needed, in turn.
        pick.binding.mTvNext.performClick()
        assertEquals("请选择人体感应房间", ShadowToast.getTextOfLatestToast())
        tapItem(pick.binding.mRvSelect, 1)
        Thread.sleep(600)
        pick.binding.mTvNext.performClick()
        assertEquals("请选择监控", ShadowToast.getTextOfLatestToast())
        tapItem(pick.binding.mRvSelect, 3)
        Thread.sleep(600)
        pick.binding.mTvNext.performClick()
        assertEquals("请选择播放影像的设备", ShadowToast.getTextOfLatestToast())
        tapItem(pick.binding.mRvSelect, 5)
        Thread.sleep(600)
        pick.binding.mTvNext.performClick()

        val devices = follow(pick, AutoSelectActivity::class.java)
        waitUntil { devices.binding.mRvSelect.adapter!!.itemCount > 0 }
        val living = (0 until devices.binding.mRvSelect.adapter!!.itemCount).first { texts(itemView(devices.binding.mRvSelect, it)) == listOf("客厅主灯") }
        tapItem(devices.binding.mRvSelect, living)
        devices.binding.mTvNext.performClick()
        val setting = follow(devices, AutomationSettingActivity::class.java)
        setting.binding.mLlWarning.performClick()
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        with(template("5")) {
            assertEquals("True", s("is_guard"))
            assertEquals("1@@1@uac-1,1@@\$device:alias-1#True#0", s("uuid_str"))
            assertEquals("2", s("send_alert"))
        }
        val edit = open(EditAutoVisitorActivity::class.java, Intent().putExtra("key_automation_id", "5"))
        waitUntil { edit.binding.rv.adapter!!.itemCount == 9 }
        assertEquals(listOf("触发房间", "客厅", "监控", "门口摄像头", "播放设备", "客厅音箱", "联动房间", "客厅", "客厅主灯", "开"),
            (0 until edit.binding.rv.adapter!!.itemCount).flatMap { texts(itemView(edit.binding.rv, it)) })
        assertEquals("是", edit.binding.tvWarning.s())
    }
}
