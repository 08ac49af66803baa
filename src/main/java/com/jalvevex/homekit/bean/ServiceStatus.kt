/*
 * Holds one service's name, status and detail text, all defaulting empty.
 */
package com.jalvevex.homekit.bean

data class ServiceStatus(
    val service: String = "",
    val status: String = "",
    val detail: String = ""
)
