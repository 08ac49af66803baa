/*
 * Fetches and updates a device's body-sensor settings through Repository, and publishes the
 * results as LiveData for a screen to observe. Each request runs inside launchWithLoading. On a
 * socket timeout, the error handler passes publicBaseUrl a block that reissues the same call with
 * identical arguments. Other errors get no retry path here.
 */
package com.jalvevex.homekit.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.SensorBodyBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class BodySensorVM : BaseViewModel() {
    private val _bean = MutableLiveData<SensorBodyBean>()
    val bean: LiveData<SensorBodyBean> = _bean

    private val _set = MutableLiveData<Int>()
    val set: LiveData<Int> = _set

    fun getData(deviceId: String) {
        launchWithLoading({
            val body = Repository.getSensordata(deviceId).data
            // Null data leaves bean unchanged, so observers keep the last good value.
            body?.run { _bean.value = this }
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl { getData(deviceId) }
            }
        })
    }

    fun setSensorData(deviceId: String, closeTime: String, sensitive: String, hint: String) {
        launchWithLoading({
            val result = Repository.setSensordata(deviceId, closeTime, sensitive, hint)
            // The raw status from the response is posted with no check here.
            _set.value = result.status
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl { setSensorData(deviceId, closeTime, sensitive, hint) }
            }
        })
    }
}
