/*
 * Serializable plan entry whose time is cut from date_time as HH:mm.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

data class PlanBean (
    val date_time: String = "",
    val define_id: String = "",
    val week: String = ""
) : Serializable {

    val time: String get() {
        if (date_time.length >= 12) {
            // Characters 8–11 become hours and minutes, e.g. 202104281735 gives 17:35; shorter
            // strings give 00:00.
            return date_time[8].toString() + date_time[9] + ":" + date_time[10] + date_time[11]
        }
        return "00:00"
    }
}
