package com.jalvevex.homekit.controller

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.jalvevex.homekit.R
import com.jalvevex.homekit.ui.alias.AliasDetailActivity
import com.jalvevex.homekit.ui.controller.ControllerActivity
import com.jalvevex.homekit.ui.controller.CtrDeviceAddActivity
import com.jalvevex.homekit.ui.controller.CtrDeviceAssociationActivity
import com.jalvevex.homekit.ui.controller.CtrDeviceListActivity
import com.jalvevex.homekit.ui.controller.CtrDeviceSettingActivity
import com.jalvevex.homekit.ui.device.DeviceDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** C3: a wireless controller's third-party devices: list, scan, setup and associations. */
class CtrDeviceJobsTest : ControllerTestBase() {

    /** Taps the list row (the RecyclerView's child) that shows [text] under [root]. */
    private fun tapRow(root: View, text: String) {
        var v: View = findText(root, text) ?: throw AssertionError("no '$text' on the screen")
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    private fun setting(thirdId: String = "t1"): CtrDeviceSettingActivity {
        bindHouse()
        val screen = open(CtrDeviceSettingActivity::class.java, "ctrlID" to "2", "ctrlName" to "无线网关", "deviceId" to thirdId)
        waitUntil { screen.binding.llJson.adapter!!.itemCount > 0 }
        return screen
    }

    private fun codes(screen: CtrDeviceSettingActivity) = screen.codeAdapter.items.map { item ->
        item.readList.map { it.code } to item.writeList.map { it.code }
    }

    @Test
    fun aFoundDeviceIsSetUpAndItsDeviceShowsAmongItsAssociations() {
        bindHouse()
        val controllers = launch(ControllerActivity::class.java).get()
        mqttReady(start = true)
        waitUntil { rows(controllers.binding.mRvController).size == 2 }
        row(controllers.binding.mRvController, 1).findViewById<View>(R.id.ivMenu).performClick()

        val listScreen = org.robolectric.Robolectric.buildActivity(CtrDeviceListActivity::class.java, started(controllers)).setup()
        val list = listScreen.get()
        waitUntil { rows(list.binding.mRv).isNotEmpty() }
        assertTrue(texts(list.binding.root).containsAll(listOf("控制器：无线网关", "无线", "门磁", "门窗传感器")))

        list.binding.title.tvTitleRight.performClick()
        listScreen.pause().stop()
        val add = open<CtrDeviceAddActivity>(started(list))
        // The scan finds one new device over MQTT, which replaces the scanning view and ends the scan.
        waitUntil { add.binding.mRv.visibility == View.VISIBLE && rows(add.binding.mRv).isNotEmpty() }
        assertEquals(View.GONE, add.binding.llScan.visibility)
        assertTrue(texts(add.binding.mRv).containsAll(listOf("新设备t2", "开关", "zigbee")))
        waitUntil { server.store.scanning.isEmpty() }

        tapRow(add.binding.mRv, "新设备t2")
        add.binding.mTvNext.performClick()
        val request = started(add)
        assertEquals("t2", request.getStringExtra("deviceId"))
        val setting = open<CtrDeviceSettingActivity>(request)
        waitUntil { texts(setting.binding.llJson).contains("state:OFF") }
        setting.binding.tvCate.performClick()
        clickInDialog("继电器")
        tapRow(setting.binding.llJson, "state:OFF")
        setting.binding.editAdr.setText("7")
        setting.binding.mTvNext.performClick()
        waitUntil { setting.isFinishing }
        val device = list("devices").last()
        assertEquals("7,4,0,0,0,:0-state,0,2", device.get("data").asString)
        assertEquals("t2", device.get("thirdID").asString)
        // The setting hands OK back, which closes the scan screen too.
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, shadowOf(setting).resultIntent)
        assertTrue(add.isFinishing)

        // Back on the list, the new device's associations show the device made from it.
        listScreen.restart().resume()
        waitUntil { rows(list.binding.mRv).size == 2 }
        row(list.binding.mRv, 1).findViewById<View>(R.id.ivDevice).performClick()
        val association = open<CtrDeviceAssociationActivity>(started(list))
        waitUntil { rows(association.binding.mRvDevice).isNotEmpty() }
        assertTrue(texts(association.binding.mRvDevice).contains(device.get("id").asString))
    }

    @Test
    fun theDeviceListOpensSettingAndDeletesADevice() {
        bindHouse()
        val list = open(CtrDeviceListActivity::class.java, "ctrlID" to "2", "ctrlName" to "无线网关", "ctrCate" to "2")
        waitUntil { rows(list.binding.mRv).isNotEmpty() }
        row(list.binding.mRv, 0).performClick()
        val setting = started(list)
        assertEquals(CtrDeviceSettingActivity::class.java.name, setting.component!!.className)
        assertEquals("t1", setting.getStringExtra("deviceId"))
        assertEquals("2", setting.getStringExtra("ctrlID"))

        row(list.binding.mRv, 0).findViewById<View>(R.id.ivDelete).performClick()
        waitUntil { list.binding.mRv.adapter!!.itemCount == 0 || texts(list.binding.mRv).none { it == "门磁" } }
        assertTrue(list("ctrDevices").none { it.get("thirdID").asString == "t1" })
    }

    @Test
    fun aDeviceThatHasReportedNothingYetOpensItsSetting() {
        bindHouse()
        server.store.list("ctrDevices").add(JsonParser.parseString(
            """{"ctrID":"2","thirdID":"t9","name":"新设备t9","typeName":"开关","brand":"zigbee","data":"[]"}"""))
        val screen = open(CtrDeviceSettingActivity::class.java, "ctrlID" to "2", "ctrlName" to "无线网关", "deviceId" to "t9")
        waitUntil { screen.model.info.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, screen.binding.llJson.adapter!!.itemCount)
        // Nothing failed on the way.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun scanningStopsWhenTheScreenIsLeftBeforeAnyDeviceIsFound() {
        bindHouse()
        // No MQTT client runs, so the found device is never heard.
        val controller = org.robolectric.Robolectric.buildActivity(
            CtrDeviceAddActivity::class.java,
            android.content.Intent(app(), CtrDeviceAddActivity::class.java).putExtra("ctrlID", "2").putExtra("ctrlName", "无线网关")
        ).setup()
        waitUntil { server.store.scanning.contains("2") }
        assertEquals(View.VISIBLE, controller.get().binding.llScan.visibility)
        // Next with nothing picked asks for a device.
        controller.get().binding.mTvNext.performClick()
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast())
        controller.pause().stop()
        waitUntil { server.store.scanning.isEmpty() }
    }

    @Test
    fun aDeviceStillBoundIsClearedOnlyAfterTwoConfirmations() {
        bindHouse()
        server.store.list("devices").add(JsonParser.parseString(
            """{"id":"dev-90","data":"3,10,2,0,0,:0-contact,0,2","status":"False","thirdID":"t1","online":"1"}"""))
        val add = open(CtrDeviceAddActivity::class.java, "ctrlID" to "2", "ctrlName" to "无线网关")
        mqttReady(start = true)
        // The old door sensor reports again: it still has a device set up from it.
        server.store.thirdReport("t1", JsonParser.parseString("""{"contact":true}""").asJsonObject)
        waitUntil { texts(add.binding.mRv).contains("门磁") }
        tapRow(add.binding.mRv, "门磁")

        // Keeping the binding opens the setting at once.
        add.binding.mTvNext.performClick()
        clickInDialog("保留")
        assertEquals("t1", started(add).getStringExtra("deviceId"))
        assertTrue(list("devices").any { it.get("id").asString == "dev-90" })

        Thread.sleep(600)
        add.binding.mTvNext.performClick()
        clickInDialog("清空")
        clickInDialog("清空")
        waitUntil { shadowOf(add).peekNextStartedActivity() != null }
        assertEquals("t1", started(add).getStringExtra("deviceId"))
        assertTrue(list("devices").none { it.get("id").asString == "dev-90" })
        assertTrue(list("ctrDevices").any { it.get("thirdID").asString == "t1" })
    }

    @Test
    fun saveAsADeviceChecksCodeCategoryAndAddressInTurn() {
        val screen = setting()
        val b = screen.binding
        b.mTvNext.performClick()
        assertEquals("读码不能为空", ShadowToast.getTextOfLatestToast())

        tapRow(b.llJson, "contact:true")
        Thread.sleep(600)
        b.mTvNext.performClick()
        assertEquals("所有选项均为必填项", ShadowToast.getTextOfLatestToast())

        // A category starts the codes afresh.
        b.tvCate.performClick()
        clickInDialog("温度传感器")
        assertTrue(b.tvCate.text.endsWith("(温度传感器)"))
        assertEquals(listOf(listOf("") to listOf("")), codes(screen))
        // The alias fields stay hidden for a plain device.
        assertEquals(View.GONE, b.editAliasName.visibility)
        Thread.sleep(600)
        tapRow(b.llJson, "contact:true")
        b.mTvNext.performClick()
        assertEquals(screen.getString(R.string.ctr_device_setting_hint), ShadowToast.getTextOfLatestToast())

        // Write codes are picked on the write side; with none the write code is "0".
        b.tvWrite.performClick()
        Thread.sleep(600)
        tapRow(b.llJson, "battery:90")
        b.editAdr.setText("12")
        Thread.sleep(600)
        b.mTvNext.performClick()
        waitUntil { screen.isFinishing }
        assertEquals("12,3,1,0,:0-battery,:0-contact,0,2", list("devices").last().get("data").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun theJsonTreeFollowsTheChosenReportAndPicksFillTheCodesInOrder() {
        val screen = setting()
        val b = screen.binding
        assertEquals("修改配置(1/2)", b.tvChangeJson.text.toString())
        b.tvChangeJson.performClick()
        assertEquals("修改配置(2/2)", b.tvChangeJson.text.toString())
        waitUntil { texts(b.llJson).containsAll(listOf("contact:false", "battery", "level:89", "low:false")) }

        // A node with children folds and unfolds.
        tapRow(b.llJson, "battery")
        waitUntil { !texts(b.llJson).contains("level:89") }
        Thread.sleep(600)
        tapRow(b.llJson, "battery")
        waitUntil { texts(b.llJson).contains("level:89") }

        tapRow(b.llJson, "level:89")
        Thread.sleep(600)
        // A second device row takes the next pick; once all are filled the last is replaced.
        screen.codeAdapter.add(com.jalvevex.homekit.bean.AddDeviceItem(ctrlID = "2"))
        tapRow(b.llJson, "low:false")
        Thread.sleep(600)
        tapRow(b.llJson, "contact:false")
        assertEquals(listOf(listOf(":1-battery-level") to listOf(""), listOf(":1-contact") to listOf("")), codes(screen))

        // Round again to the first report.
        Thread.sleep(600)
        b.tvChangeJson.performClick()
        assertEquals("修改配置(1/2)", b.tvChangeJson.text.toString())
        waitUntil { texts(b.llJson).contains("battery:90") }
    }

    @Test
    fun saveAsANewAliasInAPickedRoom() {
        val screen = setting()
        val b = screen.binding
        b.tvCate.performClick()
        clickInDialog("门磁")
        // A door sensor is a new alias of type 9 with one device of type 10.2.
        assertEquals(View.VISIBLE, b.editAliasName.visibility)
        assertEquals(View.GONE, b.editAdr.visibility)
        assertEquals("9", b.editAliasType.text.toString())
        b.editAliasName.setText("大门门磁")
        b.mTvNext.performClick()
        assertEquals("所有选项均为必填项", ShadowToast.getTextOfLatestToast())

        b.tvRoom.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && findText(dialogRoot(), "主卧") != null }
        tapRow(dialogRoot(), "主卧")
        assertEquals("主卧", b.tvRoom.text.toString())

        val info = row(b.rvDeviceInfo, 0)
        assertEquals("10", info.findViewById<EditText>(R.id.etType).text.toString())
        info.findViewById<EditText>(R.id.etAddress).setText("4")
        tapRow(b.llJson, "contact:true")
        Thread.sleep(600)
        b.mTvNext.performClick()
        waitUntil { screen.isFinishing }
        val alias = list("aliases").last()
        assertEquals("大门门磁", alias.get("name").asString)
        assertEquals("9", alias.get("cate").asString)
        val devices = alias.getAsJsonArray("device").map { id -> list("devices").first { it.get("id").asString == id.asString } }
        assertEquals(listOf("4,10,2,0,0,:0-contact,0,2"), devices.map { it.get("data").asString })
        assertEquals("t1", devices.single().get("thirdID").asString)
        val room = list("rooms").first { it.get("name").asString == "主卧" }
        assertTrue(room.getAsJsonArray("alias").any { it.asString == alias.get("id").asString })
    }

    @Test
    fun anAmmeterAliasTakesItsFourMeasuresAsDevices() {
        val screen = setting()
        val b = screen.binding
        b.tvCate.performClick()
        clickInDialog("电表")
        assertEquals("15", b.editAliasType.text.toString())
        waitUntil { rows(b.rvDeviceInfo).size == 4 }
        assertEquals(listOf("电压", "电流", "功率", "电量"),
            rows(b.rvDeviceInfo).map { it.findViewById<TextView>(R.id.tvName).text.toString() })
        // Only the first row cannot be deleted.
        assertEquals(View.GONE, row(b.rvCode, 0).findViewById<View>(R.id.tvDeleteDevice).visibility)
        assertEquals(View.VISIBLE, row(b.rvCode, 1).findViewById<View>(R.id.tvDeleteDevice).visibility)
    }

    @Test
    fun aReportHeardOnTheSettingScreenOffersItsCodes() {
        val screen = setting()
        mqttReady(start = true)
        server.store.thirdReport("t1", JsonParser.parseString("""{"contact":true,"tamper":{"on":false}}""").asJsonObject)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && findText(dialogRoot(), "on") != null }
        assertTrue(texts(dialogRoot()).containsAll(listOf("contact", "tamper", "on")))
        tapRow(dialogRoot(), "on")
        assertEquals(":0-tamper-on", screen.codeAdapter.items[0].readList[0].code)
        // The new report joins the ones to switch between.
        waitUntil { screen.binding.tvChangeJson.text.toString() == "修改配置(1/3)" }
    }

    @Test
    fun associationsListTheAliasesAndDevicesOfAThirdDeviceOpenAndDeleteThem() {
        bindHouse()
        server.store.list("devices").add(JsonParser.parseString(
            """{"id":"dev-90","data":"3,10,2,0,0,:0-contact,0,2","status":"False","thirdID":"t1","online":"1"}"""))
        server.store.list("devices").add(JsonParser.parseString(
            """{"id":"dev-91","data":"4,4,0,0,:0-contact,:0-contact,0,2","status":"False","thirdID":"t1","online":"1"}"""))
        server.store.list("aliases").add(JsonParser.parseString(
            """{"id":"alias-90","name":"大门门磁","cate":"9","status":"False","device":["dev-90"],"file":""}"""))
        server.store.list("aliases").add(JsonParser.parseString(
            """{"id":"alias-91","name":"门口继电器","cate":"4","status":"False","device":["dev-91"],"file":""}"""))
        val screen = open(CtrDeviceAssociationActivity::class.java, "key_third_id" to "t1")
        val rv = screen.binding.mRvDevice
        waitUntil { rows(rv).size == 4 }
        assertTrue(texts(rv).containsAll(listOf("alias-90", "alias-91", "dev-90", "dev-91")))

        fun container(text: String): View {
            var v: View = findText(rv, text)!!
            while (v.id != R.id.ll_container) v = v.parent as View
            return v
        }
        // A door sensor alias has no detail screen.
        container("alias-90").performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
        container("alias-91").performClick()
        val detail = started(screen)
        assertEquals(AliasDetailActivity::class.java.name, detail.component!!.className)
        container("dev-90").performClick()
        assertEquals(DeviceDetailActivity::class.java.name, started(screen).component!!.className)

        var device: View = findText(rv, "dev-91")!!
        while (device.parent !is RecyclerView) device = device.parent as View
        device.findViewById<View>(R.id.tv_delete).performClick()
        // The relay alias goes with its only device.
        waitUntil { rows(rv).size == 2 }
        assertTrue(list("devices").none { it.get("id").asString == "dev-91" })
    }
}
