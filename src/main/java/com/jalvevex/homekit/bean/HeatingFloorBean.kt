/*
 * Groups a floor's heating rooms under its floor code and name.
 */
package com.jalvevex.homekit.bean

data class HeatingFloorBean(
    val floor: String="",
    val floor_name: String="",
    val rooms: List<HeatingRoom>  = mutableListOf()
)
