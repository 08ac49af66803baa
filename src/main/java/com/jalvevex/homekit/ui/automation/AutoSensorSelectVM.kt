/*
 * Holds the state of the selection screen: the mode string, the automation detail being edited,
 * and the room list. The activity sets autoType itself and passes in the detail through setDetail.
 * The room list is filled by fetchRoomList, and both values reach the UI through read-only
 * LiveData.
 */
package com.jalvevex.homekit.ui.automation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class AutoSensorSelectVM : BaseViewModel() {

    var autoType: String = ""

    private val _detailBean = MutableLiveData<AutomationDetail>()
    val detailBean: LiveData<AutomationDetail> = _detailBean

    private val _roomList = MutableLiveData<List<Room>>()
    val roomList: LiveData<List<Room>> = _roomList

    fun setDetail(value: AutomationDetail) {
        _detailBean.value = value
    }

    /**
     * A response with null data leaves the current list unchanged. On a socket timeout,
     * fetchRoomList itself is handed to publicBaseUrl as the retry action; any other error is not
     * handled here.
     */
    fun fetchRoomList() {
        launchWithLoading({
            val response = Repository.requestRoomList()
            response.data?.let {
                _roomList.value = it
            }

        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { fetchRoomList() }
            }
        })
    }

}
