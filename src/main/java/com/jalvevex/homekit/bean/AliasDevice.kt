/*
 * Pairs an alias list with a device list, which Gson maps from the JSON keys "alias" and "dev".
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AliasDevice(
    @SerializedName("alias")
    var aliasList:List<Alias> = emptyList(),
    @SerializedName("dev")
    var deviceList:List<Device> = emptyList()
) :Serializable
