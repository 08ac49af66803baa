/*
 * Keeps the previous name and area and fetches home data whose floor list reaches observers
 * through bean.
 */
package com.jalvevex.homekit.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.HomeBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class SelectAreaVM : BaseViewModel() {

    var lastName = ""
    var lastArea = ""

    private val _bean = MutableLiveData<HomeBean>()
    val bean: LiveData<HomeBean> = _bean

    fun floorRequest() {
        launchWithLoading(
            {
                // A response without data leaves bean unchanged, so observers are not called.
                Repository.homeRequest().data?.let { _bean.value = it }
            },
            {
                // Only a socket timeout calls publicBaseUrl, whose callback retries the request.
                if (it is SocketTimeoutException) publicBaseUrl { floorRequest() }
            }
        )
    }
}
