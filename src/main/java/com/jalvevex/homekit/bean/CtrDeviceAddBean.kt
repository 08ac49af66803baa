package com.jalvevex.homekit.bean

/**
 * A third-party device found by a controller scan (MQTT type-18 event). resrt is "1" when the
 * device is still bound and has to be cleared before it is set up again.
 */
data class CtrDeviceAddBean(
    val id: String = "",
    val name: String = "",
    val model: String = "",
    val brand: String = "",
    val devType: String = "",
    val resrt: String = "",
)
