/*
 * Immutable holder of six settings, each a string that defaults to empty.
 */
package com.jalvevex.homekit.bean

data class SensorBodyBean(
    val active_upload:String="",
    val closeTime:String="",
    val hint:String="",
    val sensitive:String="",
    val sensitive_range:String="",
    val status:String="",
)
