/*
 * Plain data holder of four text fields, each defaulting to empty.
 */
package com.jalvevex.homekit.bean

data class WarningRecordBean(
    val devoce: String = "",
    val grade: String = "",
    val room: String = "",
    val time: String = ""
)
