package com.jalvevex.homekit.home

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.FragmentHomeBinding
import com.jalvevex.homekit.dialog.MainLightSwitchDialog
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.automation.AutomationSpecialTimeActivity
import com.jalvevex.homekit.ui.automation.EditAutoTimeActivity
import com.jalvevex.homekit.ui.home.MainFloorFragment
import com.jalvevex.homekit.ui.main.MainActivity
import com.kyleduo.switchbutton.SwitchButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

/** M2: the home tab's dashboard; M3: the floor plan. */
class HomeTabJobsTest : HomeAppTest() {

    private fun FragmentHomeBinding.floorNames() = mFloorTabView.mTvList.map { it.text.toString() }

    /** Whether each floor tab shows its lights-on dot. */
    private fun FragmentHomeBinding.floorDots() = (0 until mFloorTabView.childCount).map {
        (mFloorTabView.getChildAt(it) as ViewGroup).getChildAt(2).visibility == View.VISIBLE
    }

    @Test
    fun homeShowsTheHousesDashboard() {
        bindHouse()
        val main = launchMain()
        val b = home(main)!!.binding
        assertEquals("我的家", b.header.mTitleView.getTitleData())
        assertEquals("24℃", b.header.mTvTemperature.text.toString())
        assertEquals("55%", b.header.mTvHumidity.text.toString())
        waitUntil { texts(b.header.mBanner).containsAll(listOf("晴", "今天")) }
        waitUntil { texts(b.mRvTask).contains("07:00") }
        assertEquals(listOf("一楼", "二楼"), b.floorNames())
        // The living room's light strip is on, so only the ground floor shows the dot.
        assertEquals(listOf(true, false), b.floorDots())
        // Every shortcut that the house's menus name is shown.
        listOf(b.header.llLight, b.header.llAir, b.header.llMode, b.header.llFloorHeating, b.header.llCurtains)
            .forEach { assertEquals(View.VISIBLE, it.visibility) }
    }

    @Test
    fun shortcutsFollowTheHousesMenus() {
        synchronized(server.store) { data.getAsJsonObject("house").add("menus", com.google.gson.JsonArray().apply { add(1); add(3) }) }
        bindHouse()
        val b = home(launchMain())!!.binding
        assertEquals(
            listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE),
            listOf(b.header.llLight, b.header.llAir, b.header.llMode, b.header.llFloorHeating, b.header.llCurtains).map { it.visibility }
        )
    }

    @Test
    fun pullToRefreshShowsTheHousesNewReadings() {
        bindHouse()
        val b = home(launchMain())!!.binding
        synchronized(server.store) { data.getAsJsonObject("house").addProperty("houseTemperature", "281") }
        b.mRefreshLayout.autoRefresh()
        waitUntil { b.header.mTvTemperature.text.toString() == "28℃" }
        waitUntil { !b.mRefreshLayout.isRefreshing }
    }

    @Test
    fun aFailedRefreshEndsTheRefreshAndKeepsTheReadings() {
        bindHouse()
        val home = home(launchMain())!!
        val b = home.binding
        server.stop()
        b.mRefreshLayout.autoRefresh()
        // The refresh's request fails (at once, the server being gone) and the error ends it.
        waitUntil { home.model.homeBeanErr.value != null }
        waitUntil { !b.mRefreshLayout.isRefreshing }
        assertEquals("24℃", b.header.mTvTemperature.text.toString())
    }

    @Test
    fun lightEventsOverMqttUpdateTheFloorDots() {
        bindHouse()
        val b = home(launchMain())!!.binding
        assertEquals(listOf(true, false), b.floorDots())
        // Another phone turns the study light on; the gateway reports it on api/mobileStatus.
        repeatUntil({ runBlocking { Repository.setNameStatus("alias-10", "True") } }) { b.floorDots() == listOf(true, true) }
        repeatUntil({ runBlocking { Repository.setNameStatus("alias-2", "False") } }) { b.floorDots() == listOf(false, true) }
    }

    @Test
    fun tasksOpenTheirAutomationAndNoTasksOffersToAddOne() {
        bindHouse()
        var main = launchMain()
        clickRow(home(main)!!.binding.mRvTask, "07:00")
        assertEquals(EditAutoTimeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        synchronized(server.store) { data.add("plans", com.google.gson.JsonArray()) }
        val b = home(main)!!.binding
        b.mRefreshLayout.autoRefresh()
        waitUntil { home(main)!!.mTaskAdapter.items.isEmpty() && !b.mRefreshLayout.isRefreshing }
        idle()
        val empty = home(main)!!.mTaskAdapter.emptyView!!
        click(empty)
        assertEquals(AutomationSpecialTimeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    // ---------------------------------------------------------------- M3 floor plan

    private fun floor(main: MainActivity, index: Int): MainFloorFragment {
        waitUntil { fragments(main.supportFragmentManager).filterIsInstance<MainFloorFragment>().any { it.isResumed && it.view != null } }
        return fragments(main.supportFragmentManager).filterIsInstance<MainFloorFragment>()
            .first { it.requireArguments().getInt("key_position") == index }
    }

    private fun roomView(floor: MainFloorFragment, name: String): View {
        val container = floor.binding.mRoomTypeContainer
        waitUntil { findText(container, name) != null }
        var v = findText(container, name)!!
        while (v.parent !== container) v = v.parent as View
        return v
    }

    @Test
    fun tappingARoomOnTheFloorPlanTogglesItsLights() {
        bindHouse()
        val main = launchMain()
        val floor = floor(main, 0)
        val living = roomView(floor, "客厅")
        val kitchen = roomView(floor, "厨房")
        // Rooms sit where their fractions of the plan put them.
        val container = floor.binding.mRoomTypeContainer
        waitUntil { container.width > 0 && living.width > 0 }
        assertEquals(0.5f, (living.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth)
        assertTrue(abs(living.left - 0.05f * container.width) <= 2)
        assertTrue(abs(kitchen.left - 0.6f * container.width) <= 2)
        assertTrue(abs(living.width - 0.5f * container.width) <= 2)

        val light = living.findViewById<View>(R.id.iv_light)
        assertTrue(light.isSelected)
        assertFalse(kitchen.findViewById<View>(R.id.iv_light).isSelected)
        // MQTT is on: 厨房灯 switched on elsewhere reaches the plan.
        repeatUntil({ runBlocking { Repository.setNameStatus("alias-12", "True") } }) {
            kitchen.findViewById<View>(R.id.iv_light).isSelected
        }
        click(living)
        waitUntil { listOf("alias-1", "alias-2", "alias-3").all { aliasStatus(it) == "False" } }
        // The gateway's events come in before the answer; the icon ends as asked all the same.
        settle(1000)
        assertFalse(light.isSelected)
        click(living)
        waitUntil { listOf("alias-1", "alias-2", "alias-3").all { aliasStatus(it) == "True" } }
        waitUntil { light.isSelected }
        // The plan keeps the state after the gateway's events for each light have come in.
        settle(1000)
        assertTrue(light.isSelected)
    }

    @Test
    fun longPressOnARoomListsItsLightsWithTheirStates() {
        bindHouse()
        val main = launchMain()
        val floor = floor(main, 0)
        val living = roomView(floor, "客厅")
        // All lights of the room off from the plan, then the room's switches show them off.
        click(living)
        waitUntil { listOf("alias-1", "alias-2", "alias-3").all { aliasStatus(it) == "False" } }
        waitUntil { !living.findViewById<View>(R.id.iv_light).isSelected }
        settle(500)

        living.performLongClick()
        idle()
        val dialog = waitDialog<MainLightSwitchDialog>(main)
        val root = dialog.root()
        waitUntil { findText(root, "客厅筒灯") != null }
        listOf("客厅主灯", "客厅灯带", "客厅筒灯").forEach {
            assertFalse(it, row(root, it).findViewById<SwitchButton>(R.id.sw_light).isChecked)
        }
        // Switching one light on reaches the gateway and the plan's room shows lights on.
        click(row(root, "客厅灯带").findViewById(R.id.sw_light))
        waitUntil { aliasStatus("alias-2") == "True" }
        waitUntil { living.findViewById<View>(R.id.iv_light).isSelected }
        assertTrue(row(root, "客厅灯带").findViewById<SwitchButton>(R.id.sw_light).isChecked)
        // Another phone turns 客厅主灯 on: the open dialog redraws its row from the gateway's event.
        repeatUntil({ runBlocking { Repository.setNameStatus("alias-1", "True") } }) {
            row(root, "客厅主灯").findViewById<SwitchButton>(R.id.sw_light).isChecked
        }
    }

    /** Runs [action] every half second until [done] holds, the main looper running between. */
    private fun repeatUntil(action: () -> Unit, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 12000
        while (true) {
            action()
            val next = System.currentTimeMillis() + 500
            waitUntil(13000) { done() || System.currentTimeMillis() > next }
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting")
        }
    }
}
