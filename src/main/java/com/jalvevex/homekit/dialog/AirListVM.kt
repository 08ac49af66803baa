/*
 * Sends a command for an AirRoom alias through Repository inside launchWithLoading. When the reply
 * status is 1, it publishes the tapped list position through setFailure.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.AirRoom
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class AirListVM : BaseViewModel() {

    private val _setFailure = MutableLiveData<Int>()
    val setFailure: LiveData<Int> = _setFailure

    /**
     * Set before the request is sent, so it holds the latest command tried even if the call
     * reports status 1 or never returns.
     */
    var lastState: String = ""

    fun setAirOptions(alias: AirRoom, command: String, position: Int) {
        launchWithLoading(
            {
                lastState = command
                val result = Repository.setAirOptions(alias.alias_id, command)
                if (result.status == 1) {
                    _setFailure.value = position
                }
            }, {

            })
    }

}
