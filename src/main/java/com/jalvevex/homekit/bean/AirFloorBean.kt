/*
 * One floor's identifiers and the list of rooms on it.
 */
package com.jalvevex.homekit.bean

data class AirFloorBean(
    val floor: String = "",
    val floor_name: String = "",
    var rooms: List<AirRoom> = listOf()
)
