/*
 * Gson-mapped uid and username strings, each defaulting to an empty string.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName

data class ServiceUserBean(
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("username")
    val username: String = ""
)
