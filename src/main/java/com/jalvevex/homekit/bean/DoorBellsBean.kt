/*
 * Holds a doorbell entry whose camera_data is a comma-separated record. Index 0 is shown as the
 * camera name, and indexes 1 to 4 are assembled into an RTSP URL.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.utils.getOrEmpty
import java.io.Serializable

data class DoorBellsBean(
    var alias_id: String = "",
    var alias_name: String = "",
    var camera_data: String = "",
    var camera_id: String = "",
    var doorbell_id: String = "",
    var music: String = "",
    var name: String = "",
    var room_value: List<RoomValue> = emptyList(),
    var uac_id: String = "",
    var uac_name: String = ""
) : Serializable {
    /**
     * split always yields at least one element, so index 0 exists; an empty camera_data gives "".
     */
    fun getCameraName(): String {
        val cameraList = camera_data.split(",")
        return cameraList[0]
    }

    val cameraUrl: String get() {
        val cameraList = camera_data.split(",")
        var ip = cameraList.getOrEmpty(1)
        val name = cameraList.getOrEmpty(2)
        val pwd = cameraList.getOrEmpty(3)
        var port = cameraList.getOrEmpty(4)
        if (!port.startsWith("/")) {
            port = "/$port"
        }
        return "rtsp://$name:$pwd@$ip$port"
    }
}
