/*
 * Holds the screen's type and template id, loads the room list once and then the template detail,
 * and publishes the detail through detailBean for the activity to observe.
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

class AutomationLightOrWaterSelectVM : BaseViewModel() {
    var autoType: String = ""
    var templateId: String = ""
    private val _detailBean: MutableLiveData<AutomationDetail> = MutableLiveData()
    val detailBean: LiveData<AutomationDetail> = _detailBean

    var roomList: List<Room> = listOf()

    fun getAutoDetail() {
        launchWithLoading(block = {
            if (roomList.isEmpty()) {
                // Rooms are requested only while the cache is empty, so a retry skips this call
                // once they have arrived. If there are still no rooms, the block returns and
                // detailBean never emits.
                roomList = Repository.requestRoomList().data ?: emptyList()
            }
            if (roomList.isEmpty()) return@launchWithLoading
            Repository.templateDetailRequest(templateId).data?.let { detail ->
                _detailBean.value = detail
            }
        }, onError = {
            // On timeout, refresh the base url and retry
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    // Runs the whole load again, reusing roomList if it was already filled.
                    getAutoDetail()
                }
            }
        })
    }

}
