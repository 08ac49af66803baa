package com.jalvevex.homekit.setting

import android.view.View
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.FragmentSettingBinding
import com.jalvevex.homekit.ui.alias.AliasActivity
import com.jalvevex.homekit.ui.camera.CameraActivity
import com.jalvevex.homekit.ui.controller.ControllerActivity
import com.jalvevex.homekit.ui.device.DeviceActionActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.sensor.SensorActivity
import com.jalvevex.homekit.ui.setting.ActionLogActivity
import com.jalvevex.homekit.ui.setting.AreaListActivity
import com.jalvevex.homekit.ui.setting.CoordinateActivity
import com.jalvevex.homekit.ui.setting.DeviceReadActivity
import com.jalvevex.homekit.ui.setting.DoorBellListActivity
import com.jalvevex.homekit.ui.setting.HouseManageActivity
import com.jalvevex.homekit.ui.setting.MessageListActivity
import com.jalvevex.homekit.ui.setting.PrivacyActivity
import com.jalvevex.homekit.ui.setting.QrcodeActivity
import com.jalvevex.homekit.ui.setting.RequestAddressActivity
import com.jalvevex.homekit.ui.setting.RoomSortActivity
import com.jalvevex.homekit.ui.setting.SceneListActivity
import com.jalvevex.homekit.ui.setting.ServiceManagerActivity
import com.jalvevex.homekit.ui.setting.ServiceStatusActivity
import com.jalvevex.homekit.ui.setting.SettingFragment
import com.jalvevex.homekit.ui.setting.WarningListActivity
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.ui.splash.TokenActivity
import com.jalvevex.homekit.ui.uac.UacActivity
import com.jalvevex.homekit.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** G1: the settings drawer of MainActivity. */
class DrawerJobsTest : SettingTest() {

    private lateinit var main: MainActivity

    private fun openDrawer(): FragmentSettingBinding {
        main = launch(MainActivity::class.java).get()
        main.openDrawer()
        idle(500)
        val fragment = main.supportFragmentManager.findFragmentById(R.id.setting_fragment) as SettingFragment
        return fragment.binding
    }

    /** Taps a drawer row: the drawer closes and the row's screen opens a moment later. */
    private fun open(row: View, cls: Class<*>) {
        row.performClick()
        idle(300)
        started(main, cls)
    }

    @Test
    fun drawerShowsTheHouseAndUserAndOpensEachScreen() {
        bindHouse()
        signIn()
        val b = openDrawer()
        waitUntil { b.mTvName.text.toString() == "我的家" }
        assertEquals(OWNER, b.mTvPhoneTitle.text.toString())
        assertEquals("退出", b.mTvPhone.text.toString())
        // The owner (house role "1") gets the service entry; the staff block and addresses stay hidden.
        assertTrue(b.mLlServiceManager.isShown)
        assertFalse(b.llSetting.isShown)
        assertFalse(b.mLlServer.isShown)
        open(b.mLlQrcode, QrcodeActivity::class.java)
        open(b.mLlFamily, HouseManageActivity::class.java)
        open(b.mLlHouse, RoomSortActivity::class.java)
        open(b.mLlarea, AreaListActivity::class.java)
        open(b.mLlScene, SceneListActivity::class.java)
        open(b.mLlMessage, MessageListActivity::class.java)
        open(b.mLlDoorBell, DoorBellListActivity::class.java)
        open(b.mLlWarningRecord, WarningListActivity::class.java)
        open(b.mLlActionLog, ActionLogActivity::class.java)
        open(b.mLlCoordinate, CoordinateActivity::class.java)
        open(b.mLlServiceStatus, ServiceStatusActivity::class.java)
        open(b.mLlServiceManager, ServiceManagerActivity::class.java)
        open(b.mLlPrivacyPolicy, PrivacyActivity::class.java)
    }

    @Test
    fun staffSeeTheSetupScreensAndAddressesButNoServiceEntry() {
        bindHouse()
        signIn(STAFF)
        val b = openDrawer()
        assertTrue(b.llSetting.isShown)
        assertFalse(b.mLlServiceManager.isShown)
        assertEquals(SpUtils.baseUrl, b.mTvServer.text.toString())
        assertEquals(server.baseUrl, b.mTvServer.text.toString())
        assertEquals(SpUtils.mqttAddress, b.mTvMqtt.text.toString())
        assertEquals(SpUtils.platformUrl, b.mTvPlatform.text.toString())
        open(b.mLlUac, UacActivity::class.java)
        open(b.mLlCamera, CameraActivity::class.java)
        open(b.mLlController, ControllerActivity::class.java)
        open(b.mLlAction, DeviceActionActivity::class.java)
        open(b.mLlSensorTrigger, SensorActivity::class.java)
        open(b.mLlDevice, AliasActivity::class.java)
        open(b.mLlDeviceRead, DeviceReadActivity::class.java)
        open(b.mLlServer, RequestAddressActivity::class.java)
        open(b.mLlMqtt, RequestAddressActivity::class.java)
        open(b.mLlPlatform, RequestAddressActivity::class.java)
    }

    @Test
    fun logoutAsksFirstThenSignsOutAtTheServerAndOpensSignIn() {
        bindHouse()
        signIn()
        val b = openDrawer()
        b.mTvPhone.performClick()
        idle(300)
        tapInDialogs("取消")
        assertTrue(SpUtils.isLogin())
        b.mTvPhone.performClick()
        idle(300)
        tapInDialogs("确定")
        assertFalse(SpUtils.isLogin())
        assertEquals("", SpUtils.token)
        started(main, LoginActivity::class.java)
        waitUntil { server.store.signedInUsers().isEmpty() }
        // Signed out, the phone rows lead to sign-in, and so does the family row.
        b.mLlFamily.performClick()
        idle(300)
        started(main, LoginActivity::class.java)
    }

    @Test
    fun authorisationCanBeSwitchedOrQuit() {
        bindHouse()
        signIn()
        val b = openDrawer()
        b.mLlAuthorized.performClick()
        idle(300)
        tapInDialogs("切换")
        started(main, TokenActivity::class.java)
        assertEquals(server.store.houseToken, SpUtils.token)
        b.mLlAuthorized.performClick()
        idle(300)
        tapInDialogs("退出")
        started(main, LoginActivity::class.java)
        assertFalse(SpUtils.isLogin())
        assertEquals("", SpUtils.token)
    }

    companion object {
        /** A seeded staff user (role "2") bound to the seeded house as a member. */
        const val STAFF = "13700000000"
    }
}
