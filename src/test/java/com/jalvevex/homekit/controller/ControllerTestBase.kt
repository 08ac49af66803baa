package com.jalvevex.homekit.controller

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.net.MqttEvent
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.setting.SettingFragment
import com.jalvevex.homekit.utils.SpUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Helpers of the controller tests: screens opened as the app opens them, rows, the broker. */
abstract class ControllerTestBase : AppTest() {

    /** A fresh install holds no MQTT account, so the home screen connects once it has one. */
    @Before
    fun noMqttAccount() {
        SpUtils.mqttName = ""
        SpUtils.mqttPwd = ""
    }

    fun app() = RuntimeEnvironment.getApplication()

    fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    fun <A : Activity> open(intent: Intent): A {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(cls, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    fun <A : Activity> open(cls: Class<A>, vararg extras: Pair<String, String>): A =
        open(Intent(app(), cls).apply { extras.forEach { putExtra(it.first, it.second) } })

    /** The row at [position] once it is bound. */
    fun row(rv: RecyclerView, position: Int): View {
        waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun rows(rv: RecyclerView): List<View> =
        (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }

    /** The main screen of a bound house, then the screen its settings menu entry [entry] opens. */
    fun <A : Activity> fromSettingsMenu(entry: (SettingFragment) -> View): Pair<MainActivity, A> {
        bindHouse()
        val main = launch(MainActivity::class.java).get()
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().first()
        entry(settings).performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        return main to open(started(main))
    }

    fun list(name: String): List<JsonObject> = server.store.list(name).map { it.asJsonObject }

    class Probe {
        @Volatile
        var heard = false

        @Subscribe
        fun onMqttEvent(event: MqttEvent) {
            if (event.id == PROBE_ID) heard = true
        }
    }

    /**
     * Waits until the app's MQTT client is subscribed: the stand-in gateway publishes a probe
     * state until the app posts it on EventBus. Starts the client first when [start] is set.
     */
    fun mqttReady(start: Boolean = false) {
        if (start) MqttClientManager.start()
        val probe = Probe()
        EventBus.getDefault().register(probe)
        var last = 0L
        try {
            waitUntil(12000) {
                if (System.currentTimeMillis() - last > 300) {
                    last = System.currentTimeMillis()
                    server.publishState(JsonObject().apply {
                        addProperty("id", PROBE_ID)
                        addProperty("type", "0")
                        addProperty("value", "")
                    })
                }
                probe.heard
            }
        } finally {
            EventBus.getDefault().unregister(probe)
        }
    }

    companion object {
        const val PROBE_ID = "probe"
    }
}
