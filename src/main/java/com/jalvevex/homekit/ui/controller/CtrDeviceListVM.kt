/*
 * Loads a controller's device list and deletes single devices through Repository, running each
 * call inside launchWithLoading. Only a successful result reaches the activity: bean for the list,
 * and delete as a signal to reload.
 */
package com.jalvevex.homekit.ui.controller

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvevex.homekit.bean.CtrDeviceListModel
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading

class CtrDeviceListVM : BaseViewModel() {

    private val _bean = MutableLiveData<CtrDeviceListModel>()
    val bean: LiveData<CtrDeviceListModel> = _bean

    /**
     * The emitted value is always 1; observers only use the fact that it fired.
     */
    private val _delete = SingleLiveEvent<Int>()
    val delete: LiveData<Int> = _delete


    fun controllerDeviceList(controllerId: String) {
        launchWithLoading ({
            val res = Repository.controllerDeviceList(controllerId)
            // A response with null data leaves the previously posted list in place.
            res.data?.let {
                _bean.value = it
            }
        })
    }

    fun deleteCtrControllerDevice(
        controllerId: String,
    ) {
        launchWithLoading ({
            val res = Repository.deleteCtrControllerDevice(
                controllerId,
                "1"
            )
            // Any status other than 1 emits nothing, so the list is not reloaded after a failed
            // delete.
            if (res.status == 1) {
                _delete.value = 1
            }
        })
    }

}
