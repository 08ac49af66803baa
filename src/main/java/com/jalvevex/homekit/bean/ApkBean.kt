/*
 * Holds an app package's address, its description and two integer version fields.
 */
package com.jalvevex.homekit.bean

data class ApkBean(
    val address:String="",
    val coerceversion :Int = 0,
    val desc : String = "",
    val versionnumber: Int = 0,
){}
