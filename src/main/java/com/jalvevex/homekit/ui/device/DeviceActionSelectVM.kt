/*
 * Loads the devices the view picks from and sends option data for a control ID to Repository.
 * After a timeout, deviceListRequest repeats itself through publicBaseUrl, but setOptions passes
 * no error handler and gets no such retry.
 */
package com.jalvevex.homekit.ui.device

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class DeviceActionSelectVM : BaseViewModel() {
    private val _list = SingleLiveEvent<List<Device>>()
    val list: LiveData<List<Device>> = _list

    fun deviceListRequest() {
        launchWithLoading({
            val response = Repository.deviceListRequest()
            // A null data field leaves list untouched, so observers receive nothing.
            response.data?.let {
                _list.value = it
            }
        }, {
            // on timeout, switch to the public base URL and retry
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    deviceListRequest()
                }
            }
        })
    }

    fun setOptions(ctrlID: String, data: String) {
        launchWithLoading({
            // The response is discarded and nothing is published to the view.
            Repository.setWindOptions(ctrlID, data)
        })
    }
}
