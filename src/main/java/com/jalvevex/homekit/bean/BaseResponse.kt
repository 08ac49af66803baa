/*
 * Generic envelope for server replies. Gson fills data from either "data" or "listData", and
 * absent fields keep the defaults shown.
 */
package com.jalvevex.homekit.bean

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    val msg: String? = null,
    val status: Int = 0,
    @SerializedName(
        value = "data",
        alternate = ["listData"]
    )
    val data: T? = null,
    val fileID: String? = null,
    val url: String? = null,
    var message_count: String = "",
    val tree_token: String? = null
)
