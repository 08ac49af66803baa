/*
 * Loads the full room list and submits chosen child rooms for the room in mRoomId, and reports
 * results through two LiveData streams that the screen observes.
 */
package com.jalvevex.homekit.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class RoomDetailChildRoomSelectVM : BaseViewModel() {

    private val _roomList = MutableLiveData<List<Room>>()
    val roomList: LiveData<List<Room>> = _roomList

    private val _add = MutableLiveData<String>()
    val add: LiveData<String> = _add

    var mRoomId: String = ""

    fun allChildRoomListRequest() {
        launchWithLoading ({
            // When the response carries no data, the previous list is kept and observers are not
            // notified.
            Repository.allChildRoomListRequest().data?.let {
                _roomList.value = it
            }
        })
    }

    fun submitRequest(selectId: String) {
        launchWithLoading ({
            val res = Repository.addChildRoomRequest(mRoomId, selectId)
            // Only status 1 counts as success, and any other status emits nothing, so the screen
            // stays open.
            if (res.status == 1) {
                _add.value = selectId
            }
        })
    }

}
