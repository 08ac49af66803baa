package com.jalvevex.homekit.camera

import android.view.View
import android.view.ViewConfiguration
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.R
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.ui.camera.CameraFragment
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.utils.SpUtils
import org.junit.Test

class DebugTmpTest : AppTest() {
    @Test
    fun debug() {
        SpUtils.mqttName = ""
        bindHouse()
        println("DBG before netWorkType=${SpUtils.netWorkType} mqtt=${SpUtils.mqttAddress}")
        val main = launch(MainActivity::class.java).get()
        val vc = ViewConfiguration.get(main)
        println("DBG minSpan=${vc.scaledMinimumScalingSpan} slop=${vc.scaledTouchSlop}")
        main.binding.viewPager.setCurrentItem(3, false)
        val end = System.currentTimeMillis() + 4000
        while (System.currentTimeMillis() < end) waitUntil { true }
        println("DBG after netWorkType=${SpUtils.netWorkType} mqttName=${SpUtils.mqttName} mqtt=${SpUtils.mqttAddress} last=${MqttClientManager.lastMqttUrl} local=${SpUtils.localMqttIP}")
        val f = main.supportFragmentManager.fragments.filterIsInstance<CameraFragment>().first()
        val rv = f.binding.mRvCamera
        val vh = rv.findViewHolderForAdapterPosition(0)
        println("DBG items=${SpUtils.getCameraListData()} selected=${vh?.itemView?.findViewById<View>(R.id.ivOnline)?.isSelected}")
    }
}
