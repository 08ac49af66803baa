package com.jalvevex.homekit.device

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// Area-local helpers of the device, sensor and UAC job tests.

/** Opens the settings drawer's menu row [rowId] in MainActivity and starts the screen it opens. */
fun AppTest.openFromSettings(rowId: Int): Activity {
    val main = launch(MainActivity::class.java).get()
    val setting = main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().first()
    setting.binding.root.findViewById<View>(rowId).performClick()
    return startedBy(main)
}

/** Waits for the next screen [from] starts, and starts it. */
fun AppTest.startedBy(from: Activity): Activity {
    var next: Intent? = null
    waitUntil { next = shadowOf(from).nextStartedActivity; next != null }
    return started(next!!)
}

private val controllers = java.util.WeakHashMap<Activity, ActivityController<out Activity>>()

/** Builds and shows the activity that [intent] names. */
@Suppress("UNCHECKED_CAST")
fun started(intent: Intent): Activity {
    val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    shadowOf(Looper.getMainLooper()).idle()
    controllers[controller.get()] = controller
    return controller.get()
}

/** [activity] goes to the background and comes back to the front, as after a screen it started closes. */
fun comeBack(activity: Activity) {
    controllers[activity]!!.pause().stop().restart().start().resume()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Starts the picker [caller] launched for a result, lets [choose] act on it, and hands its result
 * back to [caller]; returns the picker.
 */
fun AppTest.pick(caller: Activity, choose: (Activity) -> Unit): Activity {
    val request = shadowOf(caller).nextStartedActivityForResult
        ?: throw AssertionError("${caller.javaClass.simpleName} started no picker")
    val picker = started(request.intent)
    choose(picker)
    waitUntil { picker.isFinishing }
    shadowOf(caller).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
    return picker
}

/** The launch intent of the picker [caller] started for a result. */
fun pickerIntent(caller: Activity): Intent = shadowOf(caller).nextStartedActivityForResult.intent

/** Waits until [rv] shows [count] rows. */
fun AppTest.waitRows(rv: RecyclerView, count: Int) = waitUntil {
    // (a list's empty view is a row of its own, but no item)
    ((rv.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.items?.size ?: rv.adapter?.itemCount) == count
}

/** The row view at [position] of [rv], laid out. */
fun row(rv: RecyclerView, position: Int): View {
    rv.scrollToPosition(position)
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 4000)
    return rv.findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("no row $position")
}

/** Taps [view] and lets what it opens (a dialog, a request) start. */
fun tap(view: View) {
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the row [position] of [rv] (or its child [childId]). */
fun clickRow(rv: RecyclerView, position: Int, childId: Int = 0) {
    val v = row(rv, position)
    (if (childId == 0) v else v.findViewById(childId)).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The stand-in's stored list [name] of home.json, as it stands now. */
fun AppTest.stored(name: String): List<JsonObject> = storeRoot().getAsJsonArray(name).map { it.asJsonObject }

fun AppTest.storeRoot(): JsonObject = server.store.javaClass.getDeclaredField("root").let {
    it.isAccessible = true
    it.get(server.store) as JsonObject
}

fun JsonObject.str(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""

fun AppTest.storedById(name: String, id: String, key: String = "id") = stored(name).first { it.str(key) == id }

fun assertShown(root: View, vararg text: String) {
    text.forEach { assertTrue("'$it' is not shown", findTextIn(root, it)) }
}

private fun findTextIn(root: View, text: String): Boolean {
    if (root is android.widget.TextView && root.text.toString() == text && root.isShown) return true
    if (root is android.view.ViewGroup) return (0 until root.childCount).any { findTextIn(root.getChildAt(it), text) }
    return false
}

/** Taps the row of the latest dialog's list that shows [text]. */
fun AppTest.chooseInDialog(text: String) {
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
    val rv = findList(dialog.window!!.decorView) ?: throw AssertionError("no list in the dialog")
    val position = (0 until rv.adapter!!.itemCount).firstOrNull { text in texts(row(rv, it)) }
        ?: throw AssertionError("no '$text' in the dialog")
    clickRow(rv, position)
}

private fun findList(v: View): RecyclerView? = when (v) {
    is RecyclerView -> v
    is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) }
    else -> null
}

/** Waits 600 ms, past the single-click guard of a view tapped just before. */
fun pastTapGuard() = Thread.sleep(600)

fun assertStarted(expected: Class<*>, intent: Intent?) =
    assertEquals(expected.name, intent?.component?.className)
