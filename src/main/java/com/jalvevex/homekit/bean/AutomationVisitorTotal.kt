/*
 * Turns the room, camera and uac lists read from JSON into flat lists of selectable entries, each
 * section led by a header entry. Both computed properties build a new list on every read, so
 * changes to the source lists show up on the next access.
 */
package com.jalvevex.homekit.bean

import com.jalvevex.homekit.R
import com.jalvevex.homekit.utils.Utils
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AutomationVisitorTotal(
    var roomList: List<Room> = listOf(),
    @SerializedName("camerList")
    var cameraList: List<Camera> = listOf(),     //参观模式
    var uacList: List<Uac> = listOf()
) : Serializable {

    /**
     * Builds sections 1, 2 and 3 in order: body-sensor rooms, cameras, uacs, with each entry
     * carrying its section's number. One sensor room with one sensor child, one camera and no uac
     * gives six entries.
     */
    val formatVisitorList : MutableList<AutomationSelectEntity> get() {
        val list = mutableListOf<AutomationSelectEntity>()
        list.add(AutomationSelectEntity.newHeader(AutomationSelectEntity.TYPE_HEADER,Utils.getStringFromResources(R.string.automation_visitor_sensor_subtitle1),1))
        // A child room is checked even when its parent has no sensor, and only one level of
        // children is walked.
        for (room in roomList) {
            if (room.hasBodySensor){
                list.add(AutomationSelectEntity.newRoom(room.id,"",room.name,room.category,1))
            }
            for (childRoom in room.childRoomList) {
                if (childRoom.hasBodySensor){
                    list.add(AutomationSelectEntity.newRoom(childRoom.id,"",childRoom.name,childRoom.category,1))
                }
            }
        }
        list.add(AutomationSelectEntity.newHeader(AutomationSelectEntity.TYPE_HEADER,Utils.getStringFromResources(R.string.automation_visitor_sensor_subtitle2),2))
        for (camera in cameraList) {
            list.add(AutomationSelectEntity.newMonitor(camera.id,camera.name,2))
        }
        list.add(AutomationSelectEntity.newHeader(AutomationSelectEntity.TYPE_HEADER,Utils.getStringFromResources(R.string.automation_visitor_sensor_subtitle3),3))
        for (uac in uacList) {
            list.add(AutomationSelectEntity.newPlayDevice(uac.id,uac.name,3))
        }
        return list
    }

    /**
     * Cameras go under section 1 and uacs under section 2; the uac entries are made without a
     * section argument.
     */
    val formatBodySensorList : MutableList<AutomationSelectEntity> get() {
        val list = mutableListOf<AutomationSelectEntity>()
        list.add(AutomationSelectEntity.newHeader(AutomationSelectEntity.TYPE_HEADER,"选择监控",1))
        for (camera in cameraList) {
            list.add(AutomationSelectEntity.newMonitor(camera.id,camera.name,1))
        }
        list.add(AutomationSelectEntity.newHeader(125,"请选择要播放影像的设备",2))
        for (uac in uacList) {
            list.add(AutomationSelectEntity.newPlayDevice(uac.id,uac.name))
        }
        return list
    }
}
