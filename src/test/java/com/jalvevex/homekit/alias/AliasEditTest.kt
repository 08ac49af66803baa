package com.jalvevex.homekit.alias

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.Mode
import com.jalvevex.homekit.bean.ModeDevice
import com.jalvevex.homekit.dialog.TestAirRemoteDialog
import com.jalvevex.homekit.ui.alias.AliasActivity
import com.jalvevex.homekit.ui.alias.AliasEditActivity
import com.jalvevex.homekit.ui.alias.AliasFragment
import com.jalvevex.homekit.ui.controller.ControllerSelectActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.ui.mode.ModeEditActivity
import com.jalvevex.homekit.ui.setting.SceneSelectActivity
import com.jalvevex.homekit.ui.zigbee.SelectBrandsActivity
import com.jalvevex.homekit.ui.zigbee.TuYaControllerSelectActivity
import com.jalvevex.homekit.view.AliasDeviceInputView
import com.jalvevex.homekit.view.AliasDeviceItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A3: creating and editing an alias of each type. */
class AliasEditTest : AliasAreaTest() {

    private fun edit(alias: Alias? = null): AliasEditActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AliasEditActivity::class.java).putExtra("key_alias", alias)
        return Robolectric.buildActivity(AliasEditActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun AliasEditActivity.type(name: String) {
        binding.mTvType.performClick()
        clickInDialog(name)
    }

    private fun AliasEditActivity.sure() {
        Thread.sleep(600)
        binding.tvSure.performClick()
        idle()
    }

    private inline fun <reified V> AliasEditActivity.rows(): List<V> =
        (0 until binding.mLlContainer.childCount).map { binding.mLlContainer.getChildAt(it) }.filterIsInstance<V>()

    /** Works the device picker the editor started, tapping the devices [ids], and hands its answer back. */
    private fun pickDevices(edit: AliasEditActivity, vararg ids: String) = answer(edit, DeviceSelectActivity::class.java) { picker ->
        waitUntil { picker.mAdapter.items.isNotEmpty() }
        val rv = picker.binding.mRvDevice
        ids.forEach { id ->
            val position = picker.mAdapter.items.indexOfFirst { it.id == id }
            rv.scrollToPosition(position); idle()
            rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick(); idle()
        }
        picker.binding.mTvSure.performClick()
    }

    @Test
    fun aPlainAliasIsAddedFromTheListMenuWithThePickedDevices() {
        val list = launch(AliasActivity::class.java).get()
        val fragment = list.supportFragmentManager.fragments.first { it is AliasFragment } as AliasFragment
        fragment.binding.title.ivTitleRight.performClick()
        clickInDialog("添加别名")
        clickInDialog("常规添加")
        val edit = follow(list) as AliasEditActivity
        assertEquals("添加别名", edit.binding.title.tvTitle.text.toString())
        assertEquals("灯", edit.binding.mTvType.getCustomText())
        edit.binding.mEtName.setText("走廊灯")
        edit.binding.mTvDevice.performClick()
        pickDevices(edit, "dev-3", "dev-14")
        edit.sure()
        waitUntil { edit.isFinishing }
        val added = aliases().last()
        assertEquals("走廊灯", added.name)
        assertEquals("1", added.cate)
        assertEquals(setOf("dev-3", "dev-14"), added.deviceList.map { it.id }.toSet())
    }

    @Test
    fun plainTypesNeedNameAndDevicesAndFloorHeatingExactlyTwo() {
        val edit = edit()
        edit.sure()
        assertEquals("所有选项均为必填项", ShadowToast.getTextOfLatestToast())
        edit.type("地暖")
        edit.binding.mEtName.setText("地暖2")
        edit.binding.mTvDevice.performClick()
        pickDevices(edit, "dev-7")
        edit.sure()
        assertEquals("此类型必须选择2个设备", ShadowToast.getTextOfLatestToast())
        Thread.sleep(600)
        edit.binding.mTvDevice.performClick()
        pickDevices(edit, "dev-7", "dev-8")
        edit.sure()
        waitUntil { edit.isFinishing }
        assertEquals(setOf("dev-7", "dev-8"), aliases().last().deviceList.map { it.id }.toSet())
        assertEquals("5", aliases().last().cate)
        // Devices picked for one type are dropped when another type is chosen.
        val next = edit()
        next.binding.mEtName.setText("走廊灯")
        next.binding.mTvDevice.performClick()
        pickDevices(next, "dev-3")
        next.type("通断器")
        ShadowToast.reset()
        next.sure()
        assertEquals("所有选项均为必填项", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editingKeepsTheTypeAndUpdatesTheAliasByItsId() {
        val count = aliases().size
        val edit = edit(alias("alias-1"))
        val b = edit.binding
        assertEquals("修改别名", b.title.tvTitle.text.toString())
        assertEquals("客厅主灯", b.mEtName.text.toString())
        assertEquals("继电器输出", b.mTvDevice.getCustomText())
        b.mTvType.performClick()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        b.mEtName.setText("客厅吊灯")
        edit.sure()
        waitUntil { edit.isFinishing }
        assertEquals("客厅吊灯", alias("alias-1").name)
        assertEquals(listOf("dev-1"), alias("alias-1").deviceList.map { it.id })
        assertEquals(count, aliases().size)
    }

    @Test
    fun curtainsTakeOneDevicePerRowSingleOrDouble() {
        val edit = edit()
        edit.type("窗帘")
        edit.binding.mEtName.setText("卧室窗帘")
        fun pickRow(row: Int, id: String) {
            Thread.sleep(600)
            edit.rows<AliasDeviceItemView>()[row].performClick()
            pickDevices(edit, id)
        }
        edit.binding.mTvCurtainsType.performClick()
        clickInDialog("双帘")
        assertEquals(4, edit.rows<AliasDeviceItemView>().size)
        pickRow(0, "dev-12"); pickRow(1, "dev-18"); pickRow(2, "dev-14")
        edit.sure()
        assertEquals("所有选项均为必填项", ShadowToast.getTextOfLatestToast())
        pickRow(3, "dev-3")
        edit.sure()
        waitUntil { edit.isFinishing }
        val added = aliases().last()
        assertEquals("2", added.cate)
        assertEquals(listOf("dev-12", "dev-18", "dev-14", "dev-3"), added.deviceList.map { it.id })
        assertEquals(Alias.CURTAINS_DOUBLE, added.curtainsType)
    }

    @Test
    fun editingCurtainsAlsoSetsTheirRunningTime() {
        val edit = edit(alias("alias-4"))
        assertEquals("20", edit.binding.mEtCurtainTime.text.toString())
        assertEquals(listOf("dev-4", "dev-5"), edit.mCurtainsDevice.take(2))
        edit.binding.mEtCurtainTime.setText("35")
        edit.sure()
        waitUntil { edit.isFinishing }
        assertEquals(35, alias("alias-4").curtainTime)
        assertEquals(listOf("dev-4", "dev-5"), alias("alias-4").deviceList.map { it.id })
    }

    @Test
    fun airRowsCarryTheirRegistersWithTheAddressAndController() {
        val edit = edit()
        edit.type("空调")
        val rows = edit.rows<AliasDeviceInputView>()
        assertEquals(4, rows.size)
        assertEquals(listOf("1", "2", "3", "4"), rows.map { it.getItemRegisterAddress() })
        assertEquals(listOf("10", "6", "6", "6"), rows.map { it.getItemData() })
        edit.binding.mEtName.setText("客房空调")
        edit.sure()
        assertEquals("所有选项均为必填项", ShadowToast.getTextOfLatestToast())
        edit.binding.mTvController.performClick()
        answer(edit, ControllerSelectActivity::class.java) { picker ->
            waitUntil { (picker.binding.mRvController.adapter?.itemCount ?: 0) > 0 }
            idle()
            picker.binding.mRvController.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
            picker.binding.mTvSure.performClick()
        }
        assertEquals("1", edit.binding.mTvController.getCustomText())
        edit.sure()
        waitUntil { edit.isFinishing }
        val added = aliases().last()
        assertEquals("3", added.cate)
        assertEquals(listOf("1,6,0,1,10,3,0,1", "1,6,0,2,6,3,0,1", "1,6,0,3,6,3,0,1", "1,6,0,4,6,3,0,1"),
            added.deviceList.map { it.data })
    }

    @Test
    fun aDimmerIsSavedWithItsLightTypeAndChannels() {
        val edit = edit()
        edit.type("可调光灯")
        val b = edit.binding
        b.mTvLightType.performClick()
        clickInDialog("10V")
        b.mEtName.setText("餐厅调光")
        b.mEtAddress.setText("6")
        b.mEtNum.setText("2")
        receive(edit, Intent().putExtra("key_controller_id", "1")) { b.mTvController.performClick() }
        edit.sure()
        waitUntil { edit.isFinishing }
        val added = aliases().last()
        assertEquals("7", added.cate)
        assertEquals(listOf("6,9,0,0,6,3,0,1", "6,9,0,1,6,3,0,1"), added.deviceList.map { it.data })
        // Editing shows it back as a 10V dimmer of two channels.
        val again = edit(added)
        assertEquals("10V", again.binding.mTvLightType.getCustomText())
        assertEquals("2", again.binding.mEtNum.text.toString())
    }

    @Test
    fun anInfraredAirConditionerIsPairedWithARemoteTestedAndSaved() {
        val edit = edit()
        edit.type("涂鸦空调")
        val b = edit.binding
        b.mEtName.setText("红外空调")
        b.mTvBrand.performClick()
        assertEquals("请先选择控制器", ShadowToast.getTextOfLatestToast())
        receive(edit, Intent().putExtra("key_controller_id", "2")) { b.mTvController.performClick() }
        Thread.sleep(600)
        // The air conditioner category is fetched, then the brand picker opens for it.
        b.mTvBrand.performClick()
        waitUntil { shadowOf(edit).peekNextStartedActivityForResult() != null }
        val brands = shadowOf(edit).peekNextStartedActivityForResult().intent
        assertEquals("5", brands.getStringExtra("category_id"))
        answer(edit, SelectBrandsActivity::class.java) { picker ->
            waitUntil { picker.mAdapter.itemCount > 0 }
            idle()
            picker.binding.rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            idle()
        }
        assertEquals("美的", b.mTvBrand.getCustomText())
        // The remote indexes of that brand come next.
        waitUntil { ShadowDialog.getShownDialogs().none { it.isShowing } }
        Thread.sleep(600)
        b.mTvRemote.performClick()
        clickInDialog("2")
        assertEquals("2", b.mTvRemote.getCustomText())
        b.tvTest.performClick()
        idle()
        val dialog = edit.supportFragmentManager.fragments.filterIsInstance<TestAirRemoteDialog>().single()
        // Turning the mode list to cooling tries the remote on the infrared controller.
        val modes = dialog.binding.mRecyclerView
        modes.smoothScrollBy(0, modeStep(modes) * 2)
        waitUntil { server.store.remoteTests.isNotEmpty() }
        assertEquals("2/5/2/1,0,${dialog.binding.mAirSweepView.value},1", server.store.remoteTests.last())
        dialog.dismiss(); idle()
        edit.sure()
        waitUntil { edit.isFinishing }
        val added = aliases().last()
        assertEquals("红外空调", added.name)
        assertEquals("3.1", added.cate)
    }

    @Test
    fun theRemoteTestSnappedBackToOffBeforeAnyModeSendsOff() {
        val edit = edit()
        TestAirRemoteDialog.Builder().setId(296).setCustomData(listOf("2", "5", "3")).build().showDialog(edit)
        idle()
        val dialog = edit.supportFragmentManager.fragments.filterIsInstance<TestAirRemoteDialog>().single()
        val modes = dialog.binding.mRecyclerView
        // A short drag snaps back to 关闭.
        modes.smoothScrollBy(0, modeStep(modes) / 4)
        waitUntil { server.store.remoteTests.isNotEmpty() }
        assertEquals("2/5/3/0,,${dialog.binding.mAirSweepView.value},1", server.store.remoteTests.single())
        assertFalse(dialog.binding.mAirSweepView.isEnabled)
    }

    /** The height of one row of the remote test dialog's snapping lists. */
    private fun modeStep(rv: RecyclerView): Int = rv.getChildAt(1).height

    @Test
    fun aControlPanelSavesItsModesAndEditingUpdatesThem() {
        val edit = edit()
        edit.type("控制面板")
        val b = edit.binding
        b.mEtName.setText("玄关面板")
        edit.sure()
        assertEquals("请选择模式", ShadowToast.getTextOfLatestToast())
        // The add tile opens the mode editor with a new mode; its answer joins the list before the tile.
        b.mRvMode.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(edit).nextStartedActivityForResult
        assertEquals(ModeEditActivity::class.java.name, started.intent.component!!.className)
        assertTrue((started.intent.getSerializableExtra("key_mode") as Mode).isAdd())
        val mode = Mode("77", "回家", "2", "dev-8", listOf(ModeDevice("alias-1", "客厅主灯", "1", "True"), ModeDevice("alias-4", "客厅窗帘", "2", "False")))
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("mode", mode))
        waitUntil { edit.modeAdapter.items.size == 2 }
        assertEquals(listOf("回家", ""), edit.modeAdapter.items.map { it.name })
        edit.sure()
        waitUntil { edit.isFinishing }
        val panel = aliases().last()
        assertEquals("玄关面板", panel.name)
        assertEquals("16", panel.cate)
        val saved = panel.deviceList.single().sceneModel!!
        assertEquals("回家", saved.name)
        assertEquals("dev-8", saved.id)
        assertEquals(listOf("alias-1" to "True", "alias-4" to "False"), saved.alias.map { it.id to it.value })

        // Editing loads the modes back and updates the same panel.
        val again = edit(panel)
        assertEquals(listOf("回家", ""), again.modeAdapter.items.map { it.name })
        assertEquals(listOf("alias-1", "alias-4"), again.modeAdapter.items[0].deviceList.map { it.id })
        again.binding.mEtName.setText("门厅面板")
        again.sure()
        waitUntil { again.isFinishing }
        assertEquals("门厅面板", alias(panel.id).name)
        assertEquals(aliases().size, aliases().map { it.id }.distinct().size)
    }

    @Test
    fun aSceneWithAnAlbumPhotoUploadsThePhotoFirst() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "scene.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val edit = edit()
        edit.type("场景")
        val b = edit.binding
        b.mEtName.setText("观影")
        receive(edit, Intent().putExtra("key_controller_id", "2").putExtra("key_controller_name", "离家")) {
            b.mTvScene.performClick()
        }
        assertEquals("离家", b.mTvScene.getCustomText())
        b.tvScenePic.performClick()
        clickInDialog("相册")
        val album = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.action)
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        edit.sure()
        waitUntil { edit.isFinishing }
        val scene = aliases().last()
        assertEquals("23", scene.cate)
        assertEquals("2", scene.deviceList.single().id)
        assertTrue(scene.file.startsWith("upload/") && scene.file.endsWith("/scene.png"))
        assertTrue(server.store.files[scene.file]!!.contentEquals(photo.readBytes()))
    }

    @Test
    fun anAsyncAliasSendsEachRowsDeviceWithItsDataAndStatus() {
        val edit = edit()
        edit.type("异步别名")
        val b = edit.binding
        b.mEtName.setText("除湿")
        edit.sure()
        assertEquals("请选择状态设备", ShadowToast.getTextOfLatestToast())
        fun pickRow(row: Int, id: String) {
            b.mRvMode.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            val started = shadowOf(edit).nextStartedActivityForResult
            assertEquals(row, started.intent.getIntExtra("requestCode", -1))
            val device = devices().first { it.id == id }
            shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK,
                Intent().putExtra("requestCode", row).putExtra("device", device))
            idle()
        }
        pickRow(0, "dev-9")
        // The add row appends a blank row below.
        b.mRvMode.findViewHolderForAdapterPosition(1)!!.itemView.performClick(); idle()
        assertEquals(2, edit.aliasAdapter.items.size)
        pickRow(1, "dev-12")
        b.mEtCurtainTime.setText("10")
        edit.sure()
        waitUntil { edit.isFinishing }
        val added = aliases().last()
        assertEquals("24", added.cate)
        assertEquals(listOf("dev-9", "dev-12"), added.deviceList.map { it.id })
    }
}
