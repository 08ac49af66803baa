/*
 * Wraps a single required remote index as its own data type.
 */
package com.jalvevex.homekit.bean.tuya

data class RemoteIndexBean(
    val remote_index: Int
)
