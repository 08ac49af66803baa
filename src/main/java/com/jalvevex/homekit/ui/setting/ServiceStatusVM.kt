/*
 * Loads the service status bean from Repository and publishes it through the read-only bean
 * LiveData. A response whose data is null leaves the previous value in place.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.ServiceStatusBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class ServiceStatusVM : BaseViewModel() {
    private val _bean = MutableLiveData<ServiceStatusBean>()
    val bean: LiveData<ServiceStatusBean> = _bean

    fun getServiceStatus() {
        launchWithLoading(block = {
            Repository.getServiceStatus().data?.let {
                _bean.value = it
            }
        }, onError = {
            if (it is SocketTimeoutException) {
                // Only socket timeouts are retried. publicBaseUrl receives a callback that repeats
                // the whole request, and other errors are dropped.
                publicBaseUrl {
                    getServiceStatus()
                }
            }
        })
    }
}
