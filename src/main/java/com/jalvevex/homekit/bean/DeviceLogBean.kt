/*
 * Holds one log entry's text, time and type strings, all defaulting to empty.
 */
package com.jalvevex.homekit.bean

data class DeviceLogBean(
    val str: String="",
    val time: String="",
    val type: String=""
)
