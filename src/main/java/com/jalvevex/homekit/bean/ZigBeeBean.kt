/*
 * Serializable device record whose floor string yields a numeric sort key.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

data class ZigBeeBean(
    var doors: MutableList<Door> = mutableListOf(),
    var floor: String = "",
    var floor_name: String = "",
    var gateway_id: String = "",
    var id: String = "",
    var name: String = "",
    var isOnline: Boolean = false,
    //涂鸦的唯一设备名称
    var tuYaName: String = "",
) : Serializable {
    /**
     * An empty or non-numeric floor gives Int.MAX_VALUE, so "3" sorts as 3 while "B1" sorts last
     * in ascending order.
     */
    val sort: Int
        get() {
            if (floor.isEmpty()) return Int.MAX_VALUE
            return floor.toIntOrNull() ?: Int.MAX_VALUE
        }
}
