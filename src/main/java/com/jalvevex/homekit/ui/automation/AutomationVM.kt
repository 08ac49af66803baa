/*
 * Loads the automation list and deletes custom automations through Repository, reporting results
 * to the UI through read-only LiveData backed by private mutable fields. Each request runs in
 * launchSilent with a success block and an error block. On a SocketTimeoutException the error
 * block passes a repeat of the same call to publicBaseUrl as a callback.
 */
package com.jalvevex.homekit.ui.automation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalvevex.homekit.bean.AutomationTotal
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.utils.SpUtils

import java.net.SocketTimeoutException

class AutomationVM : BaseViewModel() {
    private val _bean = MutableLiveData<AutomationTotal>()
    val bean: LiveData<AutomationTotal> get() = _bean

    private val _homeBeanErr = MutableLiveData<Int>()
    val homeBeanErr: LiveData<Int> get() = _homeBeanErr

    private val _deletePosition = MutableLiveData<Int>()
    val deletePosition: LiveData<Int> get() = _deletePosition

    fun automationListRequest() {
        launchSilent(block = {
            val response = Repository.automationListRequest()
            response.data?.let {
                // The fetched list is stored through SpUtils before it is published. A response
                // with null data neither caches nor publishes anything.
                SpUtils.setAutomationData(it)
                _bean.value = it
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                // A timeout hands a repeat of this request to publicBaseUrl. The error flag is
                // still set to 1 afterwards, for timeouts as well as for every other error.
                publicBaseUrl {
                    automationListRequest()
                }
            }
            _homeBeanErr.value = 1
        })
    }

    fun deleteCustomAuto(customId: String, position: Int) {
        launchSilent(block = {
            val response = Repository.deleteCustomAuto(customId)
            if (response.status == 1) {
                // Only a status of 1 emits the position. The observer gets back the index it
                // passed in, and any other status stays silent.
                _deletePosition.value = position
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    deleteCustomAuto(customId, position)
                }
            }
        })
    }
}
