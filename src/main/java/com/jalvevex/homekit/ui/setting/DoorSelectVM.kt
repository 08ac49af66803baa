/*
 * Loads the alias device list for DoorSelectActivity and exposes it as read-only LiveData.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.AliasDevice
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class DoorSelectVM : BaseViewModel() {
    private val _bean = MutableLiveData<AliasDevice>()
    val bean get() = _bean as LiveData<AliasDevice>

    /**
     * A response with null data leaves bean unchanged. On a socket timeout, publicBaseUrl gets a
     * retry of this request, and other errors are not handled here.
     */
    fun aliasListRequest() {
        launchWithLoading({
            Repository.listAliasDeviceRequest().data?.let {
                _bean.value = it
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                publicBaseUrl { aliasListRequest() }
            }
        })
    }
}
