/*
 * Sends serial read and write requests for a device module through Repository, each inside
 * launchWithLoading. A read with non-null data records its start address and count and emits the
 * data as text. A write emits only when its status is 1. On a socket timeout, either call hands
 * publicBaseUrl a block that repeats it with the same arguments.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class DeviceReadVM:BaseViewModel(){

    private val _read = SingleLiveEvent<String>()
    val read : LiveData<String> = _read

    /**
     * Set only after a read returns non-null data, so these hold the last successful read's values
     * and stay empty until then.
     */
    var lastNum = ""
    var lastAddressStart = ""

    /**
     * 智能模组串口读取
     */
    fun deviceRead(ip : String,address : String,addressStart : String,number : String) {
        launchWithLoading({
            val data = Repository.deviceRead(ip, address, addressStart, number).data
            // Null data leaves read, lastNum and lastAddressStart unchanged.
            data?.let {
                lastAddressStart = addressStart
                lastNum = number
                _read.value = it.toString()
            }
        }, onError = {
            if (it is SocketTimeoutException){
                publicBaseUrl {
                    deviceRead(ip,address,addressStart,number)
                }
            }
        })
    }

    private val _write = SingleLiveEvent<Int>()
    val write : LiveData<Int> = _write

    /**
     * 智能模组串口写入
     */
    fun deviceWrite(ip : String,address : String,addressStart : String,number : String) {
        launchWithLoading({
            val data = Repository.deviceWrite(ip, address, addressStart, number).status
            // Any other status emits nothing, so write observers only ever receive 1.
            if (data == 1) {
                _write.value = data
            }
        }, onError = {
            if (it is SocketTimeoutException){
                publicBaseUrl {
                    deviceWrite(ip,address,addressStart,number)
                }
            }
        })
    }

}
