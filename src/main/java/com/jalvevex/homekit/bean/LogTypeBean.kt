/*
 * Selectable log-type option whose selection flag flips on each toggle call.
 */
package com.jalvevex.homekit.bean

data class LogTypeBean (
    val remark: String = "",
    val type: String = "",
    var isSelected:Boolean = false
) {
    fun toggle(){
        isSelected = !isSelected
    }
}
