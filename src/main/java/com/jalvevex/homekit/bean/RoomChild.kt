/*
 * Serializable room child entry with id, integer image, name and alias flag.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

class RoomChild(
    var id: String = "",
    var image: Int = 0,
    var name: String = "",
    var isAlias: Boolean = false
) : Serializable {

}
