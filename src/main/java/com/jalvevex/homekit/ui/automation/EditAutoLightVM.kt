/*
 * Loads and deletes a template-based automation identified by templateId, and publishes the
 * fetched detail and a delete signal through LiveData. getAutoDetail fetches rooms first and
 * caches them in roomList, then requests the template detail. deleteAuto sends 1 through
 * deleteFlag when the response status is 1. A SocketTimeoutException in either call goes to
 * publicBaseUrl with a block that reruns the same method.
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

class EditAutoLightVM : BaseViewModel() {
    private var autoType = "4"
    var templateId = ""

    private val _detailBean = MutableLiveData<AutomationDetail>()
    val detailBean: LiveData<AutomationDetail> = _detailBean

    var roomList = listOf<Room>()

    fun getAutoDetail() {
        launchWithLoading({
            // Rooms are loaded once; the template detail is only requested when rooms exist
            if (roomList.isEmpty()) {
                // A null data field becomes an empty list, so the next check ends the call and
                // leaves detailBean untouched.
                roomList = Repository.requestRoomList().data ?: listOf()
            }
            if (roomList.isEmpty()) return@launchWithLoading
            val lightTemplated = Repository.templateDetailRequest(templateId)
            lightTemplated.data?.let {
                // A null detail emits nothing, so observers keep any earlier value.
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

    private val _deleteFlag = MutableLiveData<Int>()
    val deleteFlag: LiveData<Int> = _deleteFlag

    fun deleteAuto() {
        launchWithLoading({
            val deleteTemplateAuto = Repository.deleteTemplateAuto(templateId)
            // Any status other than 1 emits nothing.
            if (deleteTemplateAuto.status == 1) {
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
