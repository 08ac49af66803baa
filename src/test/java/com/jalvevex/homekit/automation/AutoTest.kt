package com.jalvevex.homekit.automation

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.ui.automation.AutomationFragment
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.view.WheelView
import com.jalvevex.homekit.view.WheelViewBlue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The automation screens' common ground: the house bound, the automation tab opened from
 * MainActivity, and following a screen to the one it starts.
 */
abstract class AutoTest : AppTest() {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the next frames lay the screen out and draw it. */
    fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** MainActivity with the automation tab (page 2) shown, and that tab's fragment. */
    fun openAutomationTab(): Pair<MainActivity, AutomationFragment> {
        val main = open(MainActivity::class.java)
        main.binding.viewPager.currentItem = 2
        var fragment: Fragment? = null
        waitUntil {
            fragment = main.supportFragmentManager.fragments.firstOrNull { it is AutomationFragment }
            fragment?.view != null
        }
        return main to fragment as AutomationFragment
    }

    /** The screen [from] started last, which must be a [cls], set up from its intent. */
    fun <A : Activity> follow(from: Activity, cls: Class<A>): A {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        assertEquals(cls.name, intent.component!!.className)
        started[intent.component!!.className] = from to intent
        return open(cls, intent)
    }

    /** [cls] set up from [intent], as a screen that starts it would. */
    fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent()): A {
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.name)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers[controller.get()] = controller
        idle()
        return controller.get()
    }

    /** [activity] paused and resumed, as when a screen it started closes. */
    fun resume(activity: Activity) {
        controllers[activity]!!.pause().resume()
        idle()
    }

    private val started = HashMap<String, Pair<Activity, Intent>>()
    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    /** Hands the result [child] finished with back to the screen that started it. */
    fun returnResult(child: Activity) {
        val (parent, intent) = started[child.javaClass.name] ?: throw AssertionError("not followed: ${child.javaClass.simpleName}")
        shadowOf(parent).receiveResult(intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle()
    }

    /** The item views of [rv], the item at [position] scrolled into view first. */
    fun itemView(rv: RecyclerView, position: Int): View {
        rv.scrollToPosition(position)
        waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the item at [position], or the view [childId] inside it. */
    fun tapItem(rv: RecyclerView, position: Int, childId: Int = View.NO_ID) {
        val item = itemView(rv, position)
        (if (childId == View.NO_ID) item else item.findViewById(childId)).performClick()
        idle()
    }

    /** Turns the wheel [id] in the dialog on screen to [position]. */
    fun turn(id: Int, position: Int) {
        when (val wheel = dialogView<View>(id)) {
            is WheelView -> wheel.scrollToPosition(position)
            is WheelViewBlue -> wheel.scrollToPosition(position)
        }
        frames()
    }

    /** The texts of each item of [rv], an item's texts joined by spaces. */
    fun items(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).map { texts(itemView(rv, it)).joinToString(" ") }

    /** Taps the item of [rv] whose texts are [text]. */
    fun tapText(rv: RecyclerView, text: String) {
        val i = items(rv).indexOf(text)
        assertTrue("no '$text' in ${items(rv)}", i >= 0)
        tapItem(rv, i)
    }

    fun TextView.s() = text.toString()

    /** The dialogs on screen, the latest first. */
    fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()

    /** Taps the visible view showing [text] in the dialogs on screen. */
    fun tapInDialog(text: String) {
        val view = shownDialogs().firstNotNullOfOrNull { findText(it.window!!.decorView, text) }
        assertNotNull("no '$text' in a dialog", view)
        view!!.performClick()
        idle()
    }

    /** The view [id] in the dialogs on screen. */
    fun <V : View> dialogView(id: Int): V =
        shownDialogs().firstNotNullOfOrNull { it.findViewById<V>(id)?.takeIf { v -> v.isShown } }
            ?: throw AssertionError("no view ${id} in a dialog")

    fun define(id: String): JsonObject? =
        server.store.list("automations.define").map { it.asJsonObject }.firstOrNull { it["define_id"].asString == id }

    fun template(type: String): JsonObject =
        server.store.list("automations.auto").map { it.asJsonObject }.first { it["type"].asString == type }

    fun JsonObject.s(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
}
