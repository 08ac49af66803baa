/*
 * Loads one device's details and sends a switch command, publishing results through LiveData for
 * the screen to observe. Each request runs through launchWithLoading with a success block and an
 * error block, and a SocketTimeoutException re-issues the same call through publicBaseUrl.
 */
package com.jalvevex.homekit.ui.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class DeviceDetailVM : BaseViewModel() {
    private val _bean = MutableLiveData<Device>()
    val bean: LiveData<Device> get() = _bean
    private val _setSwitch = MutableLiveData<Int>()
    val setSwitch: LiveData<Int> get() = _setSwitch
    /**
     * Holds the status passed to the latest setSwitch call, so observers of setSwitch can read it.
     */
    var lastStatus=""
    fun deviceDetailRequest(update: Boolean, deviceId: String) {
        this.launchWithLoading({
            // When the response carries no data, bean keeps its previous value.
            Repository.deviceDetailRequest(deviceId).data?.let {
                _bean.value = it
            }
        }, {
            // On timeout, switch to the public base URL and retry
            if (it is SocketTimeoutException) {
                publicBaseUrl { deviceDetailRequest(update,deviceId) }
            }
        }, update = update)
    }
    /**
     * Holds the device passed to the latest setSwitch call.
     */
    var lastDevice:Device?=null
    fun setSwitch(ctrlID: String, data: String,status: String,device: Device) {
        this.launchWithLoading({
            lastDevice=device
            lastStatus=status
            // Publishes the response status, while any failure other than a timeout publishes 0
            // instead.
            _setSwitch.value = Repository.setWindOptions(ctrlID,data).status
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { setSwitch(ctrlID, data, status, device) }
            } else _setSwitch.value = 0
        })
    }


}
