package com.jalvevex.homekit.room

import android.content.Intent
import android.os.Looper
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.jalvevex.homekit.R
import com.jalvevex.homekit.dialog.RoomDataFilterDialog
import com.jalvevex.homekit.dialog.RoomOptionsDialog
import com.jalvevex.homekit.ui.room.RoomDataActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** R3: the room's charts (RoomDataActivity) by day, week and month. */
class RoomDataTest : RoomTestBase() {

    private fun points(chart: LineChart) = chart.data?.dataSets?.single()?.entries ?: emptyList()

    /** The data screen as the panel's options open it, for a room with every kind of reading. */
    private fun openData(chartDevices: String): RoomDataActivity {
        bindHouse()
        val intent = Intent(RuntimeEnvironment.getApplication(), RoomDataActivity::class.java)
            .putExtra("name", "客厅").putExtra("roomID", "1").putExtra("chartDevices", chartDevices)
        val screen = Robolectric.buildActivity(RoomDataActivity::class.java, intent).setup().get()
        waitUntil { screen.model.bean.value != null }
        return screen
    }

    private fun filter(screen: RoomDataActivity, id: Int) {
        Thread.sleep(600) // past the filter button's double-tap guard
        screen.binding.mIvFilter.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.fragments.last { it is RoomDataFilterDialog } as RoomDataFilterDialog
        dialog.requireDialog().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun roomDataFromThePanelDrawsTheRoomsReadingsOfTheLastDay() {
        val (detail, panel) = openPanel("客厅")
        panel.binding.ivOptions.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = panel.childFragmentManager.fragments.single { it is RoomOptionsDialog } as RoomOptionsDialog
        options.requireDialog().findViewById<View>(R.id.mLlRoomData).performClick()
        val screen = next(detail, RoomDataActivity::class.java)
        waitUntil { points(screen.binding.mChartTemperature).isNotEmpty() }
        val b = screen.binding
        assertEquals("客厅", b.mTvTitle.text.toString())
        // Half-hourly readings around 23.5℃ and 55%, ending "now".
        assertEquals(49, points(b.mChartTemperature).size)
        assertEquals(22.0f, points(b.mChartTemperature)[0].y)
        assertEquals(49, points(b.mChartHumidity).size)
        assertEquals("现在", b.mChartTemperature.xAxis.valueFormatter.getAxisLabel(48f, b.mChartTemperature.xAxis))
        // The highest point keeps its label on every redraw.
        val set = b.mChartTemperature.data!!.dataSets.single()
        val top = set.entries.first { it.y == set.entries.maxOf { e -> e.y } }
        repeat(2) { assertEquals("${top.y}℃", set.valueFormatter.getPointLabel(top)) }
        // 客厅 has no lightness sensor and no meter.
        assertEquals(View.GONE, b.layoutIll.visibility)
        assertEquals(View.GONE, b.layoutPower.visibility)
        assertEquals(View.GONE, b.layoutEnergy.visibility)
    }

    @Test
    fun theFilterAsksForAWeekOrAMonthAndTheSameChoiceAsksNothing() {
        val screen = openData("tem,hum,ill,power,elect")
        val b = screen.binding
        filter(screen, R.id.mTvWeek)
        waitUntil { points(b.mChartLightness).size == 43 }
        assertEquals(43, points(b.mChartPower).size)
        assertEquals(42f, b.mChartLightness.xAxis.axisMaximum)
        assertEquals(8, b.mChartEnergy.data!!.dataSets.single().entries.size)
        filter(screen, R.id.mTvMonth)
        waitUntil { points(b.mChartTemperature).size == 91 }
        assertEquals(31, b.mChartEnergy.data!!.dataSets.single().entries.size)
        val shown = screen.model.bean.value
        filter(screen, R.id.mTvMonth)
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(shown, screen.model.bean.value)
    }

    @Test
    fun theMeterChartShowsTheUseBetweenReadingsAndTheTotal() {
        val screen = openData("tem,hum,ill,power,elect")
        val b = screen.binding
        waitUntil { b.mChartEnergy.data != null }
        // The meter reads 1200 kW·h half a day back and rises 0.5 every half hour.
        assertEquals("表显:24kW·h \n电总量:1224kW·h", b.tvEle.text.toString())
        val bars = b.mChartEnergy.data!!.dataSets.single().entries
        assertEquals(25, bars.size)
        // Each hourly bar is the use over two readings; the oldest has no reading before it.
        assertEquals(listOf(0f) + List(24) { 1f }, bars.map { it.y })
        // The bars stand on the labels, the newest on "现在".
        assertEquals((0..24).map { it.toFloat() }, bars.map { it.x })
        assertEquals(0f, b.mChartEnergy.axisLeft.axisMinimum)
        assertEquals(5f, b.mChartEnergy.axisLeft.axisMaximum)
        // A meter added an hour ago has three readings: the hours before them show no use.
        screen.changeAmmeterChart(listOf("1200.0", "1200.5", "1201.0"))
        assertEquals(List(24) { 0f } + 1f, b.mChartEnergy.data!!.dataSets.single().entries.map { it.y })
    }
}
