/*
 * Runs the same camera-list fetch as CameraSelectVM and publishes it through cameraLists, but
 * starts it through launchSilent instead of launchWithLoading.
 */
package com.jalvevex.homekit.ui.camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Camera
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import java.net.SocketTimeoutException

class CameraVM : BaseViewModel() {
    private val _cameraLists = MutableLiveData<List<Camera>>()
    val cameraLists: LiveData<List<Camera>> = _cameraLists

    fun cameraListRequest() {
        launchSilent({
            val data = Repository.cameraListRequest()
            // Only a non-null payload replaces the current value.
            data.data?.apply {
                _cameraLists.value = this
            }
        }, {
            // On timeout, switch to the public base URL and retry
            if (it is SocketTimeoutException) {
                // The retry calls this method again, so another timeout repeats this path; other
                // exceptions get no handling here.
                publicBaseUrl {
                    cameraListRequest()
                }
            }
        })
    }
}
