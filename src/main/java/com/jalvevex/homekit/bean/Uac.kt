/*
 * Models one device record read by Gson, mapping keys dev1 to dev5, room1, room2 and group to five
 * Devices, two Room slots and an Alias list; the derived properties rebuild their text and lists
 * from these fields on every read.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Uac(
    var id: String = "",
    var name: String = "",
    var ip: String = "",
    @SerializedName("dev1")
    var cameraDevice: Device = Device(),
    @SerializedName("dev2")
    var sensorDevice: Device = Device(),
    @SerializedName("dev3")
    var temperatureDevice: Device = Device(),
    @SerializedName("dev4")
    var humidityDevice: Device = Device(),
    @SerializedName("dev5")
    var lightnessDevice: Device = Device(),
    @SerializedName("room1")
    var roomLeft: Room = Room(),
    @SerializedName("room2")
    var roomRight: Room = Room(),
    @SerializedName("group")
    var aliasList: List<Alias> = emptyList(),
) : Serializable {

    /**
     * Aliases named A and B give 已分组\nA\nB, while an empty list gives 未分组.
     */
    val group: String
        get() = if (aliasList.isEmpty()) "未分组" else "已分组\n${aliasList.joinToString("\n") { it.name }}"

    val roomList: List<Room>
        get() {
            // Besides collecting rooms, this also copies this Uac's id into the uacId of each room
            // it adds.
            val roomList = ArrayList<Room>()
            if (roomLeft.isNotEmpty()) {
                roomLeft.uacId = this.id
                roomList.add(roomLeft)
            }
            if (roomRight.isNotEmpty()) {
                roomRight.uacId = this.id
                roomList.add(roomRight)
            }
            return roomList
        }

    /**
     * Id 7 with only roomRight id 2 gives 7:2, since an empty room adds no segment.
     */
    val idAndRoom: String
        get() {
            val sb = StringBuilder()
            sb.append(this.id)
            if (roomLeft.isNotEmpty()) {
                sb.append(":").append(roomLeft.id)
            }
            if (roomRight.isNotEmpty()) {
                sb.append(":").append(roomRight.id)
            }
            return sb.toString()
        }

    data class Room(
        var id: String = "",
        var name: String = "",
    ) : Serializable {
        /**
         * Declared outside the constructor, so equals, hashCode and copy ignore it; only roomList
         * sets it.
         */
        var uacId = ""

        /**
         * Presence depends on id alone, so a named room with an empty id still counts as empty.
         */
        fun isNotEmpty(): Boolean {
            return id.isNotEmpty()
        }

        val association: String get() {
            return if (name.isEmpty()) "未绑定房间" else name
        }
    }
}
