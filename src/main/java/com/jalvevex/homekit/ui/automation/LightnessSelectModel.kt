/*
 * Fetches the room list and publishes it through roomList, keeping the previous value when the
 * response has no data.
 */
package com.jalvevex.homekit.ui.automation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class LightnessSelectModel : BaseViewModel() {
    private val _roomList = MutableLiveData<List<Room>>()
    val roomList: LiveData<List<Room>> = _roomList
    fun getRoomList() {
        launchWithLoading({
            val list = Repository.requestRoomList().data
            if (list != null) {
                _roomList.value = list
            }
        },{
            // Only a timeout leads to a retry, which is handed to publicBaseUrl as a callback that
            // requests the list again.
            if (it is SocketTimeoutException){
                publicBaseUrl {
                    getRoomList()
                }
            }
        })
    }
}
