/*
 * Backs a controller's device-setting screen. Each request method runs a repository call through
 * launchWithLoading and posts the result to a LiveData the screen observes. On a socket timeout it
 * passes publicBaseUrl a lambda that repeats the same call with the same arguments. roomList and
 * info keep their last value, while add is a SingleLiveEvent that both add methods fire with 1.
 */
package com.jalvevex.homekit.ui.controller

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.NetworkService
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class CtrDeviceSettingVM : BaseViewModel() {
    /**
     * Set at the start of requestThirdInfo and cleared only after a response with non-null data.
     */
    var flagUpData = false  //true while third-party info is being requested

    /**
     * Takes the update argument of the last requestThirdInfo call that returned data; it is set
     * before info is posted so observers read the matching value.
     */
    var updateThirdInfo = false

    private val _roomList = MutableLiveData<List<Room>>()
    val roomList: LiveData<List<Room>>
        get() = _roomList

    private val _info = MutableLiveData<String>()
    val info: LiveData<String>
        get() = _info

    private val _add = SingleLiveEvent<Int>()
    val add: LiveData<Int>
        get() = _add

    /**
     * Description:房间列表
     */
    fun roomListRequest() {
        launchWithLoading(
            {
                val res = Repository.requestRoomList()
                // A response with null data leaves the previous room list unchanged.
                res.data?.let {
                    _roomList.value = it
                }
            }
            , {
                if (it is SocketTimeoutException) {
                    publicBaseUrl { roomListRequest() }
                }
            }
        )
    }

    /**
     * Description:插件
     */
    fun requestThirdInfo(deviceId: String, update: Boolean = false) {
        launchWithLoading({
            flagUpData = true
            val res = Repository.requestThirdInfo(deviceId)
            if (res.data != null) {
                updateThirdInfo = update
                // The data is serialized back to JSON with the shared Gson, so observers receive a
                // string, not the response object.
                _info.value = NetworkService.gson.toJson(res.data)
                flagUpData = false
            }
        }, {
            if (it is SocketTimeoutException)
                publicBaseUrl { requestThirdInfo(deviceId, update) }
        })
    }

    fun addDevice(thirdID: String, data: String) {
        launchWithLoading({
            val res = Repository.addDeviceThird(thirdID, data)
            // Only status 1 fires the event; any other status posts nothing.
            if (res.status == 1) {
                _add.value = 1
            }
        }, {
            if (it is SocketTimeoutException)
                publicBaseUrl { addDevice(thirdID, data) }
        })
    }

    /**
     * Same flow as addDevice, but it sends alias, category, room and curtain time in one request.
     */
    fun addZigbeeDeviceAndAlias(
        aliasName: String,
        cate: String,
        thirdID: String,
        ctrlID: String,
        roomId: String,
        allDeviceData: String,
        curtainTime: String
    ) {
        launchWithLoading({
            val res = Repository.addZigbeeDeviceAndAlias(
                aliasName, cate,
                thirdID, ctrlID, roomId, allDeviceData, curtainTime
            )
            if (res.status == 1) {
                _add.value = 1
            }
        }, {
            if (it is SocketTimeoutException)
                publicBaseUrl {
                    addZigbeeDeviceAndAlias(
                        aliasName, cate,
                        thirdID, ctrlID, roomId, allDeviceData, curtainTime
                    )
                }
        })
    }
}
