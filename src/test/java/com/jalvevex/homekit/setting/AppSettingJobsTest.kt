package com.jalvevex.homekit.setting

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.standin.StandInServer
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.setting.DeviceReadActivity
import com.jalvevex.homekit.ui.setting.SettingFragment
import com.jalvevex.homekit.ui.setting.PrivacyActivity
import com.jalvevex.homekit.ui.setting.PrivacyWebActivity
import com.jalvevex.homekit.ui.setting.RequestAddressActivity
import com.jalvevex.homekit.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** G8: push consent and the policy page, the server addresses, device registers. */
class AppSettingJobsTest : SettingTest() {

    private fun push() = RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE)

    @Test
    fun pushConsentIsWithdrawnAndGivenAgainAndThePolicyIsShown() {
        val screen = launch(PrivacyActivity::class.java).get()
        val b = screen.binding
        assertTrue(b.ivPush.isSelected)
        tap(b.ivPush)
        assertFalse(b.ivPush.isSelected)
        assertFalse(SpUtils.isAgreePrivacyPolicy())
        assertFalse(push().getBoolean("collection_auth", true))
        assertFalse(push().getBoolean("push_started", true))
        tap(b.ivPush)
        assertTrue(b.ivPush.isSelected)
        assertTrue(SpUtils.isAgreePrivacyPolicy())
        assertTrue(push().getBoolean("collection_auth", false))

        tap(b.llPrivacyPolicy)
        val web = follow(screen, PrivacyWebActivity::class.java)
        assertEquals("http://iot.vendor.example/web/app/privacy", shadowOf(web.binding.webView).lastLoadedUrl)
    }

    /** Chooses manual input in an address's list and types [address]. */
    private fun typeAddress(screen: RequestAddressActivity, row: TextView, edit: EditText, address: String) {
        tap(row)
        tapInDialogs("手动输入")
        assertFalse(row.isShown)
        assertTrue(edit.isShown)
        edit.setText(address)
    }

    @Test
    fun staffPointTheAppAtTheStandInAndMqttRestartsThere() {
        // Addresses of a gateway that does not answer, as after moving to another network.
        val gone = "127.0.0.1:${StandInServer.freePort()}"
        SpUtils.localIP = "http://$gone/"
        SpUtils.localMqttIP = "tcp://$gone"
        SpUtils.platformUrl = "http://$gone/"
        bindHouse()
        val screen = launch(RequestAddressActivity::class.java).get()
        val b = screen.binding
        assertEquals("http://$gone/", b.mTvRequestAddress.text.toString())
        assertEquals("tcp://$gone", b.mTvMqttAddress.text.toString())
        assertFalse(b.mEtRequestAddress.isShown)

        typeAddress(screen, b.mTvRequestAddress, b.mEtRequestAddress, "")
        tap(b.mTvSure)
        assertEquals("请输入请求地址", toast())
        assertFalse(screen.isFinishing)

        b.mEtRequestAddress.setText("127.0.0.1:${server.httpPort}")
        typeAddress(screen, b.mTvMqttAddress, b.mEtMqttAddress, "127.0.0.1:${server.mqttPort}")
        typeAddress(screen, b.mTvPlatformAddress, b.mEtPlatformAddress, "127.0.0.1:${server.httpPort}")
        tap(b.mTvSure)
        assertTrue(screen.isFinishing)
        assertEquals(server.baseUrl, SpUtils.baseUrl)
        assertEquals(server.mqttUrl, SpUtils.mqttAddress)
        assertEquals(server.baseUrl, SpUtils.platformUrl)
        idle(600)
        assertEquals(server.mqttUrl, MqttClientManager.lastMqttUrl)
        waitUntil {
            runCatching { MqttClientManager.publish("ping") }
            Thread.sleep(100)
            "ping" in server.monitorMessages
        }
    }

    @Test
    fun registersOfAPickedDeviceAreReadAndWritten() {
        bindHouse()
        signIn(DrawerJobsTest.STAFF)
        // The main screen keeps the controller list that the device picker reads addresses from.
        val main = launch(MainActivity::class.java).get()
        waitUntil { SpUtils.getControllerData().isNotEmpty() }
        main.openDrawer()
        idle(500)
        (main.supportFragmentManager.findFragmentById(R.id.setting_fragment) as SettingFragment).binding.mLlDeviceRead.performClick()
        idle(300)
        val screen = follow(main, DeviceReadActivity::class.java)
        val b = screen.binding
        tap(b.mBtn)
        assertEquals(b.tvIp.hint.toString(), toast())
        tap(b.tvDeviceSelect)
        pick(screen, DeviceSelectActivity::class.java) { select ->
            tap(select.findViewById<RecyclerView>(R.id.mRvDevice).let { row(it, 0) })
            tap(select.findViewById(R.id.mTvSure))
        }
        assertTrue(b.tvIp.text.isNotEmpty())
        assertTrue(b.tvAddress.text.isNotEmpty())
        val start = b.tvAddressStart.text.toString().toInt()
        assertEquals("1", b.tvNumber.text.toString())

        tap(b.tvWrite)
        assertTrue(b.tvWrite.isSelected)
        assertEquals(screen.getString(R.string.device_read_value_title), b.tvNumberTitle.text.toString())
        b.tvNumber.setText("42")
        tap(b.mBtn)
        waitToast("成功")

        tap(b.tvRead)
        assertEquals(screen.getString(R.string.device_read_number_title), b.tvNumberTitle.text.toString())
        b.tvNumber.setText("3")
        tap(b.mBtn)
        waitUntil { inDialogs("寄存器${start}值") != null }
        val rows = rows(dialogView(R.id.mRecyclerView))
        assertEquals(
            listOf(listOf("寄存器${start}值", "42"), listOf("寄存器${start + 1}值", "0"), listOf("寄存器${start + 2}值", "0")),
            rows
        )
    }
}
