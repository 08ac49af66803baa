/*
 * Loads the UAC list and deletes single entries through Repository, and exposes the results as
 * LiveData for observers. Each request runs through launchSilent. On a SocketTimeoutException, the
 * error block hands publicBaseUrl a lambda that repeats the same call, and any other error is
 * dropped.
 */
package com.jalvevex.homekit.ui.uac

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchSilent
import java.net.SocketTimeoutException

class UacVM : BaseViewModel() {

    private val _list = MutableLiveData<List<Uac>>()
    val list: LiveData<List<Uac>> = _list

    private val _delete = SingleLiveEvent<Int>()
    val delete: LiveData<Int> = _delete

    fun uacListRequest() {
        launchSilent({
            val result = Repository.uacListRequest()
            // A null data field leaves the previously posted list untouched.
            result.data?.let {
                _list.value = it
            }
        }, {
            if (it is SocketTimeoutException){
                publicBaseUrl { uacListRequest() }
            }
        })
    }

    fun deleteUac(uacId: String) {
        launchSilent({
            val result = Repository.deleteUac(uacId)
            // Only status 1 emits the value 1; any other status posts nothing to observers.
            if (result.status == 1) _delete.value = 1
        }, {
            if (it is SocketTimeoutException){
                publicBaseUrl { deleteUac(uacId) }
            }
        })
    }
}
