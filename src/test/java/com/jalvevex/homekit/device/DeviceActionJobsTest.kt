package com.jalvevex.homekit.device

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.R
import com.jalvevex.homekit.ui.device.DeviceActionActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DeviceActionJobsTest : AppTest() {

    @Test
    fun actionListFromTheSettingsMenu() {
        bindHouse()
        val actions = openFromSettings(R.id.mLlAction) as DeviceActionActivity
        waitUntil { findText(actions.window.decorView, "客厅开关") != null }
        println(texts(actions.window.decorView))
    }
}
