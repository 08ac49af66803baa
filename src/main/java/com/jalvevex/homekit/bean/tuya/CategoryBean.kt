/*
 * Immutable category id and name pair, defaulting to 0 and an empty name.
 */
package com.jalvevex.homekit.bean.tuya

data class CategoryBean(
    val category_id: Int = 0,
    val category_name: String = "",
)
