/*
 * Fetches the service order list from Repository and publishes it through a read-only LiveData.
 * When the request fails with a socket timeout, the base URL is refreshed and the fetch runs
 * again.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.ServiceOrderBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class ServiceListOrderVM: BaseViewModel(){

    private val _bean= MutableLiveData<List<ServiceOrderBean>>()
    val bean:LiveData<List<ServiceOrderBean>> = _bean

    fun getServiceOrders(){

        launchWithLoading({

            // When data is null, _bean is not set, so observers keep whatever list they last
            // received.
            Repository.getServiceOrders().data?.apply {
                _bean.value = this
            }

        },{
            // on timeout, refresh the base URL and retry the request
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    getServiceOrders()
                }
            }
        })

    }

}
