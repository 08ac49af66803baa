package com.jalvevex.homekit.automation

import android.content.Intent
import android.view.View
import com.google.gson.JsonParser
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AutomationAdapter
import com.jalvevex.homekit.ui.automation.AutoSelectActivity
import com.jalvevex.homekit.ui.automation.AutoSensorSelectActivity
import com.jalvevex.homekit.ui.automation.AutomationFireOrGasSelectActivity
import com.jalvevex.homekit.ui.automation.AutomationFragment
import com.jalvevex.homekit.ui.automation.AutomationLightOrWaterSelectActivity
import com.jalvevex.homekit.ui.automation.AutomationSpecialTimeActivity
import com.jalvevex.homekit.ui.automation.AutomationVisitorSensorActivity
import com.jalvevex.homekit.ui.automation.EditAutoActionActivity
import com.jalvevex.homekit.ui.automation.EditAutoFireActivity
import com.jalvevex.homekit.ui.automation.EditAutoTimeActivity
import com.jalvevex.homekit.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** T1: the automation tab's list of template and custom automations. */
class AutomationListTest : AutoTest() {

    @Before
    fun house() {
        bindHouse()
    }

    private fun AutomationFragment.rows() = (binding.mRvAutomation.adapter as AutomationAdapter).items

    private fun AutomationFragment.titles() = rows().map { it.title }

    @Test
    fun theTabListsTemplatesAndCustomAutomationsAndAPullFetchesThemAgain() {
        val (_, f) = openAutomationTab()
        waitUntil { f.titles().contains("每天早上开灯") }
        // A header goes before each section; headers have no title.
        assertEquals(listOf("", "火警联动", "燃气联动", "水浸联动", "光感联动", "访客联动", "", "每天早上开灯"), f.titles())
        assertTrue(texts(f.requireView()).containsAll(listOf("模板自动化", "火警联动", "检测到烟雾时报警")))
        // Another phone adds an automation; pulling the list down shows it.
        server.store.list("automations.define").add(JsonParser.parseString(
            """{"define_id":"2","type":"2","name":"离家关灯","content":"","is_guard":"True"}"""))
        f.binding.mRefreshAutomation.autoRefresh()
        waitUntil { f.titles().contains("离家关灯") && !f.binding.mRefreshAutomation.isRefreshing }
    }

    @Test
    fun onlyACustomAutomationIsDeletedAndOnlyAfterConfirming() {
        val (_, f) = openAutomationTab()
        waitUntil { f.titles().contains("每天早上开灯") }
        val rv = f.binding.mRvAutomation
        // A template's delete view does nothing.
        tapItem(rv, 1, R.id.tv_delete)
        assertTrue(shownDialogs().none { findText(it.window!!.decorView, "您是否确认删除此自定义场景?") != null })
        // "编辑" slides the custom rows open on their delete menu, and turns into "完成".
        tapItem(rv, 6, R.id.tv_edit)
        assertEquals("完成", itemView(rv, 6).findViewById<android.widget.TextView>(R.id.tv_edit).text.toString())
        waitUntil { itemView(rv, 7).findViewById<View>(R.id.menu_layout).scrollX > 0 }
        assertEquals(0, itemView(rv, 1).findViewById<View>(R.id.menu_layout).scrollX)
        // Cancelling keeps it.
        tapItem(rv, 7, R.id.tv_delete)
        tapInDialog("取消")
        assertTrue(define("1") != null)
        tapItem(rv, 7, R.id.tv_delete)
        tapInDialog("确认")
        waitUntil { define("1") == null && !f.titles().contains("每天早上开灯") }
    }

    @Test
    fun addOffersTheFourKindsOfCustomAutomationEachOpeningItsFirstStep() {
        val (main, f) = openAutomationTab()
        listOf(
            R.id.mLlTime to (AutomationSpecialTimeActivity::class.java to null),
            R.id.mLlDevice to (AutoSensorSelectActivity::class.java to "2"),
            R.id.mLlSensor to (AutoSensorSelectActivity::class.java to "3"),
            R.id.mLlScene to (AutoSelectActivity::class.java to "scene"),
        ).forEach { (choice, screen) ->
            f.binding.mTvAdd.performClick()
            idle()
            dialogView<View>(choice).performClick()
            idle()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(screen.first.name, intent.component!!.className)
            assertEquals(screen.second, intent.getStringExtra("key_auto_type"))
            assertTrue(shownDialogs().none { it.findViewById<View>(R.id.mLlTime) != null })
        }
    }

    @Test
    fun aRowOpensTheScreenOfItsKindAndState() {
        server.store.list("automations.define").add(JsonParser.parseString(
            """{"define_id":"2","type":"10","name":"回家场景","content":"","is_guard":"True","touch":"room-none:alias-7"}"""))
        val (main, f) = openAutomationTab()
        waitUntil { f.titles().contains("回家场景") }
        fun open(title: String): Intent {
            tapItem(f.binding.mRvAutomation, f.titles().indexOf(title), R.id.ll_content)
            return shadowOf(main).nextStartedActivity
        }
        // A template that is on opens its editor, one that is off its select screen.
        open("火警联动").let {
            assertEquals(EditAutoFireActivity::class.java.name, it.component!!.className)
            assertEquals("1", it.getStringExtra("key_automation_type"))
        }
        open("燃气联动").let {
            assertEquals(AutomationFireOrGasSelectActivity::class.java.name, it.component!!.className)
            assertEquals("2", it.getStringExtra("key_type"))
        }
        listOf("水浸联动" to "3", "光感联动" to "4").forEach { (title, type) ->
            open(title).let {
                assertEquals(AutomationLightOrWaterSelectActivity::class.java.name, it.component!!.className)
                assertEquals(type, it.getStringExtra("key_automation_type"))
                assertEquals(type, it.getStringExtra("key_automation_id"))
            }
        }
        open("访客联动").let {
            assertEquals(AutomationVisitorSensorActivity::class.java.name, it.component!!.className)
            assertEquals("5", it.getStringExtra("key_automation_id"))
        }
        // A timed custom automation opens the time editor, the others the action editor.
        open("每天早上开灯").let {
            assertEquals(EditAutoTimeActivity::class.java.name, it.component!!.className)
            assertEquals("1", it.getStringExtra("key_auto_id"))
        }
        open("回家场景").let {
            assertEquals(EditAutoActionActivity::class.java.name, it.component!!.className)
            assertEquals("scene", it.getStringExtra("key_auto_type"))
            assertEquals("2", it.getStringExtra("key_auto_id"))
        }
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.isFinishing)
    }
}
