package com.jalvevex.homekit.room

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.JsonObject
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.ui.room.RoomEditActivity
import com.jalvevex.homekit.ui.room.RoomSelectActivity
import com.jalvevex.homekit.ui.room.SelectAreaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** R6: adding, editing and deleting a room (RoomEditActivity, SelectAreaActivity) and the room picker. */
class RoomEditTest : RoomTestBase() {

    private fun rooms() = server.store.gateway("listRoom", JsonObject()).data.asJsonArray.map { it.asJsonObject }

    private fun room(id: String) = rooms().first { it.get("roomID").asString == id }

    private fun ids(room: JsonObject, key: String) = room.getAsJsonArray(key).map { it.asJsonObject.get("id").asString }

    private fun fill(edit: RoomEditActivity, name: String, vararg placement: String) {
        val b = edit.binding
        b.mEtName.setText(name)
        listOf(b.mEtStartX, b.mEtStartY, b.mEtWidth, b.mEtHeight).zip(placement).forEach { (field, v) -> field.setText(v) }
    }

    /** The area screen as the form opens it; picks the row showing [floorName] and hands it back. */
    private fun pickArea(edit: RoomEditActivity, floorName: String) {
        edit.binding.mEtFloor.performClick()
        val request = shadowOf(edit).nextStartedActivityForResult
        assertEquals(SelectAreaActivity::class.java.name, request.intent.component!!.className)
        val area = Robolectric.buildActivity(SelectAreaActivity::class.java, request.intent).setup().get()
        waitUntil { area.model.bean.value != null }
        val rv = area.binding.mRecyclerView
        val i = (0 until rv.adapter!!.itemCount).first {
            row(rv, it).findViewById<android.widget.TextView>(R.id.tvTitle).text == floorName
        }
        row(rv, i).performClick()
        area.binding.mTvSure.performClick()
        assertTrue(area.isFinishing)
        shadowOf(edit).receiveResult(request.intent, shadowOf(area).resultCode, shadowOf(area).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openEdit(room: Room?): RoomEditActivity {
        bindHouse()
        val intent = Intent(RuntimeEnvironment.getApplication(), RoomEditActivity::class.java).putExtra("key_room", room)
        return Robolectric.buildActivity(RoomEditActivity::class.java, intent).setup().get()
    }

    private fun seededRoom(id: String): Room = com.jalvevex.homekit.net.NetworkService.gson.fromJson(room(id), Room::class.java)

    @Test
    fun addingARoomFromTheTabPutsItOnThePickedFloor() {
        val (main, tab) = openRoomsTab()
        tab.binding.mTitleHeaderView.findViewById<View>(R.id.iv_left).performClick()
        val edit = next(main, RoomEditActivity::class.java)
        assertEquals("添加房间", edit.binding.title.tvTitle.text.toString())
        assertEquals(View.INVISIBLE, edit.binding.title.tvTitleRight.visibility)
        fill(edit, "客房", "0.1", "0.55", "0.4", "0.4")
        edit.binding.mTvCategory.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        clickInDialog("卧室")
        pickArea(edit, "二楼")
        assertEquals("二楼", edit.binding.mEtFloor.text.toString())
        edit.binding.mTvSure.performClick()
        waitUntil { edit.isFinishing }
        val added = rooms().last()
        assertEquals("客房", added.get("name").asString)
        assertEquals("1", added.get("cate").asString)
        assertEquals("2", added.get("floor").asString)
        assertEquals("[\"0.1\",\"0.55\",\"0.4\",\"0.4\"]", added.get("house").toString())
        // The tab lists it under 二楼 when it comes back.
        tab.onResume()
        waitUntil { tab.mAdapter.items.any { it.name == "客房" } }
        assertEquals("二楼", tab.mAdapter.items.first { it.name == "客房" }.floorName)
    }

    @Test
    fun editingShowsTheRoomAndKeepsItsDevicesWhenSaved() {
        val edit = openEdit(seededRoom("1"))
        val b = edit.binding
        assertEquals("修改房间", b.title.tvTitle.text.toString())
        assertEquals("客厅", b.mEtName.text.toString())
        assertEquals("客厅", b.mTvCategory.getCustomText())
        assertEquals(listOf("0.05", "0.05", "0.5", "0.4"), listOf(b.mEtStartX, b.mEtStartY, b.mEtWidth, b.mEtHeight).map { it.text.toString() })
        b.mEtName.setText("起居室")
        b.mEtWidth.setText("0.50")
        b.mTvSure.performClick()
        waitUntil { edit.isFinishing }
        val saved = room("1")
        assertEquals("起居室", saved.get("name").asString)
        assertEquals("1", saved.get("floor").asString)
        assertEquals("[\"0.05\",\"0.05\",\"0.5\",\"0.4\"]", saved.get("house").toString())
        assertEquals((1..7).map { "alias-$it" }, ids(saved, "alias"))
        assertEquals(listOf("dev-9", "dev-10", "dev-11"), ids(saved, "device"))
    }

    @Test
    fun everyFieldIsNeededAndThePlacementLiesBetweenZeroAndOne() {
        val edit = openEdit(null)
        val count = rooms().size
        fill(edit, "客房", "0.1", "0.55", "0.4", "0.4")
        edit.binding.mTvSure.performClick()
        assertEquals("选项均为必填项", ShadowToast.getTextOfLatestToast())
        edit.binding.mTvCategory.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        clickInDialog("书房")
        pickArea(edit, "一楼")
        edit.binding.mEtWidth.setText("1.2")
        Thread.sleep(600)
        edit.binding.mTvSure.performClick()
        assertEquals("户型数据必须在0和1之间", ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
        assertEquals(count, rooms().size)
    }

    @Test
    fun deletingAsksFirstThenRemovesTheRoom() {
        val edit = openEdit(seededRoom("4"))
        assertEquals(View.VISIBLE, edit.binding.title.tvTitleRight.visibility)
        edit.binding.title.tvTitleRight.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        clickInDialog("取消")
        assertTrue(rooms().any { it.get("roomID").asString == "4" })
        Thread.sleep(600)
        edit.binding.title.tvTitleRight.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        clickInDialog("确认")
        waitUntil { edit.isFinishing }
        assertTrue(rooms().none { it.get("roomID").asString == "4" })
    }

    @Test
    fun theAreaScreenMarksTheCurrentAreaAndConfirmsOnlyAPick() {
        bindHouse()
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectAreaActivity::class.java)
            .putExtra("name", "二楼").putExtra("area", "F2")
        val area = Robolectric.buildActivity(SelectAreaActivity::class.java, intent).setup().get()
        waitUntil { area.model.bean.value != null }
        val rv = area.binding.mRecyclerView
        assertFalse(row(rv, 0).findViewById<View>(R.id.ivSwitch).isSelected)
        assertTrue(row(rv, 1).findViewById<View>(R.id.ivSwitch).isSelected)
        val fresh = Robolectric.buildActivity(SelectAreaActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SelectAreaActivity::class.java)).setup().get()
        waitUntil { fresh.model.bean.value != null }
        fresh.binding.mTvSure.performClick()
        assertFalse(fresh.isFinishing)
    }

    /** The picker launched the way its callers launch it, from a host screen with a result launcher. */
    private fun pick(start: (ComponentActivity, androidx.activity.result.ActivityResultLauncher<Intent>) -> Unit): Pair<ComponentActivity, RoomSelectActivity> {
        bindHouse()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val host = controller.get()
        val launcher = host.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        controller.start().resume()
        start(host, launcher)
        val select = Robolectric.buildActivity(RoomSelectActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent)
            .setup().get()
        waitUntil { select.mAdapter.items.isNotEmpty() }
        return host to select
    }

    @Test
    fun thePickerReturnsOneRoomAsUacEditPicksItsLeftRoom() {
        val (_, select) = pick { host, launcher -> RoomSelectActivity.start(host, launcher, selectCustomText = "3") }
        val rv = select.binding.mRvRoom
        assertEquals(listOf("客厅", "厨房", "主卧", "书房"), select.mAdapter.items.map { it.name })
        assertTrue(row(rv, 2).findViewById<View>(R.id.iv_state).isSelected)
        row(rv, 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(row(rv, 2).findViewById<View>(R.id.iv_state).isSelected)
        select.binding.mTvSure.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        assertEquals("2", shadowOf(select).resultIntent.getStringExtra("key_room_id"))
        assertEquals("厨房", shadowOf(select).resultIntent.getStringExtra("key_room_name"))
    }

    @Test
    fun thePickerReturnsRoomsWithTheirUacAsTheDoorbellPicksThem() {
        gateway("addUac", "data" to ",书房面板,,,,,,4,")
        val uacs = server.store.gateway("listUac", JsonObject()).data.asJsonArray.map { it.asJsonObject.get("id").asString }
        val (living, study) = uacs
        val (_, select) = pick { host, launcher -> RoomSelectActivity.start(host, launcher, true, ":", ",", true, "1:$living") }
        // Only rooms with a UAC are offered; the doorbell's rooms come back marked.
        assertEquals(listOf("客厅", "书房"), select.mAdapter.items.map { it.name })
        val rv = select.binding.mRvRoom
        assertTrue(row(rv, 0).findViewById<View>(R.id.iv_state).isSelected)
        row(rv, 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        select.binding.mTvSure.performClick()
        val result = shadowOf(select).resultIntent
        assertEquals("1:$living,4:$study", result.getStringExtra("key_room_id"))
        assertEquals("客厅,书房", result.getStringExtra("key_room_name"))
    }

    @Test
    fun backFromThePickerReturnsNothing() {
        val (_, select) = pick { host, launcher -> RoomSelectActivity.start(host, launcher) }
        select.binding.title.ivTitleLeft.performClick()
        assertTrue(select.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).resultCode)
        assertNull(shadowOf(select).resultIntent)
    }
}
