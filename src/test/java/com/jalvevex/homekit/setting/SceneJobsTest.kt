package com.jalvevex.homekit.setting

import android.content.Intent
import android.view.View
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.alias.AliasEditActivity
import com.jalvevex.homekit.ui.setting.SceneListActivity
import com.jalvevex.homekit.ui.setting.SceneSelectActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** G6: scene panels and the custom scene picker. */
class SceneJobsTest : SettingTest() {

    @Test
    fun scenePanelsAreListedEditedAndDeleted() {
        bindHouse()
        val screen = launch(SceneListActivity::class.java).get()
        val list = screen.binding.mRv
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("回家模式"), rows(list)[0])
        tap(screen.binding.title.ivTitleRight)
        val add = started(screen, AliasEditActivity::class.java)
        assertEquals("23", add.getStringExtra("fixedType"))
        row(list, 0).performClick()
        val edit = started(screen, AliasEditActivity::class.java)
        assertEquals("回家模式", (edit.getSerializableExtra("key_alias") as Alias).name)
        assertEquals("23", edit.getStringExtra("fixedType"))

        row(list, 0).findViewById<View>(R.id.ivDelete).performClick()
        tapInDialogs("取消")
        assertEquals(1, list.adapter!!.itemCount)
        row(list, 0).findViewById<View>(R.id.ivDelete).performClick()
        tapInDialogs("确定")
        waitUntil { list.adapter!!.itemCount == 0 }
        val aliases = runBlocking { Repository.listAliasDeviceRequest() }.data!!.aliasList
        assertTrue(aliases.none { it.cate == "23" })
    }

    @Test
    fun aCustomSceneIsPickedForAScenePanel() {
        bindHouse()
        val editor = Robolectric.buildActivity(
            AliasEditActivity::class.java, Intent().putExtra("fixedType", "23")
        ).setup().get()
        idle(500)
        tap(editor.findViewById(R.id.mTvScene))
        pick(editor, SceneSelectActivity::class.java) { select ->
            val list = select.binding.mRvController
            waitUntil { list.adapter!!.itemCount == 2 }
            assertEquals(listOf("回家", "打开客厅灯光和空调"), rows(list)[0])
            row(list, 1).performClick()
            idle()
            assertTrue(row(list, 1).findViewById<View>(R.id.iv_state).isSelected)
            tap(select.binding.mTvSure)
        }
        assertTrue(texts(editor.findViewById(R.id.mTvScene)).contains("离家"))
    }

    @Test
    fun theSceneInUseIsPreselectedAndBackReturnsNothing() {
        bindHouse()
        val select = Robolectric.buildActivity(
            SceneSelectActivity::class.java, Intent().putExtra("selectId", "2")
        ).setup().get()
        val list = select.binding.mRvController
        waitUntil { list.adapter!!.itemCount == 2 }
        assertTrue(row(list, 1).findViewById<View>(R.id.iv_state).isSelected)
        // Tapping the chosen row again keeps it.
        row(list, 1).performClick()
        idle()
        assertTrue(row(list, 1).findViewById<View>(R.id.iv_state).isSelected)
        tap(select.binding.title.ivTitleLeft)
        assertTrue(select.isFinishing)
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(select).resultCode)
    }
}
