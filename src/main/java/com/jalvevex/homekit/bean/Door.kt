/*
 * Holds one door or window entry as a serializable data class and derives its display values from
 * the fields. cate chooses the kind: "9" draws a door icon, and any other value draws a window
 * icon. status drives both the online and the open state, and SpUtils.isIndustrialEdition() picks
 * which icon set is used.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.SpUtils
import java.io.Serializable

/**
 * 窗门详情
 */
data class Door(
    var cate: String = "",
    var door_id: String = "",
    var door_name: String = "",
    var id: String = "",
    var room_id: String = "",
    var room_name: String = "",
    var status: String? = null,
    var tuYaName: String = "",
    var linkquality: Int = -1,
    var battery: Int = -1,
    var online: String = ""
) : Serializable {

    /**
     * 排序
     */
    private var sort = 0

    /**
     * Parses cate as the sort key. Empty or non-numeric cate returns Int.MAX_VALUE, so such
     * entries sort last; for example "3" gives 3 and "x" gives Int.MAX_VALUE.
     */
    fun getSort(): Int {
        if (cate.isEmpty()) return Int.MAX_VALUE
        return cate.toIntOrNull() ?: (Int.MAX_VALUE)
    }

    /**
     * door_name wins when it is non-empty; otherwise tuYaName is returned, even if it is empty as
     * well.
     */
    fun getName(): String {
        if (door_name.isNotEmpty()) {
            return door_name
        }
        return tuYaName
    }

    val img: Int get() {
        return if (cate == "9") getDoorImg() else getWindowImg()
    }

    /**
     * Any non-null, non-empty status counts as online, so a status of "false" is online but
     * closed.
     */
    val isOnline: Boolean
        get() = status?.isNotEmpty() == true

    val isOpen: Boolean get() {
        val stateTrue = "True"
        val stateLowerCaseTrue = "true"
        // Only an exact "true" or "True" counts as open; "TRUE" or "1" reads as closed.
        if (status == stateLowerCaseTrue || status == stateTrue) {
            return true
        }
        return false
    }

    /**
     * When offline, the open state and the edition are ignored and the single "off" icon is
     * returned; getWindowImg follows the same order.
     */
    private fun getDoorImg(): Int {
        if (isOnline) {
            if (isOpen) {
                return if (SpUtils.isIndustrialEdition()) R.drawable.room_detail_door_open_ie else R.drawable.room_detail_door_open
            }
            return if (SpUtils.isIndustrialEdition()) R.drawable.room_detail_door_close_ie else R.drawable.room_detail_door_close
        }
        return R.drawable.room_detail_door_close_off
    }

    private fun getWindowImg(): Int {
        if (isOnline) {
            if (isOpen) {
                return if (SpUtils.isIndustrialEdition()) R.drawable.room_detail_window_open_ie else R.drawable.room_detail_window_open
            }
            return if (SpUtils.isIndustrialEdition()) R.drawable.room_detail_window_close_ie else R.drawable.room_detail_window_close
        }
        return R.drawable.room_detail_window_close_off
    }
}
