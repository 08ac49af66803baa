/*
 * Describes a room and its scenes for Gson and Java serialization.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * JSON key aliasList fills sceneModel, which has no default.
 */
data class RoomModeBean(
    val roomCate: String = "",
    val roomId: String = "",
    val roomName: String = "",
    @SerializedName("aliasList")
    var sceneModel: MutableList<SceneModel>,
) : Serializable
