/*
 * Holds two address strings, one for the API and one for MQTT.
 */
package com.jalvevex.homekit.bean

data class PublicUrlBean(
    val api: String = "",
    val mqtt: String = "",
)
