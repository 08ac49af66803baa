package com.jalvevex.homekit.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.setting.HouseManageActivity
import com.jalvevex.homekit.ui.setting.HouseMemberManageActivity
import com.jalvevex.homekit.ui.setting.QrcodeActivity
import com.jalvevex.homekit.ui.setting.WarningPwdActivity
import com.jalvevex.homekit.ui.splash.ScanActivity
import com.jalvevex.homekit.ui.splash.TokenActivity
import com.jalvevex.homekit.utils.SpUtils
import com.king.zxing.CameraScan
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** G2: houses and their members, the alarm password, the house QR code. */
class HouseJobsTest : SettingTest() {

    private fun houses(screen: HouseManageActivity): List<List<String>> = rows(screen.binding.mRecyclerView)

    private fun manageHouses(): HouseManageActivity {
        val screen = Robolectric.buildActivity(
            HouseManageActivity::class.java, Intent().putExtra("key_name", "我的家")
        ).setup().get()
        idle()
        return screen
    }

    /** Opens a house's member screen from the list, lets [act] work on it and hands its result back. */
    private fun members(screen: HouseManageActivity, position: Int, act: (HouseMemberManageActivity) -> Unit) {
        row(screen.binding.mRecyclerView, position).performClick()
        pick(screen, HouseMemberManageActivity::class.java) { member ->
            act(member)
            if (!member.isFinishing) member.finish()
        }
    }

    private fun grantCamera() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

    @Test
    fun aHouseIsAddedByScanningItsQrText() {
        signIn("13900000011")
        val screen = manageHouses()
        Thread.sleep(500)
        idle()
        assertTrue(houses(screen).isEmpty())
        grantCamera()
        tap(screen.binding.mTvAdd)
        val request = answer(screen, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, server.store.houseQrText()))
        assertEquals(ScanActivity::class.java.name, request.component!!.className)
        waitUntil { houses(screen).size == 1 }
        // The house's first user owns it; whoever scans its code becomes a member.
        assertEquals(listOf("我的家", server.baseUrl, "成员"), houses(screen)[0].take(3))
        assertEquals(server.store.houseToken, SpUtils.getTokenFromList(server.store.houseId))
        val user = server.store.signedInUsers().single { it.get("mobile").asString == "13900000011" }
        assertTrue(user.getAsJsonArray("houses").any { it.asString == server.store.houseId })
    }

    @Test
    fun onlyTheHouseQrTextIsAcceptedAndTheCameraNeedsPermission() {
        bindHouse()
        signIn()
        val screen = manageHouses()
        clearStarted(screen)
        tap(screen.binding.mTvAdd)
        // Without the camera permission the app explains first; cancelling opens nothing.
        tapInDialogs("取消")
        assertNull(shadowOf(screen).nextStartedActivityForResult)
        grantCamera()
        tap(screen.binding.mTvAdd)
        answer(screen, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, "ip=127.0.0.1,treeToken=x"))
        assertEquals("二维码错误", toast())
        tap(screen.binding.mTvAdd)
        answer(screen, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, "hello"))
        assertEquals("二维码错误", toast())
    }

    @Test
    fun ownerManagesMembersNameIpAndAlarmPhone() {
        bindHouse()
        signIn()
        val screen = manageHouses()
        waitUntil { houses(screen).size == 1 }
        members(screen, 0) { m ->
            assertEquals("我的家", m.binding.tvName.text.toString())
            assertEquals(server.baseUrl, m.binding.tvIp.text.toString())
            assertEquals("138****0000", m.binding.tvPhone.text.toString())
            waitUntil { m.binding.tvWarningPhone.text.toString() == "138****0000" }
            assertEquals(listOf(listOf(OWNER, "房主"), listOf(DrawerJobsTest.STAFF, "成员")), rows(m.binding.mRecyclerView))
            // The owner row has no delete icon, a member's has.
            assertFalse(row(m.binding.mRecyclerView, 0).findViewById<android.view.View>(R.id.ivDelete).isShown)
            row(m.binding.mRecyclerView, 1).findViewById<android.view.View>(R.id.ivDelete).performClick()
            waitUntil { m.binding.mRecyclerView.adapter!!.itemCount == 1 }

            tap(m.binding.llWarningPhone)
            waitUntil { inDialogs("确定") != null }
            dialogView<EditText>(R.id.editPhone).setText("1391111")
            tapInDialogs("确定")
            assertEquals("请输入正确的警戒通知电话", toast())
            dialogView<EditText>(R.id.editPhone).setText("13911112222")
            tapInDialogs("确定")
            waitUntil { m.binding.tvWarningPhone.text.toString() == "139****2222" }
            assertEquals("13911112222", runBlocking { Repository.getWarningData() }.data!!.phone)

            tap(m.binding.tvName)
            waitUntil { inDialogs("修改房屋名称") != null }
            dialogView<EditText>(R.id.edit).setText("阳光小屋")
            tapInDialogs("确定")
            waitUntil { m.isFinishing }
        }
        // An edit comes back as a plain return: the list is fetched again.
        waitUntil { houses(screen).firstOrNull()?.firstOrNull() == "阳光小屋" }
        val house = SpUtils.getHouseListData()!!.single()
        assertEquals(listOf(OWNER), house.bindUserList.map { it.mobile })

        members(screen, 0) { m ->
            tap(m.binding.tvIp)
            waitUntil { inDialogs("修改房屋IP") != null }
            assertEquals(server.baseUrl, dialogView<EditText>(R.id.edit).text.toString())
            dialogView<EditText>(R.id.edit).setText("http://localhost:${server.httpPort}/")
            tapInDialogs("确定")
            waitUntil { m.isFinishing }
        }
        waitUntil { houses(screen).firstOrNull()?.getOrNull(1) == "http://localhost:${server.httpPort}/" }
    }

    /**
     * A second house of the owner, bound on this phone earlier so its token is kept; the one
     * stand-in gateway answers for it.
     */
    private fun secondHouse() {
        runBlocking { Repository.addHouseRequest(server.baseUrl, "rpi-0002", "1") }
        SpUtils.addTokenList("rpi-0002", server.store.houseToken)
    }

    @Test
    fun deletingTheCurrentHouseSwitchesToAnotherAndTheLastLeadsToBinding() {
        bindHouse()
        signIn()
        secondHouse()
        val screen = manageHouses()
        waitUntil { houses(screen).size == 2 }
        val current = SpUtils.getHouseListData()!!.indexOfFirst { it.rpiId == server.store.houseId }
        members(screen, current) { m ->
            tap(m.binding.title.tvTitleRight)
            tapInDialogs("确定")
            waitUntil { m.isFinishing }
        }
        waitUntil { houses(screen).size == 1 }
        assertEquals("rpi-0002", SpUtils.rpiId)
        assertEquals(server.store.houseToken, SpUtils.token)
        started(screen, MainActivity::class.java)
        members(screen, 0) { m ->
            tap(m.binding.title.tvTitleRight)
            tapInDialogs("确定")
            waitUntil { m.isFinishing }
        }
        waitUntil { houses(screen).isEmpty() }
        assertEquals("", SpUtils.token)
        started(screen, TokenActivity::class.java)
        val user = server.store.signedInUsers().single()
        assertEquals(0, user.getAsJsonArray("houses").size())
    }

    @Test
    fun anotherHouseIsUsedWithItsStoredTokenOrBoundAgain() {
        bindHouse()
        signIn()
        secondHouse()
        val screen = manageHouses()
        waitUntil { houses(screen).size == 2 }
        val other = SpUtils.getHouseListData()!!.indexOfFirst { it.rpiId == "rpi-0002" }
        members(screen, other) { m ->
            assertEquals(m.getString(R.string.house_manage_use), m.binding.mTvAdd.text.toString())
            m.binding.mTvAdd.performClick()
            started(m, MainActivity::class.java)
        }
        assertEquals("rpi-0002", SpUtils.rpiId)
        assertEquals(server.store.houseToken, SpUtils.token)
        // The current house is marked as in use and its button does nothing.
        val current = SpUtils.getHouseListData()!!.indexOfFirst { it.rpiId == server.store.houseId }
        SpUtils.removeTokenFromList(server.store.houseId)
        members(screen, current) { m ->
            m.binding.mTvAdd.performClick()
            started(m, TokenActivity::class.java)
        }
    }

    @Test
    fun alarmPasswordIsSetWithTheSmsCode() {
        bindHouse()
        signIn()
        val house = SpUtils.getHouseListData()!!.single()
        val screen = Robolectric.buildActivity(
            WarningPwdActivity::class.java, Intent().putExtra("key_house", house)
        ).setup().get()
        val b = screen.binding
        assertEquals("已绑定手机号：138****0000", b.tvBindPhone.text.toString())
        tap(b.mTvNext)
        assertEquals("请输入新密码", toast())
        b.editPwd.setText("1234")
        b.editPwd2.setText("1235")
        b.editCode.setText("000000")
        tap(b.mTvNext)
        assertEquals("2次密码不一致", toast())
        b.editPwd2.setText("1234")
        tap(b.mTvCountdown)
        assertFalse(b.mTvCountdown.isEnabled)
        assertEquals("60s", b.mTvCountdown.text.toString())
        waitUntil { server.store.policeCode.isNotEmpty() }
        tap(b.mTvNext)
        waitToast("验证码错误")
        b.editCode.setText(server.store.policeCode)
        tap(b.mTvNext)
        waitToast("警戒解除密码修改成功")
        idle(61_000)
        assertTrue(b.mTvCountdown.isEnabled)
        assertEquals("获取验证码", b.mTvCountdown.text.toString())
    }

    @Test
    fun houseQrCodeIsShownAndReTokenReplacesTheToken() {
        bindHouse()
        val screen = Robolectric.buildActivity(
            QrcodeActivity::class.java, Intent().putExtra("key_name", "我的家")
        ).setup().get()
        val b = screen.binding
        assertEquals("我的家", b.mTvHouseName.text.toString())
        assertEquals(server.baseUrl, b.mTvHouseIp.text.toString())
        waitUntil { b.mImageView.drawable != null }
        val old = server.store.houseToken
        tap(b.reToken)
        waitToast("重置成功")
        assertNotEquals(old, server.store.houseToken)
        assertEquals(server.store.houseToken, SpUtils.token)
        assertEquals(server.store.houseToken, SpUtils.getTokenFromList(server.store.houseId))
        assertTrue(old in server.store.oldHouseTokens)
    }
}
