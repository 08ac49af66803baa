package com.jalvevex.homekit.camera

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Camera
import com.jalvevex.homekit.ui.camera.CameraActivity
import com.jalvevex.homekit.ui.camera.CameraDetailActivity
import com.jalvevex.homekit.ui.camera.CameraEditActivity
import com.jalvevex.homekit.ui.camera.CameraFragment
import com.jalvevex.homekit.ui.camera.CameraSelectActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.setting.DoorBellActivity
import com.jalvevex.homekit.ui.setting.SettingFragment
import com.jalvevex.homekit.ui.uac.UacEditActivity
import com.jalvevex.homekit.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** C1: the camera tab, camera management, playback and the camera picker. */
class CameraJobsTest : AppTest() {

    /** The internet side set up by some tests is not left to the next. */
    @After
    fun backOnTheHomeNetwork() {
        SpUtils.netWorkType = "0"
        SpUtils.internetIP = ""
    }

    private fun cameraTab(): Pair<MainActivity, CameraFragment> {
        bindHouse()
        val main = launch(MainActivity::class.java).get()
        main.binding.viewPager.setCurrentItem(3, false)
        var fragment: CameraFragment? = null
        waitUntil {
            fragment = main.supportFragmentManager.fragments.filterIsInstance<CameraFragment>().firstOrNull()
            fragment?.isResumed == true &&
                fragment!!.binding.mRvCamera.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tv_name) != null
        }
        return main to fragment!!
    }

    private fun row(rv: RecyclerView, position: Int): View {
        waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun cameras() = server.store.list("cameras").map { it.asJsonObject }

    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    private fun <A : Activity> open(intent: Intent): A {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(cls, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun cameraTabListsTheCamerasAndATapPlaysTheStream() {
        val (main, tab) = cameraTab()
        val item = row(tab.binding.mRvCamera, 0)
        assertEquals("门口摄像头", item.findViewById<android.widget.TextView>(R.id.tv_name).text.toString())
        // On the home network the camera's local state shows.
        assertTrue(item.findViewById<View>(R.id.ivOnline).isSelected)
        // The list is kept for the next start.
        assertEquals(listOf("1"), SpUtils.getCameraListData()?.map { it.id })

        item.performClick()
        val play = started(main)
        assertEquals(CameraDetailActivity::class.java.name, play.component!!.className)
        assertEquals("门口摄像头", play.getStringExtra("key_name"))
        assertEquals("rtsp://admin:admin@127.0.0.1:8554/stream1", play.getStringExtra("key_url"))
    }

    @Test
    fun onTheInternetSideASignedInUserPlaysThePublicEntryOfItsAddress() {
        val (main, tab) = cameraTab()
        SpUtils.userId = "1"
        SpUtils.userPhone = "13900000001"
        SpUtils.netWorkType = "1"
        SpUtils.internetIP = server.baseUrl
        // Rows rebind to read the internet state.
        tab.binding.mRvCamera.adapter!!.notifyDataSetChanged()
        waitUntil { true }
        val item = row(tab.binding.mRvCamera, 0)
        assertFalse(item.findViewById<View>(R.id.ivOnline).isSelected)

        item.performClick()
        // The first "@" entry that holds the internet address's host.
        assertEquals("rtsp://127.0.0.1:28554/stream1", started(main).getStringExtra("key_url"))

        // With no entry for that host the last chosen public entry stays.
        SpUtils.internetIP = "http://localhost:9/"
        Thread.sleep(600)
        item.performClick()
        assertEquals("rtsp://localhost:18554/stream1", started(main).getStringExtra("key_url"))
    }

    @Test
    fun signedOutTheLocalStreamPlaysWhateverTheNetwork() {
        val (main, tab) = cameraTab()
        SpUtils.netWorkType = "1"
        SpUtils.internetIP = server.baseUrl
        row(tab.binding.mRvCamera, 0).performClick()
        assertEquals("rtsp://admin:admin@127.0.0.1:8554/stream1", started(main).getStringExtra("key_url"))
    }

    @Test
    fun cameraTabSwitchesStyleEditsAddsAndPlaysATypedUrl() {
        val (main, tab) = cameraTab()
        val grid = SpUtils.isCameraGridStyle()
        tab.binding.mCameraTitleView.mIvTitleLeft.performClick()
        waitUntil { tab.binding.mRvCamera.findViewHolderForAdapterPosition(0) != null }
        assertEquals(!grid, SpUtils.isCameraGridStyle())
        // The list stays on screen in the other style.
        assertEquals(grid, tab.binding.mRvCamera.layoutManager!!::class == LinearLayoutManager::class)
        val item = row(tab.binding.mRvCamera, 0)

        item.findViewById<View>(R.id.iv_edit).performClick()
        val edit = started(main)
        assertEquals(CameraEditActivity::class.java.name, edit.component!!.className)
        assertEquals("1", (edit.getSerializableExtra("key_camera") as Camera).id)

        tab.binding.mCameraTitleView.mIvTitleRight.performClick()
        val add = started(main)
        assertEquals(CameraEditActivity::class.java.name, add.component!!.className)
        assertNull(add.getSerializableExtra("key_camera"))

        // The test box: nothing typed plays nothing.
        tab.binding.btnPlay.performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        tab.binding.editPlay.setText("rtsp://127.0.0.1:8554/test")
        tab.binding.btnPlay.performClick()
        val test = started(main)
        assertEquals("测试", test.getStringExtra("key_name"))
        assertEquals("rtsp://127.0.0.1:8554/test", test.getStringExtra("key_url"))
    }

    @Test
    fun cameraManagementFromTheSettingsMenuDeletesUpdatesAndAdds() {
        bindHouse()
        val main = launch(MainActivity::class.java).get()
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().first()
        settings.binding.mLlCamera.performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val screen = open<CameraActivity>(started(main))
        val item = row(screen.binding.mRvCamera, 0)
        assertTrue(texts(item).containsAll(listOf("门口摄像头", "127.0.0.1", "admin", "stream1")))

        item.findViewById<View>(R.id.tv_update).performClick()
        assertEquals("1", (started(screen).getSerializableExtra("key_camera") as Camera).id)
        screen.binding.title.tvTitleRight.performClick()
        assertNull(started(screen).getSerializableExtra("key_camera"))

        item.findViewById<View>(R.id.tv_delete).performClick()
        clickInDialog("确认")
        waitUntil { screen.binding.mRvCamera.adapter!!.itemCount == 0 }
        assertTrue(cameras().isEmpty())
    }

    @Test
    fun cameraEditAddsACameraAfterCheckingEachField() {
        bindHouse()
        val edit = launch(CameraEditActivity::class.java).get()
        val b = edit.binding
        assertEquals(edit.getString(R.string.camera_edit_add_title), b.title.tvTitle.text.toString())
        b.mEtName.setText("后院")
        b.mEtIp.setText("127.0.0.1")
        // The first empty field is the one reported.
        b.mTvSure.performClick()
        assertEquals(edit.getString(R.string.camera_edit_account_hint), ShadowToast.getTextOfLatestToast())
        b.mEtAccount.setText("admin")
        b.mEtPassword.setText("123456")
        b.mEtAddress.setText("stream2")
        b.mTvSure.performClick()
        waitUntil { edit.isFinishing }
        val added = cameras().last()
        assertEquals("后院,127.0.0.1,admin,123456,stream2", added.get("data").asString)
    }

    @Test
    fun cameraEditUpdatesAndDeletesTheGivenCamera() {
        bindHouse()
        val camera = Camera(id = "1", name = "门口摄像头", ip = "127.0.0.1", account = "admin", password = "admin",
            address = "stream1", data = "门口摄像头,127.0.0.1,admin,admin,stream1")
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), CameraEditActivity::class.java)
            .putExtra("key_camera", camera)
        val edit = open<CameraEditActivity>(intent)
        assertEquals("门口摄像头", edit.binding.mEtName.text.toString())
        assertEquals("删除", edit.binding.title.tvTitleRight.text.toString())
        edit.binding.mEtName.setText("大门")
        edit.binding.mTvSure.performClick()
        waitUntil { edit.isFinishing }
        assertEquals("大门,127.0.0.1,admin,admin,stream1", cameras().first().get("data").asString)

        val again = open<CameraEditActivity>(intent)
        again.binding.title.tvTitleRight.performClick()
        clickInDialog("确定")
        waitUntil { again.isFinishing }
        assertTrue(cameras().isEmpty())
    }

    @Test
    fun playbackTakesTheUrlAndTogglesFullScreenLandscape() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), CameraDetailActivity::class.java)
            .putExtra("key_name", "门口摄像头").putExtra("key_url", "rtsp://127.0.0.1:8554/stream1")
        val detail = open<CameraDetailActivity>(intent)
        assertTrue(detail.binding.title.tvTitle.text.contains("门口摄像头"))
        assertEquals("rtsp://127.0.0.1:8554/stream1", detail.binding.tvUrl.text.toString())

        assertEquals(View.INVISIBLE, detail.binding.mFlFullScreen2.visibility)
        detail.binding.mIvFullScreen1.performClick()
        assertEquals(View.INVISIBLE, detail.binding.mFlFullScreen1.visibility)
        assertEquals(View.VISIBLE, detail.binding.mFlFullScreen2.visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.requestedOrientation)
        assertTrue(detail.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertEquals(View.GONE, detail.binding.title.llTitleBg.visibility)
        // Back leaves full screen first, then closes.
        detail.onBackPressedDispatcher.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.requestedOrientation)
        assertEquals(View.VISIBLE, detail.binding.title.llTitleBg.visibility)
        assertFalse(detail.isFinishing)
        detail.onBackPressedDispatcher.onBackPressed()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun twoFingersZoomThePlayerAboutTheirFocus() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), CameraDetailActivity::class.java)
            .putExtra("key_name", "门口摄像头").putExtra("key_url", "rtsp://127.0.0.1:8554/stream1")
        val detail = open<CameraDetailActivity>(intent)
        val zoom = detail.binding.videoLayout
        waitUntil { zoom.width > 0 && zoom.height > 0 }
        // Fingers further apart than the platform's least scaling span.
        pinch(zoom, from = 180f, to = 350f)
        val player = detail.binding.mVideoPlayer
        assertTrue(player.scaleX > 1.5f)
        assertEquals(player.scaleX, player.scaleY)
        // Never smaller than the layout.
        pinch(zoom, from = 350f, to = 175f)
        assertEquals(1f, player.scaleX)
    }

    private fun pinch(view: View, from: Float, to: Float) {
        val cx = view.width / 2f
        val cy = view.height / 2f
        val t = SystemClock.uptimeMillis()
        fun props() = arrayOf(MotionEvent.PointerProperties().apply { id = 0 }, MotionEvent.PointerProperties().apply { id = 1 })
        fun coords(d: Float) = arrayOf(
            MotionEvent.PointerCoords().apply { x = cx - d; y = cy },
            MotionEvent.PointerCoords().apply { x = cx + d; y = cy }
        )
        fun event(time: Long, action: Int, count: Int, d: Float) =
            MotionEvent.obtain(t, time, action, count, props(), coords(d), 0, 0, 1f, 1f, 0, 0, 0, 0)
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 1, from))
        view.dispatchTouchEvent(event(t + 10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from))
        (1..10).forEach { i -> view.dispatchTouchEvent(event(t + 10 + i * 20, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 10)) }
        view.dispatchTouchEvent(event(t + 240, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, to))
        view.dispatchTouchEvent(event(t + 250, MotionEvent.ACTION_UP, 1, to))
    }

    @Test
    fun pickerReturnsTheCameraToTheDoorbellEditor() {
        bindHouse()
        val door = launch(DoorBellActivity::class.java).get()
        door.binding.llCamera.performClick()
        val request = started(door)
        assertEquals(CameraSelectActivity::class.java.name, request.component!!.className)
        val picker = open<CameraSelectActivity>(request)
        row(picker.binding.mRvCamera, 0).performClick()
        picker.binding.mTvSure.performClick()
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("1", result.resultIntent.getStringExtra("key_camera_id"))
        assertEquals("门口摄像头,127.0.0.1,admin,admin,stream1", result.resultIntent.getStringExtra("key_camera_data"))
        shadowOf(door).receiveResult(request, Activity.RESULT_OK, result.resultIntent)
        assertEquals("门口摄像头", door.binding.tvCameraName.text.toString())
    }

    @Test
    fun pickerMarksTheCurrentCameraAndReturnsItToTheUacEditor() {
        bindHouse()
        val uac = launch(UacEditActivity::class.java).get()
        uac.binding.mTvCamera.performClick()
        val request = started(uac)
        val picker = open<CameraSelectActivity>(request.putExtra("selectedId", "1"))
        assertTrue(row(picker.binding.mRvCamera, 0).findViewById<View>(R.id.iv_state).isSelected)
        picker.binding.mTvSure.performClick()
        shadowOf(uac).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("1", uac.binding.mTvCamera.getCustomText())
    }
}
