/*
 * Sends a device action to Repository, either as a new action or as an update to an existing
 * action ID, and reports success through result. Both methods run inside launchWithLoading. A
 * SocketTimeoutException makes them re-run the same call with the same arguments through
 * publicBaseUrl.
 */
package com.jalvevex.homekit.ui.device

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class DeviceActionEditVM : BaseViewModel() {
    /**
     * Set to 1 only when the response status is 1. Other statuses and non-timeout errors emit
     * nothing, so observers never see a failure value.
     */
    private val _result = SingleLiveEvent<Any>()
    val result: LiveData<Any> = _result

    fun addDeviceAction(data: String) {
        launchWithLoading({
            val response = Repository.addDeviceAction(data)
            if (response.status == 1)
                _result.value = 1
        }, {
            // on timeout, switch to the public base URL and retry
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    addDeviceAction(data)
                }
            }
        })
    }

    fun updateDeviceAction(actionID: String, data: String) {
        launchWithLoading({
            val response = Repository.updateDeviceAction(actionID,data)
            if (response.status == 1)
                _result.value = 1
        }, {
            // on timeout, switch to the public base URL and retry
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    updateDeviceAction(actionID,data)
                }
            }
        })
    }
}
