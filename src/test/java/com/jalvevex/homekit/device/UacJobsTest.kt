package com.jalvevex.homekit.device

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.JsonObject
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.ui.alias.AliasSelectActivity
import com.jalvevex.homekit.ui.camera.CameraSelectActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.room.RoomSelectActivity
import com.jalvevex.homekit.ui.uac.UacActivity
import com.jalvevex.homekit.ui.uac.UacDetailActivity
import com.jalvevex.homekit.ui.uac.UacEditActivity
import com.jalvevex.homekit.ui.uac.UacSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A9: UacActivity, UacDetailActivity, UacEditActivity and UacSelectActivity. */
class UacJobsTest : AppTest() {

    private fun openUacs(): UacActivity {
        bindHouse()
        val uacs = openFromSettings(R.id.mLlUac) as UacActivity
        waitRows(uacs.binding.mRvUac, 1)
        return uacs
    }

    private fun uac(id: String = "uac-1") = storedById("uacs", id)

    @Test
    fun uacsOpenFromTheSettingsMenuAndShowTheirDetail() {
        val uacs = openUacs()
        assertTrue(texts(row(uacs.binding.mRvUac, 0)).containsAll(listOf("客厅音箱", "uac-1")))
        clickRow(uacs.binding.mRvUac, 0)
        val detail = startedBy(uacs) as UacDetailActivity
        val b = detail.binding
        waitUntil { b.mTvName.text.toString() == "客厅音箱" }
        assertEquals(listOf("已绑定", "已绑定", "已绑定", "已绑定", "未绑定"),
            listOf(b.mTvCamera, b.mTvSensor, b.mTvTemperature, b.mTvHumidity, b.mTvLightness).map { it.text.toString() })
        assertEquals("客厅", b.mTvLeftRoom.text.toString())
        assertEquals("未绑定房间", b.mTvRightRoom.text.toString())
        assertEquals("已分组\n客厅主灯\n客厅灯带", b.mTvGroup.text.toString())
    }

    @Test
    fun aUacIsAddedWithItsCameraSensorsAndRoomsFromThePickers() {
        val uacs = openUacs()
        uacs.binding.title.tvTitleRight.performClick()
        val edit = startedBy(uacs) as UacEditActivity
        val b = edit.binding
        assertEquals("添加音响", b.title.tvTitle.text.toString())
        b.tvSave.performClick()
        assertEquals("ip地址和名称必填", ShadowToast.getTextOfLatestToast())
        b.mEtIp.setText("127.0.0.1")
        b.mEtName.setText("卧室音箱")

        b.mTvCamera.performClick()
        pick(edit) { p ->
            val picker = p as CameraSelectActivity
            waitRows(picker.binding.mRvCamera, 1)
            clickRow(picker.binding.mRvCamera, 0)
            picker.binding.mTvSure.performClick()
        }
        b.mTvTemperature.performClick()
        pick(edit) { p ->
            val picker = p as DeviceSelectActivity
            waitUntil { picker.mAdapter.items.isNotEmpty() }
            assertEquals(listOf("dev-9"), picker.mAdapter.items.map { it.id })
            clickRow(picker.binding.mRvDevice, 0)
            picker.binding.mTvSure.performClick()
        }
        b.mTvLeftRoom.performClick()
        pick(edit) { p ->
            val picker = p as RoomSelectActivity
            waitRows(picker.binding.mRvRoom, 4)
            clickRow(picker.binding.mRvRoom, 2)
            picker.binding.mTvSure.performClick()
        }
        assertEquals(listOf("1", "dev-9", "3"), listOf(b.mTvCamera, b.mTvTemperature, b.mTvLeftRoom).map { it.getCustomText() })
        pastTapGuard()
        b.tvSave.performClick()
        waitUntil { edit.isFinishing }
        val added = uac("uac-2")
        assertEquals(listOf("127.0.0.1", "卧室音箱", "1", "", "dev-9", "", "", "3", ""),
            listOf("ip", "name", "dev1", "dev2", "dev3", "dev4", "dev5", "room1", "room2").map { added.str(it) })
        comeBack(uacs)
        waitUntil(20000) { uacs.mAdapter.items.size == 2 }
    }

    @Test
    fun editingAUacKeepsItsBindingsAndSendsSetUac() {
        val uacs = openUacs()
        clickRow(uacs.binding.mRvUac, 0, R.id.tv_update)
        val edit = startedBy(uacs) as UacEditActivity
        val b = edit.binding
        assertEquals("修改音响", b.title.tvTitle.text.toString())
        assertEquals(listOf("1", "dev-11", "dev-9", "dev-10", "", "1", ""),
            listOf(b.mTvCamera, b.mTvSensor, b.mTvTemperature, b.mTvHumidity, b.mTvLightness, b.mTvLeftRoom, b.mTvRightRoom)
                .map { it.getCustomText() })
        // A picker opens on the current binding.
        b.mTvSensor.performClick()
        pick(edit) { p ->
            val picker = p as DeviceSelectActivity
            waitUntil { picker.mAdapter.items.isNotEmpty() }
            assertEquals("dev-11", picker.mAdapter.getSelectDevice()?.id)
            picker.binding.mTvSure.performClick()
        }
        // A comma would shift the fields of the line that is sent: the name is refused.
        b.mEtName.setText("客厅,大音箱")
        b.tvSave.performClick()
        assertEquals("ip地址和名称不能包含逗号", ShadowToast.getTextOfLatestToast())
        assertEquals("客厅音箱", uac().str("name"))
        pastTapGuard()
        b.mEtName.setText("客厅大音箱")
        b.tvSave.performClick()
        waitUntil { edit.isFinishing }
        assertEquals(listOf("127.0.0.1", "客厅大音箱", "1", "dev-11", "dev-9", "dev-10", "", "1", ""),
            listOf("ip", "name", "dev1", "dev2", "dev3", "dev4", "dev5", "room1", "room2").map { uac().str(it) })
        comeBack(uacs)
        waitUntil { findText(uacs.binding.root, "客厅大音箱") != null }
    }

    @Test
    fun groupingPicksAliasesAndDeletingNeedsAConfirm() {
        val uacs = openUacs()
        clickRow(uacs.binding.mRvUac, 0, R.id.tv_set_group)
        val group = startedBy(uacs) as AliasSelectActivity
        val rv = group.binding.mRvAlias
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        val adapter = rv.adapter as com.jalvevex.homekit.adapter.AliasSelectAdapter
        assertEquals(setOf("alias-1", "alias-2"), adapter.items.filter { it.isSelected }.map { it.id }.toSet())
        clickRow(rv, adapter.items.indexOfFirst { it.id == "alias-3" })
        group.binding.mTvSure.performClick()
        waitUntil { group.isFinishing }
        assertEquals(listOf("alias-1", "alias-2", "alias-3"), uac().getAsJsonArray("group").map { it.asString })

        comeBack(uacs)
        pastTapGuard()
        clickRow(uacs.binding.mRvUac, 0, R.id.tv_delete)
        clickInDialog("取消")
        assertEquals(1, stored("uacs").size)
        clickRow(uacs.binding.mRvUac, 0, R.id.tv_delete)
        clickInDialog("确认")
        waitUntil { uacs.mAdapter.items.isEmpty() }
        assertTrue(stored("uacs").isEmpty())
    }

    @Test
    fun thePickerReturnsTheChosenUacAndHidesThoseTakenElsewhere() {
        bindHouse()
        server.store.gateway("addUac", JsonObject().apply { addProperty("data", "127.0.0.1,卧室音箱,,,,,,3,") })
        val host = launch(MainActivity::class.java).get()
        val launcher = host.activityResultRegistry.register("uac", ActivityResultContracts.StartActivityForResult()) {}

        // Taken elsewhere: uac-1 is hidden, but not the caller's own uac-2.
        UacSelectActivity.startForResult(host, launcher, "uac-2", "uac-1,uac-2")
        val picker = started(pickerIntent(host)) as UacSelectActivity
        waitUntil { picker.mAdapter.items.isNotEmpty() }
        assertEquals(listOf("uac-2"), picker.mAdapter.items.map { it.id })
        assertTrue(picker.mAdapter.hasSelect())

        UacSelectActivity.startForResult(host, launcher)
        val open = started(pickerIntent(host)) as UacSelectActivity
        waitRows(open.binding.mRvUac, 2)
        open.binding.mTvSure.performClick()
        assertEquals("请选择uac", ShadowToast.getTextOfLatestToast())
        clickRow(open.binding.mRvUac, 0)
        pastTapGuard()
        open.binding.mTvSure.performClick()
        assertTrue(open.isFinishing)
        val data = shadowOf(open).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(open).resultCode)
        assertEquals("uac-1", data.getStringExtra("key_uac_id"))
        assertEquals("客厅音箱", data.getStringExtra("key_uac_name"))
        assertEquals("uac-1:1", (data.getSerializableExtra("key_uac") as Uac).idAndRoom)
    }
}

