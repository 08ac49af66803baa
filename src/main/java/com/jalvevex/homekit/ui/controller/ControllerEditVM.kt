/*
 * Sends controller create and update requests through Repository inside launchWithLoading and
 * reports success on add. Both calls push the same value, so an observer cannot tell which one
 * succeeded. A socket timeout passes a retry of the same call, with the same arguments, to
 * publicBaseUrl.
 */
package com.jalvevex.homekit.ui.controller

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class ControllerEditVM:BaseViewModel() {
    /**
     * Set to 1 only when a response has status 1; other statuses and non-timeout errors post
     * nothing.
     */
    private val _add = MutableLiveData<Int>()

    val add: LiveData<Int> = _add

    fun addController(data: String) {
        launchWithLoading({
            val response = Repository.addController(data)
            if (response.status == 1) {
                _add.value = 1
            }
        }, {
            // On timeout, switch to the public base URL and retry
            if (it is SocketTimeoutException) {
                publicBaseUrl { addController(data) }
            }
        })
    }

    fun updateController(ctrlID: String, data: String) {
        launchWithLoading({
            val response = Repository.updateController(ctrlID, data)
            if (response.status == 1) {
                _add.value = 1
            }
        }, {
            // On timeout, switch to the public base URL and retry
            if (it is SocketTimeoutException) {
                publicBaseUrl { updateController(ctrlID, data) }
            }
        })
    }
}
