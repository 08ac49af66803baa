/*
 * Serializable data holder of five text fields, each defaulting to empty.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

data class WarningBean(
    val gloal_police: String = "",
    val phone: String = "",
    val cate: String = "",
    val device: String = "",
    val room: String = ""
) : Serializable
