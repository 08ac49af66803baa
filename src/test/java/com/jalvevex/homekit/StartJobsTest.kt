package com.jalvevex.homekit

import android.content.Context
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.ui.splash.SplashActivity
import com.jalvevex.homekit.ui.splash.TokenActivity
import com.jalvevex.homekit.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** S1-S3: the app's start, the privacy policy at the splash screen, and sign-in. */
class StartJobsTest : AppTest() {

    private fun pushPrefs() = RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE)

    @Test
    fun appStartInitialisesPushWithCollectionOffUntilAgreed() {
        // App.onCreate ran before this test, on a fresh install with nothing agreed.
        assertTrue(pushPrefs().getBoolean("push_started", false))
        assertFalse(pushPrefs().getBoolean("collection_auth", true))
    }

    @Test
    fun splashAsksForThePolicyAndAgreeingGoesOnToSignIn() {
        SpUtils.setAgreePrivacyPolicy(false)
        val splash = launch(SplashActivity::class.java).get()
        assertNotNull(ShadowDialog.getLatestDialog())
        // The agree button needs the tick first.
        clickInDialog("同意")
        assertFalse(SpUtils.isAgreePrivacyPolicy())
        Thread.sleep(600) // past the button's double-tap guard
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ivSwitch).performClick()
        clickInDialog("同意")
        assertTrue(SpUtils.isAgreePrivacyPolicy())
        assertTrue(pushPrefs().getBoolean("collection_auth", false))
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun disagreeingClosesTheApp() {
        SpUtils.setAgreePrivacyPolicy(false)
        val splash = launch(SplashActivity::class.java).get()
        clickInDialog("不同意")
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun laterStartSkipsThePolicyAndFollowsTheStoredToken() {
        bindHouse()
        val splash = launch(SplashActivity::class.java).get()
        waitUntil { splash.isFinishing }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun signInWithTheSmsCodeStoresTheUser() {
        val login = launch(LoginActivity::class.java).get()
        val b = login.binding
        b.mEtPhone.setText("13900000001")
        b.mTvCountdown.performClick()
        waitUntil { server.store.smsCodes["13900000001"] != null }
        b.mEtCode.setText(server.store.smsCodes["13900000001"])
        b.mTvLogin.performClick()
        waitUntil { login.isFinishing }
        assertTrue(SpUtils.isLogin())
        assertEquals("13900000001", SpUtils.userPhone)
        // No house is bound yet, so the gateway binding comes next.
        assertEquals(TokenActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWrongCodeShowsTheServersMessage() {
        val login = launch(LoginActivity::class.java).get()
        login.binding.mEtPhone.setText("13900000002")
        login.binding.mEtCode.setText("000000")
        login.binding.mTvLogin.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(SpUtils.isLogin())
    }

    @Test
    fun localLoginOpensGatewayBinding() {
        val login = launch(LoginActivity::class.java).get()
        login.binding.mTvLocalLogin.performClick()
        assertEquals(TokenActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }
}
