/*
 * Fetches the house list through Repository and publishes it on houseList. When the request fails
 * with a socket timeout, it hands publicBaseUrl a callback that repeats the same request.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchSilent
import java.net.SocketTimeoutException

class HouseSelectVM : BaseViewModel() {

    private val _houseList = SingleLiveEvent<List<House>>()
    val houseList: LiveData<List<House>> = _houseList

    fun houseListRequest() {
        launchSilent({
            val response = Repository.getHouseListData()
            // A response with null data leaves houseList unchanged, so observers receive nothing
            // for that call.
            response.data?.let {
                _houseList.value = it
            }
        }, {
            // Only timeouts lead to a retry, and other failures get no handling in this lambda.
            // Each retry can itself time out and retry again.
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    houseListRequest()
                }
            }
        })
    }

}
