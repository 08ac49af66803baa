/*
 * Loads the detail of the room named by roomID and sends updates for it, exposing each result as
 * LiveData. roomID must be set before any room call, because both detail requests and both set
 * methods read it. The two set methods send the same update but report success on different
 * streams, aliasPosition or devicePosition, so observers can tell which row changed.
 */
package com.jalvevex.homekit.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.ui.base.launchWithLoading

class RoomDetailDeviceVM : BaseViewModel() {
    private val _room = MutableLiveData<Room>()
    val room: LiveData<Room> = _room

    private val _aliasPosition = MutableLiveData<Int>()
    val aliasPosition: LiveData<Int> = _aliasPosition

    private val _devicePosition = MutableLiveData<Int>()
    val devicePosition: LiveData<Int> = _devicePosition

    private val _setHomeKit = MutableLiveData<Int>()
    val setHomeKit: LiveData<Int> = _setHomeKit

    var roomID: String = ""

    /**
     * 请求房间信息，显示加载
     */
    fun roomDetailRequestLoading() {
        launchWithLoading ({
            val response = Repository.roomDetailRequest(roomID)
            response.data?.let {
                _room.value = it
            }
        })
    }

    /**
     * 请求房间信息
     */
    fun roomDetailRequest() {
        launchSilent ({
            val response = Repository.roomDetailRequest(roomID)
            response.data?.let {
                _room.value = it
            }
        })
    }

    /**
     * Emits position on aliasPosition only when status equals 1; otherwise nothing is emitted.
     */
    fun aliasSetRoomDetail(data: String, position: Int) {
        launchWithLoading ({
            val response = Repository.updateRoomDetail(roomID, data)
            if (response.status == 1) {
                _aliasPosition.value = position
            }
        })
    }


    /**
     * Same request as aliasSetRoomDetail; only the stream that receives position differs.
     */
    fun deviceSetRoomDetail(data: String, position: Int) {
        launchWithLoading ({
            val response = Repository.updateRoomDetail(roomID, data)
            if (response.status == 1) {
                _devicePosition.value = position
            }
        })
    }

    /**
     * On status 1 this posts the fixed value 1. deleteHomeKit posts the same value, so observers
     * can't tell the two calls apart by value, and a repeat still notifies them.
     */
    fun addHomeKit(deviceID: String) {
        launchWithLoading ({
            val response = Repository.addHomeKit(deviceID)
            if (response.status == 1) {
                _setHomeKit.value = 1
            }
        })
    }

    fun deleteHomeKit(deviceID: String) {
        launchWithLoading ({
            val response = Repository.deleteHomeKit(deviceID)
            if (response.status == 1) {
                _setHomeKit.value = 1
            }
        })
    }

}
