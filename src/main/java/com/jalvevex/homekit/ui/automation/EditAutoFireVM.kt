/*
 * View model for editing an automation template, which loads its reference data and template
 * detail and can delete the template. levelListRequest fetches sensor levels and rooms only while
 * each cached list is empty, then requests the detail for templateId and publishes it through
 * detailBean. deleteAuto sends templateId and signals success through deleteFlag. On a socket
 * timeout, both requests pass a rerun of themselves to publicBaseUrl.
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

class EditAutoFireVM : BaseViewModel() {
    var templateId = "" //编辑时的模板id
    var autoType = ""

    val listData = ArrayList<Any>()

    private val _detailBean = MutableLiveData<AutomationDetail>()
    val detailBean: LiveData<AutomationDetail> = _detailBean

    /**
     * Cached across calls. An empty result leaves the list empty, so the next call fetches it
     * again.
     */
    var levelList: List<SensorLevel> = emptyList()
    var roomList: List<Room> = emptyList()


    private val _deleteFlag = MutableLiveData<Int>()
    val deleteFlag: LiveData<Int> = _deleteFlag


    fun levelListRequest() {
        launchWithLoading({
            if (levelList.isEmpty()) {
                levelList = Repository.getSensorLevel().data ?: emptyList()
            }
            if (roomList.isEmpty()) {
                roomList = Repository.requestRoomList().data ?: emptyList()
            }

            // If either list is still empty, the detail is not requested and detailBean keeps its
            // previous value.
            if (levelList.isNotEmpty() && roomList.isNotEmpty()) {
                val detail = Repository.templateDetailRequest(templateId).data
                detail?.let {
                    _detailBean.value = it
                }
            }
        }, {
            // Other exceptions get no rerun here.
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    levelListRequest()
                }
            }
        })
    }

    fun deleteAuto() {
        launchWithLoading({
            val code = Repository.deleteTemplateAuto(templateId).status

            // Any other status leaves deleteFlag unchanged, so observers get no signal.
            if (code == 1) {
                _deleteFlag.value = 1
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    deleteAuto()
                }
            }
        })
    }


}
