/*
 * A music event with state, url and volume strings, plus a list of uacId entries.
 */
package com.jalvevex.homekit.bean

data class MusicEventBean(
    val data: List<Data> = listOf(),
    val state: String = "",
    val url: String = "",
    val volume: String = ""
) {
    data class Data(
        val uacId: String = ""
    )
}
