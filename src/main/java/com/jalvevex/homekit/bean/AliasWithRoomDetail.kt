/*
 * Describes one alias inside a room, as Gson maps it from the alias_-prefixed JSON keys.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AliasWithRoomDetail(
    @SerializedName("alias_id")
    var id:String = "",
    @SerializedName("alias_type")
    var cate:String="",
    @SerializedName("alias_name")
    var name:String="",
    @SerializedName("alias_status")
    var status:String=""
):Serializable{
    /**
     * True only when status is "False", ignoring case. An empty status gives false.
     */
    val isClose:Boolean get() {
        return "False".equals(status,true)
    }
}
