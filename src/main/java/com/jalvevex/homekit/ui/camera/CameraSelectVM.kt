/*
 * Fetches the camera list for the selection screen and publishes it through cameraLists, running
 * the request through launchWithLoading.
 */
package com.jalvevex.homekit.ui.camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Camera
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class CameraSelectVM : BaseViewModel() {
    private val _cameraLists = MutableLiveData<List<Camera>>()
    val cameraLists: LiveData<List<Camera>> = _cameraLists

    fun cameraListRequest() {
        launchWithLoading({
            val data = Repository.cameraListRequest()
            // A null payload leaves the previously published list unchanged.
            data.data?.apply {
                _cameraLists.value = this
            }
        }, {
            // On timeout, switch to the public base URL and retry
            if (it is SocketTimeoutException) {
                // The retry calls this method again, so a repeated timeout takes the same path;
                // any other failure is dropped here.
                publicBaseUrl {
                    cameraListRequest()
                }
            }
        })
    }
}
