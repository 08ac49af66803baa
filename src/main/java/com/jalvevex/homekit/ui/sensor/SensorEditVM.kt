/*
 * Sends a new sensor trigger, or an edit to an existing one by id, to Repository under
 * launchWithLoading. Success is reported through set, and each call posts 1 only when the response
 * status is 1.
 */
package com.jalvevex.homekit.ui.sensor

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class SensorEditVM : BaseViewModel() {

    private val _set = SingleLiveEvent<Int>()
    val set: LiveData<Int>
        get() = _set

    fun addSensorTrigger(data: String) {
        launchWithLoading(block = {
            val response = Repository.addSensorTrigger(data)
            if (response.status == 1) {
                _set.value = 1
            }
        }, onError = { e ->
            if (e is SocketTimeoutException) {
                // Only a socket timeout is handled, by handing the identical call to publicBaseUrl
                // as its block; any other error leaves set without a value.
                publicBaseUrl {
                    addSensorTrigger(data)
                }
            }
        })
    }

    fun setSensorTrigger(id: String, data: String) {
        launchWithLoading(block = {
            val response = Repository.setSensorTrigger(id, data)
            if (response.status == 1) {
                _set.value = 1
            }
        }, onError = { e ->
            if (e is SocketTimeoutException) {
                // The timeout handling matches addSensorTrigger and keeps the id, so the repeated
                // call targets the same trigger.
                publicBaseUrl {
                    setSensorTrigger(id, data)
                }
            }
        })
    }
}
