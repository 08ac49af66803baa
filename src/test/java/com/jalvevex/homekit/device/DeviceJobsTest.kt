package com.jalvevex.homekit.device

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AliasAdapter
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.ui.alias.AliasActivity
import com.jalvevex.homekit.ui.controller.ControllerSelectActivity
import com.jalvevex.homekit.ui.device.DeviceDetailActivity
import com.jalvevex.homekit.ui.device.DeviceEditActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.room.BodySensorActivity
import com.jalvevex.homekit.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A7: DeviceSelectActivity, DeviceDetailActivity and DeviceEditActivity. */
class DeviceJobsTest : AppTest() {

    @Test
    fun aDeviceAddedFromTheDeviceListShowsInItsDetailAndSwitches() {
        bindHouse()
        val list = openFromSettings(R.id.mLlDevice) as AliasActivity
        val rv = list.findViewById<RecyclerView>(R.id.mRvAlias)
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        tap(list.findViewById<View>(R.id.iv_title_right))
        clickInDialog("添加设备")
        val edit = startedBy(list) as DeviceEditActivity
        tap(edit.binding.mTvType)
        clickInDialog("继电器输出")
        edit.binding.mEtDeviceAddress.setText("9")
        edit.binding.mEtRegisterAddress.setText("3")
        edit.binding.mTvController.performClick()
        pick(edit) { p ->
            val picker = p as ControllerSelectActivity
            val controllers = picker.findViewById<RecyclerView>(R.id.mRvController)
            waitRows(controllers, 2)
            clickRow(controllers, 0)
            picker.findViewById<View>(R.id.mTvSure).performClick()
        }
        edit.binding.mTvSave.performClick()
        waitUntil { edit.isFinishing }
        val added = stored("devices").last()
        assertEquals("9,4,0,3,5,1,0,1", added.str("data"))

        // Back in the list, the new relay opens its detail, where its switch turns it on.
        comeBack(list)
        val adapter = rv.adapter as AliasAdapter
        waitUntil { adapter.items.any { it.id == added.str("id") } }
        val position = adapter.items.indexOfFirst { it.id == added.str("id") }
        clickRow(rv, position, R.id.ll_device)
        val detail = startedBy(list) as DeviceDetailActivity
        waitUntil { detail.mDevice != null }
        assertShown(detail.binding.root, "设备名称：继电器输出", "未绑定房间", added.str("id"))
        assertTrue(detail.binding.mSwitch.isShown)
        assertFalse(detail.binding.mSwitch.isChecked)
        detail.binding.mSwitch.isChecked = true
        waitUntil { storedById("devices", added.str("id")).str("status") == "True" }
        waitUntil { detail.mDevice!!.open }
        assertTrue(detail.binding.mSwitch.isChecked)

        // With the gateway out of reach, the switch goes back to the state the device has.
        server.stop()
        detail.binding.mSwitch.isChecked = false
        waitUntil { detail.binding.mSwitch.isChecked }
    }

    // ------------------------------------------------------------ DeviceSelectActivity

    private lateinit var host: MainActivity

    /** MainActivity, with its controller list cached, launching the picker as its eight callers do. */
    private fun selectWith(start: (Activity, androidx.activity.result.ActivityResultLauncher<Intent>) -> Unit): DeviceSelectActivity {
        if (!::host.isInitialized) {
            bindHouse()
            host = launch(MainActivity::class.java).get()
            waitUntil { SpUtils.getControllerData().isNotEmpty() }
        }
        val launcher = host.activityResultRegistry.register("pick", ActivityResultContracts.StartActivityForResult()) {}
        start(host, launcher)
        val picker = started(pickerIntent(host)) as DeviceSelectActivity
        waitUntil { picker.mAdapter.items.isNotEmpty() }
        return picker
    }

    private fun storedIdsOfType(type: String) = stored("devices").filter { it.str("data").split(",")[1] == type }.map { it.str("id") }

    private fun DeviceSelectActivity.ids() = mAdapter.items.map { it.id }

    private fun DeviceSelectActivity.pickRow(id: String) = clickRow(binding.mRvDevice, ids().indexOf(id))

    private fun DeviceSelectActivity.sure(): Intent {
        binding.mTvSure.performClick()
        assertTrue(isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        return shadowOf(this).resultIntent
    }

    @Test
    fun thePickerShowsOneTypeElseATypeListElseAChildType() {
        val sensors = selectWith { a, l -> DeviceSelectActivity.startForResult(a, l, false, "3", selectChildType = "6") }
        assertEquals(storedIdsOfType("3"), sensors.ids())
        val outputs = selectWith { a, l -> DeviceSelectActivity.startForResult(a, l, false, "", arrayListOf("1", "4")) }
        assertTrue(outputs.mAdapter.items.all { it.type == "1" || it.type == "4" })
        assertTrue("dev-19" in outputs.ids() && "dev-7" in outputs.ids())
        val bodies = selectWith { a, l -> DeviceSelectActivity.startForResult(a, l, selectChildType = "6") }
        assertEquals(listOf("dev-11"), bodies.ids())
        val all = selectWith { a, l -> DeviceSelectActivity.startForResult(a, l) }
        assertEquals(stored("devices").size, all.mAdapter.items.size)
    }

    @Test
    fun aSinglePickReturnsItsIdNameAndControllerDataAndARequestCodeAlsoTheDevice() {
        // The caller's current device comes preselected.
        val plain = selectWith { a, l -> DeviceSelectActivity.startForResult(a, l, selectChildType = "1", selectId = "dev-9") }
        val data = plain.sure()
        assertEquals("dev-9", data.getStringExtra("key_id"))
        assertEquals("温度传感器", data.getStringExtra("key_name"))
        assertEquals("127.0.0.1;5;0", data.getStringExtra("data"))
        assertFalse(data.hasExtra("device"))

        val coded = selectWith { a, l -> DeviceSelectActivity.startForResult(a, l, requestCode = 2) }
        coded.pickRow("dev-7")
        val back = coded.sure()
        assertEquals(2, back.getIntExtra("requestCode", -1))
        val device = back.getSerializableExtra("device") as Device
        assertEquals("dev-7", device.id)
        assertEquals("4,4,0,0,1,1,0,1", device.data)
    }

    @Test
    fun aMultiPickStopsAtItsMaximumAndJoinsTheIdsAndNames() {
        val picker = selectWith { a, l -> DeviceSelectActivity.startForResult(a, l, true, "4", maxCount = 2) }
        picker.pickRow("dev-1")
        picker.pickRow("dev-2")
        picker.pickRow("dev-3")
        assertEquals("本次最多选2个", ShadowToast.getTextOfLatestToast())
        picker.pickRow("dev-1") // a second tap drops it again
        picker.pickRow("dev-3")
        val data = picker.sure()
        assertEquals(setOf("dev-2", "dev-3"), data.getStringExtra("key_id")!!.split(",").toSet())
        assertEquals("继电器输出,继电器输出", data.getStringExtra("key_name"))
        assertNull(data.getStringExtra("data"))
    }

    @Test
    fun theRowSwitchSendsTheOppositeStateToTheController() {
        val picker = selectWith { a, l -> DeviceSelectActivity.startForResult(a, l, false, "4", showSwitch = true) }
        val index = picker.ids().indexOf("dev-8")
        clickRow(picker.binding.mRvDevice, index, R.id.ivSwitch)
        waitUntil { storedById("devices", "dev-8").str("status") == "True" }
        assertTrue(row(picker.binding.mRvDevice, index).findViewById<View>(R.id.ivSwitch).isSelected)
        // The switch is no pick.
        assertEquals("", picker.sure().getStringExtra("key_id"))
    }

    @Test
    fun theFilterDialogNarrowsTheListByTypeOrController() {
        val picker = selectWith { a, l -> DeviceSelectActivity.startForResult(a, l) }
        tap(picker.binding.title.tvTitleRight)
        chooseInDialog("传感器")
        assertEquals(storedIdsOfType("3"), picker.ids())
        pastTapGuard()
        tap(picker.binding.title.tvTitleRight)
        chooseInDialog("127.0.0.1(主控制器)")
        assertEquals(stored("devices").count { it.str("data").split(",")[7] == "1" }, picker.mAdapter.items.size)
    }

    // ------------------------------------------------------------ DeviceDetailActivity

    private fun detailOf(id: String): DeviceDetailActivity {
        bindHouse()
        val detail = started(Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java)
            .putExtra("key_device_id", id)) as DeviceDetailActivity
        waitUntil { detail.mDevice != null }
        return detail
    }

    @Test
    fun theDetailShowsASensorsValueAndRefreshesIt() {
        val detail = detailOf("dev-9")
        assertShown(detail.binding.root, "设备名称：温度传感器", "客厅", "235")
        assertFalse(detail.binding.mSwitch.isShown)
        assertFalse(detail.binding.tvSure.isShown)
        assertFalse(detail.binding.mLlAlias.isShown)
        storedById("devices", "dev-9").addProperty("status", "241")
        detail.binding.mIvRefresh.performClick()
        assertEquals("-", detail.binding.mTvNumber.text.toString())
        waitUntil { detail.binding.mTvNumber.text.toString() == "241" }
    }

    @Test
    fun aBodySensorOffersItsSettings() {
        val detail = detailOf("dev-11")
        assertTrue(detail.binding.tvSure.isShown)
        detail.binding.tvSure.performClick()
        val next = shadowOf(detail).nextStartedActivity
        assertStarted(BodySensorActivity::class.java, next)
        assertEquals("dev-11", next.getStringExtra("KEY_DATA"))
    }

    @Test
    fun editingFromTheDetailSendsSetDeviceAndTheDetailShowsIt() {
        val detail = detailOf("dev-7")
        assertShown(detail.binding.root, "客厅地暖")
        detail.binding.title.tvTitleRight.performClick()
        val edit = startedBy(detail) as DeviceEditActivity
        assertEquals("修改设备", edit.binding.title.tvTitle.text.toString())
        assertFalse(edit.binding.mTvAddType.isShown)
        assertEquals("继电器输出", edit.binding.mTvType.getCustomText())
        assertEquals("1", edit.binding.mTvController.getCustomText())
        // The type stays as it is.
        val before = ShadowDialog.getLatestDialog()
        edit.binding.mTvType.performClick()
        assertSame(before, ShadowDialog.getLatestDialog())
        edit.binding.mEtRegisterAddress.setText("6")
        edit.binding.mTvSave.performClick()
        waitUntil { edit.isFinishing }
        assertEquals("4,4,0,6,1,1,0,1", storedById("devices", "dev-7").str("data"))
        comeBack(detail)
        waitUntil { detail.binding.mTvRegisterAddress.text.toString() == "6" }
    }

    // ------------------------------------------------------------ DeviceEditActivity

    private fun addScreen(): DeviceEditActivity {
        bindHouse()
        return launch(DeviceEditActivity::class.java).get()
    }

    @Test
    fun everyFieldIsNeededAndTheTypeSetsTheDefaultsAndTheChildTypes() {
        val edit = addScreen()
        assertEquals("0", edit.binding.mEtAssociation.text.toString())
        assertFalse(edit.binding.mTvChildType.isShown)
        edit.binding.mTvSave.performClick()
        assertEquals("所有选项均为必填项", ShadowToast.getTextOfLatestToast())

        tap(edit.binding.mTvType)
        clickInDialog("传感器")
        assertTrue(edit.binding.mTvChildType.isShown)
        assertEquals("0", edit.binding.mEtWrite.text.toString())
        assertEquals("3", edit.binding.mEtRead.text.toString())
        edit.binding.mEtDeviceAddress.setText("5")
        edit.binding.mEtRegisterAddress.setText("4")
        edit.binding.mTvController.setCustomText("1")
        // A sensor needs its child type.
        ShadowToast.reset()
        edit.binding.mTvSave.performClick()
        assertEquals("所有选项均为必填项", ShadowToast.getTextOfLatestToast())
        tap(edit.binding.mTvChildType)
        clickInDialog("人体传感器")

        // An ammeter lists its own child types.
        tap(edit.binding.mTvType)
        clickInDialog("电表")
        assertEquals("3", edit.binding.mEtRead.text.toString()) // no defaults for an ammeter
        // The sensor's child type does not carry over: the ammeter needs its own.
        ShadowToast.reset()
        edit.binding.mTvSave.performClick()
        assertEquals("所有选项均为必填项", ShadowToast.getTextOfLatestToast())
        tap(edit.binding.mTvChildType)
        clickInDialog("功率")
        edit.binding.mTvSave.performClick()
        waitUntil { edit.isFinishing }
        assertEquals("5,11,3,4,0,3,0,1", stored("devices").last().str("data"))
    }

    @Test
    fun aBatchAddTurnsTheRegisterIntoACountAndAddsThatManyDevices() {
        val edit = addScreen()
        val before = stored("devices").size
        tap(edit.binding.mTvAddType)
        clickInDialog("批量添加")
        assertEquals("数量", edit.binding.mTvRegister.text.toString())
        tap(edit.binding.mTvType)
        clickInDialog("开关输入")
        edit.binding.mEtDeviceAddress.setText("7")
        edit.binding.mEtRegisterAddress.setText("3")
        edit.binding.mTvController.setCustomText("2")
        edit.binding.mTvSave.performClick()
        waitUntil { edit.isFinishing }
        val added = stored("devices").drop(before).map { it.str("data") }
        assertEquals(listOf("7,1,0,0,0,2,0,2", "7,1,0,1,0,2,0,2", "7,1,0,2,0,2,0,2"), added)
    }
}
