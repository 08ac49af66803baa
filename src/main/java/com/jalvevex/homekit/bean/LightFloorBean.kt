/*
 * Serializable floor record grouping its rooms under a floor id and name.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

data class LightFloorBean(
    val floor: String = "",
    val floor_name: String = "",
    val rooms: MutableList<LightRoom> = mutableListOf()
) : Serializable
