package com.jalvevex.homekit.controller

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Controller
import com.jalvevex.homekit.ui.controller.ControllerActivity
import com.jalvevex.homekit.ui.controller.ControllerEditActivity
import com.jalvevex.homekit.ui.controller.ControllerSelectActivity
import com.jalvevex.homekit.ui.controller.CtrDeviceListActivity
import com.jalvevex.homekit.ui.device.DeviceEditActivity
import com.jalvevex.homekit.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** C2: the controllers screen, its editor and its picker. */
class ControllerJobsTest : ControllerTestBase() {

    @Test
    fun controllersFromTheSettingsMenuReloadRestartOverMqttAndDelete() {
        val (_, screen) = fromSettingsMenu<ControllerActivity> { it.binding.mLlController }
        val rv = screen.binding.mRvController
        waitUntil { rows(rv).size == 2 }
        assertTrue(texts(rv).containsAll(listOf("主控制器", "无线网关")))
        // The list is cached for the other screens.
        assertEquals(listOf("1", "2"), SpUtils.getControllerData().map { it.id })

        // The row's menu opens and closes from its header.
        val first = row(rv, 0)
        first.findViewById<View>(R.id.llAction).performClick()
        waitUntil { row(rv, 0).findViewById<View>(R.id.llMenu).visibility == View.VISIBLE }

        row(rv, 0).findViewById<View>(R.id.tv_reload).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "重置成功" }

        // The restart goes to the controller over the broker, once the app's client is connected.
        mqttReady()
        row(rv, 0).findViewById<View>(R.id.tv_restart).performClick()
        waitUntil { server.monitorMessages.isNotEmpty() }
        assertEquals("""{"code":"restart","value":"1"}""", server.monitorMessages.single())
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast())

        row(rv, 0).findViewById<View>(R.id.tv_delete).performClick()
        clickInDialog("确认")
        waitUntil { rv.adapter!!.itemCount == 1 }
        assertEquals(listOf("2"), list("controllers").map { it.get("id").asString })
    }

    @Test
    fun rowsOfRegularAndWirelessControllersOfferTheirOwnActions() {
        bindHouse()
        val screen = launch(ControllerActivity::class.java).get()
        val rv = screen.binding.mRvController
        waitUntil { rows(rv).size == 2 }
        val regular = row(rv, 0)
        val wireless = row(rv, 1)
        assertEquals("常规", regular.findViewById<TextView>(R.id.tvCate).text.toString())
        assertEquals(View.GONE, regular.findViewById<View>(R.id.ivMenu).visibility)
        assertEquals("无线", wireless.findViewById<TextView>(R.id.tvCate).text.toString())
        // A wireless controller cannot be reloaded; its devices open instead.
        assertEquals(View.GONE, wireless.findViewById<View>(R.id.tv_reload).visibility)
        wireless.findViewById<View>(R.id.ivMenu).performClick()
        val devices = started(screen)
        assertEquals(CtrDeviceListActivity::class.java.name, devices.component!!.className)
        assertEquals("2", devices.getStringExtra("ctrlID"))
        assertEquals("无线网关", devices.getStringExtra("ctrlName"))

        wireless.findViewById<View>(R.id.tv_update).performClick()
        assertEquals("2", (started(screen).getSerializableExtra("key_controller") as Controller).id)
        screen.binding.title.tvTitleRight.performClick()
        assertNull(started(screen).getSerializableExtra("key_controller"))
    }

    @Test
    fun controllerEditAddsAControllerOfThePickedKindOnceEveryFieldIsSet() {
        bindHouse()
        val edit = launch(ControllerEditActivity::class.java).get()
        val b = edit.binding
        b.mEtIp.setText("127.0.0.1")
        b.mEtPort.setText("503")
        b.mEtDesc.setText("车库控制器")
        b.mTvSure.performClick()
        assertEquals("所有选项均为必填项", ShadowToast.getTextOfLatestToast())
        assertEquals(2, list("controllers").size)

        b.mEtCate.performClick()
        clickInDialog("无线485")
        assertEquals("无线485", b.mEtCate.text.toString())
        Thread.sleep(600)
        b.mTvSure.performClick()
        waitUntil { edit.isFinishing }
        val added = list("controllers").last()
        assertEquals("127.0.0.1,503,车库控制器,3", added.get("data").asString)
    }

    @Test
    fun controllerEditUpdatesTheGivenController() {
        bindHouse()
        val intent = android.content.Intent(app(), ControllerEditActivity::class.java)
            .putExtra("key_controller", Controller("2", "无线网关", "127.0.0.1", "8080", "2", "127.0.0.1,8080,无线网关,2"))
        val edit = open<ControllerEditActivity>(intent)
        assertEquals("无线类型", edit.binding.mEtCate.text.toString())
        assertEquals("8080", edit.binding.mEtPort.text.toString())
        edit.binding.mEtDesc.setText("客厅网关")
        edit.binding.mTvSure.performClick()
        waitUntil { edit.isFinishing }
        assertEquals(2, list("controllers").size)
        assertEquals("127.0.0.1,8080,客厅网关,2", list("controllers")[1].get("data").asString)
    }

    @Test
    fun pickerMarksTheShownControllerAndReturnsThePickToTheDeviceEditor() {
        bindHouse()
        val device = launch(DeviceEditActivity::class.java).get()
        device.binding.mTvController.performClick()
        val request = started(device)
        assertEquals(ControllerSelectActivity::class.java.name, request.component!!.className)
        val picker = open<ControllerSelectActivity>(request.putExtra("selectId", "2"))
        val rv = picker.binding.mRvController
        waitUntil { rows(rv).size == 2 }
        assertFalse(row(rv, 0).findViewById<View>(R.id.iv_state).isSelected)
        assertTrue(row(rv, 1).findViewById<View>(R.id.iv_state).isSelected)

        row(rv, 0).performClick()
        waitUntil { row(rv, 0).findViewById<View>(R.id.iv_state).isSelected }
        assertFalse(row(rv, 1).findViewById<View>(R.id.iv_state).isSelected)
        picker.binding.mTvSure.performClick()
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("1", result.resultIntent.getStringExtra("key_controller_id"))
        assertEquals("127.0.0.1,502,主控制器,1", result.resultIntent.getStringExtra("key_controller_name"))
        shadowOf(device).receiveResult(request, Activity.RESULT_OK, result.resultIntent)
        assertEquals("1", device.binding.mTvController.getCustomText())
    }
}
