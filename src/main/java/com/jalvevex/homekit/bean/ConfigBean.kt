package com.jalvevex.homekit.bean

import java.io.Serializable

/**
 * One air-conditioner mode from the home data's airData: its name as key and its code as value.
 */
data class ConfigBean(
    val key: String = "",
    val value: Int = 0,
) : Serializable
