/*
 * Fetches the camera list and deletes cameras through Repository, running each request inside
 * launchWithLoading. Results reach the screen as LiveData: the list through cameraLists, and a
 * successful delete through the setFlag event.
 */
package com.jalvevex.homekit.ui.camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Camera
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class CameraActivityVM : BaseViewModel() {

    private val _cameraLists = MutableLiveData<List<Camera>>()
    val cameraLists: LiveData<List<Camera>> = _cameraLists

    private val _setFlag = SingleLiveEvent<Int>()
    val setFlag: LiveData<Int> get() = _setFlag

    /**
     * showLoading is passed inverted as update. A response with null data leaves the previous list
     * in place. A timeout retries through publicBaseUrl using the default showLoading of false,
     * and other errors are not handled here.
     */
    fun cameraListRequest(showLoading: Boolean = false) {
        launchWithLoading(block = {
            val result = Repository.cameraListRequest()
            result.data?.let {
                _cameraLists.value = it
            }
        }, onError = {
            when (it) {
                is SocketTimeoutException -> publicBaseUrl { cameraListRequest() } // 超时重新执行一遍
            }
        }, update = !showLoading)
    }

    /**
     * Only status 1 counts as success; any other status sends no event, so the list is not
     * reloaded.
     */
    fun deleteCamera(cameraId: String) {
        launchWithLoading(block = {
            val result = Repository.deleteCamera(cameraId)
            if (result.status == 1) {
                _setFlag.value = 1
            }
        }, onError = {
            when (it) {
                is SocketTimeoutException -> publicBaseUrl { deleteCamera(cameraId) } // 超时重新执行一遍
            }
        })

    }
}
