/*
 * Pairs a time string with a list of ServiceStatus results, both empty by default.
 */
package com.jalvevex.homekit.bean

data class ServiceStatusBean(
    val time: String = "",
    val result: List<ServiceStatus> = emptyList()
)
