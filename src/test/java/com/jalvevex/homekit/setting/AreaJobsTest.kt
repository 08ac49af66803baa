package com.jalvevex.homekit.setting

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Floor
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.room.RoomEditActivity
import com.jalvevex.homekit.ui.setting.AddAreaActivity
import com.jalvevex.homekit.ui.setting.AreaListActivity
import com.jalvevex.homekit.ui.setting.CoordinateActivity
import com.jalvevex.homekit.ui.setting.RoomSortActivity
import com.jalvevex.homekit.view.WheelViewBlue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Base64

/** G3: room order, areas (energy saving, images), room placement on the floor map. */
class AreaJobsTest : SettingTest() {

    private fun floors(): List<Floor> = runBlocking { Repository.homeRequestOld() }.data!!.floorList

    private fun roomIds(): List<String> = runBlocking { Repository.requestRoomList() }.data!!.map { it.id }

    /** Drags the row at [from] over the row at [to], as the list's touch helper reports it. */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val source = list.findViewHolderForAdapterPosition(from)!!
        val target = list.findViewHolderForAdapterPosition(to)!!
        assertTrue(callback.onMove(list, source, target))
        callback.onMoved(list, source, from, target, to, 0, 0)
        idle()
    }

    @Test
    fun roomsAreReorderedWithinTheirFloorAndSaved() {
        bindHouse()
        val screen = launch(RoomSortActivity::class.java).get()
        val list = screen.binding.mRecyclerView
        waitUntil { list.adapter!!.itemCount == 6 }
        assertEquals(listOf("一楼", "客厅", "厨房", "二楼", "主卧", "书房"), rows(list).map { it.single() })
        drag(list, 2, 1)
        assertEquals(listOf("一楼", "厨房", "客厅", "二楼", "主卧", "书房"), rows(list).map { it.single() })
        // A room stays on its floor.
        drag(list, 2, 4)
        assertEquals("不能跨区域拖动", toast())
        assertEquals("客厅", rows(list)[2].single())
        tap(screen.binding.mTvSure)
        waitToast("已保存")
        assertEquals(listOf("2", "1", "3", "4"), roomIds())
        row(list, 1).performClick()
        assertEquals("厨房", (started(screen, RoomEditActivity::class.java)
            .getSerializableExtra("key_room") as com.jalvevex.homekit.bean.Room).name)
    }

    @Test
    fun areasSwitchEnergySavingAndItsTime() {
        bindHouse()
        val screen = launch(AreaListActivity::class.java).get()
        val list = screen.binding.mRecyclerView
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("一楼", "区域标识：F1", "节能（分钟）"), rows(list)[0])
        val switch = row(list, 0).findViewById<View>(R.id.ivSwitch)
        assertFalse(switch.isSelected)
        switch.performClick()
        waitToast("设置成功")
        assertTrue(row(list, 0).findViewById<View>(R.id.ivSwitch).isSelected)
        assertEquals("True", floors()[0].savestatus)

        row(list, 0).findViewById<View>(R.id.tvMessage).performClick()
        idle()
        waitUntil { inDialogs("节能时间") != null }
        dialogView<WheelViewBlue>(R.id.wheelView).scrollToPosition(2)
        idle(500)
        tapInDialogs("确定")
        waitUntil { floors()[0].time == "10" }
        assertEquals("True", floors()[0].savestatus)
        waitUntil { rows(list)[0][2] == "节能（10分钟）" }
    }

    /** An image picked from the album: a content URI, as the picker returns it. */
    private fun albumImage(screen: Activity): Uri {
        Robolectric.setupContentProvider(AlbumProvider::class.java, ALBUM)
        val uri = Uri.parse("content://$ALBUM/images/1")
        shadowOf(screen.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(PNG) }
        return uri
    }

    @Test
    fun anAreaIsAddedWithAnAlbumImageThenEditedAndDeleted() {
        bindHouse()
        val areas = Robolectric.buildActivity(AreaListActivity::class.java).setup()
        waitUntil { areas.get().binding.mRecyclerView.adapter!!.itemCount == 2 }
        tap(areas.get().binding.title.ivTitleRight)
        val add = follow(areas.get(), AddAreaActivity::class.java)
        assertFalse(add.binding.llFloor.isShown)
        tap(add.binding.mTvAdd)
        assertEquals("请输入区域名称", toast())
        add.binding.edit.setText("地下室")
        tap(add.binding.mTvAdd)
        assertEquals("请添加区域图片", toast())
        tap(add.binding.tvAddImg)
        tapInDialogs("相册")
        val request = answer(add, Activity.RESULT_OK, Intent().setData(albumImage(add)))
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        tap(add.binding.mTvAdd)
        waitUntil { add.isFinishing }
        val floor = floors().single { it.name == "地下室" }
        assertArrayEquals(PNG, server.store.files[floor.data])

        areas.pause().resume()
        waitUntil { areas.get().binding.mRecyclerView.adapter!!.itemCount == 3 }
        row(areas.get().binding.mRecyclerView, 2).performClick()
        val edit = follow(areas.get(), AddAreaActivity::class.java)
        assertEquals(floor.areaTag, edit.binding.tvFloor.text.toString())
        assertEquals("地下室", edit.binding.edit.text.toString())
        // The image kept is saved by its address, without an upload.
        edit.binding.edit.setText("车库")
        tap(edit.binding.mTvAdd)
        waitUntil { edit.isFinishing }
        assertEquals(floor.data, floors().single { it.areaTag == floor.areaTag }.data)
        assertEquals("车库", floors().single { it.areaTag == floor.areaTag }.name)

        areas.pause().resume()
        waitUntil { rows(areas.get().binding.mRecyclerView).getOrNull(2)?.firstOrNull() == "车库" }
        row(areas.get().binding.mRecyclerView, 2).performClick()
        val delete = follow(areas.get(), AddAreaActivity::class.java)
        tap(delete.binding.title.ivTitleRight)
        tapInDialogs("确定")
        waitUntil { delete.isFinishing }
        assertEquals(listOf("一楼", "二楼"), floors().map { it.name })
    }

    @Test
    fun theCameraAsksForPermissionThenTakesThePhotoIntoTheAppsFile() {
        bindHouse()
        val add = launch(AddAreaActivity::class.java).get()
        add.binding.edit.setText("阳台")
        tap(add.binding.tvAddImg)
        tapInDialogs("相机")
        tapInDialogs("取消")
        clearStarted(add)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        tap(add.binding.tvAddImg)
        tapInDialogs("相机")
        val capture = shadowOf(add).peekNextStartedActivityForResult().intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.jalvevex.homekit.fileProvider", output.authority)
        // The camera writes the photo into the app's file behind that address and returns no data.
        val path = output.path!!
        val photo = if (path.startsWith("/external_files/")) File(add.getExternalFilesDir(null), path.removePrefix("/external_files/"))
        else File(add.filesDir, path.removePrefix("/files/"))
        photo.parentFile!!.mkdirs()
        photo.writeBytes(PNG)
        shadowOf(add.contentResolver).registerInputStreamSupplier(output) { photo.inputStream() }
        answer(add, Activity.RESULT_OK, null)
        tap(add.binding.mTvAdd)
        waitUntil { add.isFinishing }
        assertArrayEquals(PNG, server.store.files[floors().single { it.name == "阳台" }.data])
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun aRoomIsMovedOnTheDownloadedFloorMap() {
        bindHouse()
        server.store.files["upload/f1/plan.png"] = PNG
        runBlocking { Repository.updateArea("F1", "一楼", "upload/f1/plan.png") }
        val screen = launch(CoordinateActivity::class.java).get()
        val b = screen.binding
        waitUntil { b.mRecyclerView.adapter!!.itemCount == 2 }
        val plan = File(screen.getExternalFilesDir("floorImage"), "plan.png")
        assertArrayEquals(PNG, plan.readBytes())
        assertTrue(rows(b.mRecyclerView)[0].single().startsWith("客厅"))
        assertEquals("切换楼层", b.title.tvTitleRight.text.toString())

        row(b.mRecyclerView, 0).performClick()
        assertEquals("确定", b.title.tvTitleRight.text.toString())
        val map = b.mCoordinateView
        assertTrue(map.width > 0 && map.height > 0)
        // The living room spans x 0.05..0.55 and y 0.05..0.45: grab its middle and move it right.
        val x = map.width * 0.3f
        val y = map.height * 0.25f
        touch(map, MotionEvent.ACTION_DOWN, x, y)
        touch(map, MotionEvent.ACTION_MOVE, x + map.width * 0.1f, y)
        touch(map, MotionEvent.ACTION_UP, x + map.width * 0.1f, y)
        tap(b.title.tvTitleRight)
        waitUntil { b.title.tvTitleRight.text.toString() == "切换楼层" }
        val room = runBlocking { Repository.requestRoomList() }.data!!.single { it.id == "1" }
        assertEquals(0.15f, room.typeList[0], 0.01f)
        assertEquals(0.05f, room.typeList[1], 0.01f)
        assertEquals(0.5f, room.typeList[2], 0.01f)

        tap(b.title.tvTitleRight)
        tapInDialogs("楼层二楼")
        waitUntil { rows(b.mRecyclerView).map { it.single().substringBefore(" ") } == listOf("主卧", "书房") }

        // With every area deleted, the map reloads without failing.
        runBlocking { floors().forEach { Repository.deleteArea(it.areaTag) } }
        ShadowToast.reset()
        screen.model.floorRequest()
        waitUntil { screen.model.bean.value!!.floorList.isEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(toast())
    }

    /** The album's content provider: one PNG image. */
    class AlbumProvider : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("photo.png", PNG.size)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        private const val ALBUM = "com.jalvevex.homekit.test.album"

        /** A 1×1 PNG. */
        val PNG: ByteArray = Base64.getDecoder()
            .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
    }
}
