package com.jalvevex.homekit.automation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.ui.automation.AudioSelectActivity
import com.jalvevex.homekit.ui.automation.AutoSelectActivity
import com.jalvevex.homekit.ui.automation.AutoSensorSelectActivity
import com.jalvevex.homekit.ui.automation.AutomationLightOrWaterSelectActivity
import com.jalvevex.homekit.ui.automation.AutomationSettingActivity
import com.jalvevex.homekit.ui.automation.EditAutoActionActivity
import com.jalvevex.homekit.ui.automation.LightnessSensorSelectActivity
import com.jalvevex.homekit.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** T4: the last step's options and its submit, the audio clips and the lightness sensors. */
class SettingTest : AutoTest() {

    @Before
    fun house() {
        bindHouse()
    }

    /** The select screen of a device automation triggered by the living room's main light. */
    private fun deviceAutomationSelect() = open(AutoSelectActivity::class.java, Intent()
        .putExtra("key_is_custom", true).putExtra("key_auto_type", "2")
        .putExtra("key_select_action_list", arrayListOf(AutomationSelectEntity.newLight("alias-1", "客厅主灯", "1", "客厅", "True"))))

    @Test
    fun theLastStepSubmitsItsOptionsAndTheAutomationReadsBackAsSaved() {
        val select = deviceAutomationSelect()
        waitUntil { select.binding.mRvSelect.adapter!!.itemCount > 0 }
        tapText(select.binding.mRvSelect, "主卧调光灯")
        select.binding.mTvNext.performClick()
        val setting = follow(select, AutomationSettingActivity::class.java)

        // A dimmable light takes its level from the dimming dialog.
        assertEquals("主卧调光灯 开", items(setting.binding.mRvSelect)[0])
        tapItem(setting.binding.mRvSelect, 0, R.id.cl_content)
        assertEquals("100%亮度", dialogView<TextView>(R.id.mTvState).s())
        dialogView<SeekBar>(R.id.mSeekBar).progress = 40
        dialogView<View>(R.id.mIvClose).performClick()
        idle()
        assertEquals("主卧调光灯 开", items(setting.binding.mRvSelect)[0])

        // Any one trigger is enough.
        setting.binding.llTrigger.performClick()
        idle()
        tapInDialog("单一满足")
        assertEquals("单一满足", setting.binding.tvTrigger.s())

        // Valid from 08:00 to 18:30.
        setting.binding.llTimeStart.performClick()
        idle()
        turn(R.id.wheelView, 8)
        turn(R.id.wheelViewMinute, 0)
        dialogView<View>(R.id.tvSure).performClick()
        idle()
        setting.binding.llTimeEnd.performClick()
        idle()
        turn(R.id.wheelView, 18)
        turn(R.id.wheelViewMinute, 30)
        dialogView<View>(R.id.tvSure).performClick()
        idle()
        assertEquals("08:00" to "18:30", setting.binding.tvTimeStart.s() to setting.binding.tvTimeEnd.s())

        // Only when the bedroom's lightness is above 300 lx.
        setting.binding.ivLightness.performClick()
        val sensors = follow(setting, LightnessSensorSelectActivity::class.java)
        waitUntil { sensors.binding.rv.adapter!!.itemCount == 1 }
        assertEquals(listOf("主卧"), items(sensors.binding.rv))
        tapItem(sensors.binding.rv, 0)
        sensors.binding.mTvSure.performClick()
        returnResult(sensors)
        assertEquals("主卧" to "设备id：dev-33", setting.binding.tvName.s() to setting.binding.tvDeviceId.s())
        setting.binding.llLightness.performClick()
        idle()
        dialogView<View>(R.id.tvHigh).performClick()
        turn(R.id.wheelView, 10)
        dialogView<View>(R.id.tvSure).performClick()
        idle()
        assertEquals(setting.getString(R.string.lightness_number_high, "300"), setting.binding.tvLightnessNumber.s())

        // SMS to a phone, and the alarm.
        setting.binding.mLlSms.performClick()
        setting.binding.mEtSmsPhone.setText("13900000003")
        assertEquals("139 0000 0003", setting.binding.mEtSmsPhone.s())
        setting.binding.mLlWarning.performClick()
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        with(define("2")!!) {
            assertEquals("2", s("type"))
            assertEquals("1:alias-1@@3:dev-33@@Time", s("touch"))
            assertEquals("==&True&or@@>=&300&and@@==&08:00-18:30&and", s("touch_status"))
            assertEquals("3@@\$device:alias-14#40#1", s("touched"))
            assertEquals("13900000003", s("note"))
            assertEquals("2", s("send_alert"))
        }

        val edit = open(EditAutoActionActivity::class.java, Intent().putExtra("key_auto_type", "2").putExtra("key_auto_id", "2"))
        waitUntil { edit.binding.rvAction.adapter!!.itemCount == 1 }
        assertEquals(listOf("客厅 客厅主灯 开"), items(edit.binding.rvAction))
        assertEquals(listOf("主卧 主卧调光灯 开"), items(edit.binding.rv))
        assertEquals("单一满足", edit.binding.tvTrigger.s())
        assertEquals("08:00" to "18:30", edit.binding.tvTimeStart.s() to edit.binding.tvTimeEnd.s())
        assertEquals("主卧", edit.binding.tvLightnessRoomName.s())
        assertEquals("设备id：dev-33", edit.binding.tvLightnessDeviceId.s())
        assertEquals(setting.getString(R.string.lightness_number_high, "300"), edit.binding.tvLightnessNumber.s())
        assertEquals("13900000003", edit.binding.tvSms.s())
        assertEquals("是", edit.binding.tvWarning.s())
    }

    @Test
    fun aSavedDeviceAutomationComesBackOnTheLastStepAndIsSavedUnderItsId() {
        server.store.list("automations.define").add(JsonParser.parseString("""{"define_id":"2","type":"2",
            "name":"自定义自动化2","content":"","is_guard":"True","date_time":"","week":"",
            "touch":"1:alias-1@@3:dev-33@@Time","touch_status":"==&True&or@@<=&50&and@@==&22:00-06:00&and",
            "touched":"3@@${'$'}device:alias-14#40#1","touched_status":"","close_time":"","music":"","num":"",
            "note":"","voice":"13900000004","send_alert":"1"}"""))
        val edit = open(EditAutoActionActivity::class.java, Intent().putExtra("key_auto_type", "2").putExtra("key_auto_id", "2"))
        waitUntil { edit.model.detailBean.value != null }
        edit.binding.mTvNext.performClick()
        // Each step comes back as saved: the trigger, the device and its level.
        val triggers = follow(edit, AutoSensorSelectActivity::class.java)
        waitUntil { triggers.binding.mRvSelect.adapter!!.itemCount > 0 && triggers.model.detailBean.value != null }
        val chosen = { rv: RecyclerView, text: String -> itemView(rv, items(rv).indexOf(text)).findViewById<View>(R.id.iv_select).isSelected }
        assertTrue(chosen(triggers.binding.mRvSelect, "客厅主灯"))
        triggers.binding.mTvNext.performClick()
        val select = follow(triggers, AutoSelectActivity::class.java)
        waitUntil { select.binding.mRvSelect.adapter!!.itemCount > 0 && select.model.detailBean.value != null }
        assertTrue(chosen(select.binding.mRvSelect, "主卧调光灯"))
        select.binding.mTvNext.performClick()
        val setting = follow(select, AutomationSettingActivity::class.java)
        assertEquals("单一满足", setting.binding.tvTrigger.s())
        assertEquals("22:00" to "06:00", setting.binding.tvTimeStart.s() to setting.binding.tvTimeEnd.s())
        assertEquals("设备id：dev-33", setting.binding.tvDeviceId.s())
        assertEquals(setting.getString(R.string.lightness_number_low, "50"), setting.binding.tvLightnessNumber.s())
        assertTrue(setting.binding.mIvVoice.isSelected)
        assertEquals("139 0000 0004", setting.binding.mEtVoicePhone.s())
        // Clearing the valid time drops it from what is saved; the rest stays.
        setting.binding.tvCancelTime.performClick()
        setting.binding.mTvSure.performClick()
        waitUntil { define("2")!!.s("touch") == "1:alias-1@@3:dev-33" }
        assertEquals(2, server.store.list("automations.define").size())
        assertEquals("==&True&or@@<=&50&and", define("2")!!.s("touch_status"))
        assertEquals("13900000004", define("2")!!.s("voice"))
    }

    @Test
    fun theLastStepChecksWhatItNeedsInTurn() {
        val select = open(AutomationLightOrWaterSelectActivity::class.java, Intent()
            .putExtra("key_automation_type", "3").putExtra("key_automation_id", "3"))
        waitUntil { select.binding.mRvSelect.adapter!!.itemCount > 0 }
        tapItem(select.binding.mRvSelect, 0)
        select.binding.mTvNext.performClick()
        val setting = follow(select, AutomationSettingActivity::class.java)
        val sure = {
            Thread.sleep(600) // past the button's double-tap guard
            setting.binding.mTvSure.performClick()
            ShadowToast.getTextOfLatestToast()
        }
        // A template alarm shows its devices' subtitle, not a device grid.
        assertEquals(View.GONE, setting.binding.mRvSelect.visibility)
        assertEquals(View.VISIBLE, setting.binding.mLlPlay.visibility)
        assertEquals("请选择播放音乐", sure())
        setting.binding.mLlMusic.performClick()
        val audio = follow(setting, AudioSelectActivity::class.java)
        waitUntil { audio.binding.mRvAudio.adapter!!.itemCount == 2 }
        tapItem(audio.binding.mRvAudio, 0)
        audio.binding.mTvSure.performClick()
        returnResult(audio)
        assertEquals("请选择重复次数", sure())
        setting.binding.mLlThreeTimes.performClick()
        assertEquals("三次", setting.binding.mTvRepeat.s())
        assertEquals("请选择提醒方式", sure())
        setting.binding.mLlSms.performClick()
        setting.binding.mEtSmsPhone.setText("1390000")
        assertEquals("请输入正确的发送短信提醒手机号码", sure())
        setting.binding.mLlSms.performClick()
        assertEquals(View.GONE, setting.binding.mEtSmsPhone.visibility)
        setting.binding.mLlVoice.performClick()
        assertEquals("请输入正确的语音呼叫提醒手机号码", sure())
        setting.binding.mEtVoicePhone.setText("13900000005")
        sure()
        waitUntil { setting.isFinishing }
        with(template("3")) {
            assertEquals("3", s("num"))
            assertEquals("", s("note"))
            assertEquals("13900000005", s("voice"))
            assertEquals("1", s("send_alert"))
        }
    }

    @Test
    fun aTimedAutomationNeedsADeviceAndASpeakerNeedsMusic() {
        val setting = open(AutomationSettingActivity::class.java, Intent()
            .putExtra("key_is_custom", true).putExtra("key_auto_type", "1")
            .putExtra("key_select_list", arrayListOf(AutomationSelectEntity.newFooter("uac-1", "客厅音箱", "1")))
            .putExtra("key_automation_detail", AutomationDetail(time = "00000000070000", week = "7")))
        // A speaker brings in the music and the repeat count.
        assertEquals(View.VISIBLE, setting.binding.mLlPlay.visibility)
        setting.binding.mTvSure.performClick()
        assertEquals("请选择播放音乐", ShadowToast.getTextOfLatestToast())
        // Deleting the speaker leaves nothing to control.
        tapItem(setting.binding.mRvSelect, 0, R.id.iv_delete)
        assertEquals(View.GONE, setting.binding.mLlPlay.visibility)
        Thread.sleep(600) // past the button's double-tap guard
        setting.binding.mTvSure.performClick()
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast())
        assertEquals(1, server.store.list("automations.define").size())
        // The list handed back without the add tile.
        @Suppress("UNCHECKED_CAST")
        val back = shadowOf(setting).resultIntent.getSerializableExtra("list") as ArrayList<AutomationSelectEntity>
        assertTrue(back.isEmpty())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(setting).resultCode)
    }

    @Test
    fun anAmmoniaSensorAutomationIsSavedWithoutAThreshold() {
        val setting = open(AutomationSettingActivity::class.java, Intent()
            .putExtra("key_is_custom", true).putExtra("key_auto_type", "3")
            .putExtra("key_select_list", arrayListOf(AutomationSelectEntity.newLight("alias-1", "客厅主灯", "1", "客厅", "True")))
            .putExtra("key_select_action_list", arrayListOf(AutomationSelectEntity.newNH3Sensor("dev-9", "1", "客厅"))))
        // Only temperature, humidity and lightness sensors take a threshold.
        assertEquals(View.GONE, setting.binding.llNumber.visibility)
        setting.binding.mTvSure.performClick()
        waitUntil { setting.isFinishing }
        assertEquals("1:dev-9,sensor@@", define("2")!!.s("touch"))
    }

    @Test
    fun theAudioListPreviewsAClipThroughThePlayerCachesItAndReturnsItsUrl() {
        // The clip chosen before comes back selected, whichever address it was saved with.
        val audio = open(AudioSelectActivity::class.java, Intent().putExtra("key_audio_url", SpUtils.localIP + "audio/bell.wav"))
        waitUntil { audio.binding.mRvAudio.adapter!!.itemCount == 2 }
        assertEquals(listOf("警报声 audio/alarm.wav", "门铃声 audio/bell.wav"), items(audio.binding.mRvAudio))
        assertFalse(itemView(audio.binding.mRvAudio, 0).findViewById<View>(R.id.iv_state).isSelected)
        assertTrue(itemView(audio.binding.mRvAudio, 1).findViewById<View>(R.id.iv_state).isSelected)

        // Playing the alarm streams it from the gateway while it is cached.
        tapItem(audio.binding.mRvAudio, 0, R.id.ivMusic)
        val player = shadowOf(playerOf(audio))
        assertEquals(SpUtils.baseUrl + "audio/alarm.wav", player.sourceUri.toString())
        waitUntil { player.state == ShadowMediaPlayer.State.STARTED }
        waitUntil { texts(itemView(audio.binding.mRvAudio, 0)).contains("已缓存") }
        // A second play reads the cached copy.
        tapItem(audio.binding.mRvAudio, 0, R.id.ivMusic)
        assertTrue(player.sourceUri.toString().startsWith("file:"))
        waitUntil { player.state == ShadowMediaPlayer.State.STARTED }

        tapItem(audio.binding.mRvAudio, 0)
        audio.binding.mTvSure.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(audio).resultCode)
        assertEquals("audio/alarm.wav", shadowOf(audio).resultIntent.getStringExtra("key_audio_url"))
    }

    @Test
    fun theLightnessSensorChoiceComesBackSelectedAndATapClearsIt() {
        val setting = open(AutomationSettingActivity::class.java, Intent()
            .putExtra("key_is_custom", true).putExtra("key_auto_type", "2")
            .putExtra("key_select_list", arrayListOf(AutomationSelectEntity.newLight("alias-8", "卧室主灯", "3", "主卧", "True")))
            .putExtra("key_select_action_list", arrayListOf(AutomationSelectEntity.newLight("alias-1", "客厅主灯", "1", "客厅", "True"))))
        setting.binding.ivLightness.performClick()
        val sensors = follow(setting, LightnessSensorSelectActivity::class.java)
        waitUntil { sensors.binding.rv.adapter!!.itemCount == 1 }
        tapItem(sensors.binding.rv, 0)
        sensors.binding.mTvSure.performClick()
        returnResult(sensors)
        assertEquals("设备id：dev-33", setting.binding.tvDeviceId.s())
        Thread.sleep(600) // past the button's double-tap guard
        setting.binding.ivLightness.performClick()
        val again = follow(setting, LightnessSensorSelectActivity::class.java)
        assertEquals("dev-33", again.intent.getStringExtra("devId"))
        waitUntil { again.binding.rv.adapter!!.itemCount == 1 }
        assertTrue(itemView(again.binding.rv, 0).findViewById<View>(R.id.iv_select).isSelected)
        // Tapping the chosen sensor again leaves none, and the last step forgets it.
        tapItem(again.binding.rv, 0)
        again.binding.mTvSure.performClick()
        returnResult(again)
        assertEquals("" to "", setting.binding.tvName.s() to setting.binding.tvDeviceId.s())
    }

    /** The MediaPlayer under the screen's player. */
    private fun playerOf(activity: AudioSelectActivity): android.media.MediaPlayer {
        val ijk = AudioSelectActivity::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(activity)!!
        return ijk.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(ijk) as android.media.MediaPlayer
    }
}
