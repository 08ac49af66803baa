/*
 * Exposes a doorbell list and a door-open result as LiveData, filled from Repository calls run
 * through the base launch helpers, each given a work block and an error block. On a
 * SocketTimeoutException, the list and open requests give publicBaseUrl a lambda that calls the
 * same request again.
 */
package com.jalvevex.homekit.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.DoorBellsBean
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchSilent
import com.jalvevex.homekit.ui.base.launchWithLoading
import java.net.SocketTimeoutException

class DoorBellListVM : BaseViewModel() {

    private val _model = MutableLiveData<List<DoorBellsBean>>()
    val model: LiveData<List<DoorBellsBean>> = _model

    private val _open = MutableLiveData<Int>()
    val open: LiveData<Int> = _open

    fun dataRequest() {
        launchWithLoading(
            {
                val data = Repository.listDoorbells().data
                // Null entries are dropped; if data itself is null, the earlier list stays and
                // observers get no update.
                data?.let { _model.value = data.filterNotNull() }
            },
            {
                // On timeout, retry through publicBaseUrl
                if (it is SocketTimeoutException) {
                    publicBaseUrl { dataRequest() }
                }
            }
        )
    }

    fun openTheDoorRequest(nameID: String) {
        launchSilent(
            {
                val state = Repository.openTheDoorRequest(nameID)
                // Only status 1 posts a value; any other status leaves open unchanged.
                if (state.status == 1) {
                    _open.value = 1
                }
            },
            {
                // On timeout, retry through publicBaseUrl
                if (it is SocketTimeoutException) {
                    publicBaseUrl {
                        openTheDoorRequest(nameID)
                    }
                }
            }
        )
    }

    fun touchDoorbell(nameID: String) {
        launchWithLoading ({
            // The result is ignored and no error block is passed, so neither LiveData changes.
            Repository.touchDoorbell(nameID)
        })
    }

}
