package com.jalvevex.homekit.alias

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.standin.StandInServer
import com.jalvevex.homekit.utils.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The alias area's common ground: a bound house, and the gateway's state read through the app's Repository. */
abstract class AliasAreaTest : AppTest() {

    @Before
    fun bound() = bindHouse()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the row at [position], scrolled into view. */
    fun RecyclerView.tap(position: Int) {
        scrollToPosition(position); idle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick(); idle()
    }

    /** Launches the activity [from] started last. */
    fun follow(from: Activity): Activity {
        val next = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, next).setup().get().also { idle() }
    }

    fun assertStarted(from: Activity, cls: Class<*>): Intent {
        val next = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started, expected ${cls.simpleName}")
        assertEquals(cls.name, next.component!!.className)
        return next
    }

    /** Runs the screen [from] started for a result, lets [act] work it, and hands its answer back. */
    fun <A : Activity> answer(from: Activity, cls: Class<A>, act: (A) -> Unit) {
        val started = shadowOf(from).nextStartedActivityForResult ?: throw AssertionError("nothing started, expected ${cls.simpleName}")
        assertEquals(cls.name, started.intent.component!!.className)
        val picker = Robolectric.buildActivity(cls, started.intent).setup().get()
        idle()
        act(picker)
        assertTrue(picker.isFinishing)
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }

    /** Taps [open], then hands [result] back to the screen it started, as that picker would. */
    fun receive(from: Activity, result: Intent, open: () -> Unit) {
        open()
        val started = shadowOf(from).nextStartedActivityForResult ?: throw AssertionError("nothing started")
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, result)
        idle()
    }

    fun aliases(): List<Alias> = runBlocking { Repository.listAliasDeviceRequest().data!!.aliasList }
    fun devices(): List<Device> = runBlocking { Repository.listAliasDeviceRequest().data!!.deviceList }
    fun alias(id: String): Alias = runBlocking { Repository.aliasDetailRequest(id).data!! }

    /** The controllers cached as MainActivity caches them on its first heartbeat. */
    fun primeControllers() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        SpUtils.setControllerData(Repository.controllerListRequest().data as List<com.jalvevex.homekit.bean.Controller>)
    }

    /** A control panel with one mode (relay dev-8, turning the living room light on), saved as AliasEditActivity saves it. */
    fun addControlPanel(name: String) = runBlocking {
        Repository.saveCtrMode("$name,回家|0", "16", "回家", "0", "dev-8", "alias-1", "True")
    }

    /** Restarts the stand-in on a copy of home.json whose devices carry these Timestatus values. */
    fun withTimes(times: Map<String, String>) = withData { root ->
        root.getAsJsonArray("devices").map { it.asJsonObject }.forEach { d ->
            times[d.get("id").asString]?.let { d.addProperty("Timestatus", it) }
        }
    }

    fun withData(change: (JsonObject) -> Unit) {
        val root = JsonParser.parseString(StandInServer.DEFAULT_DATA_FILE.readText()).asJsonObject
        change(root)
        val file = File.createTempFile("home", ".json").apply { deleteOnExit(); writeText(root.toString()) }
        server.stop()
        server = StandInServer(file).start()
        SpUtils.platformUrl = server.baseUrl
        SpUtils.localIP = server.baseUrl
        SpUtils.localMqttIP = server.mqttUrl
        bindHouse()
    }
}
