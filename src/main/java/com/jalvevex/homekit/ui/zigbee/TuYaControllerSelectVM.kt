/*
 * Loads the gateway door list from Repository and publishes it as LiveData for the selection
 * screen. If the load fails with a socket timeout, it calls publicBaseUrl and runs the request
 * again from that callback.
 */
package com.jalvevex.homekit.ui.zigbee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.ZigBeeBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class TuYaControllerSelectVM : BaseViewModel() {

    private val _bean : MutableLiveData<List<ZigBeeBean>> = MutableLiveData()
    val bean : LiveData<List<ZigBeeBean>> = _bean

    fun controllerListRequest(){
        launchWithLoading({
            val response = Repository.getGatewayDoors()
            val listData = response.data
            // When data is null, the previously published list stays in place.
            if (listData != null) {
                _bean.value = listData
            }
        },{
            // On timeout, refresh the base URL and retry
            if(it is SocketTimeoutException){
                publicBaseUrl {
                   controllerListRequest()
                }
            }
        })
    }
}
