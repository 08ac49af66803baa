/*
 * Sends add, update and delete requests for a camera through Repository inside launchWithLoading,
 * and sets setFlag to 1 when a response has status 1. On a socket timeout, each operation gives
 * publicBaseUrl a callback that calls the same operation again with the same arguments.
 */
package com.jalvevex.homekit.ui.camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class CameraEditVM : BaseViewModel() {
    /**
     * Holds 1 after any of the three operations succeeds, and a non-1 status leaves it unchanged.
     * Each later success sets 1 again, and LiveData still sends that value to observers.
     */
    val _setFlag: MutableLiveData<Int> = MutableLiveData()
    val setFlag: LiveData<Int> = _setFlag
    fun addCamera(data: String) {
        launchWithLoading(
            {
                val response = Repository.addCamera(data)
                // Any status other than 1 is ignored, so no failure value reaches setFlag.
                if (response.status == 1) {
                    _setFlag.value = 1
                }
            }, {
                // On timeout, switch base URL and retry
                if (it is SocketTimeoutException) {
                    publicBaseUrl {
                        addCamera(data)
                    }
                }
            })
    }

    fun updateCamera(cameraId: String, data: String) {
        launchWithLoading(
            {
                val response = Repository.updateCamera(cameraId, data)
                if (response.status == 1) {
                    _setFlag.value = 1
                }
            }, {
                // On timeout, switch base URL and retry
                if (it is SocketTimeoutException) {
                    publicBaseUrl {
                        updateCamera(cameraId, data)
                    }
                }
            })
    }

    fun deleteCamera(cameraId: String) {
        launchWithLoading(
            {
                val response = Repository.deleteCamera(cameraId)
                if (response.status == 1) {
                    _setFlag.value = 1
                }
            }, {
                // On timeout, switch base URL and retry
                if (it is SocketTimeoutException) {
                    publicBaseUrl {
                        deleteCamera(cameraId)
                    }
                }
            })
    }
}
