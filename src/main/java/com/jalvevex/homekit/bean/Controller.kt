package com.jalvevex.homekit.bean

import java.io.Serializable

/**
 * A controller from listController/. cate "1" and "3" are regular controllers, any other a wireless one.
 * isHideMenu is the list row's collapsed state; it is not sent by the server.
 */
data class Controller(
    var id: String = "",
    var name: String = "",
    var ip: String = "",
    var port: String = "",
    var cate: String = "",
    var data: String = "",
) : Serializable {
    var isHideMenu: Boolean = true
}
