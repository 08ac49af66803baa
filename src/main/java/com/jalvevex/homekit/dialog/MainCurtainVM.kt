/*
 * Sends a request through Repository.setHouseAlias with first argument "2" and publishes the
 * outcome to setAll as a Boolean.
 */
package com.jalvevex.homekit.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class MainCurtainVM: BaseViewModel(){
    private val _setAll = MutableLiveData<Boolean>()
    val setAll: LiveData<Boolean> = _setAll

    fun openAllRequest(status: String){
        launchWithLoading({
            val res = Repository.setHouseAlias("2", status, "")
            if (res.status == 1){
                // Only an exact "True" posts true, so "true" posts false.
                _setAll.value = (status == "True")
            }
        })
    }
}
