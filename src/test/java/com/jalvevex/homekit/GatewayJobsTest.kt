package com.jalvevex.homekit

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.jpush.PushService
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.net.MqttEvent
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.sensor.SensorActivity
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.ui.splash.ScanActivity
import com.jalvevex.homekit.ui.splash.SplashModel
import com.jalvevex.homekit.ui.splash.TestIPActivity
import com.jalvevex.homekit.ui.splash.TokenActivity
import com.jalvevex.homekit.utils.SpUtils
import com.king.zxing.CameraScan
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** S4-S8: gateway binding, the address test screen, QR scanning, token errors and MQTT. */
class GatewayJobsTest : AppTest() {

    /** Signs in through the app's Repository as LoginModel does, and stores the user. */
    private fun signIn(phone: String) = runBlocking {
        Repository.getDeviceAuth().data!!.let {
            SpUtils.SID = it.SID
            SpUtils.deviceKey = it.deviceKEY
        }
        Repository.getCode(phone)
        SpUtils.setUser(Repository.login(phone, server.store.smsCodes[phone]!!, "").data!!)
    }

    private fun startedClass(activity: Activity) = shadowOf(activity).nextStartedActivity.component!!.className

    @Test
    fun bindingByTypedAddressStoresTheHouseAndOpensMain() {
        val token = launch(TokenActivity::class.java).get()
        token.binding.mEtIp.setText(server.baseUrl)
        token.binding.mTvSure.performClick()
        waitUntil { token.isFinishing }
        assertEquals(server.store.houseToken, SpUtils.token)
        assertEquals(server.store.houseId, SpUtils.rpiId)
        assertEquals(server.baseUrl, SpUtils.localIP)
        assertEquals(MainActivity::class.java.name, startedClass(token))
    }

    @Test
    fun bindingWhenSignedInAddsTheHouseToTheAccount() {
        signIn("13900000003")
        val token = launch(TokenActivity::class.java).get()
        token.binding.mEtIp.setText(server.baseUrl)
        token.binding.mTvSure.performClick()
        waitUntil { token.isFinishing }
        val houses = runBlocking { Repository.getHouseListData().data!! }
        assertTrue(houses.any { it.rpiId == server.store.houseId })
    }

    @Test
    fun scannedGatewayTextBindsItsHouseAndOtherTextIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val token = launch(TokenActivity::class.java).get()
        token.binding.mIvScan.performClick()
        val scan = shadowOf(token).nextStartedActivityForResult.intent
        assertEquals(ScanActivity::class.java.name, scan.component!!.className)
        shadowOf(token).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, "hello"))
        assertEquals("二维码错误", ShadowToast.getTextOfLatestToast())
        Thread.sleep(600) // past the button's double-tap guard
        token.binding.mIvScan.performClick()
        shadowOf(token).receiveResult(shadowOf(token).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(CameraScan.SCAN_RESULT, server.store.houseQrText()))
        waitUntil { token.isFinishing }
        assertEquals(server.store.houseToken, SpUtils.token)
        assertEquals(MainActivity::class.java.name, startedClass(token))
    }

    @Test
    fun addressScreenSetsAndTestsTheGateway() {
        val token = launch(TokenActivity::class.java).get()
        token.binding.tvSetting.performClick()
        assertEquals(TestIPActivity::class.java.name, startedClass(token))
        val test = launch(TestIPActivity::class.java).get()
        test.binding.mEtIp.setText(server.baseUrl.removePrefix("http://"))
        test.binding.tvSetting.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "设置成功" }
        test.binding.tvTest.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "成功" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun albumImageWithAQrCodeBindsTheGatewayAndOneWithoutIsRefused() {
        fun image(name: String, text: String?): Uri {
            val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
            val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
            for (x in 0 until 300) for (y in 0 until 300) bitmap.setPixel(x, y, if (matrix?.get(x, y) == true) Color.BLACK else Color.WHITE)
            val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return Uri.fromFile(file)
        }

        // Opened as TokenActivity opens it: only with the camera allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val token = launch(TokenActivity::class.java).get()
        token.binding.mIvScan.performClick()
        val request = shadowOf(token).nextStartedActivityForResult.intent
        assertEquals(ScanActivity::class.java.name, request.component!!.className)
        val scan = Robolectric.buildActivity(ScanActivity::class.java, request).setup().get()
        scan.binding.title.tvTitleRight.performClick()
        shadowOf(scan).receiveResult(shadowOf(scan).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(image("blank.png", null)))
        assertEquals("解析失败", ShadowToast.getTextOfLatestToast())
        assertTrue(!scan.isFinishing)

        Thread.sleep(600) // past the button's double-tap guard
        scan.binding.title.tvTitleRight.performClick()
        shadowOf(scan).receiveResult(shadowOf(scan).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(image("qr.png", server.store.houseQrText())))
        waitUntil { scan.isFinishing }
        shadowOf(token).receiveResult(request, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        waitUntil { token.isFinishing }
        assertEquals(server.store.houseToken, SpUtils.token)
    }

    @Test
    fun aRefusedHouseTokenWithNoOtherHouseLogsOut() {
        bindHouse()
        SpUtils.token = "not-the-house-token"
        val screen = launch(SensorActivity::class.java).get()
        waitUntil { SpUtils.token.isEmpty() }
        assertEquals("token错误", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertTrue(screen.binding.root.isShown)
    }

    @Test
    fun aRefusedHouseTokenWithAnotherStoredHouseOffersToSwitch() {
        bindHouse()
        val other = House(rpiId = "rpi-0002", lanIp = server.baseUrl, houseType = "1")
        // A house whose id ends in the other's keeps its own token.
        SpUtils.addTokenList("x-rpi-0002", "x-token")
        SpUtils.addTokenList("rpi-0002", "other-token")
        SpUtils.setHouseListData(listOf(other))
        val screen = launch(SensorActivity::class.java).get()
        screen.model.checkHouseToken(12, listOf(other))
        clickInDialog("切换")
        assertEquals("rpi-0002", SpUtils.rpiId)
        assertEquals("other-token", SpUtils.token)
        assertEquals(MainActivity::class.java.name, startedClass(screen))
        assertEquals("x-token", SpUtils.getTokenFromList("x-rpi-0002"))
    }

    @Test
    fun aRefusedUserTokenClearsTheUser() {
        signIn("13900000004")
        SpUtils.userToken = "0123456789abcdef0123456789abcdef"
        val failure = runCatching { runBlocking { Repository.getHouseListData() } }.exceptionOrNull()
        SplashModel().checkError(failure!!) {}
        assertTrue(!SpUtils.isLogin())
    }

    class Events {
        val received = mutableListOf<MqttEvent>()

        @Subscribe
        fun on(event: MqttEvent) {
            received.add(event)
        }
    }

    @Test
    fun mqttStatesArriveOnTheEventBusAndPublishesReachTheBroker() {
        val events = Events()
        EventBus.getDefault().register(events)
        try {
            MqttClientManager.start()
            val state = JsonObject().apply {
                addProperty("id", "alias-7"); addProperty("value", "True"); addProperty("type", "1")
            }
            // Published until the app's subscription is in place.
            waitUntil { server.publishState(state); events.received.isNotEmpty() }
            assertEquals("alias-7", events.received[0].id)
            MqttClientManager.publish("{\"code\":\"restart\",\"value\":\"1\"}")
            waitUntil { server.monitorMessages.isNotEmpty() }
            // The push SDK's service is declared for the SDK to run.
            RuntimeEnvironment.getApplication().packageManager.getServiceInfo(
                ComponentName(RuntimeEnvironment.getApplication(), PushService::class.java), 0)
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }
}
