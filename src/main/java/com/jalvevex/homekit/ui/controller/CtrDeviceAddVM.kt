/*
 * Holds the scan flag and runs the scan and delete requests through launchWithLoading. The
 * activity reads the flag to decide whether a stop request is needed.
 */
package com.jalvevex.homekit.ui.controller

import androidx.lifecycle.LiveData
import com.jalvevex.homekit.net.Repository
import com.jalvevex.homekit.ui.base.BaseViewModel
import com.jalvevex.homekit.ui.base.SingleLiveEvent
import com.jalvevex.homekit.ui.base.launchWithLoading

class CtrDeviceAddVM: BaseViewModel() {
    /**
     * Starts true, so onStop stops a scan even before the start request returns. It is set true
     * again only when a "True" request returns status 1.
     */
    var scaning = true
    fun postScanControllerDevice(ctrlID:String,status:String){
        launchWithLoading ({
            val res = Repository.postScanControllerDevice(ctrlID,status)
            if (res.status == 1 && status ==  "True"){
                scaning = true
            }
        })
    }

    val _delete = SingleLiveEvent<Int>()
    val delete: LiveData<Int> = _delete
    fun deleteCtrControllerDevice(controllerId:String){
        launchWithLoading ({
            val res = Repository.deleteCtrControllerDevice(controllerId,"0")
            if (res.status == 1){
                // The observer ignores the value; only the emission matters.
                _delete.value = 1
            }
        })
    }
}
