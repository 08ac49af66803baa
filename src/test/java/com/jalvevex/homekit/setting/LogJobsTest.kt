package com.jalvevex.homekit.setting

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.loadState.LoadState
import com.jalvevex.homekit.R
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.setting.ActionLogActivity
import com.jalvevex.homekit.ui.setting.MessageListActivity
import com.jalvevex.homekit.ui.setting.OpenTheDoorActivity
import com.jalvevex.homekit.ui.setting.WarningListActivity
import com.jalvevex.homekit.ui.setting.WarningRecordActivity
import com.jalvevex.homekit.ui.splash.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** G5: messages, the device log, room and house warnings, the alarm log. */
class LogJobsTest : SettingTest() {

    private fun messages(screen: MessageListActivity) = screen.mAdapter.items

    @Test
    fun messagesPageMarkReadAndOpenTheDoorOfADoorbellMessage() {
        bindHouse()
        val screen = launch(MessageListActivity::class.java).get()
        val list = screen.binding.mRecyclerView
        waitUntil { messages(screen).size == 3 }
        assertEquals(listOf("2条未读消息"), texts(row(list, 0)))
        // The first page was short: the next one, from offset 3, is empty and ends the list.
        waitUntil { screen.helper.trailingLoadState == LoadState.NotLoading(true) }
        assertEquals(3, messages(screen).size)

        val first = row(list, 1)
        assertTrue(first.findViewById<View>(R.id.tvReadStatus).isShown)
        // Collapsed, a message without a comma shows its first five characters.
        assertEquals("客厅烟雾传，点击查看 >", first.findViewById<android.widget.TextView>(R.id.tvMessage).text.toString())
        first.findViewById<View>(R.id.tvMessage).performClick()
        waitUntil { texts(row(list, 0)) == listOf("1条未读消息") }
        assertEquals("客厅烟雾传感器恢复正常", row(list, 1).findViewById<android.widget.TextView>(R.id.tvMessage).text.toString())
        assertFalse(row(list, 1).findViewById<View>(R.id.tvReadStatus).isShown)
        assertEquals(1, messages(screen)[0].message_read)
        row(list, 1).findViewById<View>(R.id.tvClose).performClick()
        idle()
        assertFalse(row(list, 1).findViewById<View>(R.id.tvClose).isShown)

        // The doorbell message opens its door once expanded.
        val bell = row(list, 3)
        assertFalse(bell.findViewById<View>(R.id.ivArrow).isShown)
        bell.findViewById<View>(R.id.tvMessage).performClick()
        waitUntil { texts(row(list, 0)) == listOf("0条未读消息") }
        assertTrue(row(list, 3).findViewById<View>(R.id.ivArrow).isShown)
        row(list, 3).findViewById<View>(R.id.tvMessage).performClick()
        assertEquals("1", started(screen, OpenTheDoorActivity::class.java).getStringExtra("doorbellId"))
        row(list, 3).findViewById<View>(R.id.ivArrow).performClick()
        assertEquals("1", started(screen, OpenTheDoorActivity::class.java).getStringExtra("doorbellId"))
        val read = runBlocking { Repository.getMessageList("0", 20, "") }
        assertEquals("0", read.message_count)
    }

    @Test
    fun messagesAreFilteredByType() {
        bindHouse()
        val screen = launch(MessageListActivity::class.java).get()
        waitUntil { messages(screen).size == 3 }
        tap(screen.binding.title.ivTitleRight)
        waitUntil { screen.binding.llWindow.isShown && screen.mTypeAdapter.itemCount == 3 }
        assertEquals(listOf("全部", "设备告警", "安防"), rows(screen.binding.mRv).map { it.single() })
        row(screen.binding.mRv, 1).performClick()
        idle()
        assertTrue(row(screen.binding.mRv, 1).findViewById<View>(R.id.tv).isSelected)
        tap(screen.binding.tvBtn)
        assertFalse(screen.binding.llWindow.isShown)
        waitUntil { messages(screen).map { it.message_id } == listOf("1") }
        // Tapping outside closes the window and keeps the filter.
        tap(screen.binding.title.ivTitleRight)
        waitUntil { screen.binding.llWindow.isShown }
        tap(screen.binding.ivWindowBg)
        assertFalse(screen.binding.llWindow.isShown)
    }

    @Test
    fun theDeviceLogPagesAndFiltersByType() {
        bindHouse()
        val screen = launch(ActionLogActivity::class.java).get()
        val list = screen.binding.mRecyclerView
        waitUntil { list.adapter!!.itemCount >= 2 && texts(row(list, 0)).isNotEmpty() }
        assertEquals(listOf("操控类型：2", "操控事件：客厅窗帘 关闭", "操控时间：2026-01-01 22:00:00"), texts(row(list, 0)))
        assertEquals("操控事件：客厅主灯 打开", texts(row(list, 1))[1])
        tap(screen.binding.title.ivTitleRight)
        waitUntil { screen.binding.llWindow.isShown && screen.binding.mRv.adapter!!.itemCount == 4 }
        row(screen.binding.mRv, 1).performClick() // 灯光
        tap(screen.binding.tvBtn)
        waitUntil { texts(row(list, 0)).getOrNull(1) == "操控事件：客厅主灯 打开" && list.adapter!!.itemCount <= 2 }
        tap(screen.binding.title.ivTitleRight)
        row(screen.binding.mRv, 1).performClick() // 灯光 off
        row(screen.binding.mRv, 3).performClick() // 空调
        tap(screen.binding.tvBtn)
        waitUntil { texts(row(list, 0)) == listOf("暂无数据") }
    }

    @Test
    fun roomsAndTheHouseAreArmedAndDisarmed() {
        bindHouse()
        signIn()
        val screen = launch(WarningListActivity::class.java).get()
        val list = screen.binding.mRv
        waitUntil { list.adapter!!.itemCount == 4 }
        assertEquals(listOf("客厅", "厨房", "主卧", "书房"), rows(list).map { it.single() })
        assertFalse(screen.binding.llAllRoomWarning.isShown)
        assertEquals(screen.getString(R.string.open_all_room_warning), screen.binding.mTvNext.text.toString())

        row(list, 0).findViewById<ImageView>(R.id.iv).performClick()
        waitUntil { row(list, 0).findViewById<ImageView>(R.id.iv).isSelected }
        val rooms = runBlocking { Repository.getPoliceList() }.data!!.filterNotNull()
        assertEquals(listOf("1", "0", "0", "0"), rooms.map { it.police })
        row(list, 0).findViewById<ImageView>(R.id.iv).performClick()
        waitUntil { !row(list, 0).findViewById<ImageView>(R.id.iv).isSelected }
        assertEquals("0", runBlocking { Repository.getPoliceList() }.data!!.filterNotNull()[0].police)

        tap(screen.binding.mTvNext)
        waitUntil { screen.binding.llAllRoomWarning.isShown }
        assertEquals(screen.getString(R.string.close_all_room_warning), screen.binding.mTvNext.text.toString())
        assertEquals("1", runBlocking { Repository.getWarningData() }.data!!.gloal_police)
        tap(screen.binding.mTvNext)
        waitUntil { !screen.binding.llAllRoomWarning.isShown }
        assertEquals("0", runBlocking { Repository.getWarningData() }.data!!.gloal_police)

        tap(screen.binding.title.tvTitleRight)
        started(screen, WarningRecordActivity::class.java)
    }

    @Test
    fun signedOutWarningsLeadToSignIn() {
        bindHouse()
        val screen = launch(WarningListActivity::class.java).get()
        waitUntil { screen.binding.mRv.adapter!!.itemCount == 4 }
        row(screen.binding.mRv, 0).findViewById<ImageView>(R.id.iv).performClick()
        started(screen, LoginActivity::class.java)
        tap(screen.binding.mTvNext)
        started(screen, LoginActivity::class.java)
        assertEquals("0", runBlocking { Repository.getPoliceList() }.data!!.filterNotNull()[0].police)
    }

    @Test
    fun theAlarmLogIsListed() {
        bindHouse()
        val screen = launch(WarningRecordActivity::class.java).get()
        val list = screen.binding.mRecyclerView
        waitUntil { screen.mAdapter.items.size == 1 }
        assertEquals(
            listOf("警报时间：2026-01-01 12:00:00", "警报房间：厨房", "警报设备：烟雾传感器", "警报级别：1").sorted(),
            texts(row(list, 0)).sorted()
        )
        waitUntil { screen.helper.trailingLoadState == LoadState.NotLoading(true) }
        assertEquals(1, screen.mAdapter.items.size)
    }
}
