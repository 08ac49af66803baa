/*
 * Shows a room's sensor history as four line charts (temperature, humidity, illuminance, power)
 * and one bar chart built from energy meter readings. start() puts name, roomID and chartDevices
 * into the intent, initData copies them into fields, and initView titles the screen and calls
 * initChart to pre-style the charts and hide panels whose tag is absent from chartDevices.
 * initObserve registers on model.bean before calling model.dataRequest, and every emission
 * rebuilds the x labels with getAxisLabel, then redraws each line chart through setTemperature and
 * the bar chart through changeAmmeterChart. The shared field mCurrentType ("1", "2" or "3") is
 * read by label counts, text sizes, axis labels and bar bucketing, and onItemClick changes it and
 * requests data again.
 */
package com.jalvevex.homekit.ui.room

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.ActivityRoomDataBinding
import com.jalvevex.homekit.dialog.RoomDataFilterDialog
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.TimeUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.gyf.immersionbar.ImmersionBar
import java.util.Calendar

/**
 * Screen for one room's charts; it also takes range choices from RoomDataFilterDialog through
 * onItemClick.
 */
class RoomDataActivity : BaseActivity<ActivityRoomDataBinding, RoomDataVM>(), RoomDataFilterDialog.OnFilterItemClickListener {

    companion object {
        /**
         * The extra keys "name", "roomID" and "chartDevices" must match what initData reads back;
         * chartDevices is a tag string such as tem, hum, ill, power or elect.
         */
        fun start(context: Context, name: String, roomId: String, chartDevices: String) {
            val intent = Intent(context, RoomDataActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("roomID", roomId)
            intent.putExtra("chartDevices", chartDevices)
            context.startActivity(intent)
        }
    }

    override val model: RoomDataVM by viewModels()

    /**
     * These three fields are empty until initData runs, so initView and initChart must run after
     * it.
     */
    var name: String = ""
    var roomID: String = ""
    var chartDevices: String = ""//tem,hum,ill

    override fun getViewBinding(): ActivityRoomDataBinding {
        return ActivityRoomDataBinding.inflate(layoutInflater)
    }

    /**
     * The tag string is what drives which panels initChart keeps visible.
     */
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // A missing extra comes back as null, and null.toString() in Kotlin gives the text "null",
        // not an empty string.
        name = intent.getStringExtra("name").toString()
        roomID = intent.getStringExtra("roomID").toString()
        // Unlike the other two, chartDevices comes from the bundle parameter through
        // getStringOrDefault rather than from intent.
        chartDevices = bundle.getStringOrDefault("chartDevices")
    }

    /**
     * initChart has to run after initData, because it reads chartDevices to decide which panels to
     * hide.
     */
    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.mLlTitle)
            init()
        }

        binding.mTvTitle.text = name

        initChart()
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.mIvBack.setOnSingleClickListener {
            finish()
        }
        // The activity itself is passed in, so a choice made in the dialog can reach onItemClick.
        binding.mIvFilter.setOnSingleClickListener {
            RoomDataFilterDialog.Builder().build().showDialog(this)
        }
    }

    /**
     * The observer is in place before the first request is sent, so the first result is drawn.
     */
    override fun initObserve() {
        super.initObserve()
        // All four line charts are filled on each emission, even those whose panels initChart hid.
        // The energy chart is then rebuilt from data.energy.
        model.bean.observe(this) { data ->
            val list = getAxisLabel()

            //温度
            setTemperature(1, data.temperature, list)
            //湿度
            setTemperature(2, data.humidity, list)
            //光照度
            setTemperature(3, data.illumination, list)
            //功率
            setTemperature(4, data.power, list)
            //电表
            changeAmmeterChart(data.energy)
        }

        // This first request uses mCurrentType's starting value "1". Later requests come only from
        // onItemClick.
        model.dataRequest(roomID, mCurrentType)
    }

    /**
     * Gives each visible chart a fixed axis range and an empty data set until the first emission
     * arrives; setTemperature and changeAmmeterChart later replace both the data set and these
     * ranges.
     */
    fun initChart() {
        val calendar = Calendar.getInstance()
        //x轴数据
        val list = ArrayList<String>()
        // Offsets run from hour−24 at index 0 to hour at index 24. For example, at 14:xx index 0
        // passes −10 and index 24 passes 14 to TimeUtils.getHoursString.
        for (i in 0 until 25) {
            list.add(TimeUtils.getHoursString(calendar.get(Calendar.HOUR_OF_DAY) - 25 + i + 1))
        }
        // The last slot is replaced by the label for the current moment.
        list[24] = "现在"

        // contains is a substring test, so order and separators inside chartDevices do not matter.
        if (chartDevices.contains("tem")) {
            setChartOptions(
                binding.mChartTemperature,
                emptyList(),
                list,
                0f,
                30f,
                "temperature",
                R.drawable.room_detail_data_temperature_bg,
                R.color.room_detail_data_temperature_line_color,
                object : ValueFormatter() {
                    // This formatter only lives until the first emission, because setChartOptions
                    // then installs a new data set with its own formatter. In range "1" it blanks
                    // labels at odd x, so at most every other point is labelled.
                    override fun getPointLabel(entry: Entry): String {
                        return if (mCurrentType == "1") {
                            if (entry.x.toInt() % 2 != 0) "" else "${entry.y}℃"
                        } else "${entry.y}℃"
                    }
                }
            )
        } else {
            // setGone hides the whole temperature panel; later emissions still feed
            // mChartTemperature through setTemperature.
            binding.layoutTem.setGone(true)
        }
        if (chartDevices.contains("hum")) {
            setChartOptions(
                binding.mChartHumidity,
                emptyList(),
                list,
                0f,
                100f,
                "humidity",
                R.drawable.room_detail_data_humidity_bg,
                R.color.room_detail_data_humidity_line_color,
                object : ValueFormatter() {
                    override fun getPointLabel(entry: Entry): String {
                        return if (mCurrentType == "1") {
                            if (entry.x.toInt() % 2 != 0) "" else "${entry.y.toInt()}%"
                        } else "${entry.y.toInt()}%"
                    }
                }
            )
        } else {
            binding.layoutHum.setGone(true)
        }
        if (chartDevices.contains("ill")) {
            setChartOptions(
                binding.mChartLightness,
                emptyList(),
                list,
                0f,
                300f,
                "lightness",
                R.drawable.room_detail_data_lightness_bg,
                R.color.room_detail_data_lightness_line_color,
                object : ValueFormatter() {
                    override fun getPointLabel(entry: Entry): String {
                        return if (mCurrentType == "1") {
                            if (entry.x.toInt() % 2 != 0) "" else "${entry.y.toInt()}lx"
                        } else "${entry.y.toInt()}lx"
                    }
                }
            )
        } else {
            binding.layoutIll.setGone(true)
        }
        if (chartDevices.contains("power")) {
            setChartOptions(
                binding.mChartPower,
                emptyList(),
                list,
                0f,
                30f,
                "power",
                R.drawable.room_detail_data_temperature_bg,
                R.color.room_detail_data_temperature_line_color,
                object : ValueFormatter() {
                    override fun getPointLabel(entry: Entry): String {
                        return if (mCurrentType == "1") {
                            if (entry.x.toInt() % 2 != 0) "" else "${entry.y}℃"
                        } else "${entry.y}℃"
                    }
                }
            )
        } else {
            binding.layoutPower.setGone(true)
        }
        //如果有电表设备，则显示
        if (chartDevices.contains("elect")) {
            // The energy chart gets only its empty-state text here; its axes and data are first
            // set by setBarChartOptions when changeAmmeterChart runs.
            binding.mChartEnergy.setNoDataText("没有相关数据")
            binding.mChartEnergy.setNoDataTextColor(Utils.getColorFromResources(R.color.blue_100))
        } else {
            binding.layoutEnergy.setGone(true)
        }
    }

    /**
     * Restyles a line chart and replaces its data in one pass. It reads mCurrentType, so a range
     * change takes effect on the next emission that calls this. min and max fix the left axis. One
     * x slot is reserved per axis label, and values are expected to use label indexes as x.
     */
    fun setChartOptions(
        chart: LineChart,
        values: List<Entry>,
        axisLabel: List<String>,
        min: Float,
        max: Float,
        label: String,
        fillDrawable: Int,
        lineColor: Int,
        valueFormatter: ValueFormatter
    ) {
        chart.apply {
            description.isEnabled = false
            // Scaling is turned off on both axes, so the chart always shows the whole label range.
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            legend.isEnabled = false

            val xAxis = xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.gridLineWidth = 1f
            xAxis.gridColor = Utils.getColorFromResources(R.color.room_detail_data_x_line_color)
            // The dash is 4dp and the gap 200dp, so each vertical grid line shows as short dashes.
            xAxis.enableGridDashedLine(Utils.dp2pxF(this@RoomDataActivity, 4), Utils.dp2pxF(this@RoomDataActivity, 200), 0f)//虚线
            xAxis.textColor = Utils.getColorFromResources(R.color.room_detail_subtitle_color)
            xAxis.textSize = if (mCurrentType == "1") 7f else 8f
            xAxis.axisLineColor = Utils.getColorFromResources(R.color.room_detail_data_x_line_color)
            xAxis.axisLineWidth = 1f
            // Label counts per range are 13 labels without forcing for "1", and 8 or 11 forced
            // labels for "2" and "3". Any other value keeps the chart's previous count.
            when (mCurrentType) {
                "1" -> xAxis.setLabelCount(13, false)
                "2" -> xAxis.setLabelCount(8, true)
                "3" -> xAxis.setLabelCount(11, true)
            }
            xAxis.axisMinimum = 0f
            // For example, range "1" has 49 labels, so the axis spans 0..48.
            xAxis.axisMaximum = (axisLabel.size - 1).toFloat()
            // Labels are looked up by the integer part of the axis value. Values outside the list
            // get an empty label, so the formatter never indexes out of range.
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    val index = value.toInt()
                    return if (index > -1 && index < axisLabel.size) axisLabel[index] else ""
                }
            }

            axisRight.isEnabled = false
            axisLeft.apply {
                setDrawAxisLine(false)
                textColor = Utils.getColorFromResources(R.color.room_detail_subtitle_color)
                textSize = 8f
                gridColor = Utils.getColorFromResources(R.color.room_detail_data_y_grid_color)
                gridLineWidth = 1f
                enableGridDashedLine(
                    Utils.dp2pxF(this@RoomDataActivity, 3),
                    Utils.dp2pxF(this@RoomDataActivity, 2),
                    0f
                )//虚线
                // The caller's min and max fix the vertical range, so points outside it fall
                // beyond the plotted area.
                axisMinimum = min
                axisMaximum = max
            }

            // A new LineDataSet is created on every call, so nothing from the previous draw
            // (entries or formatter) carries over.
            val myUpData = LineDataSet(values, label)
            myUpData.setDrawCircles(false)
            myUpData.fillDrawable = Utils.getDrawableFromResources(fillDrawable)
            myUpData.setDrawFilled(true)

            // Curves are smoothed with cubic Bézier, and no point markers are drawn because
            // setDrawCircles is false.
            myUpData.mode = LineDataSet.Mode.CUBIC_BEZIER
            myUpData.color = Utils.getColorFromResources(lineColor)    //显示线的颜色
            myUpData.lineWidth = 1f    //显示线的宽度

            myUpData.circleColor = Utils.getColorFromResources(lineColor)//设置点圆的颜色
            myUpData.valueTextColor = Utils.getColorFromResources(lineColor)
            myUpData.valueTextSize = 8f
            myUpData.valueFormatter = valueFormatter

            myUpData.isHighlightEnabled = true//点击后是否显示标线

            // Assigning data replaces the previous LineData. invalidate forces the redraw.
            chart.data = LineData(myUpData)
            chart.invalidate()
        }
    }

    /**
     * 获取集合中最小值
     */
    fun getListMin(listData: List<String>): Float {
        // Entries that do not parse as a float are skipped. If nothing parses, the result is 0,
        // which callers then floor at 0 anyway.
        val data = arrayListOf<Float>()
        for (item in listData) {
            item.toFloatOrNull()?.let {
                data.add(it)
            }
        }
        return if (data.isEmpty()) 0f else data.minOrNull()!!
    }

    /**
     * Builds points and a vertical range for one line chart. type 1–4 selects temperature,
     * humidity, illuminance or power, and any other type draws nothing. Each branch follows the
     * same recipe, with only the target chart, resources, suffix and humidity's cap of 100
     * differing.
     */
    fun setTemperature(type: Int, data: List<String>, axisLabel: ArrayList<String>) {
        when (type) {
            1 -> {
                //温度
                val minData = maxOf(getListMin(data) - 2f, 0f)

                // Unparsable readings are drawn at minData, the axis floor, which is min−2 but
                // never below 0. Example: "21.5", "", "23" gives a minimum of 21.5, a floor of
                // 19.5, and points 21.5, 19.5, 23.
                val dataf = arrayListOf<Float>()
                data.forEach {
                    val floatItem = it.toFloatOrNull()
                    if (floatItem != null) {
                        dataf.add(floatItem)
                    } else {
                        dataf.add(minData)
                    }
                }

                // Headroom is one sixth of the span above the floor. Continuing the example: 23 +
                // (23 − 19.5)/6 ≈ 23.58. An empty list gives an axis of 0..0.
                val maxData = (dataf.maxOrNull() ?: 0f) + ((dataf.maxOrNull() ?: 0f) - minData) / 6

                val dataEntities = arrayListOf<Entry>()
                dataf.forEachIndexed { index, fl ->
                    dataEntities.add(Entry(index.toFloat(), fl))
                }
                val max = dataf.maxOrNull() ?: 0f
                // indexOf returns the first position holding the maximum, so with ties only the
                // earliest point qualifies for the label.
                val maxX = dataf.indexOf(max).toFloat()
                setChartOptions(
                    binding.mChartTemperature,
                    dataEntities,
                    axisLabel,
                    minData,
                    maxData,
                    "temperature",
                    R.drawable.room_detail_data_temperature_bg,
                    R.color.room_detail_data_temperature_line_color,
                    object : ValueFormatter() {
                        // Only the first point equal to the maximum gets a label, matched by its x
                        // position so the label stays on every redraw.
                        override fun getPointLabel(entry: Entry): String {
                            return if (entry.y == max && entry.x == maxX) {
                                "${entry.y}℃"
                            } else ""
                        }
                    }
                )
            }
            // Humidity uses the same floor and headroom as temperature, and the label keeps the
            // float form, for example "56.0%".
            2 -> {
                //湿度
                val minData = maxOf(getListMin(data) - 2f, 0f)

                val dataf = arrayListOf<Float>()
                data.forEach {
                    val floatItem = it.toFloatOrNull()
                    if (floatItem != null) {
                        dataf.add(floatItem)
                    } else {
                        dataf.add(minData)
                    }
                }

                // Headroom is capped at 100, so humidity's axis never goes above 100 even when
                // readings run near it.
                val maxData = minOf(
                    (dataf.maxOrNull() ?: 0f) + ((dataf.maxOrNull() ?: 0f) - minData) / 6, 100f
                )

                val dataEntities = arrayListOf<Entry>()
                dataf.forEachIndexed { index, fl ->
                    dataEntities.add(Entry(index.toFloat(), fl))
                }
                val max = dataf.maxOrNull() ?: 0f
                val maxX = dataf.indexOf(max).toFloat()
                setChartOptions(
                    binding.mChartHumidity,
                    dataEntities,
                    axisLabel,
                    minData,
                    maxData,
                    "humidity",
                    R.drawable.room_detail_data_humidity_bg,
                    R.color.room_detail_data_humidity_line_color,
                    object : ValueFormatter() {
                        override fun getPointLabel(entry: Entry): String {
                            return if (entry.y == max && entry.x == maxX) {
                                "${entry.y}%"
                            } else ""
                        }
                    }
                )
            }
            // Illuminance has no upper cap. Its label has the "lx" suffix.
            3 -> {
                //光照度
                val minData = maxOf(getListMin(data) - 2f, 0f)

                val dataf = arrayListOf<Float>()
                data.forEach {
                    val floatItem = it.toFloatOrNull()
                    if (floatItem != null) {
                        dataf.add(floatItem)
                    } else {
                        dataf.add(minData)
                    }
                }

                val maxData = (dataf.maxOrNull() ?: 0f) + ((dataf.maxOrNull() ?: 0f) - minData) / 6

                val dataEntities = arrayListOf<Entry>()
                dataf.forEachIndexed { index, fl ->
                    dataEntities.add(Entry(index.toFloat(), fl))
                }
                val max = dataf.maxOrNull() ?: 0f
                val maxX = dataf.indexOf(max).toFloat()
                setChartOptions(
                    binding.mChartLightness,
                    dataEntities,
                    axisLabel,
                    minData,
                    maxData,
                    "lightness",
                    R.drawable.room_detail_data_lightness_bg,
                    R.color.room_detail_data_lightness_line_color,
                    object : ValueFormatter() {
                        override fun getPointLabel(entry: Entry): String {
                            return if (entry.y == max && entry.x == maxX) {
                                "${entry.y}lx"
                            } else ""
                        }
                    }
                )
            }
            // Power draws on mChartPower but reuses the temperature fill and line colour
            // resources. Its label has the "kW" suffix.
            4 -> {
                //功率
                val minData = maxOf(getListMin(data) - 2f, 0f)

                val dataf = arrayListOf<Float>()
                data.forEach {
                    val floatItem = it.toFloatOrNull()
                    if (floatItem != null) {
                        dataf.add(floatItem)
                    } else {
                        dataf.add(minData)
                    }
                }

                val maxData = (dataf.maxOrNull() ?: 0f) + ((dataf.maxOrNull() ?: 0f) - minData) / 6

                val dataEntities = arrayListOf<Entry>()
                dataf.forEachIndexed { index, fl ->
                    dataEntities.add(Entry(index.toFloat(), fl))
                }
                val max = dataf.maxOrNull() ?: 0f
                val maxX = dataf.indexOf(max).toFloat()
                setChartOptions(
                    binding.mChartPower,
                    dataEntities,
                    axisLabel,
                    minData,
                    maxData,
                    "power",
                    R.drawable.room_detail_data_temperature_bg,
                    R.color.room_detail_data_temperature_line_color,
                    object : ValueFormatter() {
                        override fun getPointLabel(entry: Entry): String {
                            return if (entry.y == max && entry.x == maxX) {
                                "${entry.y}kW"
                            } else ""
                        }
                    }
                )
            }
        }
    }

    /**
     * Selected range: "1", "2" or "3". It starts at "1" and only onItemClick changes it. The axis,
     * label and bar code all read it at call time.
     */
    var mCurrentType = "1"

    /**
     * 获取横轴上的显示时间
     */
    fun getAxisLabel(): ArrayList<String> {
        // The label list is built from the current time on each call, so labels move forward with
        // every emission.
        val calendar = Calendar.getInstance()
        //x轴数据
        val list = ArrayList<String>()
        // The count per range is 49, 43 or 91. That equals (bars−1)×step+1 from
        // changeAmmeterChart, so the label count per range matches the readings that function
        // expects. Any other mCurrentType gives an empty list.
        when (mCurrentType) {
            "1" -> {
                // The third argument counts down from 48 at index 0 to 0 at index 48 and is passed
                // with the current hour and minute to TimeUtils.getHoursString.
                for (i in 0 until 49) {
                    list.add(
                        TimeUtils.getHoursString(
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE),
                            48 - i
                        )
                    )
                }
                // The newest slot, index 48, shows the current-time label instead of a formatted
                // time.
                list[48] = "现在"
            }
            "2" -> {
                // Indexes come in blocks of six per weekday offset. Indexes 0–5 pass
                // DAY_OF_WEEK−8, indexes 36–41 pass DAY_OF_WEEK−2, and the single last index 42
                // passes DAY_OF_WEEK−1.
                for (i in 0 until 43) {
                    if (i in 0..5) {
                        list.add(TimeUtils.getWeekString(calendar.get(Calendar.DAY_OF_WEEK) - 8))
                    } else if (i in 6..11) {
                        list.add(TimeUtils.getWeekString(calendar.get(Calendar.DAY_OF_WEEK) - 7))
                    } else if (i in 12..17) {
                        list.add(TimeUtils.getWeekString(calendar.get(Calendar.DAY_OF_WEEK) - 6))
                    } else if (i in 18..23) {
                        list.add(TimeUtils.getWeekString(calendar.get(Calendar.DAY_OF_WEEK) - 5))
                    } else if (i in 24..29) {
                        list.add(TimeUtils.getWeekString(calendar.get(Calendar.DAY_OF_WEEK) - 4))
                    } else if (i in 30..35) {
                        list.add(TimeUtils.getWeekString(calendar.get(Calendar.DAY_OF_WEEK) - 3))
                    } else if (i in 36..41) {
                        list.add(TimeUtils.getWeekString(calendar.get(Calendar.DAY_OF_WEEK) - 2))
                    } else {
                        list.add(TimeUtils.getWeekString(calendar.get(Calendar.DAY_OF_WEEK) - 1))
                    }
                }
            }
            "3" -> {
                //天数
                for (i in 0 until 91) {
                    // (i−90)/3 uses integer division, which truncates toward zero. i=0 gives −30,
                    // i=1..3 give −29, and i=88..90 give 0. So offset −30 has one slot, and every
                    // other offset down to 0 has three. The leap flag is just YEAR % 4 == 0.
                    list.add(
                        TimeUtils.getDayString(
                            calendar.get(Calendar.DAY_OF_MONTH) + (i - 90) / 3,
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.YEAR) % 4 == 0
                        )
                    )
                }
            }
        }
        // The caller passes this list to every line chart in the same emission, so all four share
        // the same x labels.
        return list
    }

    /**
     * 电表
     */
    fun changeAmmeterChart(dataList: List<String>) {
        // An empty list clears the chart, in the else branch below, and the summary text is left
        // unchanged.
        if (dataList.isNotEmpty()) {
            //最低第一个值
            val eleDF = dataList.firstOrNull { it.isNotEmpty() }?.toFloatOrNull() ?: 0f

            //最高
            val eleMax = dataList.lastOrNull { it.isNotEmpty() }?.toFloatOrNull() ?: 0f

            // The first number is the span between the first and the last non-empty readings, and
            // the second is the last one alone. A non-empty but unparsable reading counts as 0.
            binding.tvEle.text =
                "表显:${Utils.getNoMoreThanTwoDigits(eleMax - eleDF)}kW·h \n电总量:${
                    Utils.getNoMoreThanTwoDigits(
                        eleMax
                    )
                }kW·h"

            val xData = arrayListOf<String>()//存放坐标值
            val yData = arrayListOf<BarEntry>()//实际Y轴值
            val calendar: Calendar = Calendar.getInstance()

            // x is the newest index. Bars are counted backwards from it, one step of value
            // readings per bar.
            var x = dataList.size - 1
            var maxY = 0f
            var minY = 0f
            // Bars per range: 25, 8 or 31. Together with the step below, this covers 49, 43 or 91
            // readings, the same lengths getAxisLabel produces.
            val num = if (mCurrentType == "1") {
                25
            } else if (mCurrentType == "2") {
                8
            } else {
                31
            }
            // Each bar is the difference between readings value apart. For example, in range "2"
            // with 43 readings, bar j=0 is list[42] − list[36].
            val value =  if (mCurrentType == "1") {
                2
            } else if (mCurrentType == "2") {
                6
            } else {
                3
            }

            // Fewer than (num−1)×value+1 readings (49 for type "1") give 0 bars at the old end.
            for (j in 0 until num) {
                // Both indexes are clamped at 0. Example: type "1", j=24 reads list[0] twice, so
                // that bar is 0.
                val dHr2: Float? = dataList[
                    if ((x - ((j + 1) * value)) <= -1) 0 else
                        (x - ((j + 1) * value))
                ].toFloatOrNull()
                // dHr1 is the later reading and dHr2 the earlier one. In range "1" with 49
                // readings, j=0 gives list[48] − list[46] and j=23 gives list[2] − list[0].
                val dHr1: Float? = dataList[
                    if ((x - (j * value)) <= -1) 0 else
                        (x - (j * value))
                ].toFloatOrNull()
                // If either end of the interval fails to parse, the whole bar is 0, and it does
                // not count toward minY or maxY.
                if (dHr2 == null || dHr1 == null) {
                    // Bars are inserted at the front, so the list ends in time order. The newest
                    // bar sits at x=num-1 and the oldest at x=0.
                    yData.add(0, BarEntry((num - 1 - j).toFloat(), 0f))
                } else {
                    // The difference goes through Utils.getNoMoreThanTwoDigits and is parsed back
                    // to Float, so the bar height and the axis bounds use the same value.
                    val data = Utils.getNoMoreThanTwoDigits(dHr1 - dHr2).toFloat()
                    // 0 doubles as the "unset" marker for minY, so any value replaces it.
                    if (minY == 0f || minY > data) {
                        minY = data
                    }
                    // maxY starts at 0, so negative differences never raise it. If every
                    // difference is ≤ 0, the axis below falls back to 0..1.
                    if (maxY < data) {
                        maxY = data
                    }
                    yData.add(0, BarEntry((num - 1 - j).toFloat(), data))
                }

                // X labels are inserted at the front alongside their bars, so label index and bar
                // x stay paired. In range "1" the offset passed is j×2.
                if (mCurrentType == "1") {
                    xData.add(
                        0,
                        TimeUtils.getHoursString(
                            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                            (j * value)
                        )
                    )
                } else if (mCurrentType == "2") {
                    // In range "2" each bar steps back one weekday, from DAY_OF_WEEK−1 for the
                    // newest bar.
                    xData.add(0, TimeUtils.getWeekString(calendar.get(Calendar.DAY_OF_WEEK) - j - 1))
                } else {
                    // In range "3" each bar steps back one day of the month, with the same leap
                    // flag as in getAxisLabel.
                    xData.add(
                        0,
                        TimeUtils.getDayString(
                            calendar.get(Calendar.DAY_OF_MONTH) - j,
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.YEAR) % 4 == 0
                        )
                    )
                }
            }
            // After all the front insertions, the last slot belongs to the newest bar, so it takes
            // the current-time label.
            if (mCurrentType == "1") {
                xData[xData.size - 1] = "现在"
            }
            val axisMin: Float
            val axisMax: Float
            // Small results, where the largest difference is below 1, get a fixed 0..1 axis.
            if (maxY < 1) {
                axisMin = 0f
                axisMax = 1f
            } else {
                // A minimum of 1 or less is pulled down to 0, so the axis starts at zero for small
                // bars.
                if (minY <= 1) {
                    minY = 0f
                }
                // Example: minY 3, maxY 12 gives range 9, num1 10, axisMin max(−6, 0) = 0, and
                // axisMax max(10, 15) + 0 = 15.
                val range = maxY - minY
                // 纵轴跨度取 5 的倍数，至少为 5
                val num1 = if (range < 5) 5 else ((range / 5).toInt() + 1) * 5
                // The floor sits one range below minY, truncated and never negative. Example: minY
                // 20, maxY 24 gives range 4 and axisMin 16.
                axisMin = maxOf((minY - range).toInt().toFloat(), 0f)
                // The top is the larger of num1 and the distance to maxY rounded up to the next
                // multiple of 5, measured from axisMin. For minY 20, maxY 24: max(5, (8/5)×5 + 5 =
                // 10) + 16 = 26.
                axisMax = maxOf(num1, ((maxY - axisMin) / 5).toInt() * 5 + 5) + axisMin
            }
            // The bar colour comes from the humidity line colour resource, passed as lineColor.
            setBarChartOptions(
                binding.mChartEnergy,
                yData,
                xData,
                axisMin,
                axisMax,
                R.color.room_detail_data_humidity_line_color
            )
        } else {
            // clear() removes all data, so the chart shows the empty-state text set in initChart.
            binding.mChartEnergy.clear()
        }
    }

    /**
     * Bar version of setChartOptions. It uses the same x-axis rules, but its left axis has a
     * visible line, five forced labels and its own label format. The caller supplies one bar per
     * label, with x equal to the label index.
     */
    fun setBarChartOptions(
        chart: BarChart,
        values: List<BarEntry>,
        axisLabel: List<String>,
        min: Float,
        max: Float,
        lineColor: Int
    ) {
        chart.apply {
            description.isEnabled = false
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            legend.isEnabled = false

            val xAxis = xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.gridLineWidth = 1f
            xAxis.gridColor = Utils.getColorFromResources(R.color.room_detail_data_x_line_color)
            xAxis.enableGridDashedLine(Utils.dp2pxF(this@RoomDataActivity, 4), Utils.dp2pxF(this@RoomDataActivity, 200), 0f)//虚线
            xAxis.textColor = Utils.getColorFromResources(R.color.room_detail_subtitle_color)
            xAxis.textSize = if (mCurrentType == "1") 7f else 8f
            xAxis.axisLineColor = Utils.getColorFromResources(R.color.room_detail_data_x_line_color)
            xAxis.axisLineWidth = 1f
            // These are the same per-range label counts as the line charts, reapplied here on each
            // redraw.
            when (mCurrentType) {
                "1" -> xAxis.setLabelCount(13, false)
                "2" -> xAxis.setLabelCount(8, true)
                "3" -> xAxis.setLabelCount(11, true)
            }
            xAxis.axisMinimum = 0f
            xAxis.axisMaximum = (axisLabel.size - 1).toFloat()
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    val index = value.toInt()
                    return if (index > -1 && index < axisLabel.size) axisLabel[index] else ""
                }
            }

            axisRight.isEnabled = false
            axisLeft.apply {
                isEnabled = true
                setDrawAxisLine(true)
                textColor = ContextCompat.getColor(
                    this@RoomDataActivity,
                    R.color.room_detail_subtitle_color
                )
                textSize = 8f
                gridColor = ContextCompat.getColor(
                    this@RoomDataActivity,
                    R.color.room_detail_data_y_grid_color
                )
                gridLineWidth = 1f
                // Five forced labels spread evenly from min to max. For example, 16..26 is
                // labelled 16, 18.5, 21, 23.5 and 26.
                setLabelCount(5, true)
                enableGridDashedLine(
                    Utils.dp2pxF(this@RoomDataActivity, 3),
                    Utils.dp2pxF(this@RoomDataActivity, 2),
                    0f
                )//虚线
                // Labels of 10 or more are cut to integers, and smaller ones go through
                // Utils.getNoMoreThanTwoDigits, so values like 18.5 keep their decimals only below
                // 10.
                valueFormatter = object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                        return if (value >= 10) "${value.toInt()}" else "${
                            Utils.getNoMoreThanTwoDigits(value)
                        }"
                    }
                }
                axisMinimum = min
                axisMaximum = max
            }

            val lg = legend
            lg.orientation = Legend.LegendOrientation.VERTICAL
            lg.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            lg.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            lg.formSize = 0f
            lg.textColor = Color.TRANSPARENT

            val myUpData = BarDataSet(values, "电表")
            myUpData.color = ContextCompat.getColor(this@RoomDataActivity, R.color.blue_100)
            val processColor = ContextCompat.getColor(this@RoomDataActivity, lineColor)
            // This overrides the blue_100 colour set just above, so bars and value text take the
            // lineColor resource.
            myUpData.color = processColor    //显示线的颜色
            myUpData.valueTextColor = processColor
            myUpData.valueTextSize = 8f
            // maxOf throws on an empty list. changeAmmeterChart always passes num entries (25, 8
            // or 31), so this is never empty from there.
            val max = values.maxOf { it.y }
            myUpData.valueFormatter = object : ValueFormatter() {
                var isFirst = true
                override fun getPointLabel(entry: Entry): String {
                    return if (entry.y == max && isFirst) {
                        isFirst = false
                        "${entry.y}"
                    } else ""
                }
            }

            val data = BarData(myUpData)
            // Turning values off on the BarData hides per-bar numbers for the whole chart,
            // whatever the data set's formatter returns.
            data.setDrawValues(false)
            chart.data = data
            chart.invalidate()
        }
    }

    /**
     * Picking the same range again sends no request. A new range is stored first, so the next
     * emission's axis labels, label counts and bar buckets all use it.
     */
    override fun onItemClick(type: String) {
        if (mCurrentType != type) {
            mCurrentType = type
            model.dataRequest(roomID, mCurrentType)
        }
    }
}
