package com.jalvevex.homekit.home

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.HomeAirListAdapter
import com.jalvevex.homekit.dialog.AirListDialog
import com.jalvevex.homekit.dialog.CurtainsListDialog
import com.jalvevex.homekit.dialog.CurtainsTimeDialog
import com.jalvevex.homekit.dialog.HeatingListDialog
import com.jalvevex.homekit.dialog.LightControllerDialog
import com.jalvevex.homekit.dialog.LightListDialog
import com.jalvevex.homekit.dialog.MainAirDialog
import com.jalvevex.homekit.dialog.MainCurtainsDialog
import com.jalvevex.homekit.dialog.MainFloorHeatingDialog
import com.jalvevex.homekit.dialog.MainLightDialog
import com.jalvevex.homekit.dialog.MainLightOptionsDialog
import com.jalvevex.homekit.dialog.MainRoomModeDialog
import com.jalvevex.homekit.dialog.RoomCurtainsListDialog
import com.jalvevex.homekit.dialog.RoomListLightDialog
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.alias.AliasEditActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.room.RoomDetailActivity
import com.jalvevex.homekit.ui.room.RoomDetailFragment
import com.jalvevex.homekit.ui.room.RoomFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** M4 lights, M5 air conditioning, M6 floor heating, M7 curtains, M8 room modes. */
class DeviceDialogJobsTest : HomeAppTest() {

    private fun touch(view: View, action: Int, x: Float, y: Float, down: Long = SystemClock.uptimeMillis()) {
        val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(e)
        e.recycle()
    }

    /** A press at [fromX] dragged to [toX] and let go, in the view's own coordinates. */
    private fun drag(view: View, fromX: Float, toX: Float, y: Float = view.height / 2f) {
        val down = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, fromX, y, down)
        touch(view, MotionEvent.ACTION_MOVE, toX, y, down)
        touch(view, MotionEvent.ACTION_UP, toX, y, down)
        idle()
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun launchHome(): Pair<MainActivity, com.jalvevex.homekit.databinding.FragmentHomeBinding> {
        bindHouse()
        val main = launchMain()
        return main to home(main)!!.binding
    }

    // ---------------------------------------------------------------- M4 lights

    @Test
    fun lightListSwitchesARoomAndASingleLight() {
        val (main, b) = launchHome()
        click(b.header.llLight)
        val root = waitDialog<LightListDialog>(main).root()
        waitUntil { findText(root, "书房") != null }
        assertEquals("已打开", text(row(root, "客厅"), R.id.tvStatus))
        assertEquals("已关闭", text(row(root, "厨房"), R.id.tvStatus))

        // A tap on a room switches all its lights.
        clickRow(root, "厨房")
        waitUntil { aliasStatus("alias-12") == "True" }
        assertEquals("已打开", text(row(root, "厨房"), R.id.tvStatus))

        // The room's menu lists its lights; a tap on one switches that light alone.
        clickInRow(root, "客厅", R.id.ivMenu)
        waitUntil { findText(root, "客厅主灯") != null }
        clickRow(root, "客厅主灯")
        waitUntil { aliasStatus("alias-1") == "True" }
        assertEquals("False", aliasStatus("alias-3"))
        assertTrue(row(root, "客厅主灯").findViewById<View>(R.id.tv).isSelected)

        // Recreated with its screen, the list comes back with its rooms.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, it) }
        val again = waitDialog<LightListDialog>(Robolectric.buildActivity(MainActivity::class.java).setup(state).get())
        waitUntil { findText(again.root(), "书房") != null }
    }

    @Test
    fun wholeHouseLightsGoOffAndTheHomeTabFollows() {
        val (main, b) = launchHome()
        click(b.header.llLight)
        val list = waitDialog<LightListDialog>(main)
        waitUntil { findText(list.root(), "客厅") != null }
        click(list.root().findViewById(R.id.tvALL))
        val dialog = waitDialog<MainLightDialog>(main)
        val root = dialog.root()
        // A light is on somewhere, so the whole house shows on.
        assertEquals("已开启", text(root, R.id.mTvState))
        click(root.findViewById(R.id.mIvSwitchBg))
        waitUntil { listOf("alias-1", "alias-2", "alias-3", "alias-8", "alias-10", "alias-12").all { aliasStatus(it) == "False" } }
        waitUntil { text(root, R.id.mTvState) == "已关闭" }
        // The home tab reloads: no floor shows lights on.
        waitUntil { (0 until b.mFloorTabView.childCount).none { (b.mFloorTabView.getChildAt(it) as android.view.ViewGroup).getChildAt(2).visibility == View.VISIBLE } }
    }

    @Test
    fun floorOptionsSwitchAFloorAndReorderTheFloors() {
        val (main, b) = launchHome()
        click(b.ivLightOptions)
        val dialog = waitDialog<MainLightOptionsDialog>(main)
        val root = dialog.root()
        waitUntil { findText(root, "二楼") != null }
        clickInRow(root, "二楼", R.id.tv_open)
        waitUntil { aliasStatus("alias-8") == "True" && aliasStatus("alias-10") == "True" }
        assertEquals("False", aliasStatus("alias-12"))
        waitUntil { (b.mFloorTabView.getChildAt(1) as android.view.ViewGroup).getChildAt(2).visibility == View.VISIBLE }

        // Dragging the first floor below the second stores the new order; the tabs follow it.
        val rv = root.findViewById<RecyclerView>(R.id.mRecyclerView)
        val first = rv.getChildAt(0)
        val h = first.height.toFloat()
        val x = first.width / 2f
        val down = SystemClock.uptimeMillis()
        touch(rv, MotionEvent.ACTION_DOWN, x, h / 2, down)
        // A long press picks the row up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Moved past the second row and let go at once: held at the list's edge, the list would
        // keep trying to scroll on every frame.
        for (i in 1..6) touch(rv, MotionEvent.ACTION_MOVE, x, h / 2 + h * 1.2f * i / 6, down)
        touch(rv, MotionEvent.ACTION_UP, x, h / 2 + h * 1.2f, down)
        waitUntil { b.mFloorTabView.mTvList.map { it.text.toString() } == listOf("二楼", "一楼") }
    }

    private fun roomsTab(main: MainActivity): RoomFragment {
        main.binding.viewPager.setCurrentItem(1, false)
        waitUntil { main.supportFragmentManager.fragments.filterIsInstance<RoomFragment>().any { it.isResumed } }
        val rooms = main.supportFragmentManager.fragments.filterIsInstance<RoomFragment>().first()
        waitUntil { findText(rooms.binding.root, "主卧") != null }
        return rooms
    }

    @Test
    fun roomListLightSwitchesAllLightsOfTheRoom() {
        val (main, _) = launchHome()
        val rooms = roomsTab(main)
        row(rooms.binding.root, "客厅").performLongClick()
        idle()
        val root = waitDialog<RoomListLightDialog>(main).root()
        assertEquals("已开启", text(root, R.id.mTvState))
        click(root.findViewById(R.id.mIvSwitchBg))
        waitUntil { listOf("alias-1", "alias-2", "alias-3").all { aliasStatus(it) == "False" } }
        waitUntil { text(root, R.id.mTvState) == "已关闭" }
    }

    /** The room's detail screen, opened from the rooms tab as a tap on the room opens it. */
    private fun roomDetail(main: MainActivity, name: String): Pair<FragmentActivity, RoomDetailFragment> {
        val rooms = roomsTab(main)
        clickRow(rooms.binding.root, name)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RoomDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(RoomDetailActivity::class.java, intent).setup().get()
        idle()
        waitUntil { fragments(detail.supportFragmentManager).filterIsInstance<RoomDetailFragment>().any { it.isResumed && findText(it.binding.root, name) != null } }
        return detail to fragments(detail.supportFragmentManager).filterIsInstance<RoomDetailFragment>()
            .first { it.isResumed && findText(it.binding.root, name) != null }
    }

    @Test
    fun aDimmerIsSetToANewLevel() {
        synchronized(server.store) { alias("alias-14").addProperty("status", "60") }
        val (main, _) = launchHome()
        val (detail, fragment) = roomDetail(main, "主卧")
        waitUntil { findText(fragment.binding.root, "主卧调光灯") != null }
        clickRow(fragment.binding.root, "主卧调光灯")
        val root = waitDialog<LightControllerDialog>(detail).root()
        assertEquals("60%亮度", text(root, R.id.mTvState))
        val bar = root.findViewById<View>(R.id.mSeekBar)
        waitUntil { bar.height > 0 }
        val down = SystemClock.uptimeMillis()
        touch(bar, MotionEvent.ACTION_DOWN, bar.width / 2f, bar.height * 0.2f, down)
        touch(bar, MotionEvent.ACTION_UP, bar.width / 2f, bar.height * 0.2f, down)
        idle()
        waitUntil { aliasStatus("alias-14") == "80" }
        waitUntil { text(root, R.id.mTvState) == "80%亮度" }
    }

    // ---------------------------------------------------------------- M5 air conditioning

    @Test
    fun airListSwitchesAUnitAndSetsItsWindAndTemperature() {
        val (main, b) = launchHome()
        click(b.header.llAir)
        val root = waitDialog<AirListDialog>(main).root()
        waitUntil { findText(root, "主卧") != null }
        assertTrue(row(root, "客厅").findViewById<View>(R.id.tvName).isSelected)
        assertFalse(row(root, "主卧").findViewById<View>(R.id.tvName).isSelected)

        // A tap switches the unit on with its mode, temperature and wind.
        clickRow(root, "主卧")
        waitUntil { aliasStatus("alias-9") == "True,2,26,2" }
        waitUntil { row(root, "主卧").findViewById<View>(R.id.tvName).isSelected }

        // Its details: the wind wheel and the temperature bar.
        clickInRow(root, "客厅", R.id.ivMenu)
        val list = root.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.rv2) != null } }
        val details = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.rv2) != null }
        val wind = details.findViewById<RecyclerView>(R.id.rv2)
        wind.smoothScrollToPosition(2)
        waitUntil { aliasStatus("alias-5") == "True,1,23,3" }
        // The list takes the new wind once the gateway has answered; the temperature keeps it.
        waitUntil { (list.adapter as HomeAirListAdapter).items.filter { it.room_name == "客厅" }.all { it.status == "True,1,23,3" } }

        val bar = details.findViewById<View>(R.id.mSeekBar)
        waitUntil { bar.width > 0 }
        drag(bar, bar.width / 2f, bar.width.toFloat())
        waitUntil { aliasStatus("alias-5") == "True,1,28,3" }
        waitUntil { findText(row(root, "客厅"), "28℃") != null }
    }

    @Test
    fun wholeHouseAirTakesTheChosenModeForEveryUnit() {
        val (main, b) = launchHome()
        click(b.header.llAir)
        val list = waitDialog<AirListDialog>(main)
        waitUntil { findText(list.root(), "客厅") != null }
        click(list.root().findViewById(R.id.tvALL))
        val root = waitDialog<MainAirDialog>(main).root()
        val modes = root.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { modes.childCount > 0 }
        // Stored off, the house shows off; choosing heating on the wheel switches every unit.
        assertEquals(root.context.getString(R.string.dialog_main_air_current_close), text(root, R.id.mTvCurrent))
        modes.smoothScrollToPosition(2)
        waitUntil { aliasStatus("alias-5").startsWith("True,2,") && aliasStatus("alias-9").startsWith("True,2,") }
        assertTrue(root.findViewById<View>(R.id.mTvTemperature).isSelected)
    }

    // ---------------------------------------------------------------- M6 floor heating

    @Test
    fun heatingListSetsARoomsLevel() {
        val (main, b) = launchHome()
        click(b.header.llFloorHeating)
        val root = waitDialog<HeatingListDialog>(main).root()
        waitUntil { findText(root, "客厅") != null }
        assertEquals("低", text(row(root, "客厅"), R.id.tvStatus))
        clickInRow(root, "客厅", R.id.ivMenu)
        val list = root.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.mSeekBar) != null } }
        val bar = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.mSeekBar) != null }
            .findViewById<View>(R.id.mSeekBar)
        waitUntil { bar.width > 0 }
        drag(bar, 0f, bar.width.toFloat())
        waitUntil { aliasStatus("alias-6") == "3" }
        waitUntil { text(row(root, "客厅"), R.id.tvStatus) == "高" }
    }

    @Test
    fun wholeHouseHeatingSetsEveryRoomsLevel() {
        val (main, b) = launchHome()
        click(b.header.llFloorHeating)
        val list = waitDialog<HeatingListDialog>(main)
        waitUntil { findText(list.root(), "客厅") != null }
        click(list.root().findViewById(R.id.tvALL))
        val root = waitDialog<MainFloorHeatingDialog>(main).root()
        val bar = root.findViewById<View>(R.id.mSeekBar)
        waitUntil { bar.width > 0 }
        drag(bar, 0f, bar.width / 2f)
        assertEquals(root.context.getString(R.string.dialog_main_floor_heating_middle_text), text(root, R.id.mTvState))
        waitUntil { aliasStatus("alias-6") == "2" }
    }

    // ---------------------------------------------------------------- M7 curtains

    @Test
    fun curtainsListOpensAndClosesARoomsCurtains() {
        val (main, b) = launchHome()
        click(b.header.llCurtains)
        val root = waitDialog<CurtainsListDialog>(main).root()
        waitUntil { findText(root, "书房") != null }
        assertEquals("已关闭", text(row(root, "客厅"), R.id.tvStatus))
        clickRow(root, "客厅")
        waitUntil { aliasStatus("alias-4") == "True" }
        assertEquals("已打开", text(row(root, "客厅"), R.id.tvStatus))

        clickInRow(root, "书房", R.id.ivMenu)
        val list = root.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.tvOpen) != null } }
        click((0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.tvOpen) != null }
            .findViewById(R.id.tvOpen))
        waitUntil { aliasStatus("alias-11") == "True" }
        waitUntil { text(row(root, "书房"), R.id.tvStatus) == "已打开" }
    }

    @Test
    fun wholeHouseCurtainsClose() {
        synchronized(server.store) { alias("alias-4").addProperty("status", "True") }
        val (main, b) = launchHome()
        click(b.header.llCurtains)
        val list = waitDialog<CurtainsListDialog>(main)
        waitUntil { findText(list.root(), "客厅") != null }
        click(list.root().findViewById(R.id.tvALL))
        val root = waitDialog<MainCurtainsDialog>(main).root()
        assertEquals("已开启", text(root, R.id.mTvState))
        click(root.findViewById(R.id.mTvSwitch))
        waitUntil { aliasStatus("alias-4") == "False" && aliasStatus("alias-11") == "False" }
        waitUntil { text(root, R.id.mTvState) == "已关闭" }
        assertEquals("打开窗帘", text(root, R.id.mTvSwitch))
    }

    @Test
    fun aRoomsCurtainsOpenFromItsListAndTakeANewTime() {
        val (main, _) = launchHome()
        val (detail, fragment) = roomDetail(main, "客厅")
        click(fragment.binding.llCurtainsList)
        val root = waitDialog<RoomCurtainsListDialog>(detail).root()
        waitUntil { findText(root, "客厅窗帘") != null }
        clickInRow(root, "客厅窗帘", R.id.tvOpen1)
        waitUntil { aliasStatus("alias-4") == "True" }
        root.findViewById<View>(R.id.ivClose).performClick()
        idle()

        fragment.binding.mFlCurtains.performLongClick()
        idle()
        val time = waitDialog<CurtainsTimeDialog>(detail)
        val troot = time.root()
        // No time is refused with the field's hint, a time reaches the gateway.
        click(troot.findViewById(R.id.mTvSure))
        assertEquals(20, alias("alias-4").get("curtainTime").asInt)
        troot.findViewById<EditText>(R.id.mEtCurtainTime).setText("35")
        click(troot.findViewById(R.id.mTvSure))
        waitUntil { alias("alias-4").get("curtainTime").asInt == 35 }
        waitUntil { dialog<CurtainsTimeDialog>(detail) == null }
    }

    // ---------------------------------------------------------------- M8 room modes

    @Test
    fun roomModesSwitchAScene() {
        val (main, b) = launchHome()
        click(b.header.llMode)
        val root = waitDialog<MainRoomModeDialog>(main).root()
        waitUntil { findText(root, "回家模式") != null }
        assertFalse(findText(root, "回家模式")!!.isSelected)
        clickRow(root, "回家模式")
        waitUntil { aliasStatus("alias-7") == "True" }
        waitUntil { findText(root, "回家模式")!!.isSelected }
    }

    @Test
    fun aSceneSwitchedElsewhereShowsThroughMqtt() {
        val (main, b) = launchHome()
        click(b.header.llMode)
        val root = waitDialog<MainRoomModeDialog>(main).root()
        waitUntil { findText(root, "回家模式") != null }
        val end = System.currentTimeMillis() + 12000
        while (!findText(root, "回家模式")!!.isSelected && System.currentTimeMillis() < end) {
            runBlocking { Repository.setSceneStatus("alias-7", "True") }
            settle(500)
        }
        assertTrue(findText(root, "回家模式")!!.isSelected)
    }

    @Test
    fun addingAModeOpensTheSceneEditor() {
        val (main, b) = launchHome()
        click(b.header.llMode)
        val dialog = waitDialog<MainRoomModeDialog>(main)
        click(dialog.root().findViewById(R.id.llAdd))
        val started = shadowOf(main).nextStartedActivity
        assertEquals(AliasEditActivity::class.java.name, started.component!!.className)
        waitUntil { dialog<MainRoomModeDialog>(main) == null }
    }
}
