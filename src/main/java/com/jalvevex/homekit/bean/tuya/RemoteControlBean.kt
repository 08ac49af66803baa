/*
 * Serializable remote record tying brand and category ids to a remote; every field is required.
 */
package com.jalvevex.homekit.bean.tuya

import java.io.Serializable

data class RemoteControlBean(
    val brand_id: Int,
    val brand_name: String,
    val category_id: Int,
    val remote_id: String,
    val remote_index: Int,
    val remote_name: String
): Serializable
