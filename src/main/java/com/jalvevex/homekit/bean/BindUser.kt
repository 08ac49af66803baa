/*
 * Serializable user binding mapped from the user_id, mobile and role keys, each defaulting to an
 * empty string.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BindUser(
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("role")
    val role: String = ""
):Serializable
