package com.jalvevex.homekit.device

import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.R
import com.jalvevex.homekit.ui.alias.AliasDetailActivity
import com.jalvevex.homekit.ui.alias.AliasDeviceSelectActivity
import com.jalvevex.homekit.ui.device.DeviceActionActivity
import com.jalvevex.homekit.ui.device.DeviceActionEditActivity
import com.jalvevex.homekit.ui.device.DeviceDetailActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A6: switch-input actions, DeviceActionActivity and DeviceActionEditActivity. */
class DeviceActionJobsTest : AppTest() {

    private fun openActions(): DeviceActionActivity {
        bindHouse()
        val actions = openFromSettings(R.id.mLlAction) as DeviceActionActivity
        waitRows(actions.binding.mRvAction, 1)
        return actions
    }

    @Test
    fun actionsOpenFromTheSettingsMenuAndAreDeletedOnConfirm() {
        val actions = openActions()
        assertEquals(listOf("开关输入", "客厅开关", "客厅主灯", "继电器输出", "dev-7"), texts(row(actions.binding.mRvAction, 0)))
        clickRow(actions.binding.mRvAction, 0, R.id.iv_delete)
        clickInDialog("取消")
        assertEquals(1, stored("actions").size)
        pastTapGuard()
        clickRow(actions.binding.mRvAction, 0, R.id.iv_delete)
        clickInDialog("确认")
        waitUntil { actions.mAdapter.items.isEmpty() }
        assertTrue(stored("actions").isEmpty())
    }

    @Test
    fun aLinkedItemOpensTheDeviceOrTheAliasDetail() {
        val actions = openActions()
        val items = row(actions.binding.mRvAction, 0).findViewById<RecyclerView>(R.id.rv)
        clickRow(items, 0)
        val alias = shadowOf(actions).nextStartedActivity
        assertStarted(AliasDetailActivity::class.java, alias)
        assertEquals("alias-1", alias.getStringExtra("key_alias_id"))
        clickRow(items, 1)
        val device = shadowOf(actions).nextStartedActivity
        assertStarted(DeviceDetailActivity::class.java, device)
        assertEquals("dev-7", device.getStringExtra("key_device_id"))
    }

    @Test
    fun addingAnActionNeedsTheInputAndLinkedItemsThenSendsAddAction() {
        val actions = openActions()
        actions.binding.title.ivTitleRight.performClick()
        val edit = startedBy(actions) as DeviceActionEditActivity
        edit.binding.mTvSure.performClick()
        assertEquals("请选择动作", ShadowToast.getTextOfLatestToast())

        // The input: switch-input devices only, with their on/off switch shown.
        edit.binding.mLlActionDevice.performClick()
        pick(edit) { p ->
            val picker = p as DeviceSelectActivity
            waitRows(picker.binding.mRvDevice, 1)
            assertEquals(listOf("dev-19"), picker.mAdapter.items.map { it.id })
            assertTrue(row(picker.binding.mRvDevice, 0).findViewById<android.view.View>(R.id.ivSwitch).isShown)
            clickRow(picker.binding.mRvDevice, 0)
            picker.binding.mTvSure.performClick()
        }
        assertEquals("开关输入", edit.binding.mTvAction.text.toString())
        edit.binding.mTvSure.performClick()
        assertEquals("请添加关联设备", ShadowToast.getTextOfLatestToast())

        // The linked items: lights, curtains and breakers among the aliases, relays among the devices.
        edit.binding.mIvAdd.performClick()
        pick(edit) { p ->
            val picker = p as AliasDeviceSelectActivity
            waitUntil { picker.aliasAdapter.items.isNotEmpty() && picker.deviceAdapter.items.isNotEmpty() }
            assertTrue(picker.aliasAdapter.items.all { it.cate in listOf("1", "2", "4") })
            assertTrue(picker.deviceAdapter.items.all { it.type == "4" })
            picker.aliasAdapter.items.first { it.name == "卧室主灯" }.toggle()
            picker.deviceAdapter.items.first { it.id == "dev-8" }.toggle()
            picker.binding.mTvSure.performClick()
        }
        assertEquals(2, edit.binding.mRvDevice.adapter!!.itemCount)
        pastTapGuard()
        edit.binding.mTvSure.performClick()
        waitUntil { edit.isFinishing }
        val added = stored("actions").last()
        assertEquals("dev-19", added.str("dev_id"))
        assertEquals(setOf("alias-8", "dev-8"), added.getAsJsonArray("data").map { it.asJsonObject.str("id") }.toSet())
    }

    @Test
    fun editingAnActionKeepsItsInputAndLinkedItemsAndSendsSetAction() {
        val actions = openActions()
        clickRow(actions.binding.mRvAction, 0, R.id.iv_edit)
        val edit = startedBy(actions) as DeviceActionEditActivity
        assertEquals("开关输入", edit.binding.mTvAction.text.toString())
        assertEquals(2, edit.binding.mRvDevice.adapter!!.itemCount)

        // The current items come preselected in the picker; dropping the relay leaves the light.
        edit.binding.mIvAdd.performClick()
        pick(edit) { p ->
            val picker = p as AliasDeviceSelectActivity
            waitUntil { picker.aliasAdapter.items.isNotEmpty() }
            assertTrue(picker.aliasAdapter.items.first { it.id == "alias-1" }.isSelected)
            val relay = picker.deviceAdapter.items.first { it.id == "dev-7" }
            assertTrue(relay.isSelected)
            relay.toggle()
            picker.binding.mTvSure.performClick()
        }
        edit.binding.mTvSure.performClick()
        waitUntil { edit.isFinishing }
        val action = storedById("actions", "1")
        assertEquals("dev-19", action.str("dev_id"))
        assertEquals(listOf("alias-1"), action.getAsJsonArray("data").map { it.asJsonObject.str("id") })
        assertEquals(1, stored("actions").size)
    }
}
