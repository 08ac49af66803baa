package com.jalvevex.homekit

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.standin.StandInServer
import com.jalvevex.homekit.ui.room.RoomDetailActivity
import com.jalvevex.homekit.ui.room.RoomDetailFragment
import com.jalvevex.homekit.utils.SpUtils
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * The job tests' common ground: a fresh stand-in server per test, the app's own settings pointed
 * at it (platform URL, gateway address, MQTT address), and waiting on the main looper while the
 * app's requests run on their own threads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {
    lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer().start()
        SpUtils.setAgreePrivacyPolicy(true)
        SpUtils.netWorkType = "0"
        SpUtils.platformUrl = server.baseUrl
        SpUtils.localIP = server.baseUrl
        // Setting the gateway address derives the MQTT address on port 1883, so it comes after.
        SpUtils.localMqttIP = server.mqttUrl
        // Settings kept in memory between tests start over too.
        SpUtils.mqttName = ""
        SpUtils.mqttPwd = ""
        SpUtils.token = ""
        SpUtils.rpiId = ""
        SpUtils.clearUser()
        // FileProvider keeps its roots for the process; each test has its own files directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The host's MediaPlayer plays any source the app hands it, as a device would.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun stopServer() {
        MqttClientManager.stop()
        server.stop()
    }

    /** The house bound as TokenActivity binds it, so the gateway screens can be opened. */
    fun bindHouse() {
        SpUtils.token = server.store.houseToken
        SpUtils.rpiId = server.store.houseId
        SpUtils.addTokenList(server.store.houseId, server.store.houseToken)
        SpUtils.houseType = "1"
    }

    /**
     * Runs the main looper, its clock moving on with real time, until [done] holds while the app's
     * network threads answer.
     */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** The room panel's shown page, once its room has loaded. */
    fun page(detail: RoomDetailActivity): RoomDetailFragment {
        val pager = detail.binding.mViewPagerRoom
        var panel: RoomDetailFragment? = null
        waitUntil {
            panel = detail.supportFragmentManager.findFragmentByTag("f${pager.currentItem}") as RoomDetailFragment?
            panel?.model?.room?.value != null
        }
        return panel!!
    }

    fun <A : Activity> launch(cls: Class<A>): ActivityController<A> =
        Robolectric.buildActivity(cls).setup().also { shadowOf(Looper.getMainLooper()).idle() }

    /** Visible texts under [root], in layout order. */
    fun texts(root: View): List<String> {
        if (!root.isShown) return emptyList()
        if (root is TextView) return listOf(root.text.toString()).filter { it.isNotBlank() }
        if (root !is ViewGroup) return emptyList()
        return (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    }

    fun findText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) (0 until root.childCount).forEach { i ->
            findText(root.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /** Clicks the visible view showing [text] in the latest dialog, or fails. */
    fun clickInDialog(text: String) {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: throw AssertionError("no dialog")
        (findText(dialog.window!!.decorView, text) ?: throw AssertionError("no '$text' in the dialog")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
