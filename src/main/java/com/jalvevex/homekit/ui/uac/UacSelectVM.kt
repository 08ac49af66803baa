/*
 * Loads the UAC list through Repository and exposes it as read-only LiveData for the selection
 * screen, which observes it and calls uacListRequest.
 */
package com.jalvevex.homekit.ui.uac

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import java.net.SocketTimeoutException

class UacSelectVM : BaseViewModel() {

    private val _list = MutableLiveData<List<Uac>>()
    val list: LiveData<List<Uac>> = _list

    fun uacListRequest() {
        // A response with null data leaves the current list unchanged. On a socket timeout, a
        // block that repeats this request is passed to publicBaseUrl; other errors get no handling
        // here.
        launchSilent({ Repository.uacListRequest().data?.let { _list.value = it } }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    uacListRequest()
                }
            }
        })
    }
}
