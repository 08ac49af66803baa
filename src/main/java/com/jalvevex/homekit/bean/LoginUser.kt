package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description: 响应实体类
 */
data class LoginUser(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("mobile")
    var phone: String = "",
    @SerializedName("user_token")
    var userToken: String = "",
    @SerializedName("role")
    var role: String = "",
    @SerializedName("house")
    var houseList: List<House> = emptyList()
) : Serializable
