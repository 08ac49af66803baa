/*
 * Holds a body sensor's detail and its per-room alias data. The companion helpers flatten the
 * alias data of the first detail in a list into entries that pair an alias id with a room id.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class BodySensorDetail(
    @SerializedName("new_array")
    var detail: RoomCameraUac = RoomCameraUac(),
    @SerializedName("room_array")
    var aliasInfo: List<AliasWithRoom> = listOf(),
) : Serializable {
    companion object {
        /**
         * Only the first element is read, so an empty list gives an empty result. Each alias
         * yields one entry pairing its id with its room's roomId, so a room with two aliases adds
         * two entries.
         */
        fun toSelectList(details: List<BodySensorDetail>): ArrayList<AutomationSelectEntity> {
            val list = arrayListOf<AutomationSelectEntity>()
            val bodySensorDetail = details.firstOrNull()
            bodySensorDetail?.let {
                it.aliasInfo?.let {
                    for (room in it) {
                        for (alias in room.alias) {
                            list.add(AutomationSelectEntity.newIdAndRoomIdType(alias.id, room.roomId))
                        }
                    }
                }
            }
            return list
        }

        /**
         * Does the same walk as toSelectList, written as a list extension, but keeps only the
         * aliases whose isClose is true.
         */
        fun List<BodySensorDetail>.toCloseList(): ArrayList<AutomationSelectEntity> {
            val list = arrayListOf<AutomationSelectEntity>()
            val bodySensorDetail = firstOrNull()
            bodySensorDetail?.let {
                it.aliasInfo?.let {
                    for (room in it) {
                        for (alias in room.alias) {
                            if (alias.isClose){
                                list.add(AutomationSelectEntity.newIdAndRoomIdType(alias.id, room.roomId))
                            }
                        }
                    }
                }
            }
            return list
        }
    }
}
