package com.jalvevex.homekit.alias

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AliasSelectAdapter
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.dialog.DeviceFilterDialog
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.alias.AliasDeviceSelectActivity
import com.jalvevex.homekit.ui.alias.AliasSelectActivity
import com.jalvevex.homekit.ui.device.DeviceActionEditActivity
import com.jalvevex.homekit.ui.uac.UacActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** A4: the alias picker of a UAC group and the alias/device picker of a switch action. */
class AliasPickerTest : AliasAreaTest() {

    private fun group(): List<String> = runBlocking { Repository.uacListRequest().data!!.first().aliasList.map { it.id } }

    /** Picks the filter row [row] of the latest DeviceFilterDialog, typing [address] beside it. */
    private fun filter(dialogs: () -> List<DeviceFilterDialog>, row: String, address: String = "") {
        idle()
        val dialog = dialogs().last()
        val rv = dialog.requireView().findViewById<RecyclerView>(R.id.rv)
        val names = (rv.adapter as DeviceFilterDialog.ItemAdapter).items.map { it.first }
        rv.scrollToPosition(names.indexOf(row)); idle()
        val rowView = (0 until rv.childCount).map { rv.getChildAt(it) }.first { findText(it, row) != null }
        rowView.findViewById<EditText>(R.id.edit).setText(address)
        rowView.performClick()
        idle()
    }

    private fun openGroupPicker(): AliasSelectActivity {
        val uacs = launch(UacActivity::class.java).get()
        waitUntil { (uacs.binding.mRvUac.adapter?.itemCount ?: 0) > 0 }
        idle()
        uacs.binding.mRvUac.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_set_group).performClick()
        val picker = follow(uacs) as AliasSelectActivity
        waitUntil { (picker.binding.mRvAlias.adapter as AliasSelectAdapter).items.isNotEmpty() }
        return picker
    }

    private fun AliasSelectActivity.items() = (binding.mRvAlias.adapter as AliasSelectAdapter).items

    @Test
    fun aUacsGroupIsPickedFromTheAliasesWithItsCurrentMembersTicked() {
        assertEquals(listOf("alias-1", "alias-2"), group())
        val picker = openGroupPicker()
        assertEquals(listOf("alias-1", "alias-2"), picker.items().filter { it.isSelected }.map { it.id })
        picker.binding.mRvAlias.tap(0) // 客厅主灯 off
        picker.binding.mRvAlias.tap(picker.items().indexOfFirst { it.id == "alias-10" }) // 书房主灯 on
        picker.binding.mTvSure.performClick()
        waitUntil { picker.isFinishing }
        assertEquals(listOf("alias-2", "alias-10"), group())
    }

    @Test
    fun aliasesHiddenByTheFilterStayInTheGroup() {
        primeControllers()
        val picker = openGroupPicker()
        picker.binding.title.tvTitleLeft.performClick()
        filter({ picker.supportFragmentManager.fragments.filterIsInstance<DeviceFilterDialog>() }, "窗帘")
        assertEquals(listOf("alias-4", "alias-11"), picker.items().map { it.id })
        picker.binding.mRvAlias.tap(1)
        // A controller row with an address keeps the aliases whose first device is there.
        Thread.sleep(600)
        picker.binding.title.tvTitleLeft.performClick()
        filter({ picker.supportFragmentManager.fragments.filterIsInstance<DeviceFilterDialog>() }, "127.0.0.1(主控制器)", "7")
        assertEquals(listOf("alias-10", "alias-11"), picker.items().map { it.id })
        picker.binding.mTvSure.performClick()
        waitUntil { picker.isFinishing }
        assertEquals(listOf("alias-1", "alias-2", "alias-11"), group())
    }

    @Test
    fun aSwitchActionPicksRelaysAndAliasesWithItsCurrentOnesTicked() {
        val action = runBlocking { Repository.actionListRequest().data!!.first() }
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), DeviceActionEditActivity::class.java)
            .putExtra("KEY_ACTION", action)
        val edit = org.robolectric.Robolectric.buildActivity(DeviceActionEditActivity::class.java, intent).setup().get()
        idle()
        edit.binding.mIvAdd.performClick()
        answer(edit, AliasDeviceSelectActivity::class.java) { picker ->
            waitUntil { picker.aliasAdapter.items.isNotEmpty() }
            // Relays first, then the aliases of lights, curtains and switches.
            assertTrue(picker.deviceAdapter.items.all { it.type == "4" })
            assertTrue(picker.aliasAdapter.items.all { it.cate in setOf("1", "2", "4") })
            assertEquals(listOf("dev-7"), picker.deviceAdapter.items.filter { it.isSelected }.map { it.id })
            assertEquals(listOf("alias-1"), picker.aliasAdapter.items.filter { it.isSelected }.map { it.id })
            val rv = picker.binding.mRecyclerView
            rv.tap(picker.deviceAdapter.items.indexOfFirst { it.id == "dev-7" }) // untick the relay
            rv.tap(picker.deviceAdapter.itemCount + picker.aliasAdapter.items.indexOfFirst { it.id == "alias-4" })
            picker.binding.mTvSure.performClick()
        }
        val shown = edit.binding.mRvDevice.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        assertEquals(listOf("alias-1", "alias-4"), shown.items.map { (it as com.jalvevex.homekit.bean.Action.ActionItem).id })
    }

    @Test
    fun theAliasDeviceFilterKeepsItsKindsAndNothingPickedIsRefused() {
        primeControllers()
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AliasDeviceSelectActivity::class.java)
            .putExtra("key_select_alias_type_list", arrayListOf("1", "2", "4"))
            .putExtra("key_select_device_type_list", arrayListOf("4"))
        val picker = org.robolectric.Robolectric.buildActivity(AliasDeviceSelectActivity::class.java, intent).setup().get()
        waitUntil { picker.aliasAdapter.items.isNotEmpty() }
        picker.binding.mTvSure.performClick()
        assertEquals("请选择", ShadowToast.getTextOfLatestToast())
        assertFalse(picker.isFinishing)
        val dialogs = { picker.supportFragmentManager.fragments.filterIsInstance<DeviceFilterDialog>() }
        // An alias kind shows those aliases and no devices.
        picker.binding.title.tvTitleRight.performClick()
        filter(dialogs, "窗帘")
        assertTrue(picker.deviceAdapter.items.isEmpty())
        assertEquals(listOf("alias-4", "alias-11"), picker.aliasAdapter.items.map { it.id })
        // The relay kind shows relays and the aliases holding one.
        Thread.sleep(600)
        picker.binding.title.tvTitleRight.performClick()
        filter(dialogs, "继电器输出")
        assertTrue(picker.deviceAdapter.items.isNotEmpty() && picker.deviceAdapter.items.all { it.type == "4" })
        assertTrue(picker.aliasAdapter.items.all { a -> a.deviceList.any { it.type == "4" } })
        // A controller at an address keeps only the devices there, aliases cut down to them.
        Thread.sleep(600)
        picker.binding.title.tvTitleRight.performClick()
        filter(dialogs, "127.0.0.1(主控制器)", "1")
        assertEquals(listOf("dev-1", "dev-2", "dev-3"), picker.deviceAdapter.items.map { it.id })
        assertEquals(listOf("alias-1" to listOf("dev-1"), "alias-2" to listOf("dev-2"), "alias-3" to listOf("dev-3")),
            picker.aliasAdapter.items.map { it.id to it.deviceList.map { d -> d.id } })
    }
}
