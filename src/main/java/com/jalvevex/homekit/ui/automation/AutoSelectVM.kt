/*
 * Holds the state for choosing automation conditions: an automation detail supplied by the caller,
 * plus room and sensor-level lists fetched through Repository and exposed as read-only LiveData.
 * Each fetch runs inside launchWithLoading, and on a socket timeout the same fetch is passed to
 * publicBaseUrl to run again.
 */
package com.jalvevex.homekit.ui.automation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.bean.SensorLevel
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class AutoSelectVM(): BaseViewModel() {
    private val _detailBean = MutableLiveData<AutomationDetail>()
    val detailBean: LiveData<AutomationDetail> = _detailBean
    private val _roomList = MutableLiveData<List<Room>>()
    val roomList: LiveData<List<Room>> = _roomList
    private val _sensorLevel = MutableLiveData<List<SensorLevel>>()
    val sensorLevel: LiveData<List<SensorLevel>> = _sensorLevel

    /**
     * Plain fields that callers read and write; nothing in this class uses them.
     */
    var autoType = ""
    var isCustom = true

    fun setDetail(value: AutomationDetail) {
        _detailBean.value = value
    }

    fun getRoomList() {
        launchWithLoading({
            val data = Repository.requestRoomList().data
            // A null payload keeps any earlier room list instead of clearing it.
            if (data !== null) _roomList.value = data
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    getRoomList()
                }
            }
        })

    }

    /**
     * 获取传感器值
     */
    fun getSensorLevel() {
        launchWithLoading({
            val data = Repository.getSensorLevel().data
            if (data is List<*>) _sensorLevel.value = data
            // Rooms are requested only once sensor levels exist. The check reads the LiveData, so
            // levels kept from an earlier load also let it continue.
            if (sensorLevel.value == null) return@launchWithLoading
            val data0 = Repository.requestRoomList().data
            if (data0 !== null) _roomList.value = data0
        }, {
            // Only timeouts lead to a retry; any other failure ends here.
            if (it is SocketTimeoutException) publicBaseUrl {
                getSensorLevel()
            }
        })

    }
}
