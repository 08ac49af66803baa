package com.jalvevex.homekit.room

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.room.RoomDetailActivity
import com.jalvevex.homekit.ui.room.RoomDetailFragment
import com.jalvevex.homekit.ui.room.RoomFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The rooms tab's helpers: the tab as the app opens it, rows of a list, gateway fixtures. */
abstract class RoomTestBase : AppTest() {
    private var mqttStarted = false

    /** MainActivity from the start with a bound house, switched to tab 1, once the rooms are listed. */
    fun openRoomsTab(): Pair<MainActivity, RoomFragment> {
        bindHouse()
        val main = launch(MainActivity::class.java).get()
        main.binding.viewPager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = main.supportFragmentManager.fragments.first { it is RoomFragment } as RoomFragment
        waitUntil { fragment.mAdapter.items.any { it.itemType == 0 } }
        return main to fragment
    }

    /** From the rooms tab, the panel of [name], loaded. */
    fun openPanel(name: String): Pair<RoomDetailActivity, RoomDetailFragment> {
        val (main, tab) = openRoomsTab()
        row(tab.binding.mRvRoom, tab.mAdapter.items.indexOfFirst { it.name == name } + 1).performClick()
        val detail = next(main, RoomDetailActivity::class.java)
        return detail to page(detail)
    }

    /** The laid-out row at [position] of [rv], scrolled into view first. */
    fun row(rv: RecyclerView, position: Int): View {
        rv.scrollToPosition(position)
        rv.measure(
            View.MeasureSpec.makeMeasureSpec(rv.width.coerceAtLeast(720), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(rv.height.coerceAtLeast(1280), View.MeasureSpec.EXACTLY)
        )
        rv.layout(rv.left, rv.top, rv.right, rv.bottom)
        shadowOf(Looper.getMainLooper()).idle()
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A gateway request as the app posts it, answered by the stand-in (fixtures and state changes). */
    fun gateway(path: String, vararg fields: Pair<String, String>) {
        val req = JsonObject().apply { fields.forEach { addProperty(it.first, it.second) } }
        assertEquals(1, server.store.gateway(path, req).status)
    }

    /** The id of the alias named [name] at the gateway. */
    fun aliasId(name: String): String = server.store.gateway("listDeviceName", JsonObject()).data.asJsonArray
        .map { it.asJsonObject }.last { it.get("name").asString == name }.get("id").asString

    /** The ids of the devices whose data is [data], oldest first. */
    fun deviceIds(data: String): List<String> = server.store.gateway("listDevice", JsonObject()).data.asJsonArray
        .map { it.asJsonObject }.filter { it.get("data").asString == data }.map { it.get("id").asString }

    /** Publishes [event] until the app's MQTT client, started as the app starts it, has taken it. */
    fun publishUntil(event: JsonObject, done: () -> Boolean) {
        // One client per test: a second start would leave the first one reconnecting.
        if (!mqttStarted) MqttClientManager.start()
        mqttStarted = true
        waitUntil {
            if (!done()) {
                server.publishState(event)
                Thread.sleep(100)
            }
            done()
        }
    }

    fun event(id: String, value: String, type: String, devType: String = "") = JsonObject().apply {
        addProperty("id", id); addProperty("value", value); addProperty("type", type)
        addProperty("dev_type", devType); addProperty("resrt", "")
    }

    fun imageRes(view: View): Int = (view as ImageView).drawable?.let { shadowOf(it).createdFromResId } ?: 0

    /** The screen [from] started last, set up as the app would start it. */
    fun <A : Activity> next(from: Activity, cls: Class<A>): A = nextController(from, cls).get()

    fun <A : Activity> nextController(from: Activity, cls: Class<A>): ActivityController<A> {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started")
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }
}
