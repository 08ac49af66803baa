package com.jalvevex.homekit.alias

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AliasAdapter
import com.jalvevex.homekit.dialog.DeviceFilterDialog
import com.jalvevex.homekit.ui.alias.AliasActivity
import com.jalvevex.homekit.ui.alias.AliasDetailActivity
import com.jalvevex.homekit.ui.alias.AliasEditActivity
import com.jalvevex.homekit.ui.alias.AliasFragment
import com.jalvevex.homekit.ui.alias.AliasQuickEditActivity
import com.jalvevex.homekit.ui.device.DeviceActionActivity
import com.jalvevex.homekit.ui.device.DeviceDetailActivity
import com.jalvevex.homekit.ui.device.DeviceEditActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.sensor.SensorActivity
import com.jalvevex.homekit.ui.setting.SettingFragment
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.view.AliasQuickEditInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A1: the alias/device list opened from the settings drawer, its filter, deletes and menu; the quick add. */
class AliasListTest : AliasAreaTest() {

    private fun AliasActivity.list(): AliasFragment =
        supportFragmentManager.fragments.first { it is AliasFragment } as AliasFragment

    private fun AliasFragment.items() = (binding.mRvAlias.adapter as AliasAdapter).items

    /** Taps the view [id] in the row at [position] of the list. */
    private fun AliasFragment.tapInRow(position: Int, id: Int) {
        val rv: RecyclerView = binding.mRvAlias
        rv.scrollToPosition(position)
        idle()
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        idle()
    }

    private fun openList(): AliasActivity {
        val alias = launch(AliasActivity::class.java).get()
        waitUntil { alias.list().items().isNotEmpty() }
        return alias
    }

    private fun filter(list: AliasFragment, row: String, address: String = "") {
        list.binding.title.ivTitleRight.performClick()
        clickInDialog("筛选设备")
        val dialog = list.childFragmentManager.fragments.filterIsInstance<DeviceFilterDialog>().last()
        idle()
        val rv = dialog.requireView().findViewById<RecyclerView>(R.id.rv)
        val rowView = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { findText(it, row) != null }
            ?: run {
                // Rows further down are brought into view first.
                val names = (rv.adapter as DeviceFilterDialog.ItemAdapter).items.map { it.first }
                rv.scrollToPosition(names.indexOf(row)); idle()
                (0 until rv.childCount).map { rv.getChildAt(it) }.first { findText(it, row) != null }
            }
        rowView.findViewById<EditText>(R.id.edit).setText(address)
        rowView.performClick()
        idle()
    }

    @Test
    fun theDrawersDeviceRowListsAliasesWithTheirDevicesFiltersAndDeletes() {
        primeControllers()
        SpUtils.userRole = "2" // the device rows of the drawer are for staff
        val main = launch(MainActivity::class.java).get()
        val setting = main.supportFragmentManager.fragments.first { it is SettingFragment }
        setting.requireView().findViewById<View>(R.id.mLlDevice).performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val alias = follow(main) as AliasActivity
        val list = alias.list()
        waitUntil { list.items().isNotEmpty() }
        // Each alias heads its devices; devices under no alias close the list.
        val first = list.items().first()
        assertEquals("灯：客厅主灯", first.aliasName)
        assertEquals("dev-1", first.id)
        assertTrue(texts(alias.window.decorView).containsAll(listOf("灯：客厅主灯", "dev-1", "：127.0.0.1")))
        assertEquals(devices().filter { it.aliasList.isEmpty() }.map { it.id }, list.items().filter { !it.hasAlias }.map { it.id })

        filter(list, "电动窗帘")
        assertEquals(listOf("窗帘：客厅窗帘", "窗帘：书房窗帘"), list.items().map { it.aliasName }.distinct())

        list.tapInRow(0, R.id.tv_alias_delete)
        clickInDialog("确定")
        waitUntil { list.items().none { it.aliasId == "alias-4" } }
        assertTrue(aliases().none { it.id == "alias-4" })
        // The reloaded list keeps the curtain filter; the freed curtain motors follow as devices under no alias.
        assertEquals(listOf("dev-15", "dev-16", "dev-4", "dev-5"), list.items().map { it.id })
        assertEquals(listOf("窗帘：书房窗帘", "窗帘：书房窗帘", "", ""), list.items().map { it.aliasName })
    }

    @Test
    fun controllerFilterKeepsTheDevicesAtTheTypedAddressOnly() {
        primeControllers()
        val list = openList().list()
        filter(list, "127.0.0.1(主控制器)", "2")
        assertEquals(listOf("dev-4", "dev-5"), list.items().map { it.id })
        // Without an address every device on the controller stays.
        Thread.sleep(600)
        filter(list, "127.0.0.1(主控制器)")
        assertTrue(list.items().map { it.deviceAddress }.toSet().size > 2)
        // (a scene on the controller shows as its header alone)
        assertTrue(list.items().all { it.controller == "1" || it.id.isEmpty() && it.aliasCate == "23" })
        Thread.sleep(600)
        filter(list, "127.0.0.1(无线网关)")
        assertTrue(list.items().isEmpty())
    }

    @Test
    fun unaliasedDeviceAndControlPanelAreDeletedThroughTheirOwnCalls() {
        addControlPanel("面板")
        val list = openList().list()
        val sensorRow = list.items().indexOfFirst { it.id == "dev-17" }
        // Devices under an alias show no delete.
        assertEquals(View.INVISIBLE, run {
            list.binding.mRvAlias.scrollToPosition(0); idle()
            list.binding.mRvAlias.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_device_delete).visibility
        })
        list.tapInRow(sensorRow, R.id.tv_device_delete)
        clickInDialog("确定")
        waitUntil { list.items().none { it.id == "dev-17" } }
        assertTrue(devices().none { it.id == "dev-17" })

        val panel = aliases().first { it.cate == "16" }
        Thread.sleep(600)
        list.tapInRow(list.items().indexOfFirst { it.aliasId == panel.id }, R.id.tv_alias_delete)
        clickInDialog("确定")
        waitUntil { list.items().none { it.aliasId == panel.id } }
        assertTrue(aliases().none { it.id == panel.id })
    }

    @Test
    fun timeButtonsSplitTheListByAgeFromTheNewestChange() {
        withTimes(mapOf("dev-1" to "2024-05-01 12:10:00", "dev-2" to "2024-05-01 12:09:30",
            "dev-3" to "2024-05-01 12:08:00", "dev-6" to "2024-05-01 12:00:00"))
        val list = openList().list()
        val b = list.binding
        assertEquals("2024-05-01 12:10:00", b.tvLastTime.text.toString())
        // Aliases shown without devices (scenes, aliases with none) are not counted.
        val rows = aliases().filter { !it.isScene }.sumOf { it.deviceList.size } + devices().count { it.aliasList.isEmpty() }
        val placeholders = aliases().count { it.isScene || it.deviceList.isEmpty() }
        assertEquals(listOf("全部($rows)", "一分(2)", "三分(1)", "超三分(1)", "其他(${rows - 4})"),
            listOf(b.tvTypeAll, b.tvTypeM1, b.tvTypeM2, b.tvTypeM3, b.tvTypeOther).map { it.text.toString() })
        b.tvTypeM1.performClick(); idle()
        assertEquals(listOf("dev-1", "dev-2"), list.items().map { it.id })
        b.tvTypeM2.performClick(); idle()
        assertEquals(listOf("dev-3"), list.items().map { it.id })
        b.tvTypeM3.performClick(); idle()
        assertEquals(listOf("dev-6"), list.items().map { it.id })
        b.tvTypeOther.performClick(); idle()
        assertEquals(rows - 4 + placeholders, list.items().size)
        b.tvTypeAll.performClick(); idle()
        assertEquals(rows + placeholders, list.items().size)
    }

    @Test
    fun rowsOpenTheAliasDetailOrTheDevice() {
        val alias = openList()
        val list = alias.list()
        list.tapInRow(0, R.id.ll_header)
        assertStarted(alias, AliasDetailActivity::class.java).also { assertEquals("alias-1", it.getStringExtra("key_alias_id")) }
        list.tapInRow(0, R.id.ll_device)
        assertStarted(alias, DeviceDetailActivity::class.java)
        // The header of the unaliased devices opens nothing.
        list.tapInRow(list.items().indexOfFirst { !it.hasAlias }, R.id.ll_header)
        assertNull(shadowOf(alias).nextStartedActivity)
    }

    @Test
    fun menuOpensEachScreen() {
        val alias = openList()
        val title = alias.list().binding.title
        fun pick(vararg rows: String) {
            Thread.sleep(600)
            title.ivTitleRight.performClick()
            rows.forEach { clickInDialog(it) }
        }
        pick("添加别名", "常规添加")
        assertStarted(alias, AliasEditActivity::class.java)
        pick("添加别名", "快捷添加")
        assertStarted(alias, AliasQuickEditActivity::class.java)
        pick("添加设备")
        assertStarted(alias, DeviceEditActivity::class.java)
        pick("设备动作")
        assertStarted(alias, DeviceActionActivity::class.java)
        pick("传感器触发")
        assertStarted(alias, SensorActivity::class.java)
    }

    // ------------------------------------------------------------------ quick add

    private fun AliasQuickEditActivity.rows() =
        (0 until binding.mLlContainer.childCount).map { binding.mLlContainer.getChildAt(it) as AliasQuickEditInputView }

    private fun AliasQuickEditInputView.fill(ip: String, address: String, registers: String) {
        findViewById<EditText>(R.id.et_ip).setText(ip)
        findViewById<EditText>(R.id.et_address).setText(address)
        findViewById<EditText>(R.id.et_register).setText(registers)
    }

    @Test
    fun quickAddMakesOneAliasPerRegisterOfEveryRow() {
        val quick = launch(AliasQuickEditActivity::class.java).get()
        val b = quick.binding
        b.mEtName.setText("水泵")
        b.mLlType.performClick()
        clickInDialog("通断器")
        quick.rows()[0].fill("127.0.0.1", "29", "1,2")
        b.mTvAdd.performClick(); idle()
        quick.rows()[1].fill("127.0.0.1", "1", "0")
        b.mTvSure.performClick()
        waitUntil { quick.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(quick).resultCode)
        val added = aliases().filter { it.name.startsWith("水泵") }
        assertEquals(listOf("水泵1", "水泵2", "水泵3"), added.map { it.name })
        assertTrue(added.all { it.cate == "4" })
        assertEquals(listOf("29,4,0,1,1,1,0,1", "29,4,0,2,1,1,0,1"), added.take(2).map { it.deviceList.single().data })
        // Address 1, register 0 on the main controller is the living room's light relay.
        assertEquals("dev-1", added[2].deviceList.single().id)
    }

    @Test
    fun quickAddNamesTheMissingFieldAndNumbersTheRows() {
        val quick = launch(AliasQuickEditActivity::class.java).get()
        val b = quick.binding
        b.mTvSure.performClick()
        assertEquals("请输入别名", ShadowToast.getTextOfLatestToast())
        b.mEtName.setText("灯")
        quick.rows()[0].fill("127.0.0.1", "", "1")
        Thread.sleep(600)
        b.mTvSure.performClick()
        assertEquals("请输入设备地址", ShadowToast.getTextOfLatestToast())
        // Rows can be added and removed, the first one stays; they are numbered in order.
        b.mTvAdd.performClick(); idle()
        Thread.sleep(600)
        b.mTvAdd.performClick(); idle()
        assertEquals(listOf("设备1", "设备2", "设备3"), quick.rows().map { it.getName() })
        assertFalse(quick.rows()[0].findViewById<View>(R.id.tv_delete).isShown)
        assertTrue(quick.rows()[1].findViewById<View>(R.id.tv_delete).isShown)
        quick.rows()[1].findViewById<View>(R.id.tv_delete).performClick()
        assertEquals(listOf("设备1", "设备2"), quick.rows().map { it.getName() })
        assertFalse(quick.isFinishing)
    }

    @Test
    fun quickAddToAnUnknownControllerShowsTheGatewaysAnswer() {
        val quick = launch(AliasQuickEditActivity::class.java).get()
        quick.binding.mEtName.setText("灯")
        quick.rows()[0].fill("10.9.9.9", "1", "1")
        quick.binding.mTvSure.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("控制器不存在：10.9.9.9", ShadowToast.getTextOfLatestToast())
        assertFalse(quick.isFinishing)
        assertTrue(aliases().none { it.name == "灯1" })
    }
}
