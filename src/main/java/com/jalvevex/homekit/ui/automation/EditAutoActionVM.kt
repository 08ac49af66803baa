/*
 * Loads and deletes an automation for an edit screen, each request run through launchWithLoading.
 * getSensorLevel, getRoomList and getAutoDetail form a chain: each success stores its data and
 * starts the next, so the detail arrives last. requestVisitorList fills rooms, cameras and uac
 * lists and then requests the detail. Each request that fails with a socket timeout passes itself
 * to publicBaseUrl as the retry, and autoId must be set before detail or delete calls.
 */
package com.jalvevex.homekit.ui.automation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.AutoEditRoom
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.Camera
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.bean.SensorLevel
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class EditAutoActionVM : BaseViewModel() {

    val listData = arrayListOf<AutoEditRoom>()


    var autoId = ""//autoId用来作为接口请求参数
    var autoType = ""


    private val _detailBean = MutableLiveData<AutomationDetail>()
    val detailBean: LiveData<AutomationDetail> = _detailBean
    fun getAutoDetail() {
        launchWithLoading({
            val response = Repository.customDetailRequest(autoId)
            // A null data field leaves the LiveData unchanged, so observers get no update.
            if (response.data != null) {
                _detailBean.value = response.data
            }
        }, {
            // Any other exception is dropped here without a retry.
            if (it is SocketTimeoutException) {
                publicBaseUrl { getAutoDetail() }
            }
        })
    }

    var roomList = listOf<Room>()
    fun getRoomList() {
        launchWithLoading({
            val response = Repository.requestRoomList()
            if (response.data != null) {
                // roomList is replaced before the detail is requested, so it is already set when
                // detailBean changes.
                roomList = response.data!!
                getAutoDetail()
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { getRoomList() }
            }
        })
    }


    private val _sensorLevel = MutableLiveData<List<SensorLevel>>()
    val sensorLevel: LiveData<List<SensorLevel>> = _sensorLevel
    fun getSensorLevel() {
        launchWithLoading({
            val response = Repository.getSensorLevel()
            if (response.data != null) {
                _sensorLevel.value = response.data!!
                getRoomList()
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { getSensorLevel() }
            }
        })
    }

    var cameraList = listOf<Camera>()
    var uacList = listOf<Uac>()

    fun requestVisitorList() {
        launchWithLoading({
            val response = Repository.requestVisitorList()
            if (response.data != null) {
                response.data?.run {
                    // Inside run the receiver also has roomList, cameraList and uacList, so the
                    // view model qualifier is needed; without it each line would assign the
                    // response's own field to itself.
                    this@EditAutoActionVM.roomList = this.roomList
                    this@EditAutoActionVM.cameraList = this.cameraList
                    this@EditAutoActionVM.uacList = this.uacList
                }
                getAutoDetail()
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { requestVisitorList() }
            }
        })
    }

    private val _deleteFlag = MutableLiveData<Int>()
    val deleteFlag: LiveData<Int> = _deleteFlag

    fun deleteAuto() {
        launchWithLoading({
            val response = Repository.deleteCustomAuto(autoId)
            // Only status 1 posts to deleteFlag, and the value is always 1; any other status
            // leaves it unchanged.
            if (response.status == 1) {
                _deleteFlag.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl { deleteAuto() }
            }
        })
    }

}
