package com.jalvevex.homekit.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jalvevex.homekit.R
import com.jalvevex.homekit.dialog.HouseSelectDialog
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.standin.StandInServer
import com.jalvevex.homekit.ui.automation.AutomationFragment
import com.jalvevex.homekit.ui.camera.CameraFragment
import com.jalvevex.homekit.ui.home.HomeFragment
import com.jalvevex.homekit.ui.room.RoomFragment
import com.jalvevex.homekit.ui.setting.SettingFragment
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket

/** M1: the main shell: tabs, settings drawer, heartbeat, controllers, APK update, house switch, back. */
class MainShellJobsTest : HomeAppTest() {

    @Test
    fun mainShowsFourTabsAndTheSettingsDrawer() {
        bindHouse()
        val main = launchMain()
        val pager = main.binding.viewPager
        listOf(HomeFragment::class.java, RoomFragment::class.java, AutomationFragment::class.java, CameraFragment::class.java)
            .forEachIndexed { i, cls ->
                pager.setCurrentItem(i, false)
                waitUntil { main.supportFragmentManager.findFragmentByTag("f$i")?.let { cls.isInstance(it) && it.isResumed } == true }
            }
        pager.setCurrentItem(0, false)
        idle()

        // The title's left icon opens the drawer, which shows the addresses in use.
        val drawer = main.binding.settingFragment
        assertEquals(View.INVISIBLE, drawer.visibility)
        click(home(main)!!.binding.header.mTitleView.findViewById(R.id.iv_left))
        waitUntil { drawer.visibility == View.VISIBLE && drawer.translationX == 0f }
        val setting = main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        waitUntil { setting.binding.mTvServer.text.toString() == server.baseUrl }

        // Signed out, the phone row closes the drawer and opens sign-in.
        click(setting.binding.mLlPhone)
        waitUntil { drawer.visibility == View.INVISIBLE }
        settle(300)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun firstHeartbeatFetchesTheControllerList() {
        bindHouse()
        launchMain()
        waitUntil { SpUtils.getControllerData().isNotEmpty() }
        assertEquals(listOf("主控制器", "无线网关"), SpUtils.getControllerData().map { it.name })
    }

    @Test
    fun heartbeatSwitchesToTheInternetWhenTheGatewayIsOutOfReachAndBack() {
        bindHouse()
        signIn()
        val lan = server.baseUrl
        val lanMqtt = server.mqttUrl.replace("127.0.0.1", "localhost")
        val closedPort = ServerSocket(0).use { it.localPort }
        SpUtils.localIP = "http://127.0.0.1:$closedPort/"
        // The public address stored at an earlier sign-in still reaches the house.
        SpUtils.internetIP = server.baseUrl.replace("127.0.0.1", "localhost")

        val main = launchMain()
        // The heartbeat to the gateway failed: the app takes the house's public addresses from the
        // platform and reconnects MQTT there.
        waitUntil { SpUtils.netWorkType == "1" && MqttClientManager.lastMqttUrl == server.mqttUrl }
        assertEquals(server.baseUrl, SpUtils.internetIP)
        assertEquals(server.baseUrl, SpUtils.baseUrl)

        // The gateway answers again: the next heartbeat goes back to the LAN and MQTT follows.
        SpUtils.localIP = lan
        SpUtils.localMqttIP = lanMqtt
        waitUntil(12000) { SpUtils.netWorkType == "0" && MqttClientManager.lastMqttUrl == lanMqtt }
        assertFalse(main.isFinishing)
    }

    /** The platform offers version 7, its apk at apk/homeKit7.apk. */
    private fun offerVersion7() = synchronized(server.store) {
        data.add("apk", JsonObject().apply {
            addProperty("address", "apk/homeKit7.apk")
            addProperty("coerceversion", 0)
            addProperty("desc", "修复了若干问题")
            addProperty("versionnumber", 7)
        })
    }

    @Test
    fun aNewerApkIsOfferedAndDownloaded() {
        bindHouse()
        val apk = "apk-bytes".toByteArray()
        offerVersion7()
        server.store.files["apk/homeKit7.apk"] = apk
        val main = launch(com.jalvevex.homekit.ui.main.MainActivity::class.java).get()
        waitUntil { ShadowDialog.getLatestDialog()?.let { findText(it.root(), "版本更新") } != null }
        assertTrue(texts(ShadowDialog.getLatestDialog().root()).contains("修复了若干问题"))
        clickInDialog("确认")

        val file = File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "homeKit7.apk")
        waitUntil { file.exists() }
        assertTrue(apk.contentEquals(file.readBytes()))
        var started: Intent? = null
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("com.jalvevex.homekit.fileProvider", started!!.data!!.authority)
    }

    @Test
    fun aFailedApkDownloadLeavesNoApk() {
        bindHouse()
        offerVersion7()
        // The file is not on the server: the download answers 404.
        val main = launch(com.jalvevex.homekit.ui.main.MainActivity::class.java).get()
        waitUntil { ShadowDialog.getLatestDialog()?.let { findText(it.root(), "版本更新") } != null }
        clickInDialog("确认")
        waitUntil { ShadowToast.getTextOfLatestToast() == "下载失败" }
        assertFalse(File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "homeKit7.apk").exists())
    }

    @Test
    fun theSeededVersionIsNotNewerSoNoUpdateIsOffered() {
        bindHouse()
        launchMain()
        settle(500)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && findText(it.root(), "版本更新") != null })
    }

    @Test
    fun switchingHousesShowsTheOtherHouse() {
        // A second gateway with its own house, bound to the same user on the platform.
        val other = JsonParser.parseString(StandInServer.DEFAULT_DATA_FILE.readText()).asJsonObject
        other.getAsJsonObject("house").apply {
            addProperty("tree_id", "rpi-0002")
            addProperty("tree_token", "a0b1c2d3e4f5a6b7c8d9e0f1a2b3c4d5")
            addProperty("houseTemperature", "180")
        }
        other.getAsJsonArray("rooms")[0].asJsonObject.addProperty("name", "老人房")
        val otherFile = File.createTempFile("house2", ".json").apply { writeText(other.toString()); deleteOnExit() }
        val server2 = StandInServer(otherFile).start()
        try {
            bindHouse()
            signIn()
            runBlocking {
                Repository.addHouseRequest(server2.baseUrl, "rpi-0002", "1")
                SpUtils.setHouseListData(Repository.getHouseListData().data!!)
            }
            SpUtils.addTokenList("rpi-0002", server2.store.houseToken)

            val main = launchMain()
            waitUntil { findText(main.window.decorView, "24℃") != null }
            click(home(main)!!.binding.header.mTitleView.findViewById(R.id.ll_name))
            val select = waitDialog<HouseSelectDialog>(main)
            val list = select.root().findViewById<RecyclerView>(R.id.mRecyclerView)
            waitUntil { list.childCount == 2 }
            // The current house is marked with its address type.
            assertEquals("自动(内网)", (list.getChildAt(0).findViewById<View>(R.id.tvStatus) as android.widget.TextView).text.toString())
            click(list.getChildAt(1))

            assertEquals("rpi-0002", SpUtils.rpiId)
            assertEquals(server2.baseUrl, SpUtils.baseUrl)
            waitUntil { findText(main.window.decorView, "18℃") != null }
            waitUntil { findText(main.window.decorView, "老人房") != null }
        } finally {
            server2.stop()
        }
    }

    @Test
    fun theHouseDialogsAddressTypeCyclesAndRestartsMqtt() {
        bindHouse()
        signIn()
        val main = launchMain()
        click(home(main)!!.binding.header.mTitleView.findViewById(R.id.ll_name))
        val select = waitDialog<HouseSelectDialog>(main)
        val list = select.root().findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { list.childCount == 1 }
        MqttClientManager.lastMqttUrl = ""
        click(list.getChildAt(0).findViewById(R.id.tvStatus))
        assertEquals("2", SpUtils.netWorkType)
        // Stored, so the next start reads it.
        assertEquals("2", com.tencent.mmkv.MMKV.defaultMMKV().decodeString("KEY_NETWORK_TYPE"))
        waitUntil { (list.getChildAt(0).findViewById<View>(R.id.tvStatus) as android.widget.TextView).text.toString() == "内网" }
        waitUntil { MqttClientManager.lastMqttUrl == SpUtils.localMqttIP }
    }

    @Test
    fun backTwiceWithinTwoSecondsCloses() {
        bindHouse()
        val main = launchMain()
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(main.isFinishing)
    }
}
