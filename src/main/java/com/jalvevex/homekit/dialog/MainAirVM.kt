/*
 * Sends a request through Repository.setHouseAlias with first argument "3", passing data through
 * and mapping state true to "1" and false to "2".
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class MainAirVM: BaseViewModel(){
    private val _setAll = MutableLiveData<Any>()
    val setAll: LiveData<Any> = _setAll

    fun openAllRequest(state: Boolean, data: String){
        launchWithLoading({
            Repository.setHouseAlias("3", data, if (state) "1" else "2")
        })
    }
}
