/*
 * Holds a house's ids, token and local address, parsed from JSON by Gson.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName

/**
 * The keys tree_id, tree_token and ip fill rpiId, token and localIp.
 */
data class HouseInfo(@SerializedName("house_id") var houseId : String = "",
                     @SerializedName("tree_id") var rpiId : String = "",
                     @SerializedName("tree_token") var token : String = "",
                     @SerializedName("ip") var localIp: String = "",
                     @SerializedName("houseType") var houseType: String = "")
