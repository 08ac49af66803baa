package com.jalvevex.homekit.bean

/**
 * A third-party device of a controller, as controllerDeviceList/ lists it.
 */
data class CtrDeviceBean(
    val thirdID: String = "",
    val createTime: String = "",
    val name: String = "",
    val typeName: String = "",
    val brand: String = "",
    val data: String = "",
)
