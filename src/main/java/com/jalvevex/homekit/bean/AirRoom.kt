/*
 * Models one room's air conditioner as an adapter row. The status string holds four
 * comma-separated fields: on flag, mode, temperature and wind speed. The accessors read these
 * fields and fall back to defaults unless the string contains exactly three commas. The icon and
 * display-temperature helpers build on those accessors.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.getOrEmpty

data class AirRoom(
    val alias_id: String = "",
    val cate: String = "",
    var device: List<AirDevice> = listOf(),
    val room_id: String = "",
    val room_name: String = "",
    var status: String = "",
    val itemType: Int = TYPE_CONTENT
) {
    var parentPosition = 0
    /**
     * Only getShowTem reads this, and only when the mode is "66". It starts empty, so an unset
     * value displays as an empty string.
     */
    var airSetTem = ""

    /**
     * Returns an empty string when there is no device. Otherwise it reads field 7 of the first
     * device's data through getOrEmpty.
     */
    fun getController(): String {
        return device.firstOrNull()?.run {
            val split = info.split(",")
            split.getOrEmpty(7)
        } ?: ""
    }

    /**
     * 空调是否打开
     */
    val isOpen: Boolean get() {
        // Exactly three commas means four fields. For example, "1,2,5,3" counts as open, and
        // "True" in the first field is also accepted.
        if (status.count { it == ',' } == 3) {
            val split = status.split(",")
            val b = split[0]
            return b == "True" || b == "1"
        }
        return false
    }

    fun airMode(): String {
        if (status.count { it == ',' } == 3) {
            val split = status.split(",")
            return split[1]
        }
        return "1"
    }

    fun temperature(): String {
        if (status.count { it == ',' } == 3) {
            val split = status.split(",")
            return split[2]
        }
        return "23"
    }

    fun windSpeed(): String {
        if (status.count { it == ',' } == 3) {
            val split = status.split(",")
            return split[3]
        }
        return "1"
    }

    var addNumber = 1

    /**
     * 获取风速图片资源
     */
    fun windImg(): Int {
        // When the room is closed, it always shows wind0, whatever the stored speed.
        if (isOpen) {
            val speed = windSpeed()
            return when (speed) {
                "1" -> R.drawable.conditioners_wind1
                "2" -> R.drawable.conditioners_wind2
                "3" -> R.drawable.conditioners_wind3
                else -> R.drawable.conditioners_wind0
            }
        } else {
            return R.drawable.conditioners_wind0
        }
    }

    /**
     * 获取模式图片资源
     */
    fun airModeImg(): Int =
        if (isOpen) {
            val airMode = airMode()
            when (airMode) {
                "1" -> R.drawable.conditioners_warm
                "2" -> R.drawable.conditioners_cold
                "4" -> R.drawable.room_detail_air_mode_wind_img
                "8" -> R.drawable.air_icon_dehum
                "66" -> R.drawable.conditioners_auto
                else -> R.drawable.air_icon_ai
            }
        } else {
            // A closed room uses gray variants, but mode "8" and unknown modes keep the same icons
            // as when open.
            val airMode = airMode()
            when (airMode) {
                "1" -> R.drawable.conditioners_warm_gray
                "2" -> R.drawable.conditioners_cold_gray
                "4" -> R.drawable.conditioners_mode_wind_gray
                "8" -> R.drawable.air_icon_dehum
                "66" -> R.drawable.conditioners_auto_gray
                else -> R.drawable.air_icon_ai
            }
        }

    fun getShowTem(mode: String = airMode()): String {
        // Codes "1" to "13" map to 17.5 through 29.5 in steps of one, so "4" gives "20.5". Any
        // other value, such as "26", is returned unchanged.
        val temp = if (mode == "66") airSetTem else temperature()
        return when (temp) {
            "1" -> "17.5"
            "2" -> "18.5"
            "3" -> "19.5"
            "4" -> "20.5"
            "5" -> "21.5"
            "6" -> "22.5"
            "7" -> "23.5"
            "8" -> "24.5"
            "9" -> "25.5"
            "10" -> "26.5"
            "11" -> "27.5"
            "12" -> "28.5"
            "13" -> "29.5"
            else -> temp
        }
    }

    companion object {
        const val TYPE_HEAD = -1
        const val TYPE_CONTENT = 0
        const val TYPE_CONTENT_DETAILES = 1
    }
}
