/*
 * Pairs a device's id with its data string, both empty by default.
 */
package com.jalvevex.homekit.bean

data class HeatingDevice(
    val data: String = "",
    val id:String = ""
)
