/*
 * Loads and deletes a custom automation identified by autoId, and publishes the room list, the
 * automation detail and a delete signal as LiveData. loadRoomList chains into getAutoDetail only
 * after rooms arrive, so roomList is set before the detail request starts. getAutoDetail can also
 * be called on its own. deleteAuto sends 1 through deleteFlag when the response status is 1. Each
 * method reruns itself through publicBaseUrl when it fails with a SocketTimeoutException.
 */
package com.jalvevex.homekit.ui.automation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.AutoEditRoom
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class EditAutoTImeVM : BaseViewModel() {
    var autoId = ""

    val listData = arrayListOf<AutoEditRoom>()

    private val _detailBean = MutableLiveData<AutomationDetail>()
    val detailBean: LiveData<AutomationDetail> = _detailBean

    private val _roomList = MutableLiveData<List<Room>>()
    val roomList: LiveData<List<Room>> = _roomList

    fun getAutoDetail() {
        launchWithLoading({
            val customTemplateDetail =
                Repository.customDetailRequest(autoId)
            // A null data field emits nothing and leaves any earlier detail in place.
            customTemplateDetail.data?.let {
                _detailBean.value = it
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    getAutoDetail()
                }
            }
        })

    }

    fun loadRoomList() {
        launchWithLoading({
            val roomList = Repository.requestRoomList()
            // When the room list comes back null, getAutoDetail is never called from here, so
            // detailBean stays unset.
            roomList.data?.let {
                _roomList.value = it
                getAutoDetail()
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    loadRoomList()
                }
            }
        })
    }

    private val _deleteFlag = MutableLiveData<Int>()
    val deleteFlag: LiveData<Int> = _deleteFlag

    fun deleteAuto() {
        launchWithLoading({
            val deleteCustomAuto = Repository.deleteCustomAuto(autoId)
            // Any status other than 1 emits nothing, so observers see no value for an unsuccessful
            // delete.
            if (deleteCustomAuto.status == 1) {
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
