/*
 * Holds one house record parsed from JSON by Gson, where each annotation sets the JSON key.
 * Serializable lets the whole record be passed as one object.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Property names differ from their keys: house_name fills name, type fills houseType, and
 * bind_user fills bindUserList.
 */
data class House(@SerializedName("id") var id: String = "",
                 @SerializedName("RPi_id") var rpiId: String = "",
                 @SerializedName("RPi_token") var rpiToken: String = "",
                 @SerializedName("house_name") var name: String = "",
                 @SerializedName("ip") var ip: String = "",
                 @SerializedName("mqttUrl") var mqttUrl: String = "",
                 @SerializedName("lan_ip") var lanIp: String = "",
                 @SerializedName("role") var role: String = "",
                 @SerializedName("type") var houseType: String = "",
                 @SerializedName("bind_user") var bindUserList : List<BindUser>
                 = listOf()) : Serializable {

    companion object{
        /**
         * role is compared to this as text, so a manager's role must be exactly "1".
         */
        const val ROLE_MANAGER = "1"
    }
}
