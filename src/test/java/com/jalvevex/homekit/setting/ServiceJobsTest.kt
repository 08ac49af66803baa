package com.jalvevex.homekit.setting

import android.view.View
import com.jalvevex.homekit.R
import com.jalvevex.homekit.ui.setting.ServiceListOrderActivity
import com.jalvevex.homekit.ui.setting.ServiceManagerActivity
import com.jalvevex.homekit.ui.setting.ServicePwdActivity
import com.jalvevex.homekit.ui.setting.ServiceQrcodeActivity
import com.jalvevex.homekit.ui.setting.ServiceStatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** G7: the gateway's services, its system user and password, the order list, the password QR code. */
class ServiceJobsTest : SettingTest() {

    @Test
    fun serviceStatusIsShownAndRefreshed() {
        bindHouse()
        val screen = launch(ServiceStatusActivity::class.java).get()
        val list = screen.binding.mRv
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals("2026-01-01 00:00:00", screen.binding.tvLastTime.text.toString())
        assertEquals(listOf(listOf("mqtt", "运行中"), listOf("api", "运行中")), rows(list))
        tap(screen.binding.tvRefresh)
        idle(300)
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun theSystemUserIsManagedFromItsRow() {
        bindHouse()
        val screen = launch(ServiceManagerActivity::class.java).get()
        val list = screen.binding.mRv
        waitUntil { list.adapter!!.itemCount == 1 }
        val user = row(list, 0)
        assertTrue("用户名：homekit" in texts(user))
        assertTrue("ID：1000" in texts(user))
        user.findViewById<View>(R.id.tvListOrder).performClick()
        val orders = follow(screen, ServiceListOrderActivity::class.java)
        waitUntil { orders.binding.mRv.adapter!!.itemCount == 1 }
        assertEquals(listOf(listOf("syncConf")), rows(orders.binding.mRv))

        user.findViewById<View>(R.id.tvQrcode).performClick()
        val qr = follow(screen, ServiceQrcodeActivity::class.java)
        waitUntil { qr.binding.mImageView.drawable != null }

        tap(screen.binding.title.tvTitleRight)
        val pwd = follow(screen, ServicePwdActivity::class.java)
        pwd.binding.edit.setText("abcd1234")
        tap(pwd.binding.mTvSure)
        waitToast("已保存")
        assertEquals("homekit:abcd1234", server.store.serviceQrText())

        user.findViewById<View>(R.id.tvChangePwd).performClick()
        tapInDialogs("确认")
        waitToast("重置成功")
        assertEquals("homekit:123456", server.store.serviceQrText())
    }

    @Test
    fun theServicePasswordMustHaveEightCharacters() {
        bindHouse()
        val screen = launch(ServicePwdActivity::class.java).get()
        val b = screen.binding
        tap(b.mTvSure)
        assertEquals(screen.getString(R.string.service_pwd_edit_hint), toast())
        b.edit.setText("abc1234")
        tap(b.mTvSure)
        assertEquals("密码为8位", toast())
        tap(b.tvAutoPwd)
        val generated = b.edit.text.toString()
        assertTrue(generated.matches(Regex("[a-zA-Z0-9]{8}")))
        tap(b.tvAutoPwd)
        assertNotEquals(generated, b.edit.text.toString())
        tap(b.mTvSure)
        waitToast("已保存")
        assertEquals("homekit:${b.edit.text}", server.store.serviceQrText())
    }
}
