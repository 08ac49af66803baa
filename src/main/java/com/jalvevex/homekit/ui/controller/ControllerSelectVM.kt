/*
 * Loads the controller list through Repository inside launchWithLoading and exposes it as list for
 * the selection screen.
 */
package com.jalvevex.homekit.ui.controller

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.Controller
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.launchWithLoading

class ControllerSelectVM:BaseViewModel() {

    private val _list = MutableLiveData<List<Controller>>()

    val list: LiveData<List<Controller>> = _list

    fun controllerListRequest() {
        launchWithLoading({
            val response = Repository.controllerListRequest()
            val data = response.data
            // A null payload posts nothing, so observers keep the previous list; an empty list is
            // still posted.
            if (data != null) {
                _list.value = data
            }
        })
    }
}
