package com.jalvevex.homekit.alias

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.net.NetworkService
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.alias.AliasActivity
import com.jalvevex.homekit.ui.alias.AliasDetailActivity
import com.jalvevex.homekit.ui.alias.AliasEditActivity
import com.jalvevex.homekit.ui.alias.AliasFragment
import com.jalvevex.homekit.ui.room.RoomDetailActivity
import com.jalvevex.homekit.ui.setting.AddDoorActivity
import com.jalvevex.homekit.utils.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A2: an alias's devices and the controls of its type. */
class AliasDetailTest : AliasAreaTest() {

    private fun open(aliasId: String): AliasDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AliasDetailActivity::class.java)
            .putExtra("key_alias_id", aliasId)
        val detail = Robolectric.buildActivity(AliasDetailActivity::class.java, intent).setup().get()
        waitUntil { detail.mAlias != null }
        return detail
    }

    /** Waits for the detail to reload after a command, and returns the alias as the gateway now has it. */
    private fun reloaded(detail: AliasDetailActivity, done: (Alias) -> Boolean): Alias {
        waitUntil { detail.mAlias?.let(done) == true }
        return alias(detail.mAliasId)
    }

    private fun airOrWind(cate: String, rows: List<String>): String = runBlocking {
        Repository.aliasAddWithData("机组@@" + rows.joinToString("@@"), cate)
        aliases().last().id
    }

    @Test
    fun theListsHeaderOpensTheAliasWithItsDevicesAndItsSwitchSendsTheCommand() {
        val list = launch(AliasActivity::class.java).get()
        val fragment = list.supportFragmentManager.fragments.first { it is AliasFragment } as AliasFragment
        waitUntil { fragment.binding.mRvAlias.adapter!!.itemCount > 0 }
        fragment.binding.mRvAlias.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_header).performClick()
        val detail = follow(list) as AliasDetailActivity
        waitUntil { detail.mAlias != null }
        val b = detail.binding
        assertEquals("灯：客厅主灯", b.mTvAliasName.text.toString())
        assertTrue(texts(b.mRvAliasDevice).containsAll(listOf("dev-1", "继电器输出")))
        assertTrue(b.mSwitch.isShown)
        assertFalse(b.mSwitch.isChecked)
        b.mSwitch.performClick()
        val now = reloaded(detail) { it.open }
        assertEquals("True", now.status)
        assertTrue(b.mSwitch.isChecked)
        // Edit opens the editor with this alias.
        b.title.tvTitleRight.performClick()
        val edit = assertStarted(detail, AliasEditActivity::class.java)
        assertEquals("alias-1", (edit.getSerializableExtra("key_alias") as Alias).id)
    }

    @Test
    fun aRefusedSwitchGoesBack() {
        val detail = open("alias-2") // on
        runBlocking { Repository.delDeviceName("alias-2") }
        detail.binding.mSwitch.performClick()
        waitUntil { detail.binding.mSwitch.isChecked }
        assertEquals(0, detail.model.setSwitch.value)
    }

    @Test
    fun curtainsOpenAndClose() {
        val b = open("alias-4").binding
        assertTrue(b.mTvCurtainsOpen.isShown && b.mTvCurtainsClose.isShown)
        assertFalse(b.mSwitch.isShown)
        b.mTvCurtainsOpen.performClick()
        waitUntil { alias("alias-4").status == "True" }
        b.mTvCurtainsClose.performClick()
        waitUntil { alias("alias-4").status == "False" }
    }

    @Test
    fun floorHeatingShowsItsLevelAndSendsOnlyAnotherOne() {
        val detail = open("alias-6")
        val b = detail.binding
        assertTrue(b.mTvFloorHeatingLow.isSelected)
        b.mTvFloorHeatingLow.performClick()
        b.mTvFloorHeatingHigh.performClick()
        reloaded(detail) { it.status == "3" }
        assertTrue(b.mTvFloorHeatingHigh.isSelected)
        assertFalse(b.mTvFloorHeatingLow.isSelected)
    }

    @Test
    fun airCommandsOfTheSeededAirConditionerReachItsDevicesAndTheRoomPanel() {
        // The modes as the home tab stores them at the start.
        SpUtils.setAirConfig(NetworkService.gson.toJson(runBlocking { Repository.homeRequest().data!!.airData }))
        val detail = open("alias-5") // 客厅空调, on, heating at 23 with speed 1
        val b = detail.binding
        val devs = detail.mAlias!!.deviceList
        /** Picks [choice] from [control]'s list; device [index] of the unit then holds [status]. */
        fun pick(control: View, choice: String, index: Int, status: String) {
            Thread.sleep(600) // past the controls' double-tap guard
            control.performClick()
            clickInDialog(choice)
            waitUntil { alias("alias-5").deviceList[index].status == status }
        }
        pick(b.mTvAirMode, "制冷", 0, "2")
        pick(b.mTvAirSpeed, "高速", 0, "3")
        pick(b.mTvAirSwitch, "关", 0, "0")
        // The temperature goes to the third row, at the register the controller writes (+4000).
        pick(b.mTvAirTemperature, "20", 2, "20")
        assertEquals("3,6,0,4003,10,3,0,1", devs[2].airTransformData)

        // The room panel, loaded anew, shows the unit off at 20.
        val rooms = runBlocking { ArrayList(Repository.requestRoomList().data!!) }
        val panel = Robolectric.buildActivity(RoomDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity::class.java)
                .putExtra("key_room_list", rooms).putExtra("key_position", rooms.indexOfFirst { it.name == "客厅" }))
            .setup().get()
        val page = page(panel)
        assertFalse(page.binding.mIvAirSwitch.isSelected)
        assertEquals("20℃", page.binding.mTvAirTemperature.text.toString())
    }

    @Test
    fun freshAirSendsSwitchModeAndSpeedTogether() {
        val id = airOrWind("6", listOf("8|1|0|0|7|1|1", "9|1|0|0|7|2|1", "10|1|0|0|7|3|1",
            "2|1|10|0|7|4|1", "3|1|10|0|7|5|1", "4|1|10|0|7|6|1"))
        val detail = open(id)
        val b = detail.binding
        assertTrue(b.mTvWindSwitch.isShown)
        b.mTvWindMode.performClick()
        clickInDialog("内循环")
        waitUntil { alias(id).deviceList[3].status == "False,2,0" }
        Thread.sleep(600)
        b.mTvWindSwitch.performClick()
        clickInDialog("开")
        waitUntil { alias(id).deviceList[3].status == "True,2,0" }
    }

    @Test
    fun dimmerSwitchAndSliderSetTheBrightness() {
        runBlocking { Repository.postLight("调光灯", "3", "2", "2", "1") }
        val id = aliases().last().id
        val detail = open(id)
        val b = detail.binding
        assertTrue(b.mSeekBar.isShown && b.mSwitch.isShown)
        assertFalse(b.mSwitch.isChecked)
        b.mSwitch.performClick() // on is full brightness
        waitUntil { alias(id).status == "100" }
        // Letting go of the slider sends its value.
        val x = b.mSeekBar.width / 2f
        val t = android.os.SystemClock.uptimeMillis()
        b.mSeekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5f, 0))
        b.mSeekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5f, 0))
        val progress = b.mSeekBar.progress.toString()
        assertEquals(progress, b.tvProgress.text.toString())
        waitUntil { alias(id).status == progress }
    }

    @Test
    fun sceneSwitchRunsTheScene() {
        val detail = open("alias-7")
        detail.binding.mSwitch.performClick()
        reloaded(detail) { it.open }
        assertEquals("True", alias("alias-7").status)
    }

    @Test
    fun editOfADoorOpensTheDoorScreen() {
        runBlocking { Repository.addThirdDoor("大门", "1", "14", "d1", "g1", "1") }
        val detail = open(aliases().last().id)
        detail.binding.title.tvTitleRight.performClick()
        assertStarted(detail, AddDoorActivity::class.java)
    }
}
