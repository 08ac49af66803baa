package com.jalvevex.homekit.home

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.standin.HomeStore
import com.jalvevex.homekit.ui.home.HomeFragment
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.utils.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/**
 * The home area's common ground: the app's process-wide state that outlives one test (the MQTT
 * client's last address, the stored MQTT account held in memory) is reset, the stored internet
 * address points at the stand-in, and helpers reach the stand-in's data, the app's dialogs and the
 * rows of their lists.
 */
abstract class HomeAppTest : AppTest() {

    @Before
    fun resetProcessState() {
        SpUtils.mqttName = ""
        SpUtils.mqttPwd = ""
        MqttClientManager.lastMqttUrl = ""
        SpUtils.internetIP = server.baseUrl
    }

    /** The stand-in's whole data, as HomeStore keeps it. */
    val data: JsonObject by lazy {
        HomeStore::class.java.getDeclaredField("root").apply { isAccessible = true }.get(server.store) as JsonObject
    }

    fun alias(id: String): JsonObject =
        data.getAsJsonArray("aliases").map { it.asJsonObject }.first { it.get("id").asString == id }

    fun aliasStatus(id: String): String = synchronized(server.store) { alias(id).get("status").asString }

    fun room(id: String): JsonObject =
        data.getAsJsonArray("rooms").map { it.asJsonObject }.first { it.get("roomID").asString == id }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper and the app's threads run for [ms]. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        waitUntil(ms + 2000) { System.currentTimeMillis() >= end }
    }

    /** Signs the seeded user in on the platform as LoginModel does, and stores the user. */
    fun signIn(phone: String = "13800000000") = runBlocking {
        Repository.getDeviceAuth().data!!.let {
            SpUtils.SID = it.SID
            SpUtils.deviceKey = it.deviceKEY
        }
        Repository.getCode(phone)
        SpUtils.setUser(Repository.login(phone, server.store.smsCodes.getValue(phone), "").data!!)
    }

    /** MainActivity as SplashActivity opens it, once the home tab shows the house. */
    fun launchMain(): MainActivity {
        val main = launch(MainActivity::class.java).get()
        waitUntil { home(main)?.model?.homeBean?.value?.floorList?.isNotEmpty() == true }
        idle()
        return main
    }

    fun home(main: FragmentActivity): HomeFragment? =
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()

    fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The showing dialog fragment of type [D] in [activity]. */
    inline fun <reified D : DialogFragment> dialog(activity: FragmentActivity): D? =
        fragments(activity.supportFragmentManager).filterIsInstance<D>()
            .lastOrNull { it.dialog?.isShowing == true }

    inline fun <reified D : DialogFragment> waitDialog(activity: FragmentActivity): D {
        waitUntil { dialog<D>(activity) != null }
        idle()
        return dialog<D>(activity)!!
    }

    fun DialogFragment.root(): View = requireDialog().window!!.decorView

    fun Dialog.root(): View = window!!.decorView

    /** The list row (RecyclerView child) that shows [text] under [root]. */
    fun row(root: View, text: String): View {
        var v: View = findText(root, text) ?: throw AssertionError("no '$text' shown; shown: ${texts(root)}")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    fun clickRow(root: View, text: String) {
        row(root, text).performClick()
        idle()
    }

    fun clickInRow(root: View, text: String, id: Int) {
        row(root, text).findViewById<View>(id).performClick()
        idle()
    }

    fun click(view: View) {
        view.performClick()
        idle()
    }

    fun array(vararg items: String) = JsonArray().apply { items.forEach { add(it) } }
}
