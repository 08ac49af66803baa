/*
 * Holds a curtain device's id and data string, both defaulting to empty.
 */
package com.jalvevex.homekit.bean

data class CurtainsDevice(
    val data: String="",
    val id: String=""
)
