/*
 * Immutable brand id and name pair whose defaults allow a no-argument construction.
 */
package com.jalvevex.homekit.bean.tuya

data class BrandBean(
    val brand_id: Int = 0,
    val brand_name: String = "",
)
