/*
 * Carries broker connection settings, with port kept as an unparsed string.
 */
package com.jalvevex.homekit.bean

import java.io.Serializable

data class MqttData(
    val host: String = "",
    val password: String = "",
    val port: String = "",
    val username: String = "",
) : Serializable
