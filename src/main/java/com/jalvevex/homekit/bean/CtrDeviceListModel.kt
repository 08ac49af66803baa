/*
 * Pairs ctrID and descript with a mutable CtrDeviceBean list; every field defaults to empty.
 */
package com.jalvevex.homekit.bean

data class CtrDeviceListModel(val ctrID: String="", val descript: String="",
                              val device: MutableList<CtrDeviceBean> = mutableListOf())
