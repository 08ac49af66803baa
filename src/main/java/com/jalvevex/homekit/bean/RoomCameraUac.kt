/*
 * Serializable room-to-camera record whose JSON keys room_id, camera_id and uac are mapped to
 * these fields by Gson.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoomCameraUac(
    @SerializedName(value = "room_id")
    var roomId: String = "",    //房间id
    @SerializedName(value = "camera_id")
    var cameraId: String = "",  //摄像头id
    @SerializedName(value = "uac")
    var uacList: List<String> = emptyList()
) : Serializable {
    /**
     * Rebuilt on each access: every uac string becomes a play-device entity with an empty second
     * argument.
     */
    val entityList: List<AutomationSelectEntity>
        get() {
            return uacList.map {
                //字符串转对象
                AutomationSelectEntity.newPlayDevice(it, "")
            }
        }
}
