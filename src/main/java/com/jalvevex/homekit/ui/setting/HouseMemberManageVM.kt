package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.WarningBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchSilent
import java.net.SocketTimeoutException

/**
 * Exposes four server calls to observers; each result is published only through its LiveData, and
 * a caller learns of success only by observing it.
 */
class HouseMemberManageVM : BaseViewModel() {

    private val _warningBean = MutableLiveData<WarningBean>()
    val warningBean: LiveData<WarningBean> = _warningBean

    /**
     * Echoes back the position passed to deleteMember, set only when the server replies with
     * status 1.
     */
    private val _deletePosition = SingleLiveEvent<Int>()
    val deletePosition: LiveData<Int> = _deletePosition

    /**
     * Carries the phone number that was sent, set only after a status of 1.
     */
    private val _editPhone = SingleLiveEvent<String>()
    val editPhone:LiveData<String> = _editPhone

    /**
     * Its value is always 1 and only signals success.
     */
    private val _deleteHouse = SingleLiveEvent<Int>()
    val deleteHouse:LiveData<Int> = _deleteHouse


    // On a timeout each request switches to the public base URL and retries itself.
    fun getWarningData(): Unit = launchSilent(
        block = {
            val response = Repository.getWarningData()
            response.data?.let {
                // When data is null the previous value stays and observers are not notified.
                _warningBean.value = it
            }
        },
        onError = {
            if(it is SocketTimeoutException) publicBaseUrl { getWarningData() }
        }
    )


    /**
     * A status other than 1, or any error that is not a timeout, emits nothing; a retry reuses the
     * same arguments.
     */
    fun deleteMember(RPiId:String,bindUserId: String,position: Int): Unit = launchSilent(
        block = {
            val response = Repository.deleteMember(RPiId,bindUserId)
            if(response.status == 1) _deletePosition.value = position

        },
        onError = {
            if(it is SocketTimeoutException) publicBaseUrl { deleteMember(RPiId,bindUserId, position) }
        }
    )


    fun postEditWarningPhone(phone:String): Unit = launchSilent(
        block = {
            val response = Repository.postEditWarningPhone(phone)
            if (response.status == 1) _editPhone.value = phone
        },
        onError = {
            if (it is SocketTimeoutException) publicBaseUrl { postEditWarningPhone(phone) }
        }
    )


    /**
     * Same pattern as deleteMember, keyed only by rpiId.
     */
    fun deleteHouse(rpiId: String): Unit = launchSilent(
        block = {
            val response = Repository.deleteHouse(rpiId)
            if (response.status == 1) _deleteHouse.value = 1
        },
        onError = {
            if (it is SocketTimeoutException) publicBaseUrl { deleteHouse(rpiId) }
        }
    )

}
