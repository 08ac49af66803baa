/*
 * Sends a request to switch all lights of a room, and publishes the same data string through
 * lightAll for observers when the response status is 1.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.launchWithLoading

class RoomListLightVM : com.jalvevex.homekit.ui.base.BaseViewModel() {

    private val _lightAll = com.jalvevex.homekit.ui.base.SingleLiveEvent<String>()
    val lightAll: LiveData<String> = _lightAll

    fun openAllLightRequest(roomId: String, data: String) {
        launchWithLoading ({
            val response: BaseResponse<Any> = Repository.openAllLightRequest(roomId, data)
            // Any other status leaves lightAll untouched. The value posted is the caller's data
            // argument, not anything read from the response.
            if (response.status == 1) {
                _lightAll.value = data
            }
        })
    }
}
