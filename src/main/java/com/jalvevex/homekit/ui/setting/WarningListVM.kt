/*
 * Backs a warning and arming settings screen with read-only LiveData, each wrapping a private
 * mutable field. Each public method runs one Repository call inside launchWithLoading and
 * publishes to its field only when the response has non-null data or a status of 1. On a
 * SocketTimeoutException, the error handler passes publicBaseUrl a lambda that repeats the same
 * method with the same arguments. The handler does not act on other errors.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.WarningBean
import com.jalvevex.homekit.bean.WarningRoomBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class WarningListVM : BaseViewModel() {

    private val _list = MutableLiveData<List<WarningRoomBean>>()
    val list: LiveData<List<WarningRoomBean>> = _list

    private val _warningBean = MutableLiveData<WarningBean>()
    val warningBean: LiveData<WarningBean> = _warningBean

    private val _setWarning = MutableLiveData<Int>()
    val setWarning: LiveData<Int> = _setWarning

    private val _setRoomStatus = MutableLiveData<Int>()
    val setRoomStatus: LiveData<Int> = _setRoomStatus


    /**
     * The caller's update flag is passed to launchWithLoading inverted, so getPoliceList(true)
     * launches with update = false.
     */
    fun getPoliceList(update: Boolean) {
        launchWithLoading(block = {
            val result = Repository.getPoliceList()
            val value = result.data
            if (value != null) {
                // Null entries from the response list are removed before it is published, so
                // observers never receive null rooms.
                _list.value = value.filterNotNull()
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                //尝试切公网地址再次请求
                publicBaseUrl { getPoliceList(update) }
            }
        }, update = !update)
    }

    fun getWarningData() {
        launchWithLoading(block = {
            val result = Repository.getWarningData()
            val value = result.data
            if (value != null) {
                _warningBean.value = value
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                //尝试切公网地址再次请求
                publicBaseUrl { getWarningData() }
            }
        })
    }

    //设置全局布防
    fun postWarning(status: String) {
        launchWithLoading(block = {
            val result = Repository.postPoliceStatus(status)
            if (result.status == 1) {
                // Publishes a fixed 1 as a success signal rather than any server value. Setting
                // the same value again still notifies observers, so every success is delivered.
                _setWarning.value = 1
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                //尝试切公网地址再次请求
                publicBaseUrl { postWarning(status) }
            }
        })
    }

    //设置房间布防
    fun setRoomStatus(roomID: String, data: String, position: Int) {
        launchWithLoading(block = {
            val result = Repository.setRoomStatus(roomID, data)
            if (result.status == 1) {
                // Publishes the caller's position so the observer can tell which row changed. For
                // example, a successful setRoomStatus(id, data, 3) emits 3.
                _setRoomStatus.value = position
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                //尝试切公网地址再次请求
                publicBaseUrl { setRoomStatus(roomID, data, position) }
            }
        })
    }

}
