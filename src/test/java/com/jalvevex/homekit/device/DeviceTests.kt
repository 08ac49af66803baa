package com.jalvevex.homekit.device

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.setting.SettingFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens the settings drawer's menu row [rowId] in MainActivity and starts the screen it opens. */
fun AppTest.openFromSettings(rowId: Int): Activity {
    val main = launch(MainActivity::class.java).get()
    val setting = main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().first()
    setting.binding.root.findViewById<View>(rowId).performClick()
    var next: Intent? = null
    waitUntil { next = shadowOf(main).nextStartedActivity; next != null }
    return started(next!!)
}

/** Builds and shows the activity that [intent] names. */
@Suppress("UNCHECKED_CAST")
fun started(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }
