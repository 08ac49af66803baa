package com.jalvevex.homekit.home

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.dialog.MusicListDialog
import com.jalvevex.homekit.dialog.MusicPlayingDialog
import com.jalvevex.homekit.dialog.VoiceRecordDialog
import com.jalvevex.homekit.dialog.VoiceRoomSelectDialog
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.room.RoomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** M9: voice commands; M10: music on the house's speakers. */
class VoiceMusicJobsTest : HomeAppTest() {

    private fun touch(view: View, action: Int, down: Long) {
        val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, view.width / 2f, view.height / 2f, 0)
        view.dispatchTouchEvent(e)
        e.recycle()
    }

    /** The living room speaker's id in the stand-in. */
    private val speaker: String by lazy {
        data.getAsJsonArray("uacs").map { it.asJsonObject }.first { it.get("name").asString == "客厅音箱" }.get("id").asString
    }

    /** What the living room speaker plays, as the stand-in keeps it. */
    private fun playing(): JsonObject = synchronized(server.store) {
        data.getAsJsonArray("playing").map { it.asJsonObject }.first { it.get("uac_id").asString == speaker }
    }

    // ---------------------------------------------------------------- M9 voice

    @Test
    fun aVoiceCommandIsRecordedUploadedAndSentToTheChosenRooms() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        bindHouse()
        val main = launchMain()
        click(home(main)!!.binding.header.mTitleView.findViewById(R.id.iv_right))
        val select = waitDialog<VoiceRoomSelectDialog>(main).root()
        waitUntil { findText(select, "客厅") != null }
        // Nothing chosen yet: the dialog asks for a room.
        click(select.findViewById(R.id.mTvSure))
        assertEquals("请选择发送房间", ShadowToast.getTextOfLatestToast())
        clickRow(select, "客厅")
        click(select.findViewById(R.id.mTvSure))

        val record = waitDialog<VoiceRecordDialog>(main).root()
        assertEquals("客厅 <切换>", record.findViewById<TextView>(R.id.tv_left).text.toString())
        val press = record.findViewById<View>(R.id.mLlVoice)
        val down = SystemClock.uptimeMillis()
        touch(press, MotionEvent.ACTION_DOWN, down)
        settle(300)
        touch(press, MotionEvent.ACTION_UP, down)
        waitUntil { record.findViewById<TextView>(R.id.mTvState).text.toString() == "发送成功" }
        // The recording went up under the file id the gateway gave, and the command names that
        // file, the room's speaker and the room.
        val sent = server.store.voiceCommands.single()
        assertEquals("$speaker:1", sent.get("data").asString)
        val fileId = sent.get("fileID").asString
        assertEquals(1, server.store.files.keys.count { it.startsWith("upload/$fileId/") && it.endsWith(".m4a") })
        // Rooms of speakers whose ids begin alike (uac-1, uac-12) stay under their own speaker.
        val rooms = listOf(Uac.Room("2", "主卧").apply { uacId = "uac-12" }, Uac.Room("1", "客厅").apply { uacId = "uac-1" })
        VoiceRecordDialog.Builder().setRoomList(rooms).build().apply { showDialog(main); idle(); sendVoice(fileId) }
        waitUntil { server.store.voiceCommands.size == 2 }
        assertEquals("uac-12:2,uac-1:1", server.store.voiceCommands.last().get("data").asString)
    }

    @Test
    fun recordingWithoutThePermissionAsksForItFirst() {
        bindHouse()
        val main = launchMain()
        click(home(main)!!.binding.header.mTitleView.findViewById(R.id.iv_right))
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { findText(it.root(), "录音权限") } != null }
        assertTrue(dialog<VoiceRoomSelectDialog>(main) == null)
    }

    // ---------------------------------------------------------------- M10 music

    private fun musicDialog(main: MainActivity): View {
        main.binding.viewPager.setCurrentItem(1, false)
        waitUntil { main.supportFragmentManager.fragments.filterIsInstance<RoomFragment>().any { it.isResumed } }
        val rooms = main.supportFragmentManager.fragments.filterIsInstance<RoomFragment>().first()
        rooms.showMusicDialog()
        idle()
        val root = waitDialog<MusicPlayingDialog>(main).root()
        waitUntil { findText(root, "客厅音箱") != null }
        return root
    }

    @Test
    fun musicIsChosenForASpeakerAndClosed() {
        bindHouse()
        val main = launchMain()
        val root = musicDialog(main)
        assertEquals("暂未播放音乐", (row(root, "客厅音箱").findViewById<TextView>(R.id.tv_music)).text.toString())

        // Add: the music list in select mode; a tap plays that track on the speaker.
        clickInRow(root, "客厅音箱", R.id.iv_add)
        val list = waitDialog<MusicListDialog>(main).root()
        waitUntil { findText(list, "晨曲") != null }
        clickRow(list, "晨曲")
        waitUntil { playing().get("state").asString == "1" && playing().get("music_url").asString == "music/morning.mp3" }
        val again = waitDialog<MusicPlayingDialog>(main).root()
        waitUntil { findText(again, "晨曲") != null }

        // Close the one speaker.
        clickInRow(again, "客厅音箱", R.id.iv_close)
        waitUntil { playing().get("state").asString == "2" }
        waitUntil { findText(again, "暂未播放音乐") != null }
    }

    @Test
    fun closeAllStopsEverySpeaker() {
        synchronized(server.store) { playing().addProperty("state", "1") }
        bindHouse()
        val main = launchMain()
        val root = musicDialog(main)
        assertEquals("小夜曲", (row(root, "客厅音箱").findViewById<TextView>(R.id.tv_music)).text.toString())
        // The dialog's own list request answers first, as a user's tap would come after it.
        settle(1000)
        click(root.findViewById(R.id.tv_left))
        waitUntil { playing().get("state").asString == "2" }
        waitUntil { findText(root, "暂未播放音乐") != null }
    }

    @Test
    fun thePlayListSwitchesTrackAndTheVolumeIsSet() {
        synchronized(server.store) { playing().addProperty("state", "1") }
        bindHouse()
        val main = launchMain()
        val root = musicDialog(main)

        // Volume: the speaker's bar is dragged to the far end.
        clickInRow(root, "客厅音箱", R.id.iv_volume)
        val bar = row(root, "客厅音箱").findViewById<View>(R.id.seek_bar)
        waitUntil { bar.isShown && bar.width > 0 }
        val down = SystemClock.uptimeMillis()
        val e1 = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, bar.width / 2f, bar.height / 2f, 0)
        val e2 = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, bar.width.toFloat(), bar.height / 2f, 0)
        bar.dispatchTouchEvent(e1)
        bar.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, bar.width.toFloat(), bar.height / 2f, 0))
        bar.dispatchTouchEvent(e2)
        idle()
        waitUntil { playing().get("volume").asString == "100" }

        // Play list: the playing track is marked; another track is played on the speaker.
        clickInRow(root, "客厅音箱", R.id.iv_list)
        val list = waitDialog<MusicListDialog>(main).root()
        waitUntil { findText(list, "晨曲") != null }
        assertTrue(row(list, "小夜曲").findViewById<View>(R.id.tv_music_name).isSelected)
        clickRow(list, "晨曲")
        waitUntil { playing().get("music_url").asString == "music/morning.mp3" }
        waitUntil { dialog<MusicListDialog>(main) == null }
    }
}
