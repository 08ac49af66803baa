/*
 * Holds a scheduled task whose data string packs seven comma-separated fields, which the getters
 * split, cache and turn into Chinese display text. The split is redone whenever the cached list no
 * longer joins back to data, so data can be reassigned at any time. The time field is read as
 * year, month, day, hour and minute at fixed offsets. reverseData rebuilds data with the task
 * state toggled, and getAlias pairs the device with the two alias fields.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.utils.getOrEmpty
import java.io.Serializable

data class PlanTask(var id: String = "", var data: String = "") : Serializable {

    /**
     * Null until the first read of dataList.
     */
    private var _dataList: List<String>? = null

    // Comma-separated fields of data, split and cached until data changes
    private val dataList: List<String>
        get() {
            // The cached split is reused only while it still matches data.
            if (_dataList != null && _dataList!!.joinToString(",") == data) return _dataList!!
            // Splitting then rejoining with commas gives back the same string, so this cache stays
            // valid until data is reassigned.
            _dataList = data.split(",")
            return _dataList!!
        }

    var aliasName: String = ""//用于计划展示
    var aliasType: String = ""

    /**
     * Fields are read by position: time, week, device, device state, repeat flag, task state,
     * name.
     */
    val time: String get() = dataList.getOrEmpty(0)
    val week: String get() = dataList.getOrEmpty(1)
    val device: String get() = dataList.getOrEmpty(2)
    val deviceState: String get() = dataList.getOrEmpty(3)
    val times: String get() = dataList.getOrEmpty(4)
    val taskState: String get() = dataList.getOrEmpty(5)
    val name: String get() = dataList.getOrEmpty(6)

    //2021 04 28 17 35
    val timeShow: String
        get() {
            // Strings shorter than 14 characters give an empty result.
            if (time.length < 14) return ""
            return StringBuilder().apply {
                // Year, month and day are left out when they are all zeros, e.g. 00000000173500
                // gives 17时35分.
                time.substring(0, 4)
                    .takeIf { it != "0000" }
                    ?.let { append(it).append("年") }
                time.substring(4, 6)
                    .takeIf { it != "00" }
                    ?.let { append(it).append("月") }
                time.substring(6, 8)
                    .takeIf { it != "00" }
                    ?.let { append(it).append("日").append(" ") }
                append(time.substring(8, 10)).append("时")   // 时间详细到分钟
                append(time.substring(10, 12)).append("分")
            }.toString()
        }

    val timeList: IntArray
        get() {
            // Short strings and non-numeric parts both yield zeros.
            if (time.length < 14) return intArrayOf(0, 0, 0,0,0)
            val y = time.substring(0, 4).toIntOrNull() ?: 0
            val m = time.substring(4, 6).toIntOrNull() ?: 0
            val d = time.substring(6, 8).toIntOrNull() ?: 0
            val h = time.substring(8, 10).toIntOrNull() ?: 0       // 时间详细到分钟
            val mi = time.substring(10, 12).toIntOrNull() ?: 0
            return intArrayOf(y, m, d, h, mi)
        }

    val hourMinuteTime: String
        get() {
            val length = time.length
            if (length < 6) return "00:00"
            val sb = StringBuilder()
            // Counting from the end, 20210428173500 gives 17:35 from its last six characters.
            sb.append(time.substring(length - 6, length - 4))   // 时间详细到分钟
            sb.append(":")
            sb.append(time.substring(length - 4, length - 2))
            return sb.toString()
        }
    //0-6 星期日-星期六
    val weekShow: String
        get() {
            return when (week) {
                "0" -> "星期日"
                "1" -> "星期一"
                "2" -> "星期二"
                "3" -> "星期三"
                "4" -> "星期四"
                "5" -> "星期五"
                "6" -> "星期六"
                else -> ""
            }
        }

    val timesShow: String
        get() {
            // Only "1" means repeating; any other value, including empty, shows as single.
            return if (times == "1") "多次" else "单次"
        }

    val taskOpen: Boolean
        get() {
            return taskState == OPEN
        }

    val deviceOpen: Boolean
        get() {
            // Compared ignoring case, so "true" and "TRUE" also count as on.
            return deviceState.equals(TRUE, true)
        }

    val deviceStateShow: String
        get() {
            return if (deviceOpen) "开启" else "关闭"
        }
    val reverseData: String
        get() {
            // Any state other than "1" counts as closed and becomes "1". Fields past the seventh
            // are dropped.
            val openState = if (taskOpen) CLOSE else OPEN
            return "$time,$week,$device,$deviceState,$times,$openState,$name"
        }

    fun isDevice(): Boolean {
        return device.startsWith("dev-")
    }

    fun getAlias(): Alias {
        return Alias(device, aliasName, aliasType)
    }
    companion object {
        const val TRUE = "True" //设备状态开
        const val OPEN = "1" //任务状态开
        const val CLOSE = "0" //任务状态关
    }
}
