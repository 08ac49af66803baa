/*
 * Loads the room list and saves the room order. Loaded rooms are cached through SpUtils and then
 * posted as a display list, in which getShowList adds a header before each floor and sets grid
 * fields on each room. A save posts a one-time event only when the response status is 1. For both
 * calls, only a SocketTimeoutException leads to a retry, which is passed as a callback to
 * publicBaseUrl.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.utils.SpUtils
import java.net.SocketTimeoutException

class RoomSortVM : BaseViewModel() {

    private val _roomList = MutableLiveData<List<Room>>()
    val roomList: LiveData<List<Room>> = _roomList

    private val _save = SingleLiveEvent<Int>()
    val save: LiveData<Int> = _save

    fun requestRoomList() {
        launchSilent({
            val roomList = Repository.requestRoomList()
            // When data is null, nothing is cached or posted, and the screen keeps its old list.
            roomList.data?.let {
                SpUtils.setRoomListData(it)
                _roomList.value = getShowList(it)
            }
        }, {
            // Errors other than a timeout are dropped without any message to the user.
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    requestRoomList()
                }
            }
        })
    }

    /**
     * Inserts a floor header before each floor's rooms and assigns each room its
     * grid position and column side.
     */
    fun getShowList(mRoomList: List<Room>): List<Room> {
        // number is the index in data of the last item added, so it starts at -1. index is the
        // room's position within its floor.
        var number = -1
        var index = -1
        val data = mutableListOf<Room>()
        mRoomList.forEachIndexed { i, room ->
            if (data.isEmpty() || room.floor != data.last().floor) {
                data.add(Room(
                    floor = room.floor,
                    floorName = room.floorName,
                    itemType = Room.TYPE_HEAD
                ).apply { number++ })
                index = -1
            }
            // Changes the given Room objects in place. addNumber is the index just after the
            // room's two-item row. Example: a header plus rooms A, B, C on one floor puts A at 1,
            // B at 2 and C at 3; A and B get 3, and C, which has no partner, gets 4.
            data.add(room.apply {
                if (++index % 2 == 0) {
                    if (mRoomList.size > i + 1 && this.floor == mRoomList[i + 1].floor) {
                        addNumber = number + 3
                    } else {
                        addNumber = number + 2
                    }
                } else {
                    addNumber = number + 2
                }

                isleft = index % 2 == 0
                number++
            })
        }
        return data
    }

    fun saveRoomSort(data: String) {
        launchSilent({
            val resp = Repository.saveRoomSort(data)
            // Any other status posts no event, so the user is not told the save failed.
            if (resp.status == 1) {
                _save.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    saveRoomSort(data)
                }
            }
        })
    }
}
