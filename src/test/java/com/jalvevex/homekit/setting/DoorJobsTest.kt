package com.jalvevex.homekit.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.DoorBellsBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.alias.AliasDetailActivity
import com.jalvevex.homekit.ui.automation.AudioSelectActivity
import com.jalvevex.homekit.ui.camera.CameraDetailActivity
import com.jalvevex.homekit.ui.camera.CameraSelectActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.ui.room.RoomSelectActivity
import com.jalvevex.homekit.ui.setting.AddDoorActivity
import com.jalvevex.homekit.ui.setting.DoorBellActivity
import com.jalvevex.homekit.ui.setting.DoorBellListActivity
import com.jalvevex.homekit.ui.setting.DoorSelectActivity
import com.jalvevex.homekit.ui.setting.OpenTheDoorActivity
import com.jalvevex.homekit.ui.uac.UacSelectActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** G4: doorbells, their doors, opening a door. */
class DoorJobsTest : SettingTest() {

    private fun doorbells(): List<DoorBellsBean> = runBlocking { Repository.listDoorbells() }.data!!.filterNotNull()

    private fun aliases(): List<Alias> = runBlocking { Repository.listAliasDeviceRequest() }.data!!.aliasList

    /** Picks the row at [position] of a picker's list and confirms. */
    private fun choose(picker: Activity, listId: Int, position: Int) {
        row(picker.findViewById<RecyclerView>(listId), position).performClick()
        idle()
        tap(picker.findViewById<View>(R.id.mTvSure))
    }

    /** A door alias (cate "14") on the lock relay, added as AddDoorActivity adds it. */
    private fun doorAlias(): Alias {
        runBlocking { Repository.aliasAddWithId("大门门锁,dev-18", "14") }
        return aliases().single { it.isDoor }
    }

    @Test
    fun aDoorIsAddedFromTheDoorListAndPicked() {
        bindHouse()
        val select = Robolectric.buildActivity(
            DoorSelectActivity::class.java, Intent().putExtra("selectedId", "")
        ).setup()
        idle(500)
        assertEquals(0, select.get().binding.mRvCamera.adapter!!.itemCount)
        tap(select.get().binding.title.ivTitleRight)
        val add = follow(select.get(), AddDoorActivity::class.java)
        add.binding.edit.setText("大门")
        tap(add.binding.mTvAdd)
        assertEquals("请选择门的设备", toast())
        tap(add.binding.tvDevice)
        pick(add, DeviceSelectActivity::class.java) { choose(it, R.id.mRvDevice, 0) }
        assertTrue(add.binding.tvDevice.text.isNotEmpty())
        tap(add.binding.mTvAdd)
        waitUntil { add.isFinishing }
        val door = aliases().single { it.isDoor }
        assertEquals("大门", door.name)
        assertEquals(1, door.deviceList.size)

        select.pause().resume()
        val list = select.get().binding.mRvCamera
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("大门", door.id), rows(list)[0])
        row(list, 0).performClick()
        tap(select.get().binding.mTvSure)
        val result = shadowOf(select.get()).resultIntent
        assertEquals(door.id, result.getStringExtra("key_camera_id"))
        assertEquals("大门", result.getStringExtra("key_camera_data"))
    }

    @Test
    fun aDoorAliasIsEditedFromItsDetail() {
        bindHouse()
        val door = doorAlias()
        val detail = Robolectric.buildActivity(
            AliasDetailActivity::class.java, Intent().putExtra("key_alias_id", door.id)
        ).setup().get()
        idle(500)
        tap(detail.binding.title.tvTitleRight)
        val edit = follow(detail, AddDoorActivity::class.java)
        assertEquals("大门门锁", edit.binding.edit.text.toString())
        assertEquals(door.deviceList[0].name, edit.binding.tvDevice.text.toString())
        edit.binding.edit.setText("侧门门锁")
        tap(edit.binding.mTvAdd)
        waitUntil { edit.isFinishing }
        val changed = aliases().single { it.id == door.id }
        assertEquals("侧门门锁", changed.name)
        assertEquals(door.deviceList.map { it.id }, changed.deviceList.map { it.id })
        assertTrue(changed.isDoor)
    }

    @Test
    fun aDoorbellIsAddedThroughItsPickers() {
        bindHouse()
        val door = doorAlias()
        // A second speaker: the one in use by the seeded doorbell is not offered again.
        runBlocking { Repository.addUacRequest(",玄关音箱,,,,,,1,") }
        val list = Robolectric.buildActivity(DoorBellListActivity::class.java).setup()
        waitUntil { list.get().binding.mRv.adapter!!.itemCount == 1 }
        tap(list.get().binding.title.ivTitleRight)
        val bell = follow(list.get(), DoorBellActivity::class.java)
        val b = bell.binding
        b.editName.setText("后门门铃")
        tap(b.mTvNext)
        assertEquals("请选择uac", toast())

        tap(b.llUac)
        pick(bell, UacSelectActivity::class.java) { choose(it, R.id.mRvUac, 0) }
        assertEquals("玄关音箱", b.tvUacName.text.toString())
        tap(b.llRoom)
        pick(bell, RoomSelectActivity::class.java) { choose(it, R.id.mRvRoom, 0) }
        assertEquals("客厅", b.tvRoomName.text.toString())
        tap(b.llMusic)
        pick(bell, AudioSelectActivity::class.java) { choose(it, R.id.mRvAudio, 0) }
        assertTrue(b.tvMusicName.text.isNotEmpty())
        tap(b.llDoor)
        pick(bell, DoorSelectActivity::class.java) { choose(it, R.id.mRvCamera, 0) }
        assertEquals("大门门锁", b.tvDoorAliName.text.toString())
        tap(b.llCamera)
        pick(bell, CameraSelectActivity::class.java) { choose(it, R.id.mRvCamera, 0) }
        assertEquals("门口摄像头", b.tvCameraName.text.toString())

        tap(b.mTvNext)
        waitUntil { bell.isFinishing }
        val added = doorbells().single { it.name == "后门门铃" }
        assertEquals("玄关音箱", added.uac_name)
        assertEquals(door.id, added.alias_id)
        assertEquals("1", added.camera_id)
        assertEquals(listOf("客厅"), added.room_value.map { it.room_name })
        list.pause().resume()
        waitUntil { list.get().binding.mRv.adapter!!.itemCount == 2 }
    }

    /** The seeded doorbell added again as "大门门铃", opening the door alias, which is returned. */
    private fun doorbellOnTheDoor(): Alias {
        val door = doorAlias()
        val seeded = doorbells().single()
        runBlocking {
            Repository.deleteDoorBell(seeded.doorbell_id)
            Repository.addDoorBell("大门门铃", seeded.uac_id, "1:1", seeded.music, door.id, seeded.camera_id)
        }
        return door
    }

    @Test
    fun theDoorbellListOpensTheDoorRingsAndEditsOrDeletes() {
        bindHouse()
        val door = doorbellOnTheDoor()
        val list = Robolectric.buildActivity(DoorBellListActivity::class.java).setup()
        val rv = list.get().binding.mRv
        waitUntil { rv.adapter!!.itemCount == 1 }
        assertEquals("大门门铃", rows(rv)[0][0])
        assertTrue("播放音乐：bell.mp3" in rows(rv)[0])
        row(rv, 0).findViewById<View>(R.id.tvStatus).performClick()
        waitToast("已打开")
        assertEquals("True", aliases().single { it.id == door.id }.status)
        row(rv, 0).findViewById<View>(R.id.ivEdit).performClick()
        idle(300)

        row(rv, 0).performClick()
        val edit = follow(list.get(), DoorBellActivity::class.java)
        assertEquals("大门门铃", edit.binding.editName.text.toString())
        assertEquals("客厅", edit.binding.tvRoomName.text.toString())
        assertEquals("大门门锁", edit.binding.tvDoorAliName.text.toString())
        assertEquals("门口摄像头", edit.binding.tvCameraName.text.toString())
        edit.binding.editName.setText("前门门铃")
        tap(edit.binding.mTvNext)
        waitUntil { edit.isFinishing }
        assertEquals(listOf("前门门铃"), doorbells().map { it.name })
        assertEquals(door.id, doorbells().single().alias_id)

        list.pause().resume()
        waitUntil { rows(rv).firstOrNull()?.firstOrNull() == "前门门铃" }
        row(rv, 0).performClick()
        val delete = follow(list.get(), DoorBellActivity::class.java)
        tap(delete.binding.title.ivTitleRight)
        tapInDialogs("确定")
        waitUntil { delete.isFinishing }
        assertTrue(doorbells().isEmpty())
    }

    @Test
    fun theDoorOfADoorbellOpensAndItsCameraShows() {
        bindHouse()
        val door = doorbellOnTheDoor()
        val id = doorbells().single().doorbell_id
        val unknown = Robolectric.buildActivity(
            OpenTheDoorActivity::class.java, Intent().putExtra("doorbellId", "99")
        ).setup().get()
        idle(500)
        tap(unknown.binding.ivIcon)
        assertEquals("没有设备信息", toast())

        val screen = Robolectric.buildActivity(
            OpenTheDoorActivity::class.java, Intent().putExtra("doorbellId", id)
        ).setup().get()
        idle(500)
        tap(screen.binding.ivIcon)
        waitUntil { aliases().single { it.id == door.id }.status == "True" }
        tap(screen.binding.tvCamera)
        val camera = started(screen, CameraDetailActivity::class.java)
        assertEquals("门口摄像头", camera.getStringExtra("key_name"))
        assertEquals("rtsp://admin:admin@127.0.0.1/stream1", camera.getStringExtra("key_url"))
    }
}
