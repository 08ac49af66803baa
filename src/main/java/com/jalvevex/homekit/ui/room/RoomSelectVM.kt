/*
 * Holds the room list for the selection screen, which requestRoomList fills from the repository
 * and exposes read-only as LiveData.
 */
package com.jalvevex.homekit.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class RoomSelectVM : BaseViewModel() {

    private val _roomList = MutableLiveData<List<Room>>()
    val roomList: LiveData<List<Room>> = _roomList

    /**
     * On a timeout, switches to the public base URL and requests again.
     */
    fun requestRoomList() {
        launchWithLoading({
            // A response with null data leaves the previous list in place, so observers get no
            // update.
            Repository.requestRoomList().data?.let {
                _roomList.value = it
            }
        }, {
            // Only a socket timeout leads to a retry through publicBaseUrl; any other error is
            // passed over here.
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    requestRoomList()
                }
            }
        })
    }

}
