/*
 * Sends an all-lights status change through the repository inside launchWithLoading and, on
 * success, echoes the requested status back to observers.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading

class MainLightVM : BaseViewModel() {

    private val _lightAll = SingleLiveEvent<String>()
    val lightAll: LiveData<String> get() = _lightAll

    fun openAllLightRequest(status: String) {
        launchWithLoading ({
            val response = Repository.setHouseAlias("1", status, "")
            // Any status other than 1 emits nothing, so observers only hear about accepted
            // changes.
            if (response.status == 1) {
                _lightAll.value = status
            }
        })
    }

}
