/*
 * Groups alias entries under a room id and flattens a list of rooms into automation selection
 * entries.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AliasWithRoom(
    @SerializedName("alias")
    var alias:ArrayList<AliasWithRoomDetail> = arrayListOf(),
    @SerializedName("room_id")
    var roomId:String ="",
):Serializable{

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var name:String = ""
    companion object{
        /**
         * Two rooms holding one and two aliases yield three entries, in room order and then alias
         * order.
         */
        fun toSelectList(rooms: List<AliasWithRoom>):ArrayList<AutomationSelectEntity>{
            val list = ArrayList<AutomationSelectEntity>()
            rooms.forEach { room ->
                room.alias.forEach { alias ->
                    list.add(AutomationSelectEntity.newIdAndRoomIdType(alias.id,room.roomId,alias.status))
                }
            }
            return list
        }
    }
}
