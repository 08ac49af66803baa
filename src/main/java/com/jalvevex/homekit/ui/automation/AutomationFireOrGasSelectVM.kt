/*
 * Loads sensor levels, rooms and the template detail one after another for the fire or gas
 * selection screen, and publishes each through LiveData. Because the order is fixed inside one
 * loading coroutine, detailBean observers can rely on roomList already holding data.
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

class AutomationFireOrGasSelectVM : BaseViewModel() {

    var templateId = ""

    private val _levelList = MutableLiveData<List<SensorLevel>>()
    val levelList: LiveData<List<SensorLevel>> = _levelList

    private val _roomList = MutableLiveData<List<Room>>()
    val roomList: LiveData<List<Room>> = _roomList

    private val _detailBean = MutableLiveData<AutomationDetail>()
    val detailBean: LiveData<AutomationDetail> = _detailBean

    /**
     * A null data field at any step ends the chain, so later values are not published. A socket
     * timeout hands publicBaseUrl a block that reruns all three requests.
     */
    fun levelListRequest() {
        launchWithLoading({
            val level = Repository.getSensorLevel()
            _levelList.value = level.data ?: return@launchWithLoading
            val roomList = Repository.requestRoomList()
            _roomList.value = roomList.data ?: return@launchWithLoading
            val detail = Repository.templateDetailRequest(templateId)
            _detailBean.value = detail.data ?: return@launchWithLoading
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    levelListRequest()
                }
            }
        })
    }
}
