/*
 * Serializable room record carrying its lights and mutable display-position fields.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

data class LightRoom(
    val data: ArrayList<LightBean> = ArrayList<LightBean>(),
    val room_id: String = "",
    val room_name: String = "",
    val linkquality: String = "-1",
    val battery: String = "-1",
    val online: String = "",
    val itemType: Int = 0
) : Serializable {
    var parentPosition = 0
    var addNumber = 1
    var isleft = true
    val isOpen: Boolean get() = data.any { it.isOpen }
    /**
     * An empty data list makes this true while isOpen stays false.
     */
    val isALLOpen: Boolean get() = data.all { it.isOpen }
}
