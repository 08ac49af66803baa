/*
 * Loads the sensor list and deletes sensor triggers through Repository, and publishes the results
 * as LiveData. Each request runs inside launchWithLoading, and on a SocketTimeoutException it goes
 * through publicBaseUrl and then reruns the same request with its original arguments.
 */
package com.jalvevex.homekit.ui.sensor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Sensor

import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading

import java.net.SocketTimeoutException

class SensorVM : BaseViewModel() {
    private val _list = MutableLiveData<List<Sensor>>()
    val list: LiveData<List<Sensor>> = _list
    private val _delete = SingleLiveEvent<Int>()
    val delete: LiveData<Int> = _delete

    /**
     * A null data field leaves list unchanged, so observers keep the previous list. The update
     * flag is passed to launchWithLoading and kept for the retry.
     */
    fun sensorListRequest(update: Boolean) {
        launchWithLoading({
            Repository.sensorListRequest().data?.let {
                _list.value = it
            }
        }, {
            // On timeout, switch to the public base URL and retry
            if (it is SocketTimeoutException) {
                publicBaseUrl { sensorListRequest(update) }
            }
        }, update = update)
    }

    //删除传感器
    fun delSensorTrigger(id: String) {
        launchWithLoading({
            val response = Repository.delSensorTrigger(id)
            // Only status 1 emits on delete, always with the fixed value 1; any other status emits
            // nothing.
            if (response.status == 1) {
                _delete.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { delSensorTrigger(id) }
            }
        })
    }
}
