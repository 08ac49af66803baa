/*
 * Loads the doorbell list and sends the open-door command, exposing results through two read-only
 * LiveData. dataRequest shows a loading indicator, and openTheDoorRequest runs without one. On a
 * SocketTimeoutException, each call passes a retry of itself to publicBaseUrl. Other exceptions
 * get no handling in these callbacks.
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

class OpenTheDoorVM : BaseViewModel() {
    private val _model = MutableLiveData<List<DoorBellsBean>>()
    val model: LiveData<List<DoorBellsBean>> = _model
    private val _open = MutableLiveData<Int>()
    val open: LiveData<Int> = _open
    fun dataRequest() {
        launchWithLoading({
            val response = Repository.listDoorbells()
            // Null data leaves the previous list in place, so observers are not notified.
            if (response.data != null) {
                // Null entries are dropped, so [a, null, b] becomes [a, b].
                _model.value = response.data!!.filterNotNull()
            }
        }, {
            if (it is SocketTimeoutException) {
                publicBaseUrl {
                    dataRequest()
                }
            }
        })
    }

    fun openTheDoorRequest(nameID: String) {
        launchSilent({
            val response = Repository.openTheDoorRequest(nameID)
            // Any other status leaves _open untouched, so the icon stays closed.
            if (response.status == 1) {
                _open.value = response.status
            }
        }, {
            if (it is SocketTimeoutException) {
                // The same request is reissued with the same nameID.
                publicBaseUrl {
                    openTheDoorRequest(nameID)
                }
            }
        })
    }
}
