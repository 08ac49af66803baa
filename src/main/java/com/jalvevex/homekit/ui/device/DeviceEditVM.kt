/*
 * Sends device add and update requests through Repository inside launchWithLoading and reports
 * success by posting 1 to result. On a SocketTimeoutException, each method passes publicBaseUrl a
 * lambda that calls the same method again with the same arguments; other errors are not handled
 * here.
 */
package com.jalvevex.homekit.ui.device

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class DeviceEditVM : BaseViewModel() {

    /**
     * Set only when the response status is 1, so a different status leaves it untouched and
     * observers get no value.
     */
    private val _result = SingleLiveEvent<Int>()
    val result: LiveData<Int> = _result

    fun addDevice(type: String, data: String) {
        launchWithLoading(block = {
            val response = Repository.addDevice(type, data)
            if (response.status == 1)
                _result.value = 1
        }, onError = {
            // On timeout, retry through the public base URL
            if (it is SocketTimeoutException) {
                publicBaseUrl { addDevice(type, data) }
            }
        })
    }

    fun updateDevice(deviceID: String, data: String){
        launchWithLoading(block = {
            val response = Repository.updateDevice(deviceID, data)
            if (response.status == 1)
                _result.value = 1
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl { updateDevice(deviceID, data) }
            }
        })
    }
}
