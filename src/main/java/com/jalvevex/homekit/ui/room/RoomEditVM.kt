/*
 * Sends room add, update and delete requests through Repository and reports success through
 * setResult. Each request runs in launchWithLoading with a failure handler. On a
 * SocketTimeoutException, that handler passes a repeat of the same call to publicBaseUrl, and it
 * does nothing for any other error.
 */
package com.jalvevex.homekit.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class RoomEditVM : BaseViewModel() {
    /**
     * Only ever set to 1, and only when a response has status 1; any other status leaves the value
     * unchanged.
     */
    private val _setResult = MutableLiveData<Int>()
    val setResult: LiveData<Int>
        get() = _setResult

    fun addRoom(data: String) {
        launchWithLoading(
            {
                val response = Repository.addRoom(data)
                if (response.status == 1) _setResult.value = 1
            },
            {
                // On timeout, switch to the public base URL and retry
                if (it is SocketTimeoutException) publicBaseUrl { addRoom(data) }
            }
        )
    }

    fun updateRoom(roomID: String, data: String) {
        launchWithLoading(
            {
                val response = Repository.updateRoom(roomID, data)
                if (response.status == 1) _setResult.value = 1
            },
            {
                // The retry reuses the same roomID and data.
                if (it is SocketTimeoutException) publicBaseUrl {
                    updateRoom(roomID, data)
                }
            }
        )
    }

    fun deleteRoom(roomID: String) {
        launchWithLoading(
            {
                val response = Repository.deleteRoom(roomID)
                // A second success posts 1 again, and LiveData still notifies its observers even
                // though the value is unchanged.
                if (response.status == 1) _setResult.value = 1
            },
            {
                if (it is SocketTimeoutException) publicBaseUrl { deleteRoom(roomID) }
            }
        )
    }
}
