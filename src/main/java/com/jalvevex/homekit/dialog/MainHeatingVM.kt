/*
 * Sends the request that sets the heating level and exposes aliasAll, the seek position the dialog
 * moves back to when that request fails.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class MainHeatingVM: BaseViewModel() {
    private val _aliasAll = MutableLiveData<Int>(); val aliasAll: LiveData<Int> get() = _aliasAll

    fun openAllLightRequest(status: String, startProgress: Int) {
        launchWithLoading({
            // The first and third arguments are fixed, so only the level string from the dialog
            // changes.
            Repository.setHouseAlias("5", status, "")
        }, onError = {
            // On failure, move the seek bar back to where the drag started
            _aliasAll.value = startProgress
        })
    }
}
