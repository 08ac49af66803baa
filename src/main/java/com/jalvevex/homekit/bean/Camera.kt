package com.jalvevex.homekit.bean

import java.io.Serializable

/**
 * A camera from listCamer/. data holds the camera as one comma-separated text
 * "name,ip,account,password,address", the form addCamer/ and setCamer/ take.
 * url is the stream on the home network; camerapublic lists the public entries separated by "@",
 * and setPublic keeps the one chosen for the current internet address in publicUrl.
 * localvalid and frpvalid are "1" when the camera is reachable on the home network and through
 * the internet.
 */
data class Camera(
    var id: String = "",
    var name: String = "",
    var ip: String = "",
    var account: String = "",
    var password: String = "",
    var address: String = "",
    var url: String = "",
    var camerapublic: String = "",
    var publicUrl: String = "",
    var localvalid: String = "",
    var frpvalid: String = "",
    var cover_url: String = "",
    var data: String = "",
) : Serializable {

    fun setPublic(url: String) {
        publicUrl = url
    }
}
