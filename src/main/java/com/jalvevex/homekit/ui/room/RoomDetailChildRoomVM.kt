/*
 * Fetches the child rooms of one parent room and deletes a child room, publishing each result
 * through a read-only LiveData backed by a private mutable field. Callers must set mRoomId first,
 * since every list request reads it. A delete reports back the list position it was given rather
 * than the removed id, so the observer can drop that row.
 */
package com.jalvevex.homekit.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.ui.base.launchWithLoading

class RoomDetailChildRoomVM : BaseViewModel() {

    private val _roomList = MutableLiveData<List<Room>>()
    val roomList: LiveData<List<Room>> = _roomList

    private val _deletePosition = MutableLiveData<Int>()
    val deletePosition: LiveData<Int> = _deletePosition

    var mRoomId: String = ""

    /**
     * 子房间列表请求
     */
    fun childRoomListRequest(isRefresh: Boolean) {
        // Both branches send the same request; isRefresh only picks launchSilent over
        // launchWithLoading. Null response data leaves roomList at its last value.
        if (isRefresh){
            launchSilent ({
                val response = Repository.childRoomListRequest(mRoomId);
                response.data?.let {
                    _roomList.value = it
                }
            })
        }else{
            launchWithLoading ({
                val response = Repository.childRoomListRequest(mRoomId)
                response.data?.let {
                    _roomList.value = it
                }
            })
        }
    }

    /**
     * 删除子房间
     */
    fun deleteRoomRequest(position: Int,childRoomId:String) {
        launchWithLoading ({
            val response = Repository.deleteRoomRequest(childRoomId)
            // The position is emitted only when status equals 1; any other status emits nothing.
            if (response.status == 1) {
                _deletePosition.value = position
            }
        })
    }
}
