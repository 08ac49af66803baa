/*
 * Groups CurtainsRoom entries under a floor and floor_name, defaulting to empty.
 */
package com.jalvevex.homekit.bean

data class CurtainsFloorBean(
    val floor: String="",
    val floor_name: String="",
    val rooms: List<CurtainsRoom> = emptyList()
)
